/*
 * Sets each item's offsets from its adapter position alone. The column is position modulo
 * spanCount, so each item is assumed to take exactly one span. The horizontal split gives every
 * column the same total inset, so all cells stay the same width. The edge columns get no outer
 * margin.
 */
package com.elrivia.fuziprinter.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格等间距分割：spanCount列，行间距rowSpacing，列间距columnSpacing（px），四周不留边
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int rowSpacing;
    private final int columnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position are skipped and no offsets are set for them.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // 每列分得相同的总宽度：左边 column*间距/列数，右边补足到间距
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        // 第一行之外的条目顶部留出行间距
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
