/*
 * Shows preview pages for a subject's files. Each row requests BASE_PIC_URL plus the item's file
 * path. Glide delivers the drawable to a custom target, which converts it with
 * BitmapUtil.autoBitmapToScreenWith and sets the resulting bitmap on the row's image view.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;
import com.elrivia.fuziprinter.http.retrofit.bean.SubjectDetailPreviewBean;
import com.elrivia.fuziprinter.utils.BitmapUtil;

public class SubjectDetailPreviewAdapter extends BaseQuickAdapter<SubjectDetailPreviewBean.LibsBean, BaseViewHolder> {

    public SubjectDetailPreviewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SubjectDetailPreviewBean.LibsBean bean) {
        // A CustomViewTarget is used instead of into(ImageView), so the drawable can be turned into a
        // bitmap by autoBitmapToScreenWith first.
        Glide.with(getContext()).load(ApiUrl.BASE_PIC_URL + bean.getFilePath()).into(new CustomViewTarget<ImageView, Drawable>((ImageView) baseViewHolder.getView(R.id.item_subject_detail_preview_ig)) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // getView returns the ImageView passed to the target's constructor, so the
                // converted bitmap lands in this row's preview view.
                getView().setImageBitmap(BitmapUtil.autoBitmapToScreenWith(resource));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {

            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {

            }
        });
    }
}
