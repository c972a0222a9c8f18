package com.elrivia.fuziprinter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Web bookmarks (added while browsing, listed, edited, deleted) and printing a web page. */
@RunWith(RobolectricTestRunner.class)
public class WebPrintTest {
    private BackendServer server;
    private String token;
    private String pageUrl;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        token = TestSupport.signIn(server, "13800000024");
        // ownPrinter returns the new printer's id, which AppConfig stores as text.
        AppConfig.setPrinterId(String.valueOf(TestSupport.ownPrinter(server, token, "FZP0000000000024")));
        pageUrl = server.getBaseUrl() + "/page/news";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonArray bookmarks() throws Exception {
        // The list sits under data.data of the response; type=2 is the body sent with the request.
        return TestSupport.post(server, "60d456face0c1", token, "type=2").getAsJsonObject("data").getAsJsonArray("data");
    }

    /** The page screen as WebPrinterActivity starts it, after the page has reported its title. */
    private ActivityController<PrinterWebViewActivity> browse(String title) {
        // The page address travels in the webAddress extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrinterWebViewActivity.class)
                .putExtra("webAddress", pageUrl);
        ActivityController<PrinterWebViewActivity> page = Robolectric.buildActivity(PrinterWebViewActivity.class, intent).setup();
        // Robolectric's WebView loads nothing, so the title the page would report is handed to the
        // screen's own WebChromeClient.
        page.get().webChromeClient.onReceivedTitle((WebView) page.get().findViewById(R.id.webView), title);
        // The controller is returned already set up, with the title in place for the bookmark
        // dialog.
        return page;
    }

    private static View tile(RecyclerView tiles, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers wait for the child count first.
        return tiles.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void aPageBookmarkedWhileBrowsingIsListedEditedAndDeleted() throws Exception {
        ActivityController<WebPrinterActivity> controller = Robolectric.buildActivity(WebPrinterActivity.class).setup();
        WebPrinterActivity list = controller.get();
        RecyclerView tiles = list.findViewById(R.id.recycle_web_printer_add);
        // A single child on an empty list is the add tile.
        TestSupport.waitUntil("the add tile", () -> tiles.getChildCount() == 1);

        // The list is paused and stopped while browsing, as it would be under another screen, so
        // that resuming it later reloads it.
        controller.pause().stop();
        ActivityController<PrinterWebViewActivity> page = browse("News");
        page.get().findViewById(R.id.iv_webview_printe_collect).performClick();
        // btn_config confirms the bookmark dialog that the collect icon opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_config).performClick();
        TestSupport.waitUntil("the bookmark saved", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only one bookmark exists, so it is the first entry.
        JsonObject saved = bookmarks().get(0).getAsJsonObject();
        assertEquals("News", saved.get("collect_title").getAsString());
        assertEquals(pageUrl, saved.get("collect_url").getAsString());

        page.pause().stop().destroy();
        // Restarting and resuming the list makes it fetch again; the new bookmark appears as a
        // second child in front of the add tile.
        controller.restart().resume();
        TestSupport.waitUntil("the bookmark listed", () -> tiles.getChildCount() == 2);
        assertEquals("News", ((TextView) tile(tiles, 0, R.id.tv_add_web_name)).getText());

        list.findViewById(R.id.iv_web_printe_edit).performClick();
        // Entering edit mode rebinds the tiles, so the looper is idled before the tile's edit icon
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        tile(tiles, 0, R.id.iv_add_web_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_edit_web_name)).setText("Daily news");
        edit.findViewById(R.id.btn_edit_web_config).performClick();
        // The backend is checked only after the success toast, so the edit has been saved by then.
        TestSupport.waitUntil("the edit saved", () -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Daily news", bookmarks().get(0).getAsJsonObject().get("collect_title").getAsString());
        // The tile's name updates later than the toast, so it is polled.
        TestSupport.waitUntil("the new name shown",
                () -> "Daily news".contentEquals(((TextView) tile(tiles, 0, R.id.tv_add_web_name)).getText()));

        tile(tiles, 0, R.id.iv_add_web_edit).performClick();
        // The same edit dialog also deletes the bookmark.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_edit_web_delete).performClick();
        TestSupport.waitUntil("the bookmark deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, bookmarks().size());
        // With the bookmark gone, the add tile is the only child left.
        TestSupport.waitUntil("only the add tile left", () -> tiles.getChildCount() == 1);
    }

    @Test
    public void aSiteAddedOnTheAddTileNeedsAnAddressAndJoinsTheGrid() throws Exception {
        WebPrinterActivity list = Robolectric.buildActivity(WebPrinterActivity.class).setup().get();
        RecyclerView tiles = list.findViewById(R.id.recycle_web_printer_add);
        TestSupport.waitUntil("the add tile", () -> tiles.getChildCount() == 1);
        // On an empty list, position 0 is the add tile.
        tile(tiles, 0, R.id.iv_add_web_photo).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // The address field starts as "http://www."; cleared, the site is refused.
        ((EditText) add.findViewById(R.id.et_add_web_address)).setText("");
        ((EditText) add.findViewById(R.id.et_add_web_name)).setText("News");
        // The refusal is asserted without a wait, so the empty-address check happens within the
        // click.
        add.findViewById(R.id.btn_config).performClick();
        assertEquals("请输入网址", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_add_web_address)).setText(pageUrl);
        // The same dialog is reused with a valid address; the name typed earlier is still in its
        // field.
        add.findViewById(R.id.btn_config).performClick();
        TestSupport.waitUntil("the site saved", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, bookmarks().size());
        // The saved site takes position 0 and the add tile moves to position 1.
        TestSupport.waitUntil("the site listed before the add tile", () -> tiles.getChildCount() == 2);
        assertEquals("News", ((TextView) tile(tiles, 0, R.id.tv_add_web_name)).getText().toString());
        assertEquals("添加", ((TextView) tile(tiles, 1, R.id.tv_add_web_name)).getText().toString());
    }

    @Test
    public void printingAPageOpensThePreviewOfItsScreenshot() {
        PrinterWebViewActivity activity = browse("News").get();
        // Printing starts the preview directly, so the intent can be read straight after the
        // click.
        activity.findViewById(R.id.btn_web_printer).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrintPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets type 2 and fileType 1 from this screen.
        assertEquals(2, preview.getIntExtra("type", 0));
        assertEquals(1, preview.getIntExtra("fileType", 0));
        // fileAddress names a screenshot file that already exists when the preview is started.
        assertTrue(new File(preview.getStringExtra("fileAddress")).isFile());
    }
}
