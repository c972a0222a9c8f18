/*
 * Binds the youth Banner pages: for each page it stretches the holder's ImageView and hands the
 * BannerData thumb to Glide, with the request tied to the item view.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.elrivia.fuziprinter.http.retrofit.data.BannerData;

import java.util.List;

/**
 * 轮播图适配器：每页一张图，用Glide加载BannerData的thumb并铺满整页
 */
public class ImageAdapter extends BannerImageAdapter<BannerData> {

    public ImageAdapter(List<BannerData> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerData data, int position, int size) {
        // FIT_XY ignores aspect ratio, so thumbs whose proportions differ from the banner's are
        // distorted.
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(holder.itemView)
                .load(data.getThumb())
                .into(holder.imageView);
    }
}
