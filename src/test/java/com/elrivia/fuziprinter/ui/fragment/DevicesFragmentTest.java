package com.elrivia.fuziprinter.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.ui.activity.MainActivity;
import com.elrivia.fuziprinter.ui.activity.MusicWebViewActivity;
import com.elrivia.fuziprinter.ui.activity.PrinterScreens;
import com.elrivia.fuziprinter.ui.activity.StartActivity;
import com.elrivia.fuziprinter.ui.adapter.ImageAdapter;
import com.youth.banner.Banner;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home tab (DevicesFragment in MainActivity) with the default printer's card. */
@RunWith(RobolectricTestRunner.class)
public class DevicesFragmentTest {
    private static final String SERIAL = "FZ0000000000000000A001";

    private BackendServer server;
    private String token;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        token = TestSupport.signIn(server, "13800000009");
    }

    @After
    public void tearDown() {
        // main is set only by openHome, so the guard covers a test that failed before opening the
        // screen.
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
    }

    private String text(int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }

    private void openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void showsTheDefaultPrinterAndBannersAndRefreshesThem() throws Exception {
        int id = TestSupport.ownPrinter(server, token, SERIAL);
        String name = PrinterScreens.printerName(server, token, id);
        openHome();
        // The card's views exist only once the fragment is inflated, hence the null check before
        // reading the text.
        TestSupport.waitUntil("the printer card", () -> main.get().findViewById(R.id.tv_show_prnter_name) != null
                && name.equals(text(R.id.tv_show_prnter_name)));
        assertEquals("100%", text(R.id.tv_electric_quantity));
        assertEquals("已连接", text(R.id.tv_wifi_state));
        Banner<?, ?> banner = main.get().findViewById(R.id.banner);
        TestSupport.waitUntil("the banners", () -> banner.getAdapter() != null);
        ImageAdapter banners = (ImageAdapter) banner.getAdapter();
        // getRealCount counts the banner items themselves; three are expected, with "照片打印" first.
        assertEquals(3, banners.getRealCount());
        assertEquals("照片打印", banners.getData(0).getName());

        server.setBattery(SERIAL, 35);
        server.setPrinterOffline(SERIAL);
        // Advancing the clock ten seconds lets the home tab's delayed refresh run after the
        // server's values change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The refresh request answers asynchronously, so the new battery value is still polled
        // after idling.
        TestSupport.waitUntil("the refreshed card", () -> "35%".equals(text(R.id.tv_electric_quantity)));
        assertEquals("未连接", text(R.id.tv_wifi_state));
    }

    @Test
    public void withoutPrinterShowsTheEmptyCard() {
        openHome();
        TestSupport.waitUntil("the empty card", () -> main.get().findViewById(R.id.rl_devices_connect) != null
                && main.get().findViewById(R.id.rl_devices_connect).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.rl_no_devices).getVisibility());
    }

    @Test
    public void managerOpensTheVoiceSkills() throws Exception {
        // The first session sets up the voice SDK in StartActivity (later ones in the Application).
        Robolectric.buildActivity(StartActivity.class).setup().destroy();
        // The printer is owned before the home screen opens, so the card and the icon load with
        // it.
        TestSupport.ownPrinter(server, token, SERIAL);
        openHome();
        View music = main.get().findViewById(R.id.iv_music);
        // The icon becomes visible only after the printer has loaded.
        TestSupport.waitUntil("the voice skills icon", () -> music.getVisibility() == View.VISIBLE);
        music.performClick();
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so the lambda keeps the first non-null one
        // in the array.
        TestSupport.waitUntil("the voice skills page", () -> (started[0] = shadowOf(main.get()).getNextStartedActivity()) != null);
        assertEquals(MusicWebViewActivity.class.getName(), started[0].getComponent().getClassName());
        String url = started[0].getStringExtra("custom_url");
        // The URL is passed as the failure message so a mismatch shows the actual address.
        assertTrue(url, url.endsWith(".V" + SERIAL));
    }
}
