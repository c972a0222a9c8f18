/*
 * Banner adapter that shows one drawable resource id per page, stretched with FIT_XY to the full
 * page size.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.widget.ImageView;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 引导页适配器：每页铺满显示一张图片资源
 */
public class GuideAdapter extends BannerImageAdapter<Integer> {

    /**
     * Each id is passed straight to setImageResource, so the list must hold drawable resource ids.
     */
    public GuideAdapter(List<Integer> guideMapID) {
        super(guideMapID);
    }

    @Override
    public void onBindView(BannerImageHolder holder, Integer resId, int position, int size) {
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.imageView.setImageResource(resId);
    }
}
