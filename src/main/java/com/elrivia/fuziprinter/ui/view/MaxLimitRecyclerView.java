/*
 * Reads android:maxHeight once in the constructor and caps every height measurement with it. When
 * the parent's spec is unspecified or larger than the cap, it is replaced by AT_MOST maxHeight.
 * RecyclerView then sizes to its content up to the cap and scrolls beyond it.
 */
package com.elrivia.fuziprinter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 限制最大高度的RecyclerView：内容不足时按内容高度，超出android:maxHeight（未设置时为屏幕高度的一半）后在该高度内滚动
 */
public class MaxLimitRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxLimitRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxLimitRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxLimitRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // When the attribute is absent, the default is half the display height in pixels; a 1920
        // px screen gives 960.
        maxHeight = array.getDimensionPixelSize(0, context.getResources().getDisplayMetrics().heightPixels / 2);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int mode = MeasureSpec.getMode(heightSpec);
        int size = MeasureSpec.getSize(heightSpec);
        // 父布局给出的限制比最大高度更小时保留父布局的限制
        if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
