/*
 * ViewHolder for BaseAdapter rows; it looks up each child view by id on first use and keeps it in
 * a SparseArray keyed by that id.
 */
package com.elrivia.fuziprinter.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseAdapter 的 ViewHolder：按 id 查找行内控件，查到后缓存，重复绑定时不再 findViewById。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each row has its own cache, and the row is recycled together with its holder, so the cached
     * views stay valid for every later bind.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 返回行内 id 对应的控件，行内没有该 id 时返回 null。
     */
    public View getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
