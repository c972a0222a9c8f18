/*
 * Runs CollectActivity against BackendServer for a signed-in user who owns a printer and has
 * collected two library files. The test waits for both rows, clicks print on the PDF row and
 * follows the started Intent into PrintPreviewActivity. It then deletes the picture through the
 * confirm dialog, and checks that the server's list and the screen each keep one item. Server
 * state is read back with TestSupport.post, so the assertions compare the screen with what the
 * backend holds.
 */
package com.elrivia.fuziprinter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The favourites list, printing a favourite again, and removing one. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {
    private BackendServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // signIn also stores the token in AppConfig, which the activity's requests then use.
        token = TestSupport.signIn(server, "13800000026");
        // The printer id returned by ownPrinter is stored as text through AppConfig.setPrinterId.
        AppConfig.setPrinterId(String.valueOf(TestSupport.ownPrinter(server, token, "FZP0000000000026")));
        // Two library files collected earlier: a PDF, then a picture (listed newest first).
        for (JsonElement article : TestSupport.post(server, "60d596835b6ce", token, "category_id=111&type=2&page=1")
                .getAsJsonObject("data").getAsJsonArray("data")) {
            // Each article's file_id is sent as collect_id, with type=1, the same type the
            // favourites query below uses.
            TestSupport.post(server, "60d451def06b5", token,
                    "type=1&collect_id=" + article.getAsJsonObject().get("file_id").getAsInt());
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonArray favourites() throws Exception {
        // Reads the favourites straight from the server, independent of what the screen shows.
        return TestSupport.post(server, "60d456face0c1", token, "type=1").getAsJsonObject("data").getAsJsonArray("data");
    }

    @Test
    public void listsTheFavouritesReprintsOneAndRemovesAnother() throws Exception {
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_collect);
        // getChildCount counts attached row views, which equals the item count only while both
        // rows fit on screen.
        TestSupport.waitUntil("both favourites listed", () -> list.getChildCount() == 2);
        // Picture rows and document rows use different name view ids, so each row is checked
        // through its own id.
        assertEquals("word-cards.png", ((TextView) TestSupport.row(list, 0).findViewById(R.id.tv_photo_collect_name)).getText());
        assertEquals("pinyin-practice.pdf", ((TextView) TestSupport.row(list, 1).findViewById(R.id.tv_collect_name)).getText());

        // Robolectric records the started Intent instead of launching it, and shadowOf(activity)
        // hands it back.
        TestSupport.row(list, 1).findViewById(R.id.btn_collect_printer).performClick();
        Intent reprint = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrintPreviewActivity.class.getName(), reprint.getComponent().getClassName());
        assertEquals(1, reprint.getIntExtra("type", 0));
        // Index 1 in the server's list is the PDF, the same order the screen shows.
        assertEquals(favourites().get(1).getAsJsonObject().get("file_url").getAsString(),
                reprint.getStringExtra("fileAddress"));
        assertTrue(reprint.getBooleanExtra("isCollect", false));
        // The preview downloads the favourite and shows its page, marked as collected.
        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, reprint).setup().get();
        TextView pages = preview.findViewById(R.id.tv_printer_pages);
        TestSupport.waitUntil("the favourite's page", () -> pages.getText().toString().equals("打印页数：1"));
        assertFalse(preview.findViewById(R.id.iv_show_collect).isEnabled());

        // Row 0 is the picture; its delete button opens a dialog, and that dialog's btn_config
        // confirms the removal.
        TestSupport.row(list, 0).findViewById(R.id.btn_photo_collect_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_config).performClick();
        // Waits for the success toast because the removal request runs on another thread.
        TestSupport.waitUntil("the removal", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, favourites().size());
        assertEquals("pinyin-practice.pdf", favourites().get(0).getAsJsonObject().get("collect_title").getAsString());
        // The list shrinks only after the reply has been handled, so a second wait is needed.
        TestSupport.waitUntil("one row left", () -> list.getChildCount() == 1);
    }
}
