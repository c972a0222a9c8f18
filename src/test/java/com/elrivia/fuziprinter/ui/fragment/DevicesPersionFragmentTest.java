/*
 * Checks the member list on the printer parameter screen with two accounts. setUp signs in a
 * member account and then a manager account, registers the printer to the manager, has the member
 * join it by the same serial, and stores the printer id in AppConfig. The test opens the parameter
 * screen, finds the manager's own row and the member's row, removes the member through the confirm
 * dialog, and then expects one row both in the adapter and in the backend's member list.
 */
package com.elrivia.fuziprinter.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.ui.activity.DeviceParameterActivity;
import com.elrivia.fuziprinter.ui.activity.PrinterScreens;
import com.elrivia.fuziprinter.utils.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The manager lists a printer's members on the second tab and removes one. */
@RunWith(RobolectricTestRunner.class)
// A phone-sized screen: the member list sits below the printer card, which fills the default 320x470 one.
@Config(qualifiers = "w360dp-h800dp")
public class DevicesPersionFragmentTest {
    /**
     * One serial serves both to register the printer and to join it, so both accounts end up on
     * the same printer.
     */
    private static final String SERIAL = "FZ0000000000000000E001";

    private BackendServer server;
    private String token;
    private int printerId;
    private ActivityController<DeviceParameterActivity> controller;

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        server = TestSupport.startBackend();
        String member = TestSupport.signIn(server, "13800000118");
        // Signed in after the member; the list below expects this account in the own-name row and
        // the other account in a member row.
        token = TestSupport.signIn(server, "13800000018");
        printerId = TestSupport.ownPrinter(server, token, SERIAL);
        // The second user scans the same printer and joins it as a member.
        TestSupport.post(server, "60dd9289ac4be", member, "serial=" + SERIAL);
        AppConfig.setPrinterId(String.valueOf(printerId));
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Posts the printer id as the manager and counts the entries under data.data in the reply; two
     * accounts are on the printer before the removal, one after.
     */
    private int membersOnBackend() throws Exception {
        return TestSupport.post(server, "60d59696b9c6a", token, "printer_id=" + printerId)
                .getAsJsonObject("data").getAsJsonArray("data").size();
    }

    @Test
    public void listsTheMembersAndRemovesOne() throws Exception {
        controller = PrinterScreens.openParameters(PrinterScreens.printerName(server, token, printerId), printerId);
        controller.get().findViewById(R.id.rl_device_persion).performClick();
        // The wait is on a member-row view, not just the tab, so the list has been bound before
        // rows are looked up.
        TestSupport.waitUntil("the member tab", () -> controller.get().findViewById(R.id.tv_other_name) != null);
        RecyclerView list = controller.get().findViewById(R.id.recycle);
        PrinterScreens.row(list, R.id.tv_me_name, "用户0018");
        // The member's row is kept because its remove button is pressed below.
        View member = PrinterScreens.row(list, R.id.tv_other_name, "用户0118");

        member.findViewById(R.id.btn_remove_persion).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_config).performClick();
        // The toast is the sign that the removal request returned; only then are the adapter and
        // the backend counted.
        TestSupport.waitUntil("the removal", () -> "移除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, membersOnBackend());
    }
}
