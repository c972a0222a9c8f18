/*
 * Feeds a banner with image paths. The constructor hands the list to BannerAdapter, and
 * onCreateHolder inflates banner_image_title_num for each page. onBindView then uses Glide to load
 * the path, prefixed with ApiUrl.BASE_PIC_URL, into that page's image view.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;

import java.util.List;

public class ImageTitleNumAdapter extends BannerAdapter<String, ImageTitleNumAdapter.BannerViewHolder> {

    public ImageTitleNumAdapter(List<String> datas) {
        //设置数据
        super(datas);
    }

    @Nullable
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title_num, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {

        // The Glide request is tied to the image view's own context. Only the path decides what is
        // loaded; position and size play no part.
        Glide.with(holder.imageView.getContext())
                .load(ApiUrl.BASE_PIC_URL + data)
                .into(holder.imageView);

    }



    /**
     * Holds the one image view each banner page shows. The view is found once at creation, so
     * binding does no lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.course_preview_banner_image);
        }
    }
}
