/*
 * Tests a printer's parameter screen as the account that added the printer and as a second
 * account, and tests unbinding the printer from it. Each test opens the screen for the same serial
 * on a fresh backend. The unbinding test also keeps the home screen alive in the background, so
 * that it can return there and watch the next poll clear the saved printer and the music icon.
 */
package com.elrivia.fuziprinter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.utils.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A printer's parameter screen opened from the list, and unbinding the printer there. */
@RunWith(RobolectricTestRunner.class)
public class DeviceParameterActivityTest {
    /**
     * The same serial is used for the owning account and for the second account's backend call.
     */
    private static final String SERIAL = "FZ0000000000000000C001";

    private BackendServer server;
    private String token;
    private int printerId;
    private ActivityController<DeviceParameterActivity> controller;

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        server = TestSupport.startBackend();
        token = TestSupport.signIn(server, "13800000013");
        printerId = TestSupport.ownPrinter(server, token, SERIAL);
        AppConfig.setPrinterId(String.valueOf(printerId));
    }

    @After
    public void tearDown() {
        // A test may fail before open assigns a controller; this check still lets the backend be
        // stopped.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private void open() throws Exception {
        controller = PrinterScreens.openParameters(PrinterScreens.printerName(server, token, printerId), printerId);
    }

    @Test
    public void managerSeesTheParameters() throws Exception {
        open();
        // Parameter values arrive after the screen opens, so the test waits for one known value
        // before reading the rest at once.
        TestSupport.waitUntil("the parameters", () -> controller.get().findViewById(R.id.tv_mmol_type) != null
                && "中".equals(text(R.id.tv_mmol_type)));
        assertEquals("远程打印", text(R.id.tv_printe_type));
        assertEquals("无", text(R.id.tv_voice_type));
        assertEquals("HomeWiFi", text(R.id.tv_net_type));
        assertEquals("100%", text(R.id.tv_device_kwh_state));
        assertEquals("已连接", text(R.id.tv_device_wifi_state));
    }

    @Test
    public void memberSeesOnlyTheReadOnlyCard() throws Exception {
        // A second account signs in and makes a backend call with the printer's serial before the
        // screen opens; the screen then shows only the general card.
        String member = TestSupport.signIn(server, "13800000113");
        TestSupport.post(server, "60dd9289ac4be", member, "serial=" + SERIAL);
        open();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.rl_general).getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.rl_admin).getVisibility());
        // The network update button is INVISIBLE, not GONE, so it still takes up its space in the
        // layout.
        assertEquals(View.INVISIBLE, controller.get().findViewById(R.id.btn_device_paramter_update_net).getVisibility());
        assertEquals("远程打印", text(R.id.tv_general_type));
        assertEquals("中", text(R.id.tv_general_mmol_type));
    }

    @Test
    public void unbindingLeadsHomeAndTheBackendDropsTheUser() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View music = main.get().findViewById(R.id.iv_music);
        // The home screen must first show the manager's music icon; otherwise its disappearance at
        // the end would prove nothing.
        TestSupport.waitUntil("the manager's music icon", () -> music.getVisibility() == View.VISIBLE);
        // The home screen is paused and stopped, not destroyed, so that it can be brought back
        // with the intent the parameter screen starts.
        main.pause().stop();
        open();
        controller.get().findViewById(R.id.btn_device_paramter_relieve_device).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirms the unbinding in the dialog that the unbind button opens.
        dialog.findViewById(R.id.btn_config).performClick();
        Intent[] started = new Intent[1];
        TestSupport.waitUntil("the way home", () -> (started[0] = shadowOf(controller.get()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        // The backend no longer lists the printer for this account.
        assertNull(PrinterScreens.printerOnBackend(server, token, printerId));

        // Home again, the next poll finds no printer: the saved one and the music icon go.
        main.newIntent(started[0]).restart().resume();
        TestSupport.waitUntil("the empty card", () -> main.get().findViewById(R.id.rl_no_devices).getVisibility() == View.VISIBLE);
        // The saved printer id is cleared to an empty string, not to null.
        assertEquals("", AppConfig.getPrinterId());
        assertEquals(View.GONE, music.getVisibility());
        main.pause().stop().destroy();
    }
}
