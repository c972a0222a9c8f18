/*
 * Feeds a banner carousel with image URLs. onCreateHolder inflates a page holding an image and a
 * page counter. onBindView loads the URL with Glide and writes the page number. The holder looks
 * up both views once, so binding reuses them.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.elrivia.fuziprinter.R;

import java.util.List;

public class SubjectDetailByXBAPreviewBannerAdapter extends BannerAdapter<String,
        SubjectDetailByXBAPreviewBannerAdapter.BannerViewHolder> {

    public SubjectDetailByXBAPreviewBannerAdapter(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    public SubjectDetailByXBAPreviewBannerAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The page is inflated with attachToRoot false because the RecyclerView attaches the
        // returned view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_subject_detail_image_title_num, parent, false);
        return new SubjectDetailByXBAPreviewBannerAdapter.BannerViewHolder(view);
    }

    @Override
    public void onBindView(SubjectDetailByXBAPreviewBannerAdapter.BannerViewHolder holder, String data, int position, int size) {
        Glide.with(holder.imageView.getContext())
                .load(data)
                .into(holder.imageView);

        // position is zero-based, hence the +1: the first of 4 pages reads "1/4". size comes from
        // the banner's callback.
        holder.numIndicator.setText((position + 1) + "/" + size);
    }

    /**
     * The two views are found once here, when the holder is created.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView numIndicator;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.subject_detail_preview_banner_image);
            numIndicator = view.findViewById(R.id.subject_detail_preview_banner_numIndicator);
        }
    }
}
