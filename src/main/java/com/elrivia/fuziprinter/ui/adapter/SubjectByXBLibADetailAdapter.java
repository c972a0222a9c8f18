/*
 * Lists files as a type badge plus a name. The badge icon is chosen from the file-type string.
 * Image extensions share one icon, document and spreadsheet extensions share another, and
 * presentation extensions a third.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.SubjectDetailBean;

public class SubjectByXBLibADetailAdapter extends BaseQuickAdapter<SubjectDetailBean, BaseViewHolder> {

    public SubjectByXBLibADetailAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, SubjectDetailBean subjectDetailBean) {
        // The badge is cleared with resource 0 first, so a recycled row loses the previous item's
        // badge. A null, empty or unlisted type such as "txt" leaves the badge blank.
        baseViewHolder.setImageResource(R.id.item_subject_detail_file_tag, 0);
        if (!TextUtils.isEmpty(subjectDetailBean.getFileType())) {
            // Matching is an exact, case-sensitive string switch, so "PDF" or "Jpg" fall through
            // to no badge.
            switch (subjectDetailBean.getFileType()) {
                case "jpg":
                case "png":
                case "jpeg":
                    baseViewHolder.setImageResource(R.id.item_subject_detail_file_tag, R.mipmap.tag_pic);
                    break;
                case "doc":
                case "xls":
                case "pdf":
                case "docx":
                case "xlsx":
                case "excel":
                    baseViewHolder.setImageResource(R.id.item_subject_detail_file_tag, R.mipmap.tag_pdf);
                    break;
                case "ppt":
                case "pptx":
                    baseViewHolder.setImageResource(R.id.item_subject_detail_file_tag, R.mipmap.tag_ppt);
                    break;

            }

        }
        // A null or empty file name is shown as "", so a recycled row never keeps the previous
        // item's name.
        baseViewHolder
                .setText(R.id.item_subject_detail_file_name, TextUtils.isEmpty(subjectDetailBean.getFileName()) ? "" : subjectDetailBean.getFileName());
    }
}
