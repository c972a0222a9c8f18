/*
 * Binds each course entry of a list to a single pill-shaped label and restyles it by the entry's
 * selected flag. The library calls convert for every visible row. Both branches set typeface,
 * background and text color, so a recycled row never keeps the previous entry's look.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailChidBean;

public class SubjectDetailTitleAdapter extends BaseQuickAdapter<SelectGradeSubjectDetailChidBean, BaseViewHolder> {
    public SubjectDetailTitleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectGradeSubjectDetailChidBean selectGradeSubjectDetailChidBean) {
        baseViewHolder.setText(R.id.item_subjiect_detail_tv, selectGradeSubjectDetailChidBean.getCourseName());
        TextView mTv = baseViewHolder.getView(R.id.item_subjiect_detail_tv);
        // Selected entries get bold white text on the blue rounded background, and all others get
        // normal grey text on the faint rounded background. The bean's flag is the only input, so
        // a caller moves the highlight by changing the flag and refreshing the row.
        if (selectGradeSubjectDetailChidBean.isSelected()) {
            Typeface bf = Typeface.defaultFromStyle(Typeface.BOLD);
            mTv.setTypeface(bf);
            mTv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.blue_select_radius_25));
            mTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            Typeface bf = Typeface.defaultFromStyle(Typeface.NORMAL);
            mTv.setTypeface(bf);
            mTv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.black_alp_5_radius_25));
            mTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8C8C8C));
        }
    }
}
