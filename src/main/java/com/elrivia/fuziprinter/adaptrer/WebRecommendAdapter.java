/*
 * Shows recommended sites as favicon tiles that all carry the same fixed label.
 * setWebRecommendList stores the caller's list of base URLs, keeping it by reference. Each bind
 * appends "/favicon.ico" to the URL to load the icon, and a tap on the icon hands the position and
 * URL to the listener.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrivia.fuziprinter.R;

import java.util.ArrayList;
import java.util.List;

public class WebRecommendAdapter extends RecyclerView.Adapter<WebRecommendAdapter.GridViewHolder>{
    private static final String TAG = WebRecommendAdapter.class.getSimpleName();
    private Context mContext;
    private List<String> mList=new ArrayList<>();

    public WebRecommendAdapter(Context context) {
        this.mContext=context;
    }

    public void setWebRecommendList(List<String> list){
        mList=list;
        notifyDataSetChanged();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(mContext).inflate(R.layout.adapter_recommend_web,viewGroup,false);
        GridViewHolder gridViewHolder=new GridViewHolder(itemView);
        return gridViewHolder;
    }

    @Override
    public void onBindViewHolder(GridViewHolder gridViewHolder, int i) {
        String recommend_url=mList.get(i);
        // The label is the same constant for every item; only the icon differs from one URL to the
        // next.
        gridViewHolder.mTvRecommendWebName.setText("百度一下");
        Glide.with(mContext).load(recommend_url+"/favicon.ico").error(R.mipmap.icon_load_fail).into(gridViewHolder.mIvRecommendWebPhoto);
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        ImageView mIvRecommendWebPhoto;
        TextView mTvRecommendWebName;

        public GridViewHolder(View itemView) {
            super(itemView);
            mIvRecommendWebPhoto=itemView.findViewById(R.id.iv_recommend_web_photo);
            mTvRecommendWebName=itemView.findViewById(R.id.tv_recommend_web_name);
            // Only the icon is clickable; the name text has no listener.
            mIvRecommendWebPhoto.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener!=null){
                // String.valueOf returns the element itself, or "null" for a null element.
                mOnItemClickListener.onItemClick(v,getAdapterPosition(),String.valueOf(mList.get(getAdapterPosition())));
            }
        }
    }

    /**
     * Null until setOnItemClickListener is called; icon taps do nothing before then.
     */
    public OnItemClickListener mOnItemClickListener;

    public static interface OnItemClickListener {
        public void onItemClick(View view, int position, String recommend_url);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
