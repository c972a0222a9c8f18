/*
 * Shows a list of LibArticleListData items as rows that display each item's title, and reports
 * taps on a row back to the owner. The owner supplies data through setLibContentList, which
 * replaces the whole list and redraws every row, and registers a listener through
 * setOnItemClickListener. Each holder's click handler reads the shared list at the holder's
 * current adapter position and passes that item to the listener. With no listener set, taps do
 * nothing.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.data.LibArticleListData;

import java.util.ArrayList;
import java.util.List;

public class LibContentAdapter extends RecyclerView.Adapter<LibContentAdapter.GridViewHolder> {

    private static final String TAG = LibContentAdapter.class.getSimpleName();
    private List<LibArticleListData> mList = new ArrayList<>();
    public OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public LibContentAdapter(Context context) {
        this.mContext = context;
    }

    public void setLibContentList(List<LibArticleListData> list) {
        // Keeps the caller's list object itself, not a copy, so later edits to that list only show
        // after another notify.
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_lib_content, parent, false);
        return new GridViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        String name = mList.get(position).getTitle();
        holder.mTvLibContentName.setText(name);
    }

    @Override
    public int getItemCount() {
        // A null list, for example after setLibContentList(null), counts as zero rows, so
        // onBindViewHolder is never asked for an item.
        return mList == null ? 0 : mList.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTvLibContentName;
        RelativeLayout mRlLibContent;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            mRlLibContent = (RelativeLayout) itemView.findViewById(R.id.rl_lib_content);
            // The rl_lib_content container is the click target, so a tap on it is reported, not
            // only a tap on the title text.
            mRlLibContent.setOnClickListener(this);
            mTvLibContentName = (TextView) itemView.findViewById(R.id.tv_lib_content_name);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position is read when the tap happens rather than stored at bind time, so
                // the item passed is the one at the holder's current place in mList.
                mOnItemClickListener.onItemClick(v, getAdapterPosition(), mList.get(getAdapterPosition()));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, LibArticleListData data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
