/*
 * Binds each detail parent entry to a card with its name as the title and a cover image loaded
 * from the base picture URL plus the entry's file path.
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
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailParentBean;

public class TestPagerRightAdapter extends BaseQuickAdapter<SelectGradeSubjectDetailParentBean, BaseViewHolder> {

    public TestPagerRightAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectGradeSubjectDetailParentBean selectGradeSubjectDetailParentBean) {
        baseViewHolder.setText(R.id.item_test_pager_right_title, selectGradeSubjectDetailParentBean.getCourseName());
        // Calling into again on the same ImageView makes Glide cancel the earlier request, so a
        // recycled card stops showing the previous entry's image once this load starts. The grey
        // rounded drawable stands in while loading and on error, and the bitmap is cut to 10-pixel
        // corners.
        Glide.with(getContext())
                .load(ApiUrl.BASE_PIC_URL + selectGradeSubjectDetailParentBean.getFilePath())
                .placeholder(R.drawable.radius_10_color_ededed)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .error(R.drawable.radius_10_color_ededed)
                .into((ImageView) baseViewHolder.getView(R.id.item_test_pager_right_ig));
    }
}
