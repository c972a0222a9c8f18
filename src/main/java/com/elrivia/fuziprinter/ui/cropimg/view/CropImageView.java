/*
 * Lets the user pick a rectangle on a displayed image and extract those pixels. cropRect is kept
 * in view coordinates and bounded by imageRect, which is recomputed from the image matrix each
 * time it is needed. needResetCrop is set by every new drawable and every size change, and the
 * next ensureCropRect (called from drawing, a touch-down or getCroppedImage) then puts the box
 * back at its default place. A touch-down chooses a corner or move mode, and each move applies it
 * until UP or CANCEL.
 */
package com.elrivia.fuziprinter.ui.cropimg.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 图片裁剪控件：图片按FIT_CENTER居中显示，上面叠加一个裁剪框（框外变暗）。
 * 按住框内拖动移动裁剪框，按住四个角拖动改变大小，裁剪框始终在图片范围内。
 * getCroppedImage()按裁剪框返回原图对应区域的像素；每次换图后裁剪框回到默认位置（四周各留10%）
 */
public class CropImageView extends AppCompatImageView {

    private static final int NONE = -1;
    /**
     * MOVE is 4 so it can never equal a corner index, 0 to 3, returned by findTouchMode.
     */
    private static final int MOVE = 4;
    // 四个角：0左上 1右上 2右下 3左下
    private static final int LEFT_TOP = 0;
    private static final int RIGHT_TOP = 1;
    private static final int RIGHT_BOTTOM = 2;
    private static final int LEFT_BOTTOM = 3;

    private final RectF cropRect = new RectF();
    private final RectF imageRect = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchRange;
    private float cornerLength;
    private float minCropSize;

    private int touchMode = NONE;
    private float lastX;
    private float lastY;
    /**
     * 不设初始值：父类构造方法里设置图片时就会置为true，字段初始化不会再把它改回去
     */
    private boolean needResetCrop;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and multiplied by density; at density 3 the corner grab range is
        // 72 px and the smallest box side is 96 px.
        touchRange = 24 * density;
        cornerLength = 16 * density;
        minCropSize = 32 * density;
        setScaleType(ScaleType.FIT_CENTER);
        dimPaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(1 * density);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(3 * density);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Set even when the drawable is null, so the box is rebuilt for whatever image comes next.
        needResetCrop = true;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size moves imageRect, which could leave the old box partly outside the image.
        needResetCrop = true;
    }

    /**
     * 图片在控件中的显示区域（控件坐标）；没有图片或尚未布局时为空
     */
    private boolean updateImageRect() {
        // Maps the drawable's bounds through the image matrix (FIT_CENTER scale and centring) and
        // then shifts by the padding, because the matrix works in content coordinates.
        Drawable drawable = getDrawable();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || contentWidth <= 0 || contentHeight <= 0) {
            imageRect.setEmpty();
            return false;
        }
        imageRect.set(0, 0, drawableWidth(drawable), drawableHeight(drawable));
        getImageMatrix().mapRect(imageRect);
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        return !imageRect.isEmpty();
    }

    private int drawableWidth(Drawable drawable) {
        // A drawable without an intrinsic size reports -1 and is treated as filling the content
        // area.
        int w = drawable.getIntrinsicWidth();
        return w > 0 ? w : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int drawableHeight(Drawable drawable) {
        int h = drawable.getIntrinsicHeight();
        return h > 0 ? h : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * 换图或尺寸变化后把裁剪框放回默认位置
     */
    private void ensureCropRect() {
        if (!updateImageRect()) {
            cropRect.setEmpty();
            return;
        }
        // Example: an image shown at 0..1000 by 0..600 gets a default box of 100..900 by 60..540.
        if (needResetCrop || cropRect.isEmpty()) {
            float insetX = imageRect.width() * 0.1f;
            float insetY = imageRect.height() * 0.1f;
            cropRect.set(imageRect.left + insetX, imageRect.top + insetY,
                    imageRect.right - insetX, imageRect.bottom - insetY);
            needResetCrop = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ensureCropRect();
        if (cropRect.isEmpty()) {
            return;
        }
        // 裁剪框外的四块区域变暗
        canvas.drawRect(0, 0, getWidth(), cropRect.top, dimPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, borderPaint);
        // 四个角的拖动标记
        float l = cropRect.left, t = cropRect.top, r = cropRect.right, b = cropRect.bottom;
        // Each corner gets two strokes, cornerLength long, pointing inward along its edges.
        canvas.drawLine(l, t, l + cornerLength, t, cornerPaint);
        canvas.drawLine(l, t, l, t + cornerLength, cornerPaint);
        canvas.drawLine(r, t, r - cornerLength, t, cornerPaint);
        canvas.drawLine(r, t, r, t + cornerLength, cornerPaint);
        canvas.drawLine(r, b, r - cornerLength, b, cornerPaint);
        canvas.drawLine(r, b, r, b - cornerLength, cornerPaint);
        canvas.drawLine(l, b, l + cornerLength, b, cornerPaint);
        canvas.drawLine(l, b, l, b - cornerLength, cornerPaint);
    }

    private int findTouchMode(float x, float y) {
        float[][] corners = {
                {cropRect.left, cropRect.top},
                {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom},
                {cropRect.left, cropRect.bottom}};
        // Corners are checked before the interior, in the order left-top, right-top, right-bottom,
        // left-bottom, using a square of touchRange on each axis. On a box smaller than twice that
        // range, a touch near the middle grabs a corner instead of moving the box.
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= touchRange && Math.abs(y - corners[i][1]) <= touchRange) {
                return i;
            }
        }
        return cropRect.contains(x, y) ? MOVE : NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Refreshes imageRect here, because ACTION_MOVE uses it without recomputing it.
                ensureCropRect();
                if (cropRect.isEmpty()) {
                    return false;
                }
                touchMode = findTouchMode(x, y);
                // Returning false outside the box leaves this gesture to the parent, and its later
                // events do not come here.
                if (touchMode == NONE) {
                    return false;
                }
                lastX = x;
                lastY = y;
                if (getParent() != null) {
                    // Stops scrolling parents from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == NONE) {
                    return false;
                }
                if (touchMode == MOVE) {
                    moveCrop(x - lastX, y - lastY);
                } else {
                    resizeCrop(touchMode, x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Other actions, such as a second pointer, go to the superclass.
                touchMode = NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 平移裁剪框，不超出图片范围
     */
    private void moveCrop(float dx, float dy) {
        // Each delta is clamped to the room left before an image edge. Example: with cropRect.left
        // 5 px inside the image, dx = -20 becomes -5.
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    /**
     * 把被拖动的角移到手指位置，限制在图片范围内且不小于最小尺寸（图片更小时以图片为准）
     */
    private void resizeCrop(int corner, float x, float y) {
        // If the image is smaller than minCropSize, the minimum shrinks to the image size so the
        // two limits below cannot cross.
        float minWidth = Math.min(minCropSize, imageRect.width());
        float minHeight = Math.min(minCropSize, imageRect.height());
        if (corner == LEFT_TOP || corner == LEFT_BOTTOM) {
            // A side is bounded by the image edge on one end and by the opposite side minus the
            // minimum on the other. Example: right at 500, minWidth 96 and a finger at x 450 put
            // left at 404, or at imageRect.left if that is larger.
            cropRect.left = Math.max(imageRect.left, Math.min(x, cropRect.right - minWidth));
        } else {
            cropRect.right = Math.min(imageRect.right, Math.max(x, cropRect.left + minWidth));
        }
        if (corner == LEFT_TOP || corner == RIGHT_TOP) {
            cropRect.top = Math.max(imageRect.top, Math.min(y, cropRect.bottom - minHeight));
        } else {
            cropRect.bottom = Math.min(imageRect.bottom, Math.max(y, cropRect.top + minHeight));
        }
    }

    /**
     * 按裁剪框返回原图对应区域；没有图片时返回null，尚未布局（无法确定裁剪框）时返回整张图
     */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        Bitmap source = toBitmap(drawable);
        ensureCropRect();
        Matrix inverse = new Matrix();
        // invert fails for a singular matrix such as a zero scale; the whole bitmap is then
        // returned.
        if (cropRect.isEmpty() || !getImageMatrix().invert(inverse)) {
            return source;
        }
        // 控件坐标 -> 图片坐标 -> 位图像素
        RectF rect = new RectF(cropRect);
        // Padding is removed because the image matrix maps drawable coordinates to content
        // coordinates.
        rect.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(rect);
        // Handles a bitmap whose pixel size differs from the drawable's intrinsic size. Example: a
        // 2000-pixel-wide bitmap shown as 1000 gives scaleX 2, so a box edge at drawable x 150
        // becomes pixel 300.
        float scaleX = source.getWidth() / (float) drawableWidth(drawable);
        float scaleY = source.getHeight() / (float) drawableHeight(drawable);
        // These clamps keep the region inside the bitmap and at least one pixel wide and high, so
        // createBitmap always gets valid arguments.
        int left = clamp(Math.round(rect.left * scaleX), 0, source.getWidth() - 1);
        int top = clamp(Math.round(rect.top * scaleY), 0, source.getHeight() - 1);
        int right = clamp(Math.round(rect.right * scaleX), left + 1, source.getWidth());
        int bottom = clamp(Math.round(rect.bottom * scaleY), top + 1, source.getHeight());
        return Bitmap.createBitmap(source, left, top, right - left, bottom - top);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is used directly. Any other drawable is rendered at its
        // intrinsic size, or at the content size when it has none.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // At least 1 because createBitmap rejects zero width or height.
        int width = Math.max(drawableWidth(drawable), 1);
        int height = Math.max(drawableHeight(drawable), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 临时改用位图大小的边界绘制，画完恢复原边界
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        drawable.setBounds(bounds);
        return bitmap;
    }
}
