/*
 * Drives the device parameter screen against a fresh backend in every test: setUp signs in,
 * registers one printer to that account, stores its id in AppConfig and opens
 * DeviceParameterActivity on it, then waits until the parameter rows exist. Each test clicks a
 * row, picks a value on the screen or dialog that row opens, and checks two things: the label the
 * parameter tab now shows, read through text, and the field the backend holds for the printer,
 * read through onBackend. tearDown destroys the activity and then stops the server.
 */
package com.elrivia.fuziprinter.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.ui.activity.DeviceParameterActivity;
import com.elrivia.fuziprinter.ui.activity.PrinterModelActivity;
import com.elrivia.fuziprinter.ui.activity.PrinterScreens;
import com.elrivia.fuziprinter.utils.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Print mode, density and the voice-print page limit, set from the parameter tab. */
@RunWith(RobolectricTestRunner.class)
public class DevicesParameterFragmentTest {
    private BackendServer server;
    private String token;
    private int printerId;
    private ActivityController<DeviceParameterActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The EventBus default instance is process-wide, so sticky events posted in an earlier
        // test would otherwise be delivered to the screens this test registers.
        EventBus.getDefault().removeAllStickyEvents();
        server = TestSupport.startBackend();
        token = TestSupport.signIn(server, "13800000014");
        printerId = TestSupport.ownPrinter(server, token, "FZ0000000000000000D001");
        // Stored before the activity is built, so the id is already in AppConfig when the screen
        // starts.
        AppConfig.setPrinterId(String.valueOf(printerId));
        controller = PrinterScreens.openParameters(PrinterScreens.printerName(server, token, printerId), printerId);
        // The density row is present only once the parameter tab has inflated, so no test clicks
        // before its views exist.
        TestSupport.waitUntil("the parameter tab", () -> controller.get().findViewById(R.id.rl_mmol_type) != null);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Casts the view to TextView, so an id of another view type throws ClassCastException and an
     * absent view throws NullPointerException.
     */
    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    /**
     * Reads the printer's record from the backend, not from the screen, so each assertion checks
     * what was saved; a missing field fails with NullPointerException.
     */
    private int onBackend(String field) throws Exception {
        return PrinterScreens.printerOnBackend(server, token, printerId).get(field).getAsInt();
    }

    @Test
    public void printModeIsChosenOnItsOwnScreen() throws Exception {
        controller.get().findViewById(R.id.rl_printe_type).performClick();
        ActivityController<PrinterModelActivity> mode = PrinterScreens.next(controller.get(), PrinterModelActivity.class);
        RadioButton lan = mode.get().findViewById(R.id.radio_lan_print);
        lan.setPressed(true);
        lan.performClick();
        mode.get().findViewById(R.id.btn_device_priter_model).performClick();
        // The mode screen finishes itself after saving, so waiting for isFinishing keeps the
        // checks below from running before that save.
        TestSupport.waitUntil("the mode screen to close", () -> mode.get().isFinishing());
        mode.pause().stop().destroy();
        // Choosing the LAN radio button must leave default_mode 2 on the backend and put the
        // matching label on the parameter tab.
        assertEquals(2, onBackend("default_mode"));
        assertEquals("局域网打印", text(R.id.tv_printe_type));
    }

    @Test
    public void densityIsChosenInADialog() throws Exception {
        controller.get().findViewById(R.id.rl_mmol_type).performClick();
        // The density picker is a Dialog, taken as the most recent one Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_mmol_high).performClick();
        dialog.findViewById(R.id.btn_config).performClick();
        TestSupport.waitUntil("the new density", () -> "高".equals(text(R.id.tv_mmol_type)));
        // The label is awaited first, and the high choice must then be stored as thickness 3.
        assertEquals(3, onBackend("thickness"));
    }

    @Test
    public void voicePageLimitIsChosenInADialog() throws Exception {
        controller.get().findViewById(R.id.rl_voice_type).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_printer_mid).performClick();
        dialog.findViewById(R.id.btn_config).performClick();
        TestSupport.waitUntil("the new page limit", () -> "50".equals(text(R.id.tv_voice_type)));
        assertEquals(50, onBackend("voice_limit"));

        // Reopened on the saved limit and confirmed unchanged, it keeps that limit.
        controller.get().findViewById(R.id.rl_voice_type).performClick();
        // The dialog reopens on the saved limit, and confirm is pressed without choosing a button.
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.btn_config).performClick();
        // The label already reads 50 and cannot show when the second save ends, so the wait is on
        // the dialog closing instead.
        TestSupport.waitUntil("the limit sent again", () -> !again.isShowing());
        assertEquals(50, onBackend("voice_limit"));
    }
}
