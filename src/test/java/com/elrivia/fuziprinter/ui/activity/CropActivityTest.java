package com.elrivia.fuziprinter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.ui.cropimg.view.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 38 / issue 6: the crop view returns the pixels of the region the user dragged out. */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    private CropImageView crop;
    private float scale;
    private float left;
    private float top;

    /** The view point where the bitmap pixel (x, y) is shown. */
    private float viewX(float x) {
        return left + scale * x;
    }

    private float viewY(float y) {
        return top + scale * y;
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, viewX(fromX), viewY(fromY), 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, viewX(toX), viewY(toY), 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, viewX(toX), viewY(toY), 0));
    }

    @Test
    public void confirmingShowsTheDraggedRegionOfTheImage() {
        CropActivity activity = Robolectric.buildActivity(CropActivity.class).setup().get();
        crop = activity.findViewById(R.id.crop_image);
        Bitmap source = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 80; y++) {
                source.setPixel(x, y, Color.rgb(x, y, 200));
            }
        }
        crop.setImageBitmap(source);
        shadowOf(Looper.getMainLooper()).idle();
        float[] m = new float[9];
        crop.getImageMatrix().getValues(m);
        scale = m[Matrix.MSCALE_X];
        left = m[Matrix.MTRANS_X] + crop.getPaddingLeft();
        top = m[Matrix.MTRANS_Y] + crop.getPaddingTop();

        // The frame starts 10% inside the image: (10, 8) to (90, 72). Drag its corners, then move it.
        drag(10, 8, 15, 5);
        drag(90, 72, 55, 45);
        drag(30, 20, 35, 25);
        activity.findViewById(R.id.iv_crop_config).performClick();

        Bitmap cropped = ((BitmapDrawable) crop.getDrawable()).getBitmap();
        assertEquals(40, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
        for (int x = 0; x < 40; x += 13) {
            for (int y = 0; y < 40; y += 13) {
                assertEquals(source.getPixel(20 + x, 10 + y), cropped.getPixel(x, y));
            }
        }
    }
}
