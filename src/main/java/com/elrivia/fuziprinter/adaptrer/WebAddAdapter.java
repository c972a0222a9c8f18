/*
 * Shows saved web links as favicon tiles, and draws the list's last element as an add tile instead
 * of a link. setWebAddList keeps the caller's list. onBindViewHolder trims each link's URL to
 * scheme and host with index() and loads that site's favicon.ico. When editWeb is 1, link tiles
 * also show an edit icon. Taps on the picture or the edit icon pass the position and that
 * element's URL, aid and title to the listener.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.data.CollectListData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebAddAdapter extends RecyclerView.Adapter<WebAddAdapter.GridViewHolder> {
    private static final String TAG = WebAddAdapter.class.getSimpleName();
    private Context mContext;
    private List<CollectListData> mList = new ArrayList<>();

    /**
     * Read only in onBindViewHolder, so a new value shows once items are rebound, for example
     * after setWebAddList or notifyDataSetChanged.
     */
    public int editWeb = 0;

    public WebAddAdapter(Context context) {
        this.mContext = context;
    }

    public void setWebAddList(List<CollectListData> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_add_web, viewGroup, false);
        GridViewHolder gridViewHolder = new GridViewHolder(itemView);
        return gridViewHolder;
    }

    @Override
    public void onBindViewHolder(GridViewHolder gridViewHolder, int i) {
        CollectListData collectListDatas = mList.get(i);
        collectListDatas.getAid();
        String collect_title = collectListDatas.getCollect_title();
        // For the final add tile these values are read but not displayed; that element's data is
        // still what a tap on the tile reports.
        String collect_url = collectListDatas.getCollect_url();
        // The last item is the "add" entry
        if (i != mList.size() - 1) {
            gridViewHolder.mTvAddWebName.setText(collect_title);
            gridViewHolder.mTvAddWebName.setTextColor(Color.parseColor("#333333"));
            Glide.with(mContext).load(collect_url.substring(0, index(collect_url)) + "/favicon.ico")
                    .error(R.mipmap.icon_load_fail)
                    .into(gridViewHolder.mIvAddWebPhoto);
            if (editWeb == 1) {
                gridViewHolder.mIvAddWebEdit.setVisibility(View.VISIBLE);
            } else {
                gridViewHolder.mIvAddWebEdit.setVisibility(View.INVISIBLE);
            }
        } else {
            gridViewHolder.mTvAddWebName.setText("添加");
            gridViewHolder.mTvAddWebName.setTextColor(Color.parseColor("#999999"));
            // The add tile never shows the edit icon, even when editWeb is 1.
            gridViewHolder.mIvAddWebEdit.setVisibility(View.INVISIBLE);
            Glide.with(mContext).load(R.mipmap.add_web).into(gridViewHolder.mIvAddWebPhoto);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mIvAddWebPhoto;
        TextView mTvAddWebName;
        ImageView mIvAddWebEdit;

        public GridViewHolder(View itemView) {
            super(itemView);
            mIvAddWebPhoto = itemView.findViewById(R.id.iv_add_web_photo);
            mTvAddWebName = itemView.findViewById(R.id.tv_add_web_name);
            mIvAddWebEdit = itemView.findViewById(R.id.iv_add_web_edit);
            mIvAddWebPhoto.setOnClickListener(this);
            // The picture and the edit icon share this holder's onClick, so the listener tells an
            // open tap from an edit tap by the view it receives.
            mIvAddWebEdit.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps that arrive while the item has no adapter position, such as during removal, are
            // dropped here before any list access.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (mOnItemClickListener != null) {
                // A tap on the add tile reports the last element's own URL, aid and title, so the
                // listener can tell it apart only by position, which is getItemCount() - 1.
                mOnItemClickListener.onItemClick(v, getAdapterPosition(), String.valueOf(mList.get(getAdapterPosition()).getCollect_url()),
                        mList.get(getAdapterPosition()).getAid(),mList.get(getAdapterPosition()).getCollect_title());
            }
        }
    }

    // Index of the third "/" (end of "scheme://host"); the whole length if it can't be found
    private int index(String filePath) {
        try {
            Pattern pattern = Pattern.compile("/");
            Matcher findMatcher = pattern.matcher(filePath);
            int number = 0;
            while (findMatcher.find()) {
                number++;
                if (number == 3) {
                    break;
                }
            }
            return findMatcher.start();
        } catch (Exception e) {
            Log.e(TAG, "获取文件根路径失败：" + e);
            return filePath.length();
        }
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    public OnItemClickListener mOnItemClickListener;

    public static interface OnItemClickListener {
        public void onItemClick(View view, int position, String url, int aid,String title);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
