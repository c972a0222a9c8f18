/*
 * Runs the printer set-up flows end to end under Robolectric. setUp starts the backend, grants
 * camera, location and Bluetooth permissions, enables the Bluetooth adapter, puts the phone on
 * HOME_WIFI and installs a PrinterStandIn with a fixed MAC and serial that answers the app over
 * BLE and knows the backend. Tests move from screen to screen by taking the Intent each screen
 * started, through waitForNext and next, and every screen is opened through open, so tearDown can
 * destroy them newest first. scan answers the QR scanner request directly, and scanAndSendWifi
 * adds the BLE connection and the Wi-Fi password step. Assertions compare what the printer
 * received with what the backend and AppConfig hold afterwards.
 */
package com.elrivia.fuziprinter.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.wandersnail.ble.EasyBLE;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.standin.PrinterStandIn;
import com.elrivia.fuziprinter.ui.activity.AddDeviceActivity;
import com.elrivia.fuziprinter.ui.activity.ConnectDevicesActivity;
import com.elrivia.fuziprinter.ui.activity.DeviceListActivity;
import com.elrivia.fuziprinter.ui.activity.DeviceParameterActivity;
import com.elrivia.fuziprinter.ui.activity.MainActivity;
import com.elrivia.fuziprinter.ui.activity.PrinterAuthActivity;
import com.elrivia.fuziprinter.ui.activity.ScanActivity;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.BleData;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The BLE set-up jobs through the printer stand-in: adding a printer from DevicesFragment's QR scan
 * to the Wi-Fi (or the phone's hotspot) set-up and the authorisation (10), joining one that has a manager (11), re-networking
 * from the printer's parameters (19); and the rules on the way (QR check, Wi-Fi frames, a network
 * the printer cannot see).
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterSetUpTest {
    /**
     * The MAC and serial are given to the printer object, and the bad-QR test builds its invalid
     * codes by altering one of them.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private static final String SERIAL = "FZ00000000000000000001";
    /**
     * The phone's network in setUp and one the printer can see; the failing-network test hides it
     * from the printer while the phone stays on it.
     */
    private static final String HOME_WIFI = "HomeWiFi";

    private BackendServer server;
    private PrinterStandIn printer;
    /**
     * Each controller opened through open, in opening order, for tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any screen opens, so permission checks on the scan and BLE paths pass.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
        // The Wi-Fi step sends the phone's current SSID, which the tests read back through
        // printer.getLastSsid().
        phoneOnWifi(HOME_WIFI);
        printer = new PrinterStandIn(server, MAC, SERIAL);
        printer.setVisibleSsids(HOME_WIFI);
        printer.install(app);
    }

    @After
    public void tearDown() throws Exception {
        // EasyBLE's observers and EventBus are static: close the screens so none outlives the test
        Collections.reverse(opened);
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Sticky events are cleared only after the screens are destroyed, so none reaches the next
        // test's screens.
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    /**
     * Replaces WifiManager's connection info with one carrying the given SSID; a test calls it
     * again to move the phone to another network.
     */
    private static void phoneOnWifi(String ssid) {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(ssid);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    /**
     * setup() takes the activity through create, start and resume, and the controller is recorded
     * so tearDown can close it; a null intent builds the activity with a default intent.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The next screen `from` started, opened. */
    private <T extends Activity> T next(Activity from, Class<T> expected) {
        // Consumes the Intent, so the same started screen cannot be opened twice, and fails at
        // once when nothing was started or it targets another class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    private static void waitForNext(Activity from, String what) {
        // Peeks without consuming, so next can still take the Intent once the wait ends.
        TestSupport.waitUntil(what, () -> shadowOf(from).peekNextStartedActivity() != null);
    }

    /** ActivityIsShowUtil reads the top of the task from ActivityManager. */
    private static void onTop(Class<? extends Activity> activity) {
        // Replaces the task list with a single task whose top activity is the given class; it
        // stays that way until the next call.
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, activity);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** MainActivity on DevicesFragment (tab 0). */
    private MainActivity openMain() {
        MainActivity main = open(MainActivity.class, null);
        // Marked as the top task right after opening, so checks that ask whether MainActivity is
        // in front see it there.
        onTop(MainActivity.class);
        // The add button exists only once DevicesFragment has inflated.
        TestSupport.waitUntil("DevicesFragment", () -> main.findViewById(R.id.iv_add_devices) != null);
        return main;
    }

    /** Presses the add button and hands the QR text back as zxing's capture screen does. */
    private static void scan(MainActivity main, Intent scanResult) {
        scan(main, R.id.iv_add_devices, scanResult);
    }

    private static void scan(Activity screen, int button, Intent scanResult) {
        // The click starts ScanActivity for a result; the test answers that request itself instead
        // of running the camera screen.
        screen.findViewById(button).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(screen).peekNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // Delivers RESULT_OK with the scan Intent to the screen, as the scanner would on a
        // successful capture.
        shadowOf(screen).receiveResult(scanner.intent, Activity.RESULT_OK, scanResult);
        // Drops the scanner's Intent from the started record, so the next started screen is what
        // next and waitForNext see.
        shadowOf(screen).getNextStartedActivity();
        // Runs the main-looper work the result posted, so toasts and dialogs exist before the
        // caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A capture result in zxing's Intent format with any text, so malformed QR contents can be fed
     * through scan.
     */
    private static Intent scanResult(String text) {
        return new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, text)
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
    }

    /** Scans the printer, lets BLE connect, waits out the success dialog and enters the password. */
    private AddDeviceActivity scanAndSendWifi(MainActivity main, String password) {
        return scanAndSendWifi(main, R.id.iv_add_devices, password);
    }

    private AddDeviceActivity scanAndSendWifi(Activity screen, int button, String password) {
        scan(screen, button, printer.getScanResultIntent());
        // Connecting over BLE takes several looper turns, so the test waits until
        // AddDeviceActivity has been started.
        waitForNext(screen, "BLE connected and AddDeviceActivity");
        AddDeviceActivity add = next(screen, AddDeviceActivity.class);
        ((EditText) add.findViewById(R.id.et_wifi_password)).setText(password);
        // Sends the phone's current SSID with this password; callers check what the printer
        // received.
        add.findViewById(R.id.btn_wifi_connect).performClick();
        return add;
    }

    @Test
    public void newPrinterIsSetUpOverBleAndBecomesTheDefault() throws Exception {
        // The token is kept to query the backend as this account once the set-up ends.
        String token = TestSupport.signIn(server, "13800000001");
        MainActivity main = openMain();
        AddDeviceActivity add = scanAndSendWifi(main, "secret88");

        waitForNext(add, "ConnectDevicesActivity");
        ConnectDevicesActivity connect = next(add, ConnectDevicesActivity.class);
        // The SSID was not typed: it is the phone's network set in setUp.
        assertEquals(HOME_WIFI, printer.getLastSsid());
        assertEquals("secret88", printer.getLastPassword());

        // The printer's FA1001 frame carries the authorisation code to the device authorisation page
        waitForNext(connect, "PrinterAuthActivity");
        // Peeked, not taken, so next below can still open it; the page address must end with the
        // printer's authorisation code.
        Intent authPage = shadowOf(connect).peekNextStartedActivity();
        assertEquals("https://auth.iflyos.cn/oauth/device?user_code=" + printer.getAuthCode(),
                authPage.getStringExtra("http"));
        PrinterAuthActivity auth = next(connect, PrinterAuthActivity.class);

        waitForNext(auth, "authorised, back to MainActivity");
        MainActivity home = next(auth, MainActivity.class);
        // Queries the backend as this account with printer_id=0; the printer in the reply must
        // list this account as its manager.
        JsonObject mine = TestSupport.post(server, "614acead9feb9", token, "printer_id=0").getAsJsonObject("data");
        assertEquals(1, mine.get("is_manager").getAsInt());
        TextView name = home.findViewById(R.id.tv_show_prnter_name);
        // The name view can be missing or stale while the home screen loads, so null is checked
        // before its text is compared with the backend's name.
        TestSupport.waitUntil("the new default printer", () -> name != null
                && mine.get("name").getAsString().equals(name.getText().toString()));
        // AppConfig must now hold the backend's id for the new printer, making it the default.
        assertEquals(String.valueOf(mine.get("id").getAsInt()), AppConfig.getPrinterId());
    }

    /** The phone's hotspot is on: WifiHostBiz asks WifiManager's hidden isWifiApEnabled. */
    @Implements(WifiManager.class)
    public static class ShadowHotspotOn extends ShadowWifiManager {
        @Implementation
        protected boolean isWifiApEnabled() {
            return true;
        }
    }

    @Test
    @Config(shadows = ShadowHotspotOn.class)
    public void newPrinterIsSetUpOverThePhonesHotspot() throws Exception {
        // From API 26 HotspotFragment names the hotspot after the Bluetooth adapter
        BluetoothAdapter.getDefaultAdapter().setName("MyPhone");
        // The printer sees only the hotspot's name, so the set-up succeeds only if the app sends
        // that name rather than HOME_WIFI.
        printer.setVisibleSsids("MyPhone");
        TestSupport.signIn(server, "13800000001");
        MainActivity main = openMain();
        scan(main, printer.getScanResultIntent());
        waitForNext(main, "BLE connected and AddDeviceActivity");
        AddDeviceActivity add = next(main, AddDeviceActivity.class);
        // Switches to the hotspot option; idling the looper lets its views fill in before the name
        // is read.
        add.findViewById(R.id.rl_hotspot).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The hotspot name shown must be the adapter name set above.
        assertEquals("MyPhone", ((TextView) add.findViewById(R.id.tv_hotspot_name)).getText().toString());
        ((EditText) add.findViewById(R.id.et_hotspot_password)).setText("hotspot88");
        add.findViewById(R.id.btn_hotspot_connect).performClick();
        waitForNext(add, "ConnectDevicesActivity");
        ConnectDevicesActivity connect = next(add, ConnectDevicesActivity.class);
        // Both values sent to the printer come from the hotspot fields, not the Wi-Fi ones.
        assertEquals("MyPhone", printer.getLastSsid());
        assertEquals("hotspot88", printer.getLastPassword());
        waitForNext(connect, "PrinterAuthActivity");
        next(connect, PrinterAuthActivity.class);
    }

    @Test
    public void secondUserJoinsAPrinterThatHasAManager() throws Exception {
        // The manager registers the printer first; the member signs in last, and the queries below
        // use the member's token.
        String manager = TestSupport.signIn(server, "13800000001");
        int printerId = TestSupport.ownPrinter(server, manager, SERIAL);
        String member = TestSupport.signIn(server, "13800000002");
        MainActivity main = openMain();
        // The home's banner and background replies close the loading dialog; they come first.
        TestSupport.waitUntil("the home's background", () -> ShadowLog.getLogsForTag("DevicesFragment").stream()
                .anyMatch(log -> log.msg.startsWith("获取设备背景成功")));
        scan(main, printer.getScanResultIntent());
        // The latest dialog right after the scan is the joining spinner, kept to check that it has
        // closed.
        Dialog joining = ShadowDialog.getLatestDialog();

        // No further screen is opened here; the test waits only for the existing printer's id to
        // become the stored default.
        TestSupport.waitUntil("the joined printer as default", () -> String.valueOf(printerId).equals(AppConfig.getPrinterId()));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertFalse("the joining spinner closed", joining.isShowing());
        JsonObject mine = TestSupport.post(server, "614acead9feb9", member, "printer_id=0").getAsJsonObject("data");
        assertEquals(printerId, mine.get("id").getAsInt());
        // The member joined the manager's printer and is not its manager.
        assertEquals(0, mine.get("is_manager").getAsInt());
    }

    @Test
    public void managerReNetworksThePrinterFromItsParameters() throws Exception {
        String token = TestSupport.signIn(server, "13800000001");
        int printerId = TestSupport.ownPrinter(server, token, SERIAL);
        // Both the phone and the printer move to a new network, so success shows that the new SSID
        // was sent.
        phoneOnWifi("NewWiFi");
        printer.setVisibleSsids("NewWiFi");
        DeviceListActivity list = open(DeviceListActivity.class, null);
        TestSupport.waitUntil("the printer list", () -> list.findViewById(R.id.rl_jump_device_parameter) != null);
        list.findViewById(R.id.rl_jump_device_parameter).performClick();
        DeviceParameterActivity parameters = next(list, DeviceParameterActivity.class);
        // The parameter screen becomes the top task before the re-network button is used.
        onTop(DeviceParameterActivity.class);

        // The re-network button on the parameter screen goes through the same scan, BLE and Wi-Fi
        // steps as adding a printer.
        AddDeviceActivity add = scanAndSendWifi(parameters, R.id.btn_device_paramter_update_net, "secret88");
        ConnectDevicesActivity connect = next(add, ConnectDevicesActivity.class);
        assertEquals("NewWiFi", printer.getLastSsid());
        TextView state = connect.findViewById(R.id.tv_connect_state);
        // The status text changes to the success message once the printer is back online.
        TestSupport.waitUntil("配网成功", () -> "配网成功".equals(state.getText().toString()));
        // The backend must now record the new network name and online 1 for the printer.
        JsonObject info = TestSupport.post(server, "60d45c87b7ed4", token, "id=" + printerId).getAsJsonObject("data");
        assertEquals("NewWiFi", info.get("wifi_name").getAsString());
        assertEquals(1, info.get("online").getAsInt());
    }

    @Test
    public void aNetworkThePrinterCannotSeeShowsTheWifiFailedDialog() throws Exception {
        TestSupport.signIn(server, "13800000001");
        // The phone stays on HOME_WIFI while the printer sees only another network, so the sent
        // network cannot be joined.
        printer.setVisibleSsids("OfficeWiFi");
        AddDeviceActivity add = scanAndSendWifi(openMain(), "secret88");

        // The failure dialog is recognised by its confirm button, which the spinner dialogs lack.
        TestSupport.waitUntil("the wifi failed dialog", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_config) != null;
        });
        // The SSID still reached the printer; the failure comes after sending.
        assertEquals(HOME_WIFI, printer.getLastSsid());
        // No further screen was started after the failure.
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void qrCodesWithABadLengthOrAddressAreRefusedBeforeBle() throws Exception {
        TestSupport.signIn(server, "13800000001");
        MainActivity main = openMain();
        // The serial part is too short: the code is refused with a toast.
        scan(main, scanResult(MAC + "&FZ01"));
        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());

        // The length is right but the MAC holds a non-hex character, which brings up an error
        // dialog instead.
        scan(main, scanResult("AA:BB:CC:DD:EE:0G&" + SERIAL));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.qr_error_content_tv));
        // Twenty turns of 100 ms looper time, about two seconds in all, with 25 ms real sleeps
        // between, give any connect that had started time to show.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        // No BLE connection was made for either code.
        assertNull(EasyBLE.getInstance().getLastConnection());
    }

    @Test
    public void wifiFramesCarryTheSsidAndPasswordWithTheirByteLengths() {
        // Compared as hex text, so a mismatch shows the whole frame in the assertion message.
        assertEquals("FA100101000000000B000000036162630000000831323334353637380000FB",
                hex(BleData.setData("abc", "12345678")));
        assertEquals("FA100102000000000D00000009486F6D652D5769466900000004706135350000FB",
                hex(BleData.setReSetNetData("Home-WiFi", "pa55")));
    }

    /**
     * Two uppercase hex digits per byte, in order; a negative byte prints as its unsigned value,
     * so (byte) -1 gives FF and 10 gives 0A, and an empty array gives an empty string.
     */
    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
