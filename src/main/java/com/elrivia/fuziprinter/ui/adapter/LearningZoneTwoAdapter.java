/*
 * Binds rows with a title, a print count and a fixed background image.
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
import com.elrivia.fuziprinter.http.retrofit.bean.LearningZoneTwoBean;

public class LearningZoneTwoAdapter extends BaseQuickAdapter<LearningZoneTwoBean, BaseViewHolder> {
    public LearningZoneTwoAdapter( int layoutResId) {
        super( layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LearningZoneTwoBean learningZoneTwoBean) {
        // The count is followed by a space, so a count of 12 shows as "12 ".
        holder.setText(R.id.item_learn_zone_two_title, learningZoneTwoBean.getTitle())
                .setText(R.id.item_learn_zone_two_print_count_tv, learningZoneTwoBean.getPrintCount() + " ");

        // Every row gets the bundled devices_bj resource with 10-pixel rounded corners. Nothing in
        // the bean selects the image.
        Glide.with(getContext())
                .load(R.mipmap.devices_bj)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into((ImageView) holder.getView(R.id.item_learn_zone_two_ig));
    }
}
