/*
 * Binds image-only rows, loading each item's picture URL into the row's image view with rounded
 * corners.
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
import com.elrivia.fuziprinter.http.retrofit.bean.MainClassConsolidationBean;

public class MainClassConsolidationAdapter extends BaseQuickAdapter<MainClassConsolidationBean, BaseViewHolder> {
    public MainClassConsolidationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MainClassConsolidationBean deviceConsolidationBean) {

        // getPicUrl is loaded as given, without the BASE_PIC_URL prefix. devices_bj shows while
        // loading and if the load fails. The 10-pixel corner rounding applies to the loaded
        // bitmap.
        Glide.with(getContext())
                .load(deviceConsolidationBean.getPicUrl())
                .placeholder(R.mipmap.devices_bj)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .error(R.mipmap.devices_bj)
                .into((ImageView) holder.getView(R.id.main_item_classtype_consolidation_ig));
    }
}
