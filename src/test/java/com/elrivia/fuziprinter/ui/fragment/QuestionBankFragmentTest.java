/*
 * Checks the question bank tab of MainActivity against a backend holding three items. The test
 * switches to the tab, finds the fragment through tab, and waits for the first page of three rows.
 * It then asks the refresh layout to load more, records its state changes until LoadFinish, and
 * expects the count still to be three. Last, it clicks the second row's image and checks the
 * browser Intent MainActivity starts.
 */
package com.elrivia.fuziprinter.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.ui.activity.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The question bank tab lists the backend's items page by page and opens one in the browser. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // The tab's requests are made as this account, signed in before MainActivity is built.
        TestSupport.signIn(server, "13800000030");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theTabListsTheItemsAndOpensOneInTheBrowser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.question_bank).performClick();
        // The fragment and its view are created after the click, so both must be non-null before
        // the view is used.
        TestSupport.waitUntil("the question bank tab", () -> tab(main) != null && tab(main).getView() != null);
        View view = tab(main).getView();
        RecyclerView list = view.findViewById(R.id.recycle);
        // An adapter count of 3 means the first page has arrived and been bound.
        TestSupport.waitUntil("the first page", () -> list.getAdapter().getItemCount() == 3);

        // The backend has 3 items: the next page is empty and the list keeps the 3.
        SmartRefreshLayout refresh = view.findViewById(R.id.refreshLayout);
        // autoLoadMore returns before the request ends, so the listener's states show when loading
        // has finished.
        List<RefreshState> states = new ArrayList<>();
        refresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
                states.add(newState);
            }
        });
        refresh.autoLoadMore();
        TestSupport.waitUntil("the next page", () -> states.contains(RefreshState.LoadFinish));
        // The empty next page must leave the three rows of the first page in place.
        assertEquals(3, list.getAdapter().getItemCount());

        // Scrolling and idling make RecyclerView lay out row 1, so
        // findViewHolderForAdapterPosition returns a holder instead of null.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_bg).performClick();
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // The expected address is this server's base URL followed by the item's page path.
        assertEquals(server.getBaseUrl() + "/page/question-bank-primary-chinese", browse.getDataString());
    }

    /**
     * Returns the first QuestionBankFragment in the activity's support fragment manager, or null
     * before it has been added.
     */
    private static QuestionBankFragment tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuestionBankFragment) {
                return (QuestionBankFragment) f;
            }
        }
        return null;
    }
}
