/*
 * Shows question-bank pages as images in a list. Each bind tags the image view with its data
 * object, then loads the file through a custom target. When the image arrives it is drawn only if
 * the view still carries that same object, so a late result cannot land on a row that has been
 * rebound. Disk caching is off, so every bind reads the file again.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.data.QuestionBankData;
import com.elrivia.fuziprinter.utils.BitmapUtil;

import org.jetbrains.annotations.NotNull;

/**
 * 适配器
 */
public class PrintingProgressAdapter extends BaseQuickAdapter<QuestionBankData, BaseViewHolder> {
    public PrintingProgressAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, QuestionBankData data) {

        // The view's own id serves as the tag key, and the check in the callback compares the
        // object by reference, not by equality.
        baseViewHolder.getView(R.id.item_printing_pic).setTag(R.id.item_printing_pic, data);
        Glide.with(getContext())
                .load(data.getFile())
                .placeholder(R.drawable.gray_ed_radius_10)
                .error(R.drawable.gray_ed_radius_10)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NotNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // E.g. a row bound to page A and then rebound to page B: A's late bitmap
                        // finds tag B and is dropped.
                        if (baseViewHolder.getView(R.id.item_printing_pic).getTag(R.id.item_printing_pic) != data) {
                            return;
                        }
                        ((ImageView) baseViewHolder.getView(R.id.item_printing_pic))
                                .setImageBitmap(BitmapUtil.autoBitmapToScreenWith(resource));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
}
