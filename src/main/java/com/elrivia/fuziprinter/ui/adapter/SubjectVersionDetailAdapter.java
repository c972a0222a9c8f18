/*
 * Binds the same picker row layout as the version list, but for detail parent entries. Each row
 * has a name, a check mark shown only when selected, a blue or dark name color by the selected
 * flag, and a divider hidden on the last row.
 */
package com.elrivia.fuziprinter.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailParentBean;

public class SubjectVersionDetailAdapter extends BaseQuickAdapter<SelectGradeSubjectDetailParentBean, BaseViewHolder> {
    public SubjectVersionDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectGradeSubjectDetailParentBean selectGradeSubjectBean) {
        baseViewHolder.setText(R.id.select_grade_subject_version_name, selectGradeSubjectBean.getCourseName());
        baseViewHolder.setGone(R.id.select_grade_subject_version_select_ig, !selectGradeSubjectBean.isSelected());
        if (selectGradeSubjectBean.isSelected()) {
            baseViewHolder.setTextColor(R.id.select_grade_subject_version_name, ContextCompat.getColor(getContext(), R.color.color_1B73F));
        } else {
            baseViewHolder.setTextColor(R.id.select_grade_subject_version_name, ContextCompat.getColor(getContext(), R.color.color_333333));
        }
        // getItemCount counts every row the adapter holds. For a list of 5, the entry at position
        // 4 loses its divider and positions 0 to 3 keep it.
        baseViewHolder.setGone(R.id.select_grade_subject_version_select_line, getItemPosition(selectGradeSubjectBean) == getItemCount() - 1);
    }
}
