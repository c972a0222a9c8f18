/*
 * Binds chapter selection rows for an advertisement detail screen, showing the chapter name and a
 * completion badge.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementChaterBean;

public class AdvertisementDetailSelectChapterAdapter extends BaseQuickAdapter<AdvertisementChaterBean, BaseViewHolder> {

    public AdvertisementDetailSelectChapterAdapter( int layoutResId) {
        super( layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AdvertisementChaterBean advertisementChaterBean) {
        holder.setText(R.id.item_ad_detail_chater_select_name,advertisementChaterBean.getChapterName());

        TextView stateTv = holder.getView(R.id.item_ad_detail_chater_select_state);
        // completeStatus 2 shows the finished badge (已学完), and every other value shows the
        // unfinished one (未学完). Both branches set the text and the background, so recycled rows
        // are fully reset.
        if (advertisementChaterBean.getCompleteStatus() == 2){
            stateTv.setBackgroundResource(R.drawable.item_ad_learn_state_on);
            stateTv.setText("已学完");
        }else {
            stateTv.setBackgroundResource(R.drawable.item_ad_learn_state_un);
            stateTv.setText("未学完");
        }
    }
}
