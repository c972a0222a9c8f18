/*
 * Shows local search-history strings, up to showCount rows, each with a delete view registered for
 * child clicks.
 */
package com.elrivia.fuziprinter.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;

import org.jetbrains.annotations.NotNull;

public class SearchLocalHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchLocalHistoryAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.item_search_local_history_dele);
    }

    @Override
    public int getItemCount() {
        // Returns the smaller of the base count and the cap: 7 entries with a cap of 4 give 4
        // rows, and 2 entries give 2.
        return super.getItemCount() < showCount ? super.getItemCount() : showCount;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.item_search_local_history_tv, s);
    }

    /**
     * Starts at 4; a larger value shows more history.
     */
    private int showCount = 4;

    public void setShowCount(int showCount) {
        this.showCount = showCount;
        // A full refresh is needed because the row count changes while the data does not.
        notifyDataSetChanged();
    }
}
