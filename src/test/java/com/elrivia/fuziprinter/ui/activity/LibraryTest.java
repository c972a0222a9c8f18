/*
 * Tests the knowledge library: the home screen's library tab, the category screen, the content
 * screen that downloads and shows a PDF, collecting and printing it, and the library search. The
 * article flow uses intents captured from each screen to build the next one, so the extras checked
 * on the way, such as libName and file_id, are the ones the next screen receives. rows waits for a
 * list's adapter and exact count under a given parent view, so it syncs on loads from the backend
 * in each screen.
 */
package com.elrivia.fuziprinter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.ui.fragment.LibFragment;
import com.google.gson.JsonArray;
import com.youth.banner.Banner;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Browse the knowledge library, open, collect and print an article; search it. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private BackendServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        token = TestSupport.signIn(server, "13800000028");
        // Storage permissions are granted up front, since the PDF is downloaded and its page is
        // kept as a file that the print intent points to.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static RecyclerView rows(View parent, int id, int count) {
        RecyclerView list = parent.findViewById(id);
        // Polling for an exact count, including zero, also waits for a previous, longer result to
        // be replaced.
        TestSupport.waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the library fragment's view once it has one, or null, so that waitUntil can poll
     * this until the tab is built.
     */
    private static View libTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LibFragment && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void anArticleOfACategoryIsShownCollectedAndPrinted() throws Exception {
        TestSupport.ownPrinter(server, token, "FZ000028");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_lib).performClick();
        TestSupport.waitUntil("the library tab", () -> libTab(main) != null);
        View tab = libTab(main);
        // Two categories and two banner items come from the backend; the first category is tapped.
        RecyclerView categories = rows(tab, R.id.recycle, 2);
        TestSupport.waitUntil("the library banner", () -> ((Banner) tab.findViewById(R.id.banner)).getRealCount() == 2);
        TestSupport.row(categories, 0).findViewById(R.id.iv_data_type).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LibReclassifyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("小学", intent.getStringExtra("libName"));

        // 小学 > its first subject 语文 > its first grade 一年级: the articles of that grade.
        LibReclassifyActivity reclassify = Robolectric.buildActivity(LibReclassifyActivity.class, intent).setup().get();
        // These screens are searched through their decor view because rows takes a parent View,
        // not an Activity.
        RecyclerView articles = rows(reclassify.getWindow().getDecorView(), R.id.recycle, 2);
        View pinyin = TestSupport.row(articles, 0);
        assertEquals("一年级语文拼音练习", text(pinyin, R.id.tv_lib_content_name));
        pinyin.findViewById(R.id.rl_lib_content).performClick();
        ShadowActivity.IntentForResult open = shadowOf(reclassify).getNextStartedActivityForResult();

        // The PDF is downloaded and its pages shown.
        LibContentActivity content = Robolectric.buildActivity(LibContentActivity.class, open.intent).setup().get();
        // One row here means one rendered page of the downloaded PDF.
        rows(content.getWindow().getDecorView(), R.id.recycle, 1);

        content.findViewById(R.id.rl_lib_content_collect).performClick();
        TestSupport.waitUntil("the collect reply", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collection list from the backend must hold exactly this article, matched by the file
        // id the content screen was opened with.
        JsonArray collected = TestSupport.post(server, "60d456face0c1", token, "type=1&page=1")
                .getAsJsonObject("data").getAsJsonArray("data");
        assertEquals(1, collected.size());
        assertEquals(open.intent.getIntExtra("file_id", 0),
                collected.get(0).getAsJsonObject().get("collect_id").getAsInt());

        content.findViewById(R.id.rl_lib_content_print).performClick();
        Intent print = shadowOf(content).getNextStartedActivity();
        assertEquals(PrintPreviewActivity.class.getName(), print.getComponent().getClassName());
        // The print preview receives the pages as a list of file paths; the single page must exist
        // on disk.
        List<?> pages = (List<?>) print.getSerializableExtra("bmpList");
        assertEquals(1, pages.size());
        assertTrue(new File((String) pages.get(0)).isFile());
    }

    @Test
    public void searchListsTheMatchingArticlesOrShowsThatThereAreNone() {
        LibSearchActivity search = Robolectric.buildActivity(LibSearchActivity.class).setup().get();
        TextView keyword = search.findViewById(R.id.et_search);
        keyword.setText("口算");
        search.findViewById(R.id.iv_search).performClick();
        RecyclerView list = rows(search.getWindow().getDecorView(), R.id.recycle, 1);
        // The search row shows the file name with its extension.
        assertEquals("一年级数学口算练习 . pdf", text(TestSupport.row(list, 0), R.id.tv_lib_search));

        keyword.setText("化学");
        search.findViewById(R.id.iv_search).performClick();
        // A keyword with no match empties the list and shows the empty view.
        rows(search.getWindow().getDecorView(), R.id.recycle, 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_no_data).getVisibility());
    }
}
