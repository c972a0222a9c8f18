/*
 * Shows school tabs as text above an underline view. The selected entry gets darker, larger text
 * and a visible line. Every other entry gets lighter, smaller text and a hidden line. The two
 * constructors allow building it with or without an initial list.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.MainSelectSchoolBean;

import java.util.List;

public class SelectSchoolAdapter extends BaseQuickAdapter<MainSelectSchoolBean, BaseViewHolder> {

    public SelectSchoolAdapter(int layoutResId, @Nullable List<MainSelectSchoolBean> data) {
        super(layoutResId, data);
    }

    public SelectSchoolAdapter(int model_right_item_layout_selectschool) {
        super(model_right_item_layout_selectschool);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MainSelectSchoolBean mainSelectSchoolBean) {
        TextView textView = baseViewHolder.getView(R.id.item_dialog_select_schoo_tv);
        textView.setText(mainSelectSchoolBean.getCourseName());
        // setGone hides the view when given true, so passing the negation of isSelected shows the
        // line only under the selected item.
        baseViewHolder.setGone(R.id.item_dialog_select_schoo_line_view,!mainSelectSchoolBean.isSelected());
        if (mainSelectSchoolBean.isSelected()) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            // setTextSize(float) reads the value as sp, so the selected label is 23 sp against 20
            // sp for the others. Both branches set the size, so recycled views are reset.
            textView.setTextSize(23);
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
            textView.setTextSize(20);
        }
    }
}
