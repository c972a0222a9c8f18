/*
 * Tests the printer list with two printers owned by one account, including a switch of the default
 * printer that succeeds and one the server refuses. Rows are found by printer name, and the
 * default printer is read back from the backend to confirm what the server stored, not just what
 * the screen shows. The list opens with the second printer's id as its extra, which sets the
 * printer that starts out checked.
 */
package com.elrivia.fuziprinter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The list of the user's printers, and switching the default printer. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {
    private BackendServer server;
    private String token;
    private int first;
    private int second;
    private ActivityController<DeviceListActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        token = TestSupport.signIn(server, "13800000012");
        first = TestSupport.ownPrinter(server, token, "FZ0000000000000000B001");
        second = TestSupport.ownPrinter(server, token, "FZ0000000000000000B002");
        // The home screen opens the list with the default printer's id: the one added last.
        controller = Robolectric.buildActivity(DeviceListActivity.class,
                new Intent().putExtra("printerId", second)).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    private View row(int printerId) throws Exception {
        // Finds the list row whose name field matches the name the backend holds for this printer
        // id.
        return PrinterScreens.row(controller.get().findViewById(R.id.recycle), R.id.tv_device_list_nama,
                PrinterScreens.printerName(server, token, printerId));
    }

    private int defaultOnBackend() throws Exception {
        // Reads the id of the printer the backend now treats as the default, from data.id in the
        // reply.
        return TestSupport.post(server, "614acead9feb9", token, "printer_id=0")
                .getAsJsonObject("data").get("id").getAsInt();
    }

    @Test
    public void listsThePrintersAndTheCheckIconMakesOneTheDefault() throws Exception {
        View firstRow = row(first);
        View secondRow = row(second);
        // Exactly two rows: one per owned printer.
        assertEquals(2, ((RecyclerView) controller.get().findViewById(R.id.recycle)).getAdapter().getItemCount());
        assertEquals("100%", ((TextView) firstRow.findViewById(R.id.tv_device_list_electric_quantity)).getText().toString());
        assertTrue(((RadioButton) secondRow.findViewById(R.id.radio_check)).isChecked());

        RadioButton check = firstRow.findViewById(R.id.radio_check);
        // The radio button is put in the pressed state before the click, as during a real tap.
        check.setPressed(true);
        check.performClick();
        // A successful switch finishes the list, so finishing is the signal to check the backend.
        TestSupport.waitUntil("the switch", () -> controller.get().isFinishing());
        assertEquals(first, defaultOnBackend());
    }

    @Test
    public void aRefusedSwitchKeepsTheDefaultChecked() throws Exception {
        RadioButton firstCheck = row(first).findViewById(R.id.radio_check);
        RadioButton secondCheck = row(second).findViewById(R.id.radio_check);
        // The first printer is unbound elsewhere while the list is open, so the server refuses it.
        TestSupport.post(server, "6163f94e04ace", token, "printer_id=" + first);

        firstCheck.setPressed(true);
        firstCheck.performClick();
        // Clears the pressed state so later checks see the button at rest.
        firstCheck.setPressed(false);
        TestSupport.waitUntil("the refusal", () -> "打印机不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Runs queued main-thread work after the refusal toast so the dialog's dismissal has been
        // processed before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(controller.get().isFinishing());
        // After the refusal the check mark stays on the second printer, the first is not checked,
        // and the backend default is still the second printer.
        assertTrue(secondCheck.isChecked());
        assertFalse(firstCheck.isChecked());
        assertEquals(second, defaultOnBackend());
    }
}
