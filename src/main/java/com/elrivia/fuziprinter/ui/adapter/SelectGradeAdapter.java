/*
 * Shows each grade option as a rounded text label whose look follows the bean's selected flag. The
 * adapter only reads isSelected. Whoever owns the list must flip the flags and refresh the rows
 * for the highlight to move.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeBean;

public class SelectGradeAdapter extends BaseQuickAdapter<SelectGradeBean, BaseViewHolder> {

    public SelectGradeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectGradeBean selectGradeBean) {
        TextView textView = baseViewHolder.getView(R.id.item_dialog_select_grade_tv);
        textView.setText(selectGradeBean.getCourseName());
        // Both branches set the background and the text colour, so a recycled label never keeps
        // the other state's styling.
        if (selectGradeBean.isSelected()) {
            textView.setBackgroundResource(R.drawable.blue_select_radius_25);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.gray_unselect_radius_25);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        }
    }
}
