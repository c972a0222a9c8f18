/*
 * Shows LibData items as a row of name tabs whose text color marks the selected one. Each bind
 * first colors the text by comparing its position with thisPosition, then colors it again from the
 * item's isSele flag; since that second step runs last, isSele decides the color shown.
 * setThisPosition only stores the index without redrawing, so it takes effect on the next bind,
 * such as after setLibTopList. A tap on a tab's text hands the tapped item to the listener.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.http.retrofit.data.LibData;

import java.util.ArrayList;
import java.util.List;

public class LibTopAdapter extends RecyclerView.Adapter<LibTopAdapter.GridViewHolder> {

    private static final String TAG = LibTopAdapter.class.getSimpleName();
    private List<LibData> mList = new ArrayList<>();
    public OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Index that onBindViewHolder compares against; it starts at the first tab, 0.
     */
    private int thisPosition = 0;

    public LibTopAdapter(Context context) {
        this.mContext = context;
    }

    public void setLibTopList(List<LibData> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_lib_top, parent, false);
        return new GridViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        // With thisPosition 2, tab 2 gets #333333 and the others #999999, until the isSele check
        // below sets black or gray.
        if (position == thisPosition) {
            holder.mTvLibTopName.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.mTvLibTopName.setTextColor(Color.parseColor("#999999"));
        }
        String name = mList.get(position).getName();
        holder.mTvLibTopName.setText(name);

        if (mList.get(position).isSele()) {
            holder.mTvLibTopName.setTextColor(BaseContent.getContext().getResources().getColor(R.color.black));
        } else {
            holder.mTvLibTopName.setTextColor(BaseContent.getContext().getResources().getColor(R.color.gray));
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setThisPosition(int thisPosition) {
        // Does not call notifyDataSetChanged, so tabs already bound keep their colors until they
        // are rebound.
        this.thisPosition = thisPosition;
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTvLibTopName;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvLibTopName = (TextView) itemView.findViewById(R.id.tv_lib_top_name);
            // Only the name text is registered for clicks.
            mTvLibTopName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition(), mList.get(getAdapterPosition()));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, LibData data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
