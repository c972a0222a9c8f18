/*
 * Draws the banner's page indicator as a row of drawables, with the current page shown by
 * selectedDrawable. Measuring and drawing both use totalWidth, so the drawn row matches the
 * measured width. The drawables come from the banner library's DrawableIndicator styleable, with
 * oval dots built from config as the fallback. With one page or none, the base measurement is kept
 * and nothing extra is drawn.
 */
package com.elrivia.fuziprinter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.youth.banner.R;
import com.youth.banner.indicator.BaseIndicator;

/**
 * Banner的图片指示器：当前页画selected_drawable，其余页画normal_drawable（布局中用app:normal_drawable /
 * app:selected_drawable指定，任意Drawable均可，如shape）。未指定时按指示器配置的颜色和宽度画圆点
 */
public class MyDrawableIndicator extends BaseIndicator {

    private Drawable normalDrawable;
    private Drawable selectedDrawable;

    public MyDrawableIndicator(Context context) {
        this(context, null);
    }

    public MyDrawableIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDrawableIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DrawableIndicator);
        normalDrawable = array.getDrawable(R.styleable.DrawableIndicator_normal_drawable);
        selectedDrawable = array.getDrawable(R.styleable.DrawableIndicator_selected_drawable);
        array.recycle();
        // The fallback dot uses config's width value for both width and height, so it is a circle
        // of that diameter.
        if (normalDrawable == null) {
            normalDrawable = dot(config.getNormalColor(), config.getNormalWidth());
        }
        if (selectedDrawable == null) {
            selectedDrawable = dot(config.getSelectedColor(), config.getSelectedWidth());
        }
    }

    private Drawable dot(int color, int size) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(size, size);
        return drawable;
    }

    /**
     * getIntrinsicWidth returns -1 for drawables with no intrinsic size; clamping to 0 stops such
     * a drawable from reducing the total width.
     */
    private static int width(Drawable drawable) {
        return Math.max(drawable.getIntrinsicWidth(), 0);
    }

    private static int height(Drawable drawable) {
        return Math.max(drawable.getIntrinsicHeight(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        // The height is the taller of the two drawables, so the row fits whichever one is
        // selected.
        int height = Math.max(height(normalDrawable), height(selectedDrawable));
        setMeasuredDimension(resolveSize(totalWidth(count), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * 一个选中项 + (count-1)个普通项 + (count-1)个间距
     */
    private int totalWidth(int count) {
        // Example: count 4, a selected width of 20, a normal width of 10 and a space of 8 give 20
        // + 30 + 24 = 74.
        return width(selectedDrawable) + width(normalDrawable) * (count - 1)
                + config.getIndicatorSpace() * (count - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        // 控件比指示器宽时水平居中
        int left = Math.max((getWidth() - totalWidth(count)) / 2, 0);
        for (int i = 0; i < count; i++) {
            // Each drawable is centred vertically on its own height, and the next one starts after
            // this one's width plus the space, so a wider selected drawable pushes the later ones
            // right.
            Drawable drawable = i == config.getCurrentPosition() ? selectedDrawable : normalDrawable;
            int w = width(drawable);
            int h = height(drawable);
            int top = (getHeight() - h) / 2;
            drawable.setBounds(left, top, left + w, top + h);
            drawable.draw(canvas);
            left += w + config.getIndicatorSpace();
        }
    }
}
