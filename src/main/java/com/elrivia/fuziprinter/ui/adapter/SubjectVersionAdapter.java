/*
 * Binds the entries of a version picker. Each row shows a name, a check mark and a blue name color
 * only when selected, and a divider below every row except the last.
 */
package com.elrivia.fuziprinter.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectSubjectVersionBean;

public class SubjectVersionAdapter extends BaseQuickAdapter<SelectSubjectVersionBean, BaseViewHolder> {

    public SubjectVersionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectSubjectVersionBean selectSubjectVersionBean) {
        baseViewHolder.setText(R.id.select_grade_subject_version_name, selectSubjectVersionBean.getCourseName());
        baseViewHolder.setGone(R.id.select_grade_subject_version_select_ig, !selectSubjectVersionBean.isSelected());
        if (selectSubjectVersionBean.isSelected()) {
            baseViewHolder.setTextColor(R.id.select_grade_subject_version_name, ContextCompat.getColor(getContext(), R.color.color_1B73F));
        } else {
            baseViewHolder.setTextColor(R.id.select_grade_subject_version_name, ContextCompat.getColor(getContext(), R.color.color_333333));
        }
        // Divider visibility is decided on each bind from the item's position against the adapter
        // count. With 4 rows only position 3 hides it, so after items are added or removed,
        // earlier rows must be rebound to update their dividers.
        baseViewHolder.setGone(R.id.select_grade_subject_version_select_line, getItemPosition(selectSubjectVersionBean) == getItemCount() - 1);
    }
}
