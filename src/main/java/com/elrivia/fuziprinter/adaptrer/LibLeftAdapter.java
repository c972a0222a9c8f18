/*
 * Renders LibData items as a selectable list in which each row's background and text color follow
 * the item's isSele flag. setLibLeftList replaces the data and rebinds all rows. The adapter
 * itself never changes isSele, so the owner must update the flags and call setLibLeftList again
 * for a new selection to show. A tap on a row container is passed to the listener together with
 * the item at that position.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.http.retrofit.data.LibData;

import java.util.ArrayList;
import java.util.List;

public class LibLeftAdapter extends RecyclerView.Adapter<LibLeftAdapter.GridViewHolder> {

    private static final String TAG = LibLeftAdapter.class.getSimpleName();
    private List<LibData> mList = new ArrayList<>();
    public OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public LibLeftAdapter(Context context) {
        this.mContext = context;
    }

    public void setLibLeftList(List<LibData> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_lib_left, parent, false);
        return new GridViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        //是否被点击
        if (mList.get(position).isSele()) {
            //显示选择框
            holder.mRlLibLeft.setBackgroundResource(R.drawable.lib_left_bj_check_shape);
            holder.mTvLibLeftName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            //隐藏选择框
            holder.mRlLibLeft.setBackgroundResource(R.drawable.lib_left_bj_no_check_shape);
            holder.mTvLibLeftName.setTextColor(Color.parseColor("#333333"));
        }
        String name = mList.get(position).getName();
        holder.mTvLibLeftName.setText(name);

        // This second check runs after the first one and after setText, so the white or black
        // color resources set here are what finally shows, replacing the parsed colors above; they
        // are read through BaseContent.getContext() rather than mContext.
        if (mList.get(position).isSele()) {
            holder.mTvLibLeftName.setTextColor(BaseContent.getContext().getResources().getColor(R.color.white));
        } else {
            holder.mTvLibLeftName.setTextColor(BaseContent.getContext().getResources().getColor(R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTvLibLeftName;
        RelativeLayout mRlLibLeft;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            mRlLibLeft = (RelativeLayout) itemView.findViewById(R.id.rl_lib_left);
            // The whole rl_lib_left container is the click target, not just the name text.
            mRlLibLeft.setOnClickListener(this);
            mTvLibLeftName = (TextView) itemView.findViewById(R.id.tv_lib_left_name);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The item is passed unchanged; for the row to look selected, the listener has to
                // set isSele and hand the list back through setLibLeftList.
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
