/*
 * Binds activity-centre list rows. Each row loads a cover image from the picture host and shows a
 * date range and a participant figure derived from the item. Glide delivers the cover into a
 * custom target, which passes it through BitmapUtil before setting it on the row's image view. The
 * text fields are filled straight from the bean.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;
import com.elrivia.fuziprinter.http.retrofit.bean.ActivityCenterBean;
import com.elrivia.fuziprinter.utils.BitmapUtil;
import com.elrivia.fuziprinter.utils.DateUtil;

public class ActivityCenterListAdapter extends BaseQuickAdapter<ActivityCenterBean, BaseViewHolder> {
    public ActivityCenterListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ActivityCenterBean activityCenterBean) {

        ImageView igBg = holder.getView(R.id.item_activity_center_ig);

        // The cover path is appended to ApiUrl.BASE_PIC_URL. The grey rounded drawable is
        // requested for loading and for error.
        Glide.with(getContext())
                .load(ApiUrl.BASE_PIC_URL + activityCenterBean.getActivityCover())
                .placeholder(R.drawable.radius_10_color_ededed)
                .error(R.drawable.radius_10_color_ededed)
                .into(new CustomViewTarget<ImageView, Drawable>(igBg) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Glide does not set the drawable itself. Instead, whatever bitmap
                        // BitmapUtil.autoBitmapToScreenWith returns for it is set on the image
                        // view.
                        igBg.setImageBitmap(BitmapUtil.autoBitmapToScreenWith(resource));
                    }

                    // Both callbacks are empty, so this target changes nothing on the view when a
                    // load fails or is cleared.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {

                    }
                });

        // A missing start or end time prints as "--". Otherwise DateUtil.getYmdFromStringTime
        // converts the time string, giving text of the form 活动时间: start 至 end.
        holder.setText(R.id.item_activity_center_time_tv, "活动时间: "
                + (TextUtils.isEmpty(activityCenterBean.getStartTime()) ? "--" : DateUtil.getYmdFromStringTime(activityCenterBean.getStartTime()))
                + " 至 "
                + (TextUtils.isEmpty(activityCenterBean.getEndTime()) ? "--" : DateUtil.getYmdFromStringTime(activityCenterBean.getEndTime())));

        // The shown figure is participantCount * 13 + 1000, so 0 participants display 1000 and 5
        // display 1065.
        holder.setText(R.id.item_activity_center_count_tv, "参与人数: " + (activityCenterBean.getParticipantCount() * 13 + 1000));
    }
}
