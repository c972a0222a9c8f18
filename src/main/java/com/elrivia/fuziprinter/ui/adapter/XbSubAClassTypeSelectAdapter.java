/*
 * Binds grade entries to tab labels. The selected entry gets an underline and larger, bold, dark
 * text, and the others get smaller, normal, grey text.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.TestPaperSubjectBean;

public class XbSubAClassTypeSelectAdapter extends BaseQuickAdapter<TestPaperSubjectBean.TestPaperSubjectGradeBean, BaseViewHolder> {
    public XbSubAClassTypeSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TestPaperSubjectBean.TestPaperSubjectGradeBean dataBean) {
        TextView mTv = baseViewHolder.getView(R.id.testpaper_classtype_select_view_tv);
        // getSelected is negated because setGone hides on true, so only selected entries show the
        // underline view.
        baseViewHolder.setGone(R.id.testpaper_classtype_select_line_view, !dataBean.getSelected());
        if (dataBean.getSelected()) {
            mTv.setText(dataBean.getCourseName());
            mTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            // Both branches set size, color and typeface, so a recycled label never keeps the
            // other state's size of 23 or 18.
            mTv.setTextSize(23);
            Typeface bf = Typeface.defaultFromStyle(Typeface.BOLD);
            mTv.setTypeface(bf);
        } else {
            mTv.setText(dataBean.getCourseName());
            mTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
            mTv.setTextSize(18);
            Typeface bf = Typeface.defaultFromStyle(Typeface.NORMAL);
            mTv.setTypeface(bf);
        }
    }
}
