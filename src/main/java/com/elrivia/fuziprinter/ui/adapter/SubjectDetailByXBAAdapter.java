/*
 * Shows each string as an image loaded by Glide into the row's preview view. The string is used as
 * the complete load source, with no base URL prefix and no placeholder or error image.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;

public class SubjectDetailByXBAAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SubjectDetailByXBAAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        Glide.with(getContext()).load(s).into(((ImageView) baseViewHolder.getView(R.id
                .item_subject_detail_preview_ig)));
    }
}
