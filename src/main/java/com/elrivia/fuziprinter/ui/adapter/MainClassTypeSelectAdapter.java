/*
 * Renders course tabs whose look depends on each bean's selected flag. The selected tab shows the
 * course name with a suffix, dark bold text and an underline drawable below it. Other tabs show
 * the plain name in lighter, normal-weight text.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectBean;

import org.jetbrains.annotations.NotNull;

public class MainClassTypeSelectAdapter extends BaseQuickAdapter<SelectGradeSubjectBean, BaseViewHolder> {
    public MainClassTypeSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, SelectGradeSubjectBean selectGradeSubjectBean) {
        TextView textView = baseViewHolder.getView(R.id.main_classtype_select_view_tv);
        // The int overload takes scaled pixels, so this is 18sp on every tab.
        textView.setTextSize(18);
        // Recycled views keep earlier state, so each branch sets every property the other changes:
        // text, colour, typeface and bottom drawable.
        if (selectGradeSubjectBean.isSelected()) {
            textView.setText(selectGradeSubjectBean.getCourseName() + "同步练习");
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getContext().getDrawable(R.drawable.main_select_type_buttom_view));
        } else {
            // Clears the underline that a selected tab may have left on this recycled view.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textView.setText(selectGradeSubjectBean.getCourseName());
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
