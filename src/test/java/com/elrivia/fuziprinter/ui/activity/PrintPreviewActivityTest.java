/*
 * Exercises PrintPreviewActivity against a BackendServer in which a signed-in user owns the
 * printer SERIAL, and reads submitted jobs back from the server with nextJob. writeImage and
 * writePdf create input files under the app's external files directories and are also used by
 * other tests. previewOf opens the preview the way a single picked photo would. The tests cover
 * photos picked through MainActivity's gallery, selected pages of a PDF, collecting the shown
 * photo, and a printer unbound before the print is sent.
 */
package com.elrivia.fuziprinter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.google.gson.JsonArray;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Print photos or a PDF from the print preview (and what a refused print shows),
 * and collect a file from it.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintPreviewActivityTest {
    /**
     * Serial of the printer owned in setUp. waitForJob and the failure test read the jobs queued
     * for it.
     */
    private static final String SERIAL = "FZP0000000000021";
    private BackendServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        token = TestSupport.signIn(server, "13800000021");
        int printerId = TestSupport.ownPrinter(server, token, SERIAL);
        // What DevicesFragment stores from the default printer.
        AppConfig.setPrinterId(String.valueOf(printerId));
        AppConfig.setPrinterStatus(1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A small picture as the gallery would hand it over. */
    static File writeImage(String name, Bitmap.CompressFormat format) throws Exception {
        // A 64 by 48 ARGB bitmap filled with one colour. 90 is the compress quality, which PNG
        // ignores.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures"), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        return file;
    }

    private static PrintPreviewActivity open(Intent intent) {
        return Robolectric.buildActivity(PrintPreviewActivity.class, intent).setup().get();
    }

    private static String text(PrintPreviewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The preview of one picture, as DevicesFragment.onActivityResult starts it for a single pick. */
    static PrintPreviewActivity previewOf(File photo) {
        // type 2 with fileType 1 and a file path opens the photo preview. isCollect false leaves
        // the collect button usable, as collectsTheShownPhotoIntoTheFavourites relies on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintPreviewActivity.class)
                .putExtra("type", 2).putExtra("fileType", 1).putExtra("fileAddress", photo.getPath())
                .putExtra("isCollect", false);
        PrintPreviewActivity activity = open(intent);
        // The preview is ready once the page count reads 1 for the one photo.
        TestSupport.waitUntil("the preview", () -> text(activity, R.id.tv_printer_pages).equals("打印页数：1"));
        return activity;
    }

    /** A user's tap on the paper-type radio buttons, whose listeners act only while pressed. */
    private static void tap(View view) {
        // The pressed state is set only around the click, so the listener treats it as a user's
        // tap, and is cleared afterwards.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    private JsonObject waitForJob() {
        JsonObject[] job = new JsonObject[1];
        // Assigns inside the condition, so the job that ended the wait is the one returned. A null
        // from nextJob means no job yet and keeps the wait going.
        TestSupport.waitUntil("a print job for the printer", () -> (job[0] = server.nextJob(SERIAL)) != null);
        return job[0];
    }

    private static List<String> fileNames(JsonObject job) {
        List<String> names = new ArrayList<>();
        // Collects the name of each entry in the job's files array, in order, so the asserts can
        // compare the whole list.
        for (int i = 0; i < job.getAsJsonArray("files").size(); i++) {
            names.add(job.getAsJsonArray("files").get(i).getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    /**
     * A PDF of blank pages, as a file manager or another app would hold it. Written with PDFBox, the
     * library the app renders PDFs with: android.graphics.pdf.PdfDocument has no Robolectric
     * implementation (its native document is never created).
     */
    static File writePdf(String name, int pages) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Documents"), name);
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                // A6 pages keep the file small. The count is the total the preview should show as
                // its pages.
                document.addPage(new PDPage(PDRectangle.A6));
            }
            document.save(file);
        }
        return file;
    }

    @Test
    public void printsThePickedPhotosWithTheChosenCopiesAndPaper() throws Exception {
        File first = writeImage("beach.jpg", Bitmap.CompressFormat.JPEG);
        File second = writeImage("sunset.png", Bitmap.CompressFormat.PNG);
        // 照片打印 on the home tab opens the gallery; an undeclared screen would fail the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitUntil("the home tab", () -> main.findViewById(R.id.rl_photo_print) != null);
        main.findViewById(R.id.rl_photo_print).performClick();
        // Idling the main looper runs what the click posted, so the gallery start is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery was started for a result, and its intent is needed to deliver the picks back
        // to that same request.
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File photo : List.of(first, second)) {
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            // Both the path and the real path point at the file, so the app finds the photo
            // whichever one it reads.
            media.setRealPath(photo.getPath());
            picked.add(media);
        }
        // receiveResult calls MainActivity's onActivityResult with the picks packed as
        // PictureSelector packs them.
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The two picks make MainActivity start the preview, which LoginTest.waitForStart finds
        // and this test opens.
        PrintPreviewActivity activity = open(LoginTest.waitForStart(PrintPreviewActivity.class));
        TestSupport.waitUntil("the preview of both photos",
                () -> text(activity, R.id.tv_printer_pages).equals("打印页数：2"));

        // A cleared count field counts up from nothing: + gives 1, then 2.
        ((TextView) activity.findViewById(R.id.et_show_print_time)).setText("");
        activity.findViewById(R.id.iv_add).performClick();
        assertEquals("打印份数：1", text(activity, R.id.tv_printer_copies));
        activity.findViewById(R.id.iv_add).performClick();
        // Paper type two is chosen with a tap, and the page_id of 2 in the job below comes from
        // it.
        tap(activity.findViewById(R.id.radio_zz_type_two));
        // The copies label still reads 2 after the paper change.
        assertEquals("打印份数：2", text(activity, R.id.tv_printer_copies));
        activity.findViewById(R.id.rl_print).performClick();

        JsonObject job = waitForJob();
        // Both files go out in one job, in pick order, with type 2 for photos and a count of 2
        // copies.
        assertEquals(List.of("beach.jpg", "sunset.png"), fileNames(job));
        assertEquals(2, job.get("type").getAsInt());
        assertEquals(2, job.get("count").getAsInt());
        assertEquals(2, job.get("page_id").getAsInt());
        TestSupport.waitUntil("the success toast", () -> "提交打印任务成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void printsThePickedPagesOfAPdf() throws Exception {
        File pdf = writePdf("notes.pdf", 3);
        // What FilePrintActivity starts for a chosen document.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintPreviewActivity.class)
                .putExtra("type", 1).putExtra("fileAddress", pdf.getPath()).putExtra("isCollect", false);
        PrintPreviewActivity activity = open(intent);
        TestSupport.waitUntil("the preview of the three pages",
                () -> text(activity, R.id.tv_printer_pages).equals("打印页数：3"));

        RecyclerView pages = activity.findViewById(R.id.recycle);
        // Tapping the select area of the second page (adapter position 1) leaves that page out, so
        // the count drops from 3 to 2.
        pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_select).performClick();
        TestSupport.waitUntil("page 2 left out", () -> text(activity, R.id.tv_printer_pages).equals("打印页数：2"));
        activity.findViewById(R.id.rl_print).performClick();

        JsonObject job = waitForJob();
        assertEquals(List.of("notes.pdf"), fileNames(job));
        assertEquals(1, job.get("type").getAsInt());
        // pages lists the kept pages zero-based: 0 and 2 out of 0, 1 and 2. With no paper chosen,
        // the job carries page_id 1.
        assertEquals("0,2", job.get("pages").getAsString());
        assertEquals(1, job.get("count").getAsInt());
        assertEquals(1, job.get("page_id").getAsInt());
    }

    @Test
    public void collectsTheShownPhotoIntoTheFavourites() throws Exception {
        File photo = writeImage("receipt.jpg", Bitmap.CompressFormat.JPEG);
        PrintPreviewActivity activity = previewOf(photo);

        activity.findViewById(R.id.iv_show_collect).performClick();
        TestSupport.waitUntil("the collect toast", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collect button is disabled after a successful collect.
        assertFalse(activity.findViewById(R.id.iv_show_collect).isEnabled());
        // Lists the user's favourites with type=1. The response nests the list under data and then
        // data again.
        JsonArray favourites = TestSupport.post(server, "60d456face0c1", token, "type=1")
                .getAsJsonObject("data").getAsJsonArray("data");
        assertEquals(1, favourites.size());
        assertEquals("receipt.jpg", favourites.get(0).getAsJsonObject().get("collect_title").getAsString());
        // is_image 1 marks the favourite as a picture.
        assertEquals(1, favourites.get(0).getAsJsonObject().get("is_image").getAsInt());
    }

    @Test
    public void aPrinterUnboundMeanwhileFailsThePrintWithTheServersReason() throws Exception {
        File photo = writeImage("ticket.jpg", Bitmap.CompressFormat.JPEG);
        PrintPreviewActivity activity = previewOf(photo);
        // This post with the printer id unbinds the printer after the preview has opened, as the
        // test's name says.
        TestSupport.post(server, "6163f94e04ace", token, "printer_id=" + AppConfig.getPrinterId());

        activity.findViewById(R.id.rl_print).performClick();
        TestSupport.waitUntil("the failure toast", () -> "请先添加打印机".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the submit progress dialog. It stays open to show the failed
        // transfer and a close button.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitUntil("the failed transfer shown",
                () -> "（传输失败）".contentEquals(((TextView) progress.findViewById(R.id.tv_submit_hint)).getText()));
        assertEquals(View.VISIBLE, progress.findViewById(R.id.bnt_submit_close).getVisibility());
        // The refused print queued nothing for the printer.
        assertNull(server.nextJob(SERIAL));
    }
}
