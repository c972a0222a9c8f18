/*
 * Binds recommended resources as a title and a thumbnail. The print-count label gets a single
 * space for every item. The thumbnail path is appended to the base picture URL and drawn with 5px
 * rounded corners, with a file icon while it loads or if it fails.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;
import com.elrivia.fuziprinter.http.retrofit.bean.RecommendBean;

public class RecommendListAdapter extends BaseQuickAdapter<RecommendBean.RecommendEntity, BaseViewHolder> {
    public RecommendListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecommendBean.RecommendEntity recommendEntity) {
        String title = recommendEntity.getResourceName();
        String url = recommendEntity.getResourceTopicPath();
        baseViewHolder.setText(R.id.item_recommend_title, title)
                .setText(R.id.item_recommend_print_count_tv," ");
        // The base URL is prefixed without any check, so the topic path must be relative.
        Glide.with(getContext())
                .load(ApiUrl.BASE_PIC_URL + url)
                .placeholder(R.mipmap.subject_detail_file_icon)
                .error(R.mipmap.subject_detail_file_icon)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                .into((ImageView) baseViewHolder.getView(R.id.item_recommend_ig));
    }
}
