/*
 * Binds each search hit to a row showing a file-type tag, a title and a rounded thumbnail. convert
 * first works out which concrete subclass the BaseSearchDataBean is, then pulls the file name and
 * path from it. It writes the title and passes the path to Glide. For the study-info bean, a
 * non-empty path on its nested course study info replaces the bean's own path. The print-count
 * view gets a single space on every row.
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
import com.elrivia.fuziprinter.http.retrofit.bean.BaseSearchDataBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourcePageInfoTopicResourcesBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseStudyInfoResourcesBean;
import com.elrivia.fuziprinter.http.retrofit.bean.courseConfigSourcePageInfoTopicResourcesBean;
import com.elrivia.fuziprinter.http.retrofit.bean.courseDiamondAreaInfosBean;
import com.elrivia.fuziprinter.http.retrofit.bean.courseResourceChildMenuResourcesBean;
import com.elrivia.fuziprinter.utils.ScreenUtils;

public class SearchResultAdapter extends BaseQuickAdapter<BaseSearchDataBean, BaseViewHolder> {


    /**
     * The layout id is supplied by the caller, so the same binding runs against whichever search
     * row layout is passed in, as long as it holds every view id used in convert.
     */
    public SearchResultAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BaseSearchDataBean baseSearchDataBean) {
        // The tag comes from the base type's getFileType before the subclass is known, so every
        // bean gets a tag, including one that matches none of the branches below.
        ScreenUtils.setFileTagIg(baseSearchDataBean.getFileType(), baseViewHolder.getView(R.id.item_search_result_file_tag));
        // Both values start empty, so a bean matching no branch still binds. Its title becomes "",
        // and Glide requests the bare BASE_PIC_URL, showing the file icon if that fails.
        String filePath = "";
        String fileName = "";
        // Branches are tried top to bottom and the first matching instanceof wins.
        if (baseSearchDataBean instanceof courseDiamondAreaInfosBean) {
            filePath = ((courseDiamondAreaInfosBean) baseSearchDataBean).getFilePath();
            fileName = ((courseDiamondAreaInfosBean) baseSearchDataBean).getFileName();
            int printCount = ((courseDiamondAreaInfosBean) baseSearchDataBean).getPrintCount();
        } else if (baseSearchDataBean instanceof CourseStudyInfoResourcesBean) {
            fileName = ((CourseStudyInfoResourcesBean) baseSearchDataBean).getFileName();
            filePath = ((CourseStudyInfoResourcesBean) baseSearchDataBean).getFilePath();
            int printCount = ((CourseStudyInfoResourcesBean) baseSearchDataBean).getPrintCount();
            // Prefer the study info's preview path when it has one
            if (((CourseStudyInfoResourcesBean) baseSearchDataBean).getCourseStudyInfo() != null) {
                if (!TextUtils.isEmpty(((CourseStudyInfoResourcesBean) baseSearchDataBean).getCourseStudyInfo().getFilePath())) {
                    filePath = ((CourseStudyInfoResourcesBean) baseSearchDataBean).getCourseStudyInfo().getFilePath();
                }
            }
        } else if (baseSearchDataBean instanceof courseConfigSourcePageInfoTopicResourcesBean) {
            filePath = ((courseConfigSourcePageInfoTopicResourcesBean) baseSearchDataBean).getFilePath();
            fileName = ((courseConfigSourcePageInfoTopicResourcesBean) baseSearchDataBean).getFileName();
            int printCount = ((courseConfigSourcePageInfoTopicResourcesBean) baseSearchDataBean).getPrintCount();
        } else if (baseSearchDataBean instanceof courseResourceChildMenuResourcesBean) {
            filePath = ((courseResourceChildMenuResourcesBean) baseSearchDataBean).getFilePath();
            fileName = ((courseResourceChildMenuResourcesBean) baseSearchDataBean).getFileName();
            int printCount = ((courseResourceChildMenuResourcesBean) baseSearchDataBean).getPrintCount();
        } else if (baseSearchDataBean instanceof CourseResourcePageInfoTopicResourcesBean) {
            filePath = ((CourseResourcePageInfoTopicResourcesBean) baseSearchDataBean).getFilePath();
            fileName = ((CourseResourcePageInfoTopicResourcesBean) baseSearchDataBean).getFileName();
            int printCount = ((CourseResourcePageInfoTopicResourcesBean) baseSearchDataBean).getPrintCount();
        }
        // The print-count view is overwritten with " " on every bind, so a recycled holder never
        // keeps an older value.
        baseViewHolder
                .setText(R.id.item_search_result_title, fileName)
                .setText(R.id.item_search_result_print_count_tv, " ");
        // The path is appended straight to BASE_PIC_URL, so it must be relative to that base:
        // "a/b.png" is requested as BASE_PIC_URL + "a/b.png". The same icon serves as placeholder
        // and error image, and the corners are rounded with a 5 pixel radius.
        Glide.with(getContext())
                .load(ApiUrl.BASE_PIC_URL + filePath)
                .placeholder(R.mipmap.subject_detail_file_icon)
                .error(R.mipmap.subject_detail_file_icon)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                .into(((ImageView) baseViewHolder.getView(R.id.item_search_result_ig)));
    }
}
