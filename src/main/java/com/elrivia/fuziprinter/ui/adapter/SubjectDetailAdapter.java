/*
 * Binds a subject's file list: a type tag, a rounded thumbnail and the file name. The thumbnail
 * path is taken from the item's nested course study info, not from the item itself. Items without
 * study info show the default file icon.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;
import com.elrivia.fuziprinter.http.retrofit.bean.SubjectDetailBean;
import com.elrivia.fuziprinter.utils.ScreenUtils;

public class SubjectDetailAdapter extends BaseQuickAdapter<SubjectDetailBean, BaseViewHolder> {

    public SubjectDetailAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, SubjectDetailBean subjectDetailBean) {

        ScreenUtils.setFileTagIg(subjectDetailBean.getFileType(), baseViewHolder.getView(R.id.item_subject_detail_file_tag));
        // The URL is BASE_PIC_URL plus the study info's path. The same icon is used while loading
        // and on failure, and the corners are rounded with a 5 pixel radius.
        if (subjectDetailBean.getCourseStudyInfo() != null) {
            Glide.with(getContext())
                    .load(ApiUrl.BASE_PIC_URL + subjectDetailBean.getCourseStudyInfo().getFilePath())
                    .placeholder(R.mipmap.subject_detail_file_icon)
                    .error(R.mipmap.subject_detail_file_icon)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                    .into((ImageView) baseViewHolder.getView(R.id.item_subject_detail_file_ig));
        } else {
            ImageView fileIg = baseViewHolder.getView(R.id.item_subject_detail_file_ig);
            // Clearing cancels any load still running from an earlier bind of this recycled view.
            // Without it, a late result could replace the default icon set on the next line.
            Glide.with(getContext()).clear(fileIg);
            fileIg.setImageResource(R.mipmap.subject_detail_file_icon);
        }

        // A null or empty name becomes "", and the print-count view is emptied on every row.
        baseViewHolder
                .setText(R.id.item_subject_detail_file_name, TextUtils.isEmpty(subjectDetailBean.getFileName()) ? "" : subjectDetailBean.getFileName())
                .setText(R.id.item_course_resource_print_count_tv, "");
    }
}
