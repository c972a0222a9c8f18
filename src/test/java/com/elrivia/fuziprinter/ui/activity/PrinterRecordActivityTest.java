/*
 * Tests PrinterRecordActivity with one print record made in setUp, where the first article of a
 * library category is printed through the backend using the same request PrintPreviewActivity
 * sends for a document. The test finds the record in the list and collects it. It then waits for
 * the reloaded list to show the record as collected, taps reprint, and opens the preview with the
 * intent the row started.
 */
package com.elrivia.fuziprinter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The print history, collecting from it and printing a record again. */
@RunWith(RobolectricTestRunner.class)
public class PrinterRecordActivityTest {
    private BackendServer server;
    private String token;
    /**
     * Id and url of the article printed in setUp. The favourite and the reprint intent are checked
     * against them.
     */
    private int fileId;
    private String fileUrl;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        token = TestSupport.signIn(server, "13800000027");
        int printerId = TestSupport.ownPrinter(server, token, "FZP0000000000027");
        AppConfig.setPrinterId(String.valueOf(printerId));
        // A library PDF printed earlier (the submit PrintPreviewActivity sends for a document).
        JsonObject article = TestSupport.post(server, "60d596835b6ce", token, "category_id=111&type=2&page=1")
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        fileId = article.get("file_id").getAsInt();
        fileUrl = article.get("file").getAsString();
        // The file url is encoded because it goes into a form body. file_print_page 0 is the first
        // page, in the zero-based form the PDF test also shows, and count 1 asks for one copy.
        TestSupport.post(server, "60d44c1090e88", token, "file_id=" + fileId + "&file_url=" + TestSupport.encode(fileUrl)
                + "&file_print_page=0&page_id=1&count=1&printer_id=" + printerId);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsThePrintedFileCollectsItAndPrintsItAgain() throws Exception {
        PrinterRecordActivity activity = Robolectric.buildActivity(PrinterRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_printer_record);
        // One child means the single record from setUp has been bound.
        TestSupport.waitUntil("the record listed", () -> list.getChildCount() == 1);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("pinyin-practice.pdf", ((TextView) row.findViewById(R.id.tv_printer_file_name)).getText());
        // A record that is not yet collected has its collect button enabled.
        assertTrue(row.findViewById(R.id.btn_collect).isEnabled());

        row.findViewById(R.id.btn_collect).performClick();
        TestSupport.waitUntil("the collect toast", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray favourites = TestSupport.post(server, "60d456face0c1", token, "type=1")
                .getAsJsonObject("data").getAsJsonArray("data");
        assertEquals(1, favourites.size());
        // The favourite refers to the record by its file id, stored as collect_id.
        assertEquals(fileId, favourites.get(0).getAsJsonObject().get("collect_id").getAsInt());
        // The list is reloaded and the record now shows as collected.
        TestSupport.waitUntil("the collect button disabled",
                () -> !list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_collect).isEnabled());

        // The row is looked up again, because the list was reloaded after the collect.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_printer_agein).performClick();
        Intent reprint = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrintPreviewActivity.class.getName(), reprint.getComponent().getClassName());
        assertEquals(1, reprint.getIntExtra("type", 0));
        assertEquals(fileUrl, reprint.getStringExtra("fileAddress"));
        // Because the file is now collected, the reprint passes isCollect true, along with the
        // remote file url and type 1.
        assertTrue(reprint.getBooleanExtra("isCollect", false));
        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, reprint).setup().get();
        TextView pages = preview.findViewById(R.id.tv_printer_pages);
        TestSupport.waitUntil("the record's page", () -> pages.getText().toString().equals("打印页数：1"));
        // With isCollect true, the preview opens with its collect button disabled.
        assertFalse(preview.findViewById(R.id.iv_show_collect).isEnabled());
    }
}
