/*
 * Paints text with a horizontal gradient by setting a LinearGradient shader on the TextView's own
 * paint just before the normal text drawing. setGradientColors stores the array and forces a
 * redraw. A null array, fewer than two colours, or a zero width clears the shader, so the text
 * falls back to its normal colour.
 */
package com.elrivia.fuziprinter.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 渐变色文字：文字从左到右按setGradientColors设置的颜色渐变（LinearGradient着色）
 */
public class GradientTextView extends AppCompatTextView {

    /**
     * 渐变颜色，至少两个；为null时按普通文字颜色绘制
     */
    private int[] gradientColors;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 每次绘制按当前宽度重建着色器，文字或字号变化后渐变仍铺满整行
        if (gradientColors != null && gradientColors.length >= 2 && getWidth() > 0) {
            // Null positions spread the colours evenly from x=0 to the view width, for example
            // three colours at 0, width/2 and width; CLAMP extends the end colours past the edges.
            getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0,
                    gradientColors, null, Shader.TileMode.CLAMP));
        } else {
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }
}
