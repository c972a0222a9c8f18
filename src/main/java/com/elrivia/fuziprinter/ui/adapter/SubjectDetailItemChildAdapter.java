/*
 * Adapter for subject-detail child items that inflates the layout it is given for each row.
 * convert writes nothing, so every row shows the layout exactly as inflated.
 */
package com.elrivia.fuziprinter.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailChidItemBean;

public class SubjectDetailItemChildAdapter extends BaseQuickAdapter<SelectGradeSubjectDetailChidItemBean, BaseViewHolder> {
    public SubjectDetailItemChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectGradeSubjectDetailChidItemBean item) {

    }
}
