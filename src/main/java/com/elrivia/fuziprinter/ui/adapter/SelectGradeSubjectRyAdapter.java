/*
 * Renders a grade's subject list as one card. Each row shows the subject name and its chosen
 * version. The first row gets a top-rounded background and the last a bottom-rounded one, so the
 * rows read as a single block. Rows whose name contains "推荐" stay in the data but are collapsed to
 * zero height.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectBean;
import com.elrivia.fuziprinter.utils.Utils;

public class SelectGradeSubjectRyAdapter extends BaseQuickAdapter<SelectGradeSubjectBean, BaseViewHolder> {


    public SelectGradeSubjectRyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectGradeSubjectBean selectGradeSubjectBean) {

        ViewGroup.LayoutParams layoutParams = baseViewHolder.getView(R.id.item_select_grade_subject_parent).getLayoutParams();
        // The height is written on every bind in both directions because holders are recycled.
        // Without the else branch, a collapsed row reused for a normal item would stay at zero
        // instead of getting back its 56 dp.
        if (selectGradeSubjectBean.getCourseName().contains("推荐")) {
            layoutParams.height = 0;
        } else {
            layoutParams.height = Utils.dp2px(getContext(), 56);
        }
        baseViewHolder.getView(R.id.item_select_grade_subject_parent).setLayoutParams(layoutParams);
        baseViewHolder.setText(R.id.item_select_grade_subject_name, selectGradeSubjectBean.getCourseName());
        if (!TextUtils.isEmpty(selectGradeSubjectBean.getSubjectVersionName())) {
            // The version and detail names are joined with "-", so "A" and "B" give "A-B". An
            // empty detail gives just "A".
            baseViewHolder.setText(R.id.item_select_grade_subject_version, selectGradeSubjectBean.getSubjectVersionName() + (TextUtils.isEmpty(selectGradeSubjectBean.getSubjectVersionDetailName()) ? "" : "-" + selectGradeSubjectBean.getSubjectVersionDetailName()));
            baseViewHolder.setTextColor(R.id.item_select_grade_subject_version, ContextCompat.getColor(getContext(), R.color.color_1B73F));
        } else {
            // With no version name, the placeholder "请选择版本" is shown in grey instead.
            baseViewHolder.setText(R.id.item_select_grade_subject_version, "请选择版本");
            baseViewHolder.setTextColor(R.id.item_select_grade_subject_version, ContextCompat.getColor(getContext(), R.color.color_B3B3B3));
        }
        RelativeLayout view = baseViewHolder.getView(R.id.item_select_grade_subject_parent);
        // getItemPosition looks the bean up in the data list. Position 0 is tested first, so a
        // one-item list gets only the top-rounded background.
        if (getItemPosition(selectGradeSubjectBean) == 0) {
            view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.back_groud_white_top_radius_4));
        } else if (getItemPosition(selectGradeSubjectBean) == getItemCount() - 1) {
            view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.back_groud_white_bottom_radius_4));
        } else {
            // Middle rows get plain white with square corners, which replaces any rounded drawable
            // left by a recycled first or last row.
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }
}
