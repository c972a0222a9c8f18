// Stand-in for the printer device (test code, not the real printer): its Bluetooth LE side under
// Robolectric's Bluetooth shadows. It is found by a BLE scan under the MAC address of its QR text
// "<MAC>&<serial>", offers the GATT layout the app relies on (the third service: a write
// characteristic, then a notify characteristic), reads the Wi-Fi frames utils/BleData builds and
// answers them as DevicesFragment reads them; once on the Wi-Fi it tells the backend stand-in,
// whose printer status the app polls.
package com.elrivia.fuziprinter.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.Intents;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public class PrinterStandIn {

    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID GENERIC_ACCESS = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    private static final UUID GENERIC_ATTRIBUTE = UUID.fromString("00001801-0000-1000-8000-00805f9b34fb");
    private static final UUID PRINTER_SERVICE = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_CHARACTERISTIC = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY_CHARACTERISTIC = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    private static final int RSSI = -50;
    /** How long the printer takes to join a Wi-Fi network, and then to get its authorisation code. */
    private static final long JOIN_MILLIS = 2000;
    private static final long CODE_MILLIS = 2000;

    /** FA 10 01 <command> 00 <len ssid+pwd> <len ssid> <ssid> <len pwd> <pwd> 00 00 FB (BleData.setData). */
    private static final int COMMAND_SET_WIFI = 0x01;
    private static final int COMMAND_RE_NETWORK = 0x02;
    /** The frame minus the ssid and password: 5 head bytes, three 4-byte lengths, 3 end bytes. */
    private static final int FRAME_OVERHEAD = 20;
    /** DevicesFragment checks "FA20010000" (joined) and "FA20020000" (failed), in BleData.setAuth's 12-byte layout. */
    private static final byte[] WIFI_JOINED = frame("FA2001000000000000000000FB");
    private static final byte[] WIFI_FAILED = frame("FA2002000000000000000000FB");

    private final BackendServer server;
    private final String mac;
    private final String serial;
    private final String authCode;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> visibleSsids = new HashSet<>();
    /** The phone's current GATT connection; the printer takes one at a time. */
    private Link link;
    private String lastSsid;
    private String lastPassword;

    /**
     * @param mac    the BLE address, upper case like "AA:BB:CC:DD:EE:01"
     * @param serial 22 characters, so that the QR text has the 40 characters DevicesFragment wants
     */
    public PrinterStandIn(BackendServer server, String mac, String serial) {
        this.server = server;
        this.mac = mac;
        this.serial = serial;
        // The code the printer gets for the device authorisation page (user_code)
        authCode = String.format("%06d", new SecureRandom().nextInt(1000000));
    }

    /**
     * Makes the printer visible to BLE scans of the phone (Bluetooth may still be off: scans are
     * possible then) and lets it answer GATT connections.
     */
    public void install(Context context) {
        install(((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter());
    }

    public void install(BluetoothAdapter adapter) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        shadowOf(adapter.getBluetoothLeScanner())
                .addScanResult(new ScanResult(device, null, RSSI, SystemClock.elapsedRealtimeNanos()));
    }

    /** The Wi-Fi networks the printer can reach; a set-up to any other fails. */
    public void setVisibleSsids(String... ssids) {
        visibleSsids.clear();
        visibleSsids.addAll(Arrays.asList(ssids));
    }

    /** The text of the printer's QR label: "<MAC>&<serial>". */
    public String getQrText() {
        return mac + "&" + serial;
    }

    /** The QR label as zxing's capture screen returns it (the data of ScanActivity's RESULT_OK). */
    public Intent getScanResultIntent() {
        Intent intent = new Intent(Intents.Scan.ACTION);
        intent.putExtra(Intents.Scan.RESULT, getQrText());
        intent.putExtra(Intents.Scan.RESULT_FORMAT, BarcodeFormat.QR_CODE.toString());
        return intent;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getLastSsid() {
        return lastSsid;
    }

    public String getLastPassword() {
        return lastPassword;
    }

    /**
     * A new GATT connection from the phone (inside connectGatt): the printer's services become
     * discoverable and the connection is reported on the main looper, as the stack would.
     */
    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattService printer = new OrderedService(PRINTER_SERVICE, 2);
        printer.addCharacteristic(write);
        printer.addCharacteristic(notify);
        shadow.addDiscoverableService(new OrderedService(GENERIC_ACCESS, 0));
        shadow.addDiscoverableService(new OrderedService(GENERIC_ATTRIBUTE, 1));
        shadow.addDiscoverableService(printer);
        shadow.allowCharacteristicNotification(notify);
        Link accepted = new Link(gatt, shadow.getGattCallback(), notify);
        shadow.setGattCallback(accepted);
        link = accepted;
        main.post(() -> {
            if (link == accepted && !shadow.isClosed()) {
                shadow.notifyConnection(mac);
            }
        });
    }

    /**
     * Collects the written packets until a whole frame is in. Only the set-Wi-Fi and re-network
     * frames are understood; other frames are dropped at their FB.
     */
    private void received(Link from, byte[] packet) {
        if (packet == null || packet.length == 0) {
            return;
        }
        from.buffer.write(packet, 0, packet.length);
        byte[] data = from.buffer.toByteArray();
        if ((data[0] & 0xFF) != 0xFA) {
            from.buffer.reset();
            return;
        }
        boolean wifiFrame = data.length < 4 || (data[1] == 0x10 && data[2] == 0x01
                && (data[3] == COMMAND_SET_WIFI || data[3] == COMMAND_RE_NETWORK));
        if (!wifiFrame) {
            if ((packet[packet.length - 1] & 0xFF) == 0xFB) {
                from.buffer.reset();
            }
            return;
        }
        if (data.length < 9) {
            return;
        }
        long total = length(data, 5) + FRAME_OVERHEAD;
        if (data.length < total) {
            return;
        }
        from.buffer.reset();
        int ssidLength = (int) length(data, 9);
        int passwordAt = 13 + ssidLength + 4;
        if ((data[(int) total - 1] & 0xFF) != 0xFB || passwordAt > total - 3
                || passwordAt + length(data, passwordAt - 4) != total - 3) {
            return;
        }
        String ssid = new String(data, 13, ssidLength, StandardCharsets.UTF_8);
        String password = new String(data, passwordAt, (int) total - 3 - passwordAt, StandardCharsets.UTF_8);
        lastSsid = ssid;
        lastPassword = password;
        boolean visible = visibleSsids.contains(ssid);
        if (data[3] == COMMAND_RE_NETWORK) {
            // Leaves its network at once. DeviceParameterActivity reads no answer: the app learns
            // the outcome from postDeviceInfo (busy_status 0 while offline).
            server.setPrinterOffline(serial);
            if (visible) {
                main.postDelayed(() -> server.printerJoined(serial, mac, ssid), JOIN_MILLIS);
            }
            return;
        }
        main.postDelayed(() -> {
            if (!visible) {
                from.send(WIFI_FAILED);
                return;
            }
            // Online and authorised: PrinterAuthActivity's next postPrinterStatus {serial, wifi_name}
            // makes the user its manager (status 2).
            server.printerJoined(serial, mac, ssid);
            from.send(WIFI_JOINED);
            main.postDelayed(() -> from.send(authCodeFrame()), CODE_MILLIS);
        }, JOIN_MILLIS);
    }

    /**
     * FA 10 01 00 00 <4-byte length> <code> 00 00 FB: DevicesFragment checks "FA1001" and reads the
     * code as ASCII between hex position 18 and the last 3 bytes.
     */
    private byte[] authCodeFrame() {
        StringBuilder hex = new StringBuilder("FA10010000");
        hex.append(String.format("%08X", authCode.length()));
        for (byte b : authCode.getBytes(StandardCharsets.US_ASCII)) {
            hex.append(String.format("%02X", b));
        }
        return frame(hex.append("0000FB").toString());
    }

    /** A 4-byte big-endian length, as FillInUtil.fillIn(hex, 8) writes it. */
    private static long length(byte[] data, int at) {
        if (at < 0 || at + 4 > data.length) {
            return Integer.MAX_VALUE;
        }
        long value = 0;
        for (int i = at; i < at + 4; i++) {
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }

    private static byte[] frame(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * ShadowBluetoothGatt keeps the discoverable services in a HashSet; a fixed small hash code
     * makes getServices() list them in the printer's order, as a real GATT table would.
     */
    private static final class OrderedService extends BluetoothGattService {
        private final int order;

        OrderedService(UUID uuid, int order) {
            super(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            this.order = order;
        }

        @Override
        public int hashCode() {
            return order;
        }

        @Override
        public boolean equals(Object o) {
            return this == o;
        }
    }

    /**
     * One GATT connection: sits between ShadowBluetoothGatt and the app's callback (the EasyBLE
     * stand-in's) to read the written packets and the CCC descriptor, passing on the callbacks
     * the shadow makes.
     */
    private final class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final BluetoothGattCharacteristic notifyCharacteristic;
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        boolean notifying;

        Link(BluetoothGatt gatt, BluetoothGattCallback app, BluetoothGattCharacteristic notifyCharacteristic) {
            this.gatt = gatt;
            this.app = app;
            this.notifyCharacteristic = notifyCharacteristic;
        }

        /** A notification, on the main looper, if the phone still listens on this connection. */
        void send(byte[] value) {
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            if (link != this || !notifying || !shadow.isConnected() || shadow.isClosed()) {
                return;
            }
            notifyCharacteristic.setValue(value);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                app.onCharacteristicChanged(gatt, notifyCharacteristic, value.clone());
            } else {
                app.onCharacteristicChanged(gatt, notifyCharacteristic);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS && WRITE_CHARACTERISTIC.equals(characteristic.getUuid())) {
                received(this, characteristic.getValue());
            }
            app.onCharacteristicWrite(g, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS && CCC.equals(descriptor.getUuid())
                    && descriptor.getCharacteristic() == notifyCharacteristic) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(g, descriptor, status);
        }
    }
}
