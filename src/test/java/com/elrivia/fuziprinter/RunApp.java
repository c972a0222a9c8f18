/*
 * Launches the app's launcher activity under Robolectric against a BackendServer on loopback, with
 * a PrinterStandIn installed into the application. It then prints the decor view tree and writes a
 * PNG of the screen. main runs this class through JUnitCore so it can be started as a program; it
 * prints failure traces and exits with 0 or 1. The launcher is found by querying the package
 * manager, built and set up, and drawn once the main looper is idle, with the latest dialog
 * overlaid if one is showing. The server is stopped in finally whatever happens.
 */
package com.elrivia.fuziprinter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.standin.PrinterStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: boots Robolectric as the Android host with the backend stand-in on a loopback port
 * and the printer stand-in in its Bluetooth shadows,
 * starts the manifest's launcher activity, prints its view tree (and that of a dialog it shows)
 * and saves a PNG of the screen. Not matched by surefire's includes.
 * Run: mvn -B test-compile exec:exec@run
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = BaseContent.class)
public class RunApp {
    public static void main(String[] args) {
        // Running through JUnitCore lets the Robolectric runner set up the Android environment
        // before launch runs.
        Result r = new JUnitCore().run(RunApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // startBackend also sets the fuziprinter.server property, so the app's requests go to this
        // server.
        BackendServer server = TestSupport.startBackend();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            // Takes the first match; if no launcher activity resolves, get(0) throws.
            String name = found.get(0).activityInfo.name;
            // Making the intent explicit lets buildActivity start the class that was resolved.
            intent.setClassName(app, name);
            PrinterStandIn printer = new PrinterStandIn(server, "AA:BB:CC:DD:EE:01", "FZ00000000000000000001");
            // Installed before the activity is built, so it is in place when the activity's
            // lifecycle starts.
            printer.install(app);
            System.out.println("backend stand-in: " + server.getBaseUrl());
            System.out.println("printer stand-in, QR text: " + printer.getQrText());
            System.out.println("application: " + app.getClass().getName() + ", launcher activity: " + name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            // setup() drives create, start, post-create, resume and visible, so the views have
            // measured sizes for the dump and the drawing.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Idling runs main-thread work posted during startup before the tree is read.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            dump(root, 0);
            // Sizes are clamped to at least 1 because createBitmap rejects a zero width or height.
            Bitmap screen = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screen);
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View top = dialog.getWindow().getDecorView();
                System.out.println("dialog: " + dialog.getClass().getName());
                dump(top, 1);
                // A translucent black wash dims the screen under the dialog, and the canvas then
                // moves so the dialog's decor view is drawn centred. For example, a 1080x1920
                // screen and a 900x600 dialog give an offset of 90, 660.
                canvas.drawColor(0x66000000);
                canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
            }
            // The directory comes from the screenshot.dir system property and defaults to
            // target/run; the file is named after the activity class.
            File png = new File(System.getProperty("screenshot.dir", "target/run"), cls.getSimpleName() + ".png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void dump(View v, int depth) {
        // Each level indents two more spaces; the dialog starts at depth 1, so its tree nests
        // under the screen's.
        StringBuilder sb = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids with no resource entry, so those ids are
                // printed in hex instead.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                sb.append(" #").append(Integer.toHexString(v.getId()));
            }
        }
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
