/*
 * Binds course entries to the rows of a left category column. The selected entry is highlighted
 * with an indicator line, bold dark text and a white background, and the others are drawn in
 * normal grey text over a light grey background.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectBean;

public class TestPaperClassTypeSelectAdapter extends BaseQuickAdapter<SelectGradeSubjectBean, BaseViewHolder> {

    public TestPaperClassTypeSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectGradeSubjectBean selectGradeSubjectBean) {
        TextView titleTv = baseViewHolder.getView(R.id.item_leadrn_zone_diy_left_title);
        titleTv.setText(selectGradeSubjectBean.getCourseName());
        // setGone hides its view when the argument is true, so the indicator line is shown only
        // for the selected entry.
        baseViewHolder.setGone(R.id.item_leadrn_zone_diy_left_line, !selectGradeSubjectBean.isSelected());
        // Every style attribute is set in both branches, so a row reused for another entry never
        // keeps bold text or a white background from its previous bind.
        if (selectGradeSubjectBean.isSelected()) {
            Typeface bf = Typeface.defaultFromStyle(Typeface.BOLD);
            titleTv.setTypeface(bf);
            titleTv.setTextColor(getContext().getResources().getColor(R.color.color_262626));
            baseViewHolder.setBackgroundColor(R.id.item_leadrn_zone_diy_left_parent, ContextCompat.getColor(getContext(), R.color.white));
        } else {
            titleTv.setTextColor(getContext().getResources().getColor(R.color.color_8C8C8C));
            Typeface bf = Typeface.defaultFromStyle(Typeface.NORMAL);
            titleTv.setTypeface(bf);
            baseViewHolder.setBackgroundColor(R.id.item_leadrn_zone_diy_left_parent, ContextCompat.getColor(getContext(), R.color.color_F8F8F8));
        }
    }
}
