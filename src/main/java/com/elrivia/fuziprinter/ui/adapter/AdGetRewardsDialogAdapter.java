/*
 * Binds reward rows in a dialog, alternating between two styles by list position. Every row gets
 * the reward name and status text. Even positions then get white text, a 22sp status and the
 * normal background bitmap. Odd positions get color_D49A5E text, a 14sp status and the especially
 * background.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.DialogRewardsBean;
import com.elrivia.fuziprinter.utils.BitmapUtil;

public class AdGetRewardsDialogAdapter extends BaseQuickAdapter<DialogRewardsBean, BaseViewHolder> {

    public AdGetRewardsDialogAdapter( int layoutResId) {
        super( layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DialogRewardsBean dialogRewardsBean) {
        ImageView bg = holder.getView(R.id.item_ad_getreward_bg);
        holder.setText(R.id.item_ad_getreward_name, dialogRewardsBean.getRewardName())
                .setText(R.id.item_ad_getreward_status, dialogRewardsBean.getRewardStatus());

        TextView tvStatus = holder.getView(R.id.item_ad_getreward_status);

        // The position comes from looking the bean up in the adapter's data rather than from the
        // holder. If beans are equal, the lookup can return an earlier index, which changes which
        // style a row gets.
        int position = getItemPosition(dialogRewardsBean);
        // For example, positions 0 and 2 take the white, larger style, and 1 and 3 take the
        // color_D49A5E, smaller one. Both branches set colours, size and background, so a recycled
        // holder cannot keep the previous style.
        if (position%2 == 0){
            holder.setTextColor(R.id.item_ad_getreward_name,getContext().getResources().getColor(R.color.white))
                    .setTextColor(R.id.item_ad_getreward_status,getContext().getResources().getColor(R.color.white));
            tvStatus.setTextSize(22);
            bg.setImageBitmap(BitmapUtil.autoBitmapToScreenWith(R.mipmap.item_ad_get_reward_bg_normal));
        }else {
            holder.setTextColor(R.id.item_ad_getreward_name,getContext().getResources().getColor(R.color.color_D49A5E))
                    .setTextColor(R.id.item_ad_getreward_status,getContext().getResources().getColor(R.color.color_D49A5E));
            bg.setImageBitmap(BitmapUtil.autoBitmapToScreenWith(R.mipmap.item_ad_get_reward_bg_especially));
            tvStatus.setTextSize(14);
        }
    }
}
