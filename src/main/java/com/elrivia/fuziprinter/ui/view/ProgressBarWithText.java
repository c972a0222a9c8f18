/*
 * Lays out three bands from top to bottom: the percentage text, the track with its step nodes, and
 * the labels under the nodes. Measuring, drawing and hit testing all place things through
 * trackLeft, trackRight, trackCenterY and xOf, so a node is hit where it is drawn. The two setters
 * store state and request a redraw, and each step's weightRatio maps linearly onto the track. A
 * release over a node passes that step to the activity given in setStepsBean.
 */
package com.elrivia.fuziprinter.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementDetailBean;
import com.elrivia.fuziprinter.ui.activity.AdvertisementDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动完成进度条：按完成百分比（0-100）填充进度并在进度头部上方显示百分比文字；
 * 每个活动步骤按其weightRatio（百分比）在进度条上画一个节点，节点下方显示奖励名称，
 * 点击节点交给AdvertisementDetailActivity.getStepsBean处理（已完成的领取奖励，未完成的显示奖励说明）
 */
public class ProgressBarWithText extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stepDonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stepTodoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();

    /**
     * These sizes are converted from dp to pixels: 6 dp for the track height and node radius, 4 dp
     * for the gap between bands.
     */
    private final float trackHeight;
    private final float stepRadius;
    private final float gap;

    private List<AdvertisementDetailBean.StepsBean> stepsBeans = new ArrayList<>();
    /**
     * Used by onTouchEvent; node taps are delivered only when it is an
     * AdvertisementDetailActivity.
     */
    private Context context;
    private double completeProgress;

    public ProgressBarWithText(Context context) {
        this(context, null);
    }

    public ProgressBarWithText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarWithText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        trackHeight = 6 * density;
        stepRadius = 6 * density;
        gap = 4 * density;
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setColor(Color.parseColor("#FF8A00"));
        stepDonePaint.setColor(Color.parseColor("#FF8A00"));
        stepTodoPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setColor(Color.parseColor("#FF8A00"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.parseColor("#666666"));
        labelPaint.setTextSize(10 * density);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param stepsBeans 活动步骤，null按无步骤处理
     * @param context    点击步骤节点时回调的页面（AdvertisementDetailActivity）
     */
    public void setStepsBean(List<AdvertisementDetailBean.StepsBean> stepsBeans, Context context) {
        // The caller's list is kept as is, so later changes to it show up on the next draw.
        this.stepsBeans = stepsBeans == null ? new ArrayList<>() : stepsBeans;
        this.context = context;
        requestLayout();
        invalidate();
    }

    /**
     * @param completeProgress 完成百分比，超出0-100时按边界处理
     */
    public void setCompleteProgress(double completeProgress) {
        this.completeProgress = Math.max(0, Math.min(100, completeProgress));
        invalidate();
    }

    private float textHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /**
     * 进度条中线的纵坐标：上方留出百分比文字
     */
    private float trackCenterY() {
        // The centre sits below the top padding, one line of percentage text, the gap and one node
        // radius, so the node circle's top lies just under the gap.
        return getPaddingTop() + textHeight(textPaint) + gap + stepRadius;
    }

    private float trackLeft() {
        // The track is inset by the node radius on both sides so nodes at 0% and 100% are drawn
        // fully inside the padding.
        return getPaddingLeft() + stepRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - stepRadius;
    }

    private float xOf(double percent) {
        double p = Math.max(0, Math.min(100, percent));
        // Example: with a left of 12 and a right of 312, 25% maps to 12 + 300 × 0.25 = 87; values
        // outside 0-100 land on the ends.
        return (float) (trackLeft() + (trackRight() - trackLeft()) * p / 100);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height stacks the bands plus padding: percentage text, gap, node diameter, gap and
        // label text; ceil rounds up so the last band is not clipped. The width is taken from the
        // spec size whatever its mode.
        int height = (int) Math.ceil(getPaddingTop() + textHeight(textPaint) + gap + stepRadius * 2
                + gap + textHeight(labelPaint) + getPaddingBottom());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        // When the content width is no wider than one node diameter, nothing is drawn.
        if (right <= left) {
            return;
        }
        float cy = trackCenterY();
        float radius = trackHeight / 2;
        rectF.set(left, cy - radius, right, cy + radius);
        canvas.drawRoundRect(rectF, radius, radius, trackPaint);
        float progressX = xOf(completeProgress);
        // At 0% progressX equals left, so the orange fill is skipped instead of being drawn as an
        // empty rectangle.
        if (progressX > left) {
            rectF.set(left, cy - radius, progressX, cy + radius);
            canvas.drawRoundRect(rectF, radius, radius, progressPaint);
        }

        // 步骤节点：completeStatus为2（已完成）时高亮
        Paint.FontMetrics lfm = labelPaint.getFontMetrics();
        // Ascent is negative, so subtracting it puts the label's top one gap below the bottom edge
        // of the node.
        float labelBaseline = cy + stepRadius + gap - lfm.ascent;
        for (AdvertisementDetailBean.StepsBean stepsBean : stepsBeans) {
            float x = xOf(stepsBean.getWeightRatio());
            canvas.drawCircle(x, cy, stepRadius, stepsBean.getCompleteStatus() == 2 ? stepDonePaint : stepTodoPaint);
            // A step with no award name is labelled with its own percentage.
            String label = stepsBean.getAward() != null && !TextUtils.isEmpty(stepsBean.getAward().getAwardName())
                    ? stepsBean.getAward().getAwardName() : formatPercent(stepsBean.getWeightRatio());
            canvas.drawText(label, clampX(x, labelPaint.measureText(label)), labelBaseline, labelPaint);
        }

        // 百分比文字跟随进度头部
        String text = formatPercent(completeProgress);
        Paint.FontMetrics tfm = textPaint.getFontMetrics();
        // Subtracting the ascent from the top padding puts the top of the text at the padding
        // edge.
        canvas.drawText(text, clampX(progressX, textPaint.measureText(text)), getPaddingTop() - tfm.ascent, textPaint);
    }

    /**
     * 居中文字的x坐标，保证文字不超出左右边界
     */
    private float clampX(float x, float textWidth) {
        float min = getPaddingLeft() + textWidth / 2;
        float max = getWidth() - getPaddingRight() - textWidth / 2;
        // Example: a 300 px view with no padding and 40 px of text allows centres from 20 to 280,
        // so text at x=5 is drawn at 20; text wider than the view is centred at width/2.
        return max < min ? getWidth() / 2f : Math.max(min, Math.min(max, x));
    }

    private String formatPercent(double percent) {
        // Whole values drop the decimals, so 50.0 becomes "50%", while 12.34 becomes "12.3%".
        if (percent == Math.floor(percent)) {
            return (long) percent + "%";
        }
        return String.format("%.1f%%", percent);
    }

    /**
     * 返回触点所在的步骤节点，没有时返回null
     */
    private AdvertisementDetailBean.StepsBean findStep(float x, float y) {
        float cy = trackCenterY();
        float touchRadius = stepRadius * 2;
        // A touch counts only within two node radii above or below the track centre. Across the
        // track, the nearest node within two radii wins, and because the test is <=, a later step
        // wins a tie.
        if (Math.abs(y - cy) > touchRadius) {
            return null;
        }
        AdvertisementDetailBean.StepsBean nearest = null;
        float nearestDistance = touchRadius;
        for (AdvertisementDetailBean.StepsBean stepsBean : stepsBeans) {
            float distance = Math.abs(x - xOf(stepsBean.getWeightRatio()));
            if (distance <= nearestDistance) {
                nearest = stepsBean;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN over a node claims the gesture so the matching UP arrives
                // here; elsewhere, false lets the touch go to the parents. UP tests the position
                // again, so releasing away from a node does nothing.
                return findStep(event.getX(), event.getY()) != null;
            case MotionEvent.ACTION_UP:
                AdvertisementDetailBean.StepsBean stepsBean = findStep(event.getX(), event.getY());
                if (stepsBean != null && context instanceof AdvertisementDetailActivity) {
                    ((AdvertisementDetailActivity) context).getStepsBean(stepsBean);
                    return true;
                }
                return false;
            default:
                return super.onTouchEvent(event);
        }
    }
}
