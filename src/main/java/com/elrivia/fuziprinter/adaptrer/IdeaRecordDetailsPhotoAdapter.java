/*
 * Shows a grid of photos from URL strings and loads each one with Glide. A failed load shows a
 * fallback drawable. setIdeaRecordDetailsPhotoList replaces the list and redraws. A tap on a photo
 * reports its URL to the OnItemClickListener.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrivia.fuziprinter.R;

import java.util.ArrayList;
import java.util.List;

public class IdeaRecordDetailsPhotoAdapter extends RecyclerView.Adapter<IdeaRecordDetailsPhotoAdapter.GridViewHolder> {
    private static final String TAG = IdeaRecordDetailsPhotoAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Starts empty, so the count is 0 until a list is set; it may later be null, which
     * getItemCount turns into 0.
     */
    private List<String> mList = new ArrayList<>();
    public OnItemClickListener mOnItemClickListener;

    public IdeaRecordDetailsPhotoAdapter(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setIdeaRecordDetailsPhotoList(List<String> list){
        this.mList = list;
        this.notifyDataSetChanged();

    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_idea_record_details_photo, parent,false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder grideViewHolder, int position) {
        String url = mList.get(position);
        // Glide starts a fresh load into this ImageView on every bind. When the URL cannot be
        // loaded, load_fail is shown instead.
        Glide.with(mContext).load(url)
                .error(R.drawable.load_fail)
                .into(grideViewHolder.mIvIdeaRecordDetailsPhoto);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mIvIdeaRecordDetailsPhoto;

        public GridViewHolder(View view) {
            super(view);
            mIvIdeaRecordDetailsPhoto = (ImageView) view.findViewById(R.id.iv_idea_record_details_photo);
            // The listener is set on the item's root view, so a tap anywhere on the photo cell
            // counts.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position is read when the tap happens. String.valueOf turns a null URL into
                // the text "null".
                mOnItemClickListener.onItemClick(v, getAdapterPosition(), String.valueOf(mList.get(getAdapterPosition())));
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, String etag);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
