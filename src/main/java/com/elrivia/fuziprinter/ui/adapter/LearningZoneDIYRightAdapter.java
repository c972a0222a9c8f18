/*
 * Binds the right-hand tiles of the DIY learning screen, each showing a page's file name and a
 * rounded preview.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.TestPaperSubjectDetailBean;

public class LearningZoneDIYRightAdapter extends BaseQuickAdapter<TestPaperSubjectDetailBean.TestPaperSubjectDetailItemBean.PageInfosBean, BaseViewHolder> {

    public LearningZoneDIYRightAdapter( int layoutResId) {
        super( layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TestPaperSubjectDetailBean.TestPaperSubjectDetailItemBean.PageInfosBean bean) {
        holder.setText(R.id.item_leadrn_zone_diy_right_title, bean.getFileName());

        // Unlike most adapters here, the URL from getFileOriginPath is used as given, with no
        // BASE_PIC_URL prefix, so it must be an address Glide can load on its own. Corners are
        // rounded by 10 pixels, and the grey drawable shows while loading and on failure.
        Glide.with(getContext())
                .load(bean.getFileOriginPath())
                .placeholder(R.drawable.radius_10_color_ededed)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .error(R.drawable.radius_10_color_ededed)
                .into((ImageView) holder.getView(R.id.item_leadrn_zone_diy_right_ig));
    }
}
