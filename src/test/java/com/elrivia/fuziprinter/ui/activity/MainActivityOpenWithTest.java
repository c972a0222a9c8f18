/*
 * Hands documents to MainActivity the way another app's "open with" does, for a signed-in user who
 * owns a printer, and checks the question dialog MainActivity shows. A PDF that arrives as a
 * content Uri is accepted, copied to a local file and opened in PrintPreviewActivity. A text file
 * delivered while MainActivity is already running is refused with a message and starts nothing.
 * question finds the CommonDialog among the shown dialogs, and message reads its text.
 */
package com.elrivia.fuziprinter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.ui.dialog.CommonDialog;
import com.elrivia.fuziprinter.utils.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A document opened in this app from another app ("open with"). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityOpenWithTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // A signed-in user with an owned printer, so the home tab can find a default printer.
        String token = TestSupport.signIn(server, "13800000023");
        TestSupport.ownPrinter(server, token, "FZP0000000000023");
        // Read access to storage is granted up front for reading the shared document.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The question MainActivity asks (the home tab's loading dialog may have come up after it). */
    private static CommonDialog question() {
        CommonDialog question = null;
        // Keeps the last CommonDialog in show order and passes over dialogs of other types, such
        // as the loading dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CommonDialog) {
                question = (CommonDialog) dialog;
            }
        }
        assertNotNull(question);
        assertTrue(question.isShowing());
        return question;
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.common_dialog_message)).getText().toString();
    }

    @Test
    public void aPdfSharedByAnotherAppOpensInThePrintPreview() throws Exception {
        // Another app's FileProvider hands over a content Uri with no file path behind it.
        File pdf = PrintPreviewActivityTest.writePdf("report.pdf", 2);
        Uri uri = Uri.parse("content://com.example.chat.fileprovider/attachments/report.pdf");
        // The shadow content resolver serves the PDF's bytes for this Uri. This is the only way
        // the app can read the document, because no file is behind the Uri.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(pdf));
        // setClass routes the VIEW intent straight to MainActivity, as choosing this app would.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").setClass(app, MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        // The question is looked for only once AppConfig holds a printer id, which the home tab
        // stores from the default printer.
        TestSupport.waitUntil("the default printer", () -> !AppConfig.getPrinterId().isEmpty());

        CommonDialog dialog = question();
        assertEquals("是否打开report.pdf？", message(dialog));
        dialog.findViewById(R.id.common_dialog_positive).performClick();
        assertFalse(dialog.isShowing());
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PrintPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // type 1 is the document preview, the same value FilePrintActivity passes for a document.
        assertEquals(1, preview.getIntExtra("type", 0));
        // fileAddress is a local path, so the content was copied out of the Uri. A non-empty file
        // shows that the bytes arrived.
        File received = new File(preview.getStringExtra("fileAddress"));
        assertTrue(Files.readAllBytes(received.toPath()).length > 0);

        PrintPreviewActivity activity = Robolectric.buildActivity(PrintPreviewActivity.class, preview).setup().get();
        TextView pages = activity.findViewById(R.id.tv_printer_pages);
        // Two pages, as writePdf wrote them, show that the copy holds the whole PDF.
        TestSupport.waitUntil("the document's pages", () -> pages.getText().toString().equals("打印页数：2"));
    }

    @Test
    public void whileTheAppRunsAFileOfAnotherTypeIsRefused() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        File notes = new File(app.getExternalFilesDir("Download"), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("shopping list".getBytes());
        }
        // newIntent delivers the VIEW intent to the activity that is already running, the path
        // taken while the app is open, rather than at creation.
        main.newIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(notes), "text/plain"));

        CommonDialog dialog = question();
        assertEquals("文件类型错误", message(dialog));
        dialog.findViewById(R.id.common_dialog_positive).performClick();
        assertFalse(dialog.isShowing());
        // Confirming the refusal only closes the dialog and starts no screen.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }
}
