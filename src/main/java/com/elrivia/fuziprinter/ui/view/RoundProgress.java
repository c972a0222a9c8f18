/*
 * Draws a circular progress indicator: a light stroked full circle, a rounded arc over it that
 * sweeps from the top by the stored percentage, and the percentage text centred inside.
 * setProgress clamps the value and requests a redraw. onDraw recomputes all geometry from the
 * current size and padding on every pass, so a resize needs no extra handling.
 */
package com.elrivia.fuziprinter.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形下载进度：灰色底环上按进度（0-100）画出进度弧，中间显示百分比
 */
public class RoundProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Stroke width shared by the track and the arc, 4dp converted to pixels. It is also the
     * minimum content size; at or below it nothing is drawn.
     */
    private final float ringWidth;
    private final float textSize;
    private int progress;

    public RoundProgress(Context context) {
        this(context, null);
    }

    public RoundProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        ringWidth = 4 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(Color.parseColor("#DDDDDD"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#1E90FF"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // This is only an upper bound, because onDraw shrinks the text to 60% of the radius in
        // small views.
        textSize = 14 * density;
    }

    /**
     * @param progress 下载进度，超出0-100时按边界处理
     */
    public void setProgress(int progress) {
        // For example 150 becomes 100 and -5 becomes 0, so the sweep in onDraw stays within 0 to
        // 360 degrees.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The diameter is the smaller side of the padded content box, which keeps the ring
        // circular in non-square views.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= ringWidth) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Half the stroke is taken off each side because a stroke is centred on its path. For
        // example, a 100px box with an 8px stroke gives radius 46, so the outer edge of the stroke
        // lands exactly at 50.
        float radius = (size - ringWidth) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // 从12点方向顺时针画进度弧
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
        // For example, a radius of 20px caps the text at 12px even when textSize is 28px.
        textPaint.setTextSize(Math.min(textSize, radius * 0.6f));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent is positive, so subtracting half their sum moves the
        // baseline down until the glyphs sit vertically centred on cy.
        canvas.drawText(progress + "%", cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
