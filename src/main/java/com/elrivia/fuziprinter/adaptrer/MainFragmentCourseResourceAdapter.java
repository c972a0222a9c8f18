/*
 * Binds each CourseResourceBean to a row of the layout id given by the caller. The row shows the
 * file name and a thumbnail that Glide loads from the resource's relative path.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourceBean;

/**
 * 首页模块的课程资源列表：缩略图和文件名，点击由页面处理
 */
public class MainFragmentCourseResourceAdapter extends BaseQuickAdapter<CourseResourceBean, BaseViewHolder> {

    /**
     * The layout must contain item_mainfragment_course_resource_name and
     * item_mainfragment_course_resource_ig, the two ids that convert looks up.
     */
    public MainFragmentCourseResourceAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Each bind starts a new Glide load into the row's ImageView; Glide ties the request to the
     * view, so a recycled row drops its previous load. Corners are rounded with radius 5.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseResourceBean courseResourceBean) {
        // A null name and an empty name both show as empty text.
        baseViewHolder.setText(R.id.item_mainfragment_course_resource_name,
                TextUtils.isEmpty(courseResourceBean.getFileName()) ? "" : courseResourceBean.getFileName());
        // 相对路径拼接BASE_PIC_URL，加载失败显示文件图标
        Glide.with(getContext())
                .load(ApiUrl.BASE_PIC_URL + courseResourceBean.getFilePath())
                .placeholder(R.mipmap.subject_detail_file_icon)
                .error(R.mipmap.subject_detail_file_icon)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                .into((ImageView) baseViewHolder.getView(R.id.item_mainfragment_course_resource_ig));
    }
}
