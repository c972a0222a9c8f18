/*
 * Binds page-group entries to left category rows. Each row shows the page name, an indicator line
 * only when selected, and a white background when selected against light grey for the rest.
 */
package com.elrivia.fuziprinter.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.TestPaperSubjectDetailBean;

public class XbSubALeftAdapter extends BaseQuickAdapter<TestPaperSubjectDetailBean.TestPaperSubjectDetailItemBean, BaseViewHolder> {
    public XbSubALeftAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TestPaperSubjectDetailBean.TestPaperSubjectDetailItemBean dataBean) {
        baseViewHolder.setText(R.id.item_leadrn_zone_diy_left_title, dataBean.getPageName());
        baseViewHolder.setGone(R.id.item_leadrn_zone_diy_left_line, !dataBean.getSelected());
        // Only the background and the line follow the flag. Unlike the other left-column adapters
        // here, the text style is left as the layout defines it.
        if (dataBean.getSelected()) {
            baseViewHolder.setBackgroundColor(R.id.item_leadrn_zone_diy_left_parent, ContextCompat.getColor(getContext(), R.color.white));
        } else {
            baseViewHolder.setBackgroundColor(R.id.item_leadrn_zone_diy_left_parent, ContextCompat.getColor(getContext(), R.color.color_F8F8F8));
        }
    }
}
