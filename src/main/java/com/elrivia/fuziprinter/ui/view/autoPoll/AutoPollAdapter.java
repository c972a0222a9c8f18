/*
 * Feeds the marquee list with award records and reports a near-endless item count, so the list can
 * keep scrolling while positions wrap back onto the real records. Building the adapter also starts
 * the given AutoPollRecyclerView scrolling. The list passed in is kept as given and read again on
 * each bind.
 */
package com.elrivia.fuziprinter.ui.view.autoPoll;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.UserAwardRecordBean;

import java.util.List;

/**
 * 中奖记录跑马灯的适配器：条目数为Integer.MAX_VALUE，按position取余循环显示记录，创建后即开始自动滚动
 */
public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.AwardViewHolder> {
    private final Activity mActivity;
    private final List<UserAwardRecordBean> mData;

    public AutoPollAdapter(Activity activity, List<UserAwardRecordBean> list, AutoPollRecyclerView recyclerView) {
        this.mActivity = activity;
        this.mData = list;
        // 任务延迟执行，调用方随后setAdapter，第一次滚动时适配器已就位
        recyclerView.start();
    }

    @NonNull
    @Override
    public AwardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_ad_award_record, parent, false);
        return new AwardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AwardViewHolder holder, int position) {
        // The position wraps with modulo, so with 3 records position 7 shows record 1. Division by
        // zero is avoided because getItemCount reports 0 for an empty list, so no bind is
        // requested then.
        UserAwardRecordBean bean = mData.get(position % mData.size());
        holder.tvRecord.setText(bean.getNickName() + " 获得 " + bean.getAwardName());
    }

    @Override
    public int getItemCount() {
        // 没有记录时不显示任何条目
        return mData == null || mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Holds the single text view of item_ad_award_record, so binding does not search the view tree
     * again.
     */
    static class AwardViewHolder extends RecyclerView.ViewHolder {
        TextView tvRecord;

        AwardViewHolder(View itemView) {
            super(itemView);
            tvRecord = itemView.findViewById(R.id.item_ad_award_record_tv);
        }
    }
}
