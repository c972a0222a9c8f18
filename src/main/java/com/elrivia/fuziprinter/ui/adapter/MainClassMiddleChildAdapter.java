/*
 * Binds page entries to tiles that show the file name and a remote thumbnail loaded with Glide.
 * The thumbnail gets 10px rounded corners, and the same grey drawable shows while it loads and
 * when loading fails.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.MainSubjectDetailBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class MainClassMiddleChildAdapter extends BaseQuickAdapter<MainSubjectDetailBean.PageInfosBean, BaseViewHolder> {
    /**
     * Takes the initial list directly; the section adapter uses this to hand over one section's
     * pages.
     */
    public MainClassMiddleChildAdapter(int layoutResId, @Nullable List<MainSubjectDetailBean.PageInfosBean> data) {
        super(layoutResId, data);
    }

    public MainClassMiddleChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MainSubjectDetailBean.PageInfosBean pageInfosBean) {
        baseViewHolder.setText(R.id.item_main_class_middle_child_tv, pageInfosBean.getFileName());
        // The path is loaded as it stands, with no base URL prefixed, so it must already be a
        // loadable address.
        Glide.with(getContext()).load(pageInfosBean.getFileOriginPath())
                .placeholder(R.drawable.radius_10_color_ededed)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .error(R.drawable.radius_10_color_ededed)
                .into((ImageView) baseViewHolder.getView(R.id.item_main_class_middle_child_ig));
    }
}
