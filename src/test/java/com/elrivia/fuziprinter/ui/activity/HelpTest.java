/*
 * Tests the help list's paging, opening one article, and the help search, against a backend signed
 * in for each test. listOf waits for the list's adapter to appear and to reach an exact row count,
 * and it returns the list, so a test can both sync on a load and then tap rows. The search test
 * reuses one search screen for a keyword with no match and then for one with a match, which checks
 * that the empty view goes away again.
 */
package com.elrivia.fuziprinter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help articles page by page, one article, and the search. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // Signs in so the help requests are made by a logged-in user; the token itself is not
        // kept.
        TestSupport.signIn(server, "13800000032");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static RecyclerView listOf(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recycle_help);
        // The adapter may not exist until the first load, so both the null check and the exact
        // count are polled.
        TestSupport.waitUntil(count + " help rows", () -> list.getAdapter() != null
                && list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void theListLoadsTheNextPageAndOpensAnArticle() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView list = listOf(help, 10);
        ((SmartRefreshLayout) help.findViewById(R.id.refreshLayout)).autoLoadMore();
        // The first page holds 10 articles and loading more brings the total to 12, so the second
        // page adds 2.
        listOf(help, 12);

        TestSupport.row(list, 1).findViewById(R.id.rl_help).performClick();
        Intent intent = shadowOf(help).getNextStartedActivity();
        assertEquals(HelpDetailsActivity.class.getName(), intent.getComponent().getClassName());
        HelpDetailsActivity details = Robolectric.buildActivity(HelpDetailsActivity.class, intent).setup().get();
        // The article is loaded into the WebView as HTML data, and the check reads the last HTML
        // string passed in.
        String html = shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("请确认打印机已开机"));
    }

    @Test
    public void searchFindsTheArticlesWithTheKeyword() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(R.id.iv_search).performClick();
        Intent intent = shadowOf(help).getNextStartedActivity();
        assertEquals(HelpSearchActivity.class.getName(), intent.getComponent().getClassName());
        HelpSearchActivity search = Robolectric.buildActivity(HelpSearchActivity.class, intent).setup().get();
        ((TextView) search.findViewById(R.id.et_search)).setText("没有这个词");
        search.findViewById(R.id.iv_search).performClick();
        View noData = search.findViewById(R.id.ll_no_data);
        // A keyword that matches nothing shows the empty view instead of rows.
        TestSupport.waitUntil("暂无数据", () -> noData.getVisibility() == View.VISIBLE);

        ((TextView) search.findViewById(R.id.et_search)).setText("离线");
        search.findViewById(R.id.iv_search).performClick();
        TextView title = TestSupport.row(listOf(search, 1), 0).findViewById(R.id.tv_help_content);
        assertEquals("打印机显示离线怎么办？", title.getText().toString());
        // The match count is exactly 1, and the empty view is hidden again after a search that
        // finds something.
        assertEquals(View.GONE, noData.getVisibility());
    }
}
