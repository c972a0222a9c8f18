/*
 * Shows a numbered list of help titles. The list can be replaced, appended to or cleared, and each
 * change redraws everything. A tap on a row passes the entry's title and content to the
 * OnItemClickListener.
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
import com.elrivia.fuziprinter.http.retrofit.data.HelpData;

import java.util.ArrayList;
import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.GridViewHolder> {
    private static final String TAG = HelpAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Starts empty. setHelpList replaces this reference with the caller's list, which addItem and
     * removeAll then change in place.
     */
    private List<HelpData> mList = new ArrayList<>();
    public HelpAdapter.OnItemClickListener mOnItemClickListener;

    public HelpAdapter(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * Keeps the caller's list without copying it, so later addItem and removeAll calls change the
     * caller's list too.
     */
    public void setHelpList(List<HelpData> list){
        this.mList = list;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is currently held and keeps existing rows, which suits loading
     * further pages.
     */
    public void addItem(List<HelpData> list){
        this.mList.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Empties the held list in place rather than swapping it, so any other holder of the same list
     * sees it empty as well.
     */
    public void removeAll(){
        this.mList.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public HelpAdapter.GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_help, parent,false);
        return new HelpAdapter.GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HelpAdapter.GridViewHolder grideViewHolder, int position) {
        String title = mList.get(position).getTitle();
        // The number shown is position plus one. Position 0 shows "1." and position 4 shows "5.".
        grideViewHolder.mTvHelpNum.setText(position+1+".");
        grideViewHolder.mTvHelpContent.setText(title);

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTvHelpNum;
        TextView mTvHelpContent;
        RelativeLayout mRlHelp;

       public GridViewHolder(View view) {
            super(view);
            mTvHelpNum = (TextView) view.findViewById(R.id.tv_help_num);
            mTvHelpContent = (TextView) view.findViewById(R.id.tv_help_content);
            mRlHelp = (RelativeLayout) view.findViewById(R.id.rl_help);
            mRlHelp.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position is read when the tap happens. The content goes through
                // String.valueOf, so a null content is passed as the text "null".
                mOnItemClickListener.onItemClick(v, getAdapterPosition(), mList.get(getAdapterPosition()).getTitle(), String.valueOf(mList.get(getAdapterPosition()).getContent()));
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, String title, String content);
    }

    public void setOnItemClickListener(HelpAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
