/*
 * Binds learning-zone rows with a file name and a cover image loaded from the picture host.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;
import com.elrivia.fuziprinter.http.retrofit.bean.LearningZoneBean;

public class LeadrnZoneAdapter extends BaseQuickAdapter<LearningZoneBean, BaseViewHolder> {
    public LeadrnZoneAdapter( int layoutResId) {
        super( layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LearningZoneBean learningZoneBean) {
        // A null item leaves every view in the row as it was.
        if (learningZoneBean != null) {
            // The print-count field is always set to a single space, so it never shows a number.
            holder.setText(R.id.item_learn_zone_title, learningZoneBean.getFileName())
                    .setText(R.id.item_learn_zone_print_count_tv, " ");

            // The item's file path is appended to ApiUrl.BASE_PIC_URL. A grey rounded drawable
            // covers loading and failure.
            Glide.with(getContext())
                    .load(ApiUrl.BASE_PIC_URL + learningZoneBean.getFilePath())
                    .placeholder(R.drawable.radius_10_color_ededed)
                    .error(R.drawable.radius_10_color_ededed)
                    .into((ImageView) holder.getView(R.id.item_learn_zone_ig));
        }
    }
}
