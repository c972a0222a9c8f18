/*
 * Binds page entries to cards with a file name title and a rounded preview image.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.TestPaperSubjectDetailBean;

public class XbSubARightAdapter extends BaseQuickAdapter<TestPaperSubjectDetailBean.TestPaperSubjectDetailItemBean.PageInfosBean, BaseViewHolder> {
    public XbSubARightAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TestPaperSubjectDetailBean.TestPaperSubjectDetailItemBean.PageInfosBean dataBean) {
        baseViewHolder.setText(R.id.item_leadrn_zone_diy_right_title, dataBean.getFileName());
        // Unlike the other image adapters here, the path goes to Glide as it stands, with no base
        // picture URL prefix, so it must already be a loadable address. A grey rounded drawable
        // shows while loading and on failure, and the image gets 10-pixel corners.
        Glide.with(getContext())
                .load(dataBean.getFileOriginPath())
                .placeholder(R.drawable.radius_10_color_ededed)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .error(R.drawable.radius_10_color_ededed)
                .into((ImageView) baseViewHolder.getView(R.id.item_leadrn_zone_diy_right_ig));
    }
}
