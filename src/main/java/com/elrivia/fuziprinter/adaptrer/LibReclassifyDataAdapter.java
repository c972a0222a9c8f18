/*
 * Displays LibSearchData items as cards, each with an image loaded from getImg_url and the item's
 * title. setReclassifyDataList replaces the list and redraws every card. A tap on a card's
 * rl_reclassify_lib container passes the tapped item to the registered listener. Unlike
 * LibSearchAdapter, every item is shown by its image url, with no icon chosen by file type.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.data.LibSearchData;

import java.util.ArrayList;
import java.util.List;

public class LibReclassifyDataAdapter extends RecyclerView.Adapter<LibReclassifyDataAdapter.GridViewHolder> {

    private static final String TAG = LibReclassifyDataAdapter.class.getSimpleName();
    private List<LibSearchData> mList = new ArrayList<>();
    public OnItemClickListener mOnItemClickListener;
    private Context mContext;
    public static int itemId = 0;

    public LibReclassifyDataAdapter(Context context) {
        this.mContext = context;
    }

    public void setReclassifyDataList(List<LibSearchData> list) {
        // Stores the caller's list itself; null is accepted and yields zero cards through
        // getItemCount.
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_lib_reclassify_data, parent, false);
        return new GridViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        // When Glide cannot load the url, icon_load_fail is shown in its place.
        Glide.with(mContext)
                .load(mList.get(position).getImg_url()).error(R.mipmap.icon_load_fail).into(holder.mIvLibReclassify);
        holder.mTvLibReclassify.setText(mList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mIvLibReclassify;
        TextView mTvLibReclassify;
        RelativeLayout mRlReclassify;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvLibReclassify = (ImageView) itemView.findViewById(R.id.iv_lib_reclassify_photo);
            mTvLibReclassify = (TextView) itemView.findViewById(R.id.tv_lib_reclassify);
            mRlReclassify = (RelativeLayout) itemView.findViewById(R.id.rl_reclassify_lib);
            // Taps are taken on the rl_reclassify_lib container found in the inflated
            // adapter_lib_reclassify_data layout.
            mRlReclassify.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The listener receives the full LibSearchData at the holder's current position,
                // not only its id or title.
                mOnItemClickListener.onItemClick(v, getAdapterPosition(), mList.get(getAdapterPosition()));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, LibSearchData data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
