/*
 * Binds the left-hand page list of a DIY learning screen and marks the selected page.
 */
package com.elrivia.fuziprinter.ui.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.TestPaperSubjectDetailBean;

public class LearningZoneDIYLeftAdapter extends BaseQuickAdapter<TestPaperSubjectDetailBean.TestPaperSubjectDetailItemBean, BaseViewHolder> {
    public LearningZoneDIYLeftAdapter( int layoutResId) {
        super( layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TestPaperSubjectDetailBean.TestPaperSubjectDetailItemBean detailItemBean) {
        holder.setText(R.id.item_leadrn_zone_diy_left_title, detailItemBean.getPageName());
        // The indicator line shows only for a selected item. The selected row's background is
        // white while the others use color_F8F8F8. To move the highlight, the selected flags on
        // the beans must change and the affected rows must be rebound.
        holder.setGone(R.id.item_leadrn_zone_diy_left_line, !detailItemBean.getSelected());

        if (detailItemBean.getSelected()) {
            holder.setBackgroundColor(R.id.item_leadrn_zone_diy_left_parent, ContextCompat.getColor(getContext(), R.color.white));
        } else {
            holder.setBackgroundColor(R.id.item_leadrn_zone_diy_left_parent, ContextCompat.getColor(getContext(), R.color.color_F8F8F8));
        }
    }
}
