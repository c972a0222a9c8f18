/*
 * Shows a grid of feedback photos in which the final entry is drawn as an add tile rather than a
 * photo. The caller replaces the whole list through setAddFeedbackPhotoList, and onBindViewHolder
 * picks what to show by position. Each holder forwards taps on either of its images to one
 * optional listener, together with the position and the entry's string form.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.elrivia.fuziprinter.R;

import java.util.ArrayList;
import java.util.List;

public class AddFeedbackPhotoAdapter extends RecyclerView.Adapter<AddFeedbackPhotoAdapter.GridViewHolder> {

    private static final String TAG = AddFeedbackPhotoAdapter.class.getSimpleName();

    private List<LocalMedia> mList = new ArrayList<>();
    private Context mContext;

    public AddFeedbackPhotoAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the caller's list itself, not a copy, and redraws every row; a null list shows no
     * rows because getItemCount checks for it.
     */
    public void setAddFeedbackPhotoList(List<LocalMedia> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_add_feedback_photo,
                parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {

        LocalMedia localMedia = mList.get(position);
        String url = localMedia.getPath();

        // The last entry is never loaded as a photo, so its path is ignored. With three entries,
        // positions 0 and 1 show photos with delete icons and position 2 shows the add image.
        if (position == mList.size() - 1) {
            Log.e(TAG, "测试体检反馈：" + position + ":" + (mList.size()));
            // When the list holds six entries the last slot is hidden entirely, so at most five
            // photos appear and no add tile is offered.
            if (position == 5) {
                holder.mIvDeleteFeedBackPhoto.setVisibility(View.GONE);
                holder.mIvFeedBackPhoto.setVisibility(View.GONE);
            } else {
                holder.mIvFeedBackPhoto.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.feed_add).into(holder.mIvFeedBackPhoto);
                holder.mIvDeleteFeedBackPhoto.setVisibility(View.GONE);
            }
        } else {
            holder.mIvDeleteFeedBackPhoto.setVisibility(View.VISIBLE);
            holder.mIvFeedBackPhoto.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(url).into(holder.mIvFeedBackPhoto);
        }
    }

    @Override
    public int getItemCount() {

        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String item);
    }

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public class GridViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        ImageView mIvFeedBackPhoto;
        ImageView mIvDeleteFeedBackPhoto;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);

            mIvFeedBackPhoto = itemView.findViewById(R.id.iv_feedback_photo);
            mIvFeedBackPhoto.setOnClickListener(this);
            mIvDeleteFeedBackPhoto = itemView.findViewById(R.id.iv_delete_feedback_photo);
            mIvDeleteFeedBackPhoto.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view,
                        getAdapterPosition(), mList.get(getAdapterPosition()) + "");
            }
        }
    }
}
