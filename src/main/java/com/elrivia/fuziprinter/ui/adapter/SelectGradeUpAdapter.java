/*
 * Lists higher-level grade choices as text labels styled by each bean's selected flag, using
 * 4-radius drawables. Selection lives in the beans. The adapter only reflects it when a row is
 * rebound, so the caller must update the flags and refresh.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeUpBean;

public class SelectGradeUpAdapter extends BaseQuickAdapter<SelectGradeUpBean, BaseViewHolder> {


    public SelectGradeUpAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectGradeUpBean selectGradeUpBean) {


        TextView textView = baseViewHolder.getView(R.id.item_dialog_select_grade_up_tv);
        textView.setText(selectGradeUpBean.getCourseName());
        // Each branch sets both the background and the text colour, so recycled labels never mix
        // the two states.
        if (selectGradeUpBean.isSelected()) {
            textView.setBackgroundResource(R.drawable.blue_select_radius_4);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.gray_unselect_radius_4);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1A1A1A));
        }
    }
}
