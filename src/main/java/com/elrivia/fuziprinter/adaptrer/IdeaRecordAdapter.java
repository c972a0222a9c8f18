/*
 * Shows feedback records, each with its body text, creation time and a replied or not-replied
 * status. setIdeaRecordList replaces the list and addItem appends to it, and both redraw
 * everything. A tap on a row passes the whole IdeaRecordData entry to the OnItemClickListener.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.data.IdeaRecordData;

import java.util.ArrayList;
import java.util.List;

public class IdeaRecordAdapter extends RecyclerView.Adapter<IdeaRecordAdapter.GridViewHolder> {
    private static final String TAG = IdeaRecordAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Starts empty. After setIdeaRecordList it is the caller's list, which addItem then extends in
     * place.
     */
    private List<IdeaRecordData> mList = new ArrayList<>();
    public OnItemClickListener mOnItemClickListener;

    public IdeaRecordAdapter(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setIdeaRecordList(List<IdeaRecordData> list){
        this.mList = list;
        this.notifyDataSetChanged();

    }

    /**
     * Adds to the current list without clearing it, so earlier rows stay and new ones follow.
     */
    public void addItem(List<IdeaRecordData> list){
        this.mList.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_idea_record, parent,false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder grideViewHolder, int position) {

        IdeaRecordData ideaRecordData = mList.get(position);
        String body = ideaRecordData.getBody();
        grideViewHolder.mTvRecordContent.setText(body);

        String create_time = ideaRecordData.getCreate_time();
        // The creation time is shown as the raw string, without reformatting.
        grideViewHolder.mTvRecordData.setText(create_time);

        // Only getIs_replay() == 1 counts as replied; any other value shows the not-replied label.
        if (ideaRecordData.getIs_replay() == 1) {
            grideViewHolder.mTvStatus.setText("已回复");
        }else {
            grideViewHolder.mTvStatus.setText("未回复");
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTvRecordContent;
        TextView mTvRecordData;
        RelativeLayout mRlIdeaRecord;
        TextView mTvStatus;

        public GridViewHolder(View view) {
            super(view);
            mTvRecordContent = (TextView) view.findViewById(R.id.tv_record_content);
            mTvRecordData = (TextView) view.findViewById(R.id.tv_record_data);
            mRlIdeaRecord = (RelativeLayout) view.findViewById(R.id.rl_idea_record);
            mTvStatus = (TextView) view.findViewById(R.id.tv_status);
            // The listener is set on the row container, so a tap anywhere on the row reports it.
            mRlIdeaRecord.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position is read at tap time, and the entry object itself is passed on
                // rather than copied fields.
                mOnItemClickListener.onItemClick(v, getAdapterPosition(), mList.get(getAdapterPosition()));
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, IdeaRecordData data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
