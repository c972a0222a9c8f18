/*
 * Exercises two entries of the me tab in MainActivity. setUp starts the backend, signs in, builds
 * MainActivity, switches to the me tab and waits for its service row. Each test clicks an entry,
 * takes the Intent MainActivity started from Robolectric's record, checks its target and extras,
 * and then builds that activity from the same Intent to check what it shows or loads. For the shop
 * page the loaded URL is read from the android WebView that systemWebView finds inside the layout.
 */
package com.elrivia.fuziprinter.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.ui.activity.MainActivity;
import com.elrivia.fuziprinter.ui.activity.ServiceActivity;
import com.elrivia.fuziprinter.ui.activity.ShopWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "me" tab's customer service and shop entries. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private BackendServer server;
    /**
     * Only the activity is kept, not its controller, so tearDown stops the server and does not
     * pause or destroy this screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        TestSupport.signIn(server, "13800000034");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_my).performClick();
        TestSupport.waitUntil("the me tab", () -> main.findViewById(R.id.rl_service) != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Takes the oldest Intent MainActivity started and removes it from the record, so a second
     * call returns the next one or null.
     */
    private Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void serviceShowsTheBackendsPhoneAndQqAndDialsThePhone() {
        main.findViewById(R.id.rl_service).performClick();
        Intent intent = nextStarted();
        assertEquals(ServiceActivity.class.getName(), intent.getComponent().getClassName());
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class, intent).setup().get();
        TextView phone = service.findViewById(R.id.tv_service_num);
        // The number comes from the backend after the screen opens, so the test waits for any text
        // before comparing it.
        TestSupport.waitUntil("the service phone", () -> phone.getText().length() > 0);
        assertEquals("400-000-0000", phone.getText().toString());
        assertEquals("100000", ((TextView) service.findViewById(R.id.tv_service_qq)).getText().toString());

        service.findViewById(R.id.btn_call).performClick();
        // The call button starts ACTION_DIAL with a tel: URI of the same number the screen shows,
        // and places no call itself.
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void shopOpensTheShopPage() {
        main.findViewById(R.id.rl_shop).performClick();
        Intent intent = nextStarted();
        assertEquals(ShopWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The shop address travels in the "http" string extra, and the page must load exactly that
        // value.
        assertEquals("http://www.shop.example", intent.getStringExtra("http"));
        ShopWebViewActivity shop = Robolectric.buildActivity(ShopWebViewActivity.class, intent).setup().get();
        // The webView id may hold a wrapping layout rather than an android WebView, so the WebView
        // is searched for inside it.
        WebView page = systemWebView(shop.findViewById(R.id.webView));
        assertEquals("http://www.shop.example", shadowOf(page).getLastLoadedUrl());
    }

    /** The android WebView the X5 WebView falls back to (no X5 core under Robolectric). */
    private static WebView systemWebView(View view) {
        // Depth-first: returns the view itself when it is a WebView, otherwise the first WebView
        // among its descendants in child order, or null when the tree holds none; a null view also
        // yields null, since instanceof is false for null.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = systemWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
