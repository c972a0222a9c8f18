/*
 * Shows subject-detail titles as selectable text chips, styled from each item's selected flag with
 * 25-radius blue or grey drawables. Only presentation happens here. Changing the selection and
 * refreshing the rows is up to the caller.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailChidItemBean;

public class SubjectByXBLibADetailTitleAdapter extends BaseQuickAdapter<SelectGradeSubjectDetailChidItemBean, BaseViewHolder> {
    public SubjectByXBLibADetailTitleAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectGradeSubjectDetailChidItemBean s) {

        baseViewHolder.setText(R.id.item_subjiect_detail_tv, s.getCourseName());
        TextView textView = baseViewHolder.getView(R.id.item_subjiect_detail_tv);
        // Both branches set the background and the text colour, so a recycled chip never keeps the
        // previous item's selected look.
        if (s.isSelected()) {
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.blue_select_radius_25));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gray_unselect_radius_25));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1A1A1A));
        }
    }
}
