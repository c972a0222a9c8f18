/*
 * Checks the firmware part of a printer's details screen, which is reached only through the
 * parameter screen, against a local backend. openInfo walks that path and returns the view the
 * tests treat as the new-version mark. It also stores both screen controllers, which tearDown
 * destroys before stopping the server. firmwareOnBackend reads the printer's firmware field from
 * the backend record, so a test can confirm that the update went through.
 */
package com.elrivia.fuziprinter.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.ui.dialog.CommonDialog;
import com.elrivia.fuziprinter.utils.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** A manager checks the printer's firmware on the details screen and starts the update. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {
    private BackendServer server;
    private String token;
    private int printerId;
    private ActivityController<DeviceParameterActivity> parameters;
    private ActivityController<DeviceInfoActivity> info;

    @Before
    public void setUp() throws Exception {
        // The default EventBus is shared by the whole process, so sticky events left by earlier
        // tests are cleared before this screen can receive them.
        EventBus.getDefault().removeAllStickyEvents();
        server = TestSupport.startBackend();
        token = TestSupport.signIn(server, "13800000017");
        printerId = TestSupport.ownPrinter(server, token, "FZ0000000000000000F001");
        AppConfig.setPrinterId(String.valueOf(printerId));
    }

    @After
    public void tearDown() {
        info.pause().stop().destroy();
        parameters.pause().stop().destroy();
        server.stop();
    }

    /** The details screen, opened from the parameter tab of the printer's parameter screen. */
    private View openInfo() throws Exception {
        parameters = PrinterScreens.openParameters(PrinterScreens.printerName(server, token, printerId), printerId);
        // The parameter tab's content appears later than the screen itself, so the row is polled
        // for before it is clicked.
        TestSupport.waitUntil("the parameter tab", () -> parameters.get().findViewById(R.id.rl_device_info) != null);
        parameters.get().findViewById(R.id.rl_device_info).performClick();
        info = PrinterScreens.next(parameters.get(), DeviceInfoActivity.class);
        return info.get().findViewById(R.id.rl_red);
    }

    private String firmwareOnBackend() throws Exception {
        return PrinterScreens.printerOnBackend(server, token, printerId).get("print_procedure").getAsString();
    }

    @Test
    public void newerFirmwareIsMarkedAndTheUpdateStarts() throws Exception {
        View newVersion = openInfo();
        TestSupport.waitUntil("the new-version mark", () -> newVersion.getVisibility() == View.VISIBLE);
        // The screen shows 1.0.2 here, and after the confirmed update the backend reports 1.0.3.
        assertEquals("1.0.2", ((TextView) info.get().findViewById(R.id.tv_printer_program_ver)).getText().toString());
        info.get().findViewById(R.id.rl_printer_program_ver).performClick();
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        // Confirms the update in the dialog that opens after the version row is clicked.
        dialog.findViewById(R.id.common_dialog_positive).performClick();
        TestSupport.waitUntil("the update toast", () -> "设备准备升级".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1.0.3", firmwareOnBackend());
    }

    @Test
    public void latestFirmwareIsNotMarked() throws Exception {
        // This backend call for the printer is made before the screen opens, so the version check
        // sees the printer's state after the call.
        TestSupport.post(server, "61b98697a0525", token, "print_id=" + printerId);
        View newVersion = openInfo();
        // Nothing on screen changes when the printer is up to date; the screen logs the answer.
        TestSupport.waitUntil("the version check", () -> ShadowLog.getLogsForTag("DeviceInfoActivity").stream()
                .anyMatch(log -> log.msg.startsWith("获取是否是最新版本号成功")));
        // GONE is also the mark's starting state, so this assertion means something only after the
        // log shows that the check's answer arrived.
        assertEquals(View.GONE, newVersion.getVisibility());
    }
}
