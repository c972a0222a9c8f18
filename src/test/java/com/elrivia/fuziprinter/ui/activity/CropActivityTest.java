/*
 * Runs the crop flow end to end against a local backend: a gradient photo is saved, opened in the
 * print preview, cropped on the crop screen by three simulated drags, handed back, and printed.
 * The printed image is fetched from the URL in the backend's print job and compared with the
 * source region the drags should select. Drags are given in bitmap pixels, and viewX and viewY
 * turn them into view points, so scale, left and top must be read from the image matrix before
 * drag is called.
 */
package com.elrivia.fuziprinter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.ui.cropimg.view.CropImageView;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The preview's crop tab crops the shown photo to the dragged region, and the crop prints. */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    /**
     * The same serial is used to claim the printer and to pull its print job from the backend.
     */
    private static final String SERIAL = "FZP0000000000038";
    private BackendServer server;
    private CropImageView crop;
    private float scale;
    private float left;
    private float top;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own backend and account, and the owned printer is saved as the app's
        // current printer before the preview opens.
        server = TestSupport.startBackend();
        String token = TestSupport.signIn(server, "13800000038");
        AppConfig.setPrinterId(String.valueOf(TestSupport.ownPrinter(server, token, SERIAL)));
        AppConfig.setPrinterStatus(1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The view point where the bitmap pixel (x, y) is shown. */
    private float viewX(float x) {
        return left + scale * x;
    }

    private float viewY(float y) {
        return top + scale * y;
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        // All three events share one down time and there is a single move, so the view sees one
        // gesture that jumps straight from the start point to the end point.
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, viewX(fromX), viewY(fromY), 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, viewX(toX), viewY(toY), 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, viewX(toX), viewY(toY), 0));
    }

    @Test
    public void theDraggedRegionOfThePhotoIsWhatPrints() throws Exception {
        Bitmap source = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 80; y++) {
                // Red carries the column and green the row, so any printed pixel shows where in
                // the source it came from; blue is 200 everywhere.
                source.setPixel(x, y, Color.rgb(x, y, 200));
            }
        }
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures"), "garden.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PrintPreviewActivity preview = PrintPreviewActivityTest.previewOf(photo);
        preview.findViewById(R.id.rl_cut).performClick();
        ShadowActivity.IntentForResult request = shadowOf(preview).getNextStartedActivityForResult();

        CropActivity activity = Robolectric.buildActivity(CropActivity.class, request.intent).setup().get();
        crop = activity.findViewById(R.id.crop_image);
        // Runs pending main-thread work so that the matrix is read after the crop view has placed
        // the photo.
        shadowOf(Looper.getMainLooper()).idle();
        float[] m = new float[9];
        crop.getImageMatrix().getValues(m);
        scale = m[Matrix.MSCALE_X];
        // Touch points are relative to the whole view, while the image matrix applies inside the
        // padding, so the padding is added to the translation.
        left = m[Matrix.MTRANS_X] + crop.getPaddingLeft();
        top = m[Matrix.MTRANS_Y] + crop.getPaddingTop();

        // The frame starts 10% inside the image: (10, 8) to (90, 72). Drag its corners, then move it.
        drag(10, 8, 15, 5);
        // After the two corner drags the frame is (15, 5) to (55, 45), which is 40 by 40. The next
        // drag starts inside it at (30, 20) and shifts it by (5, 5) to (20, 10) to (60, 50).
        drag(90, 72, 55, 45);
        drag(30, 20, 35, 25);
        activity.findViewById(R.id.iv_crop_config).performClick();
        assertTrue(activity.isFinishing());
        // Delivers the crop screen's result to the preview as a return from it would, so the print
        // below uses the cropped image.
        shadowOf(preview).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());

        preview.findViewById(R.id.rl_print).performClick();
        JsonObject[] job = new JsonObject[1];
        TestSupport.waitUntil("the print job", () -> (job[0] = server.nextJob(SERIAL)) != null);
        String url = job[0].getAsJsonArray("files").get(0).getAsJsonObject().get("url").getAsString();
        byte[] image = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(),
                HttpResponse.BodyHandlers.ofByteArray()).body();
        Bitmap printed = BitmapFactory.decodeByteArray(image, 0, image.length);
        assertEquals(40, printed.getWidth());
        assertEquals(40, printed.getHeight());
        // Samples 0, 13, 26 and 39 on each axis, 16 points in all. For example, printed (13, 26)
        // must match source (33, 36), so red 33 and green 36. A tolerance under 8 allows small
        // resampling shifts.
        for (int x = 0; x < 40; x += 13) {
            for (int y = 0; y < 40; y += 13) {
                int expected = source.getPixel(20 + x, 10 + y);
                int got = printed.getPixel(x, y);
                assertTrue(x + "," + y, Math.abs(Color.red(expected) - Color.red(got)) < 8
                        && Math.abs(Color.green(expected) - Color.green(got)) < 8);
            }
        }
    }
}
