/*
 * Binds each course entry to a row of a left-hand list. The selected entry is marked by a visible
 * indicator line, dark bold text and a white row background, and the rest by grey normal text on a
 * light grey background. Every property is set in both branches, so recycled rows are fully
 * restyled on each bind.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectBean;

public class SubjectLeftAdapter extends BaseQuickAdapter<SelectGradeSubjectBean, BaseViewHolder> {
    public SubjectLeftAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectGradeSubjectBean selectGradeSubjectBean) {
        baseViewHolder.setText(R.id.item_home_subject_left_tv, selectGradeSubjectBean.getCourseName());
        // setGone hides its view when given true, so the flag is negated: a selected entry shows
        // its indicator line and an unselected one hides it.
        baseViewHolder.setGone(R.id.item_home_subject_left_line_view, !selectGradeSubjectBean.isSelected());
        TextView mTv = baseViewHolder.getView(R.id.item_home_subject_left_tv);
        if (selectGradeSubjectBean.isSelected()) {
            mTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            Typeface bf = Typeface.defaultFromStyle(Typeface.BOLD);
            mTv.setTypeface(bf);
            baseViewHolder.setBackgroundColor(R.id.item_home_subject_left_parent, ContextCompat.getColor(getContext(), R.color.white));
        } else {
            mTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            Typeface bf = Typeface.defaultFromStyle(Typeface.NORMAL);
            mTv.setTypeface(bf);
            baseViewHolder.setBackgroundColor(R.id.item_home_subject_left_parent, ContextCompat.getColor(getContext(), R.color.color_F8F8F8));
        }
    }
}
