// Part of the EasyBLE stand-in: a GATT connection made with BluetoothDevice.connectGatt; runs queued requests one at a time on the main thread.
package cn.wandersnail.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;
import java.util.UUID;

final class ConnectionImpl implements Connection {
    /** Client Characteristic Configuration 描述符 */
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int DEFAULT_MTU = 23;
    //onConnectTimeout 的类型
    private static final int TIMEOUT_TYPE_CANNOT_CONNECT = 0;
    private static final int TIMEOUT_TYPE_CANNOT_DISCOVER_SERVICES = 1;

    private final EasyBLE easyBLE;
    private final BluetoothDevice bluetoothDevice;
    private final ConnectionConfiguration configuration;
    private final Device device;
    private BluetoothGatt gatt;
    private boolean gattConnected;
    /** disconnect() 之后不再重连，也不再处理回调 */
    private boolean closed;
    private int mtu = DEFAULT_MTU;

    private final Queue<GattRequest> requests = new ArrayDeque<>();
    private GattRequest current;
    /** 当前写请求已写出的包数 */
    private int writtenPackages;
    /** 正在等待当前请求的 GATT 回调 */
    private boolean awaitingCallback;

    private final Runnable connectTimeout = this::onConnectTimeout;
    private final Runnable requestTimeout = this::onRequestTimeout;
    private final Runnable nextRequest = this::executeNext;
    private final Runnable nextPackage = this::writeNextPackage;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            easyBLE.mainHandler.post(() -> handleConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            easyBLE.mainHandler.post(() -> handleServicesDiscovered(g, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mtu = newMtu;
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            easyBLE.mainHandler.post(() -> handleCharacteristicWrite(characteristic, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            easyBLE.mainHandler.post(() -> handleDescriptorWrite(descriptor, status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
            UUID service = characteristic.getService() == null ? null : characteristic.getService().getUuid();
            UUID uuid = characteristic.getUuid();
            easyBLE.mainHandler.post(() -> {
                if (!closed) {
                    easyBLE.notifyObservers(o -> o.onCharacteristicChanged(device, service, uuid, value));
                }
            });
        }
    };

    ConnectionImpl(EasyBLE easyBLE, BluetoothDevice bluetoothDevice, ConnectionConfiguration configuration) {
        this.easyBLE = easyBLE;
        this.bluetoothDevice = bluetoothDevice;
        this.configuration = configuration;
        this.device = new Device(bluetoothDevice.getAddress());
    }

    void connect() {
        easyBLE.runOnMain(() -> {
            closed = false;
            gattConnected = false;
            mtu = DEFAULT_MTU;
            setState(ConnectionState.CONNECTING);
            easyBLE.mainHandler.removeCallbacks(connectTimeout);
            easyBLE.mainHandler.postDelayed(connectTimeout, configuration.connectTimeoutMillis);
            easyBLE.log("connect " + device.getAddress());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                gatt = bluetoothDevice.connectGatt(easyBLE.context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                gatt = bluetoothDevice.connectGatt(easyBLE.context, false, gattCallback);
            }
            if (gatt == null) {
                connectFailed(BluetoothGatt.GATT_FAILURE);
            }
        });
    }

    /**
     * 断开并关闭 GATT，状态不是 DISCONNECTED 时通知 DISCONNECTED
     */
    void disconnect() {
        easyBLE.runOnMain(() -> {
            closed = true;
            closeGatt();
            if (device.connectionState != ConnectionState.DISCONNECTED) {
                setState(ConnectionState.DISCONNECTED);
            }
        });
    }

    void enqueue(GattRequest request) {
        easyBLE.runOnMain(() -> {
            requests.add(request);
            if (current == null) {
                executeNext();
            }
        });
    }

    @Override
    public BluetoothGatt getGatt() {
        return gatt;
    }

    @Override
    public int getMtu() {
        return mtu;
    }

    @Override
    public boolean hasProperty(UUID service, UUID characteristic, int property) {
        BluetoothGattCharacteristic c = findCharacteristic(service, characteristic);
        return c != null && (c.getProperties() & property) != 0;
    }

    @Override
    public boolean isNotificationOrIndicationEnabled(UUID service, UUID characteristic) {
        BluetoothGattCharacteristic c = findCharacteristic(service, characteristic);
        BluetoothGattDescriptor descriptor = c == null ? null : c.getDescriptor(CCC);
        byte[] value = descriptor == null ? null : descriptor.getValue();
        return Arrays.equals(value, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                || Arrays.equals(value, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
    }

    private BluetoothGattCharacteristic findCharacteristic(UUID service, UUID characteristic) {
        BluetoothGatt g = gatt;
        BluetoothGattService s = g == null || service == null ? null : g.getService(service);
        return s == null || characteristic == null ? null : s.getCharacteristic(characteristic);
    }

    private void setState(ConnectionState state) {
        device.connectionState = state;
        easyBLE.log(device.getAddress() + " " + state);
        easyBLE.notifyObservers(o -> o.onConnectionStateChanged(device));
    }

    private void handleConnectionStateChange(BluetoothGatt g, int status, int newState) {
        if (closed || g != gatt) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            gattConnected = true;
            if (!g.discoverServices()) {
                connectFailed(BluetoothGatt.GATT_FAILURE);
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
            if (device.connectionState == ConnectionState.SERVICE_DISCOVERED) {
                // 连接成功后意外断开
                closeGatt();
                reconnectOrDisconnected();
            } else {
                connectFailed(status);
            }
        }
    }

    private void handleServicesDiscovered(BluetoothGatt g, int status) {
        if (closed || g != gatt) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            easyBLE.mainHandler.removeCallbacks(connectTimeout);
            setState(ConnectionState.SERVICE_DISCOVERED);
        } else {
            connectFailed(status);
        }
    }

    private void connectFailed(int status) {
        easyBLE.mainHandler.removeCallbacks(connectTimeout);
        closeGatt();
        easyBLE.notifyObservers(o -> o.onConnectFailed(device, status));
        reconnectOrDisconnected();
    }

    private void onConnectTimeout() {
        if (closed) {
            return;
        }
        int type = gattConnected ? TIMEOUT_TYPE_CANNOT_DISCOVER_SERVICES : TIMEOUT_TYPE_CANNOT_CONNECT;
        closeGatt();
        easyBLE.notifyObservers(o -> o.onConnectTimeout(device, type));
        reconnectOrDisconnected();
    }

    private void reconnectOrDisconnected() {
        if (configuration.autoReconnect) {
            setState(ConnectionState.SCANNING_FOR_RECONNECTION);
            easyBLE.mainHandler.post(() -> {
                if (!closed) {
                    connect();
                }
            });
        } else {
            setState(ConnectionState.DISCONNECTED);
        }
    }

    private void closeGatt() {
        easyBLE.mainHandler.removeCallbacks(connectTimeout);
        easyBLE.mainHandler.removeCallbacks(requestTimeout);
        easyBLE.mainHandler.removeCallbacks(nextRequest);
        easyBLE.mainHandler.removeCallbacks(nextPackage);
        requests.clear();
        current = null;
        awaitingCallback = false;
        gattConnected = false;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    private void executeNext() {
        current = requests.poll();
        if (current == null) {
            return;
        }
        if (gatt == null || !gattConnected) {
            finishCurrent("not connected", 0);
            return;
        }
        if (current.type == RequestType.SET_NOTIFICATION) {
            writeNotificationDescriptor();
        } else {
            writtenPackages = 0;
            writeNextPackage();
        }
    }

    /**
     * 打开或关闭本地通知，并把开关写入 CCC 描述符
     */
    private void writeNotificationDescriptor() {
        BluetoothGattCharacteristic c = findCharacteristic(current.service, current.characteristic);
        BluetoothGattDescriptor descriptor = c == null ? null : c.getDescriptor(CCC);
        if (descriptor == null || !gatt.setCharacteristicNotification(c, current.enable)) {
            finishCurrent("no characteristic or CCC descriptor", 0);
            return;
        }
        descriptor.setValue(current.enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        awaitingCallback = true;
        easyBLE.mainHandler.postDelayed(requestTimeout, configuration.requestTimeoutMillis);
        if (!gatt.writeDescriptor(descriptor)) {
            finishCurrent("writeDescriptor failed", 0);
        }
    }

    private void handleDescriptorWrite(BluetoothGattDescriptor descriptor, int status) {
        GattRequest request = current;
        if (!awaitingCallback || request == null || request.type != RequestType.SET_NOTIFICATION
                || !CCC.equals(descriptor.getUuid())
                || !request.characteristic.equals(descriptor.getCharacteristic().getUuid())) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            easyBLE.notifyObservers(o -> o.onNotificationChanged(request, request.enable));
            finishCurrent(null, 0);
        } else {
            finishCurrent("descriptor write status " + status, 0);
        }
    }

    /**
     * 按 WriteOptions 的包大小写出下一包
     */
    private void writeNextPackage() {
        WriteOptions options = current.writeOptions;
        BluetoothGattCharacteristic c = findCharacteristic(current.service, current.characteristic);
        if (c == null || gatt == null) {
            finishCurrent("no characteristic", 0);
            return;
        }
        byte[] value = current.value == null ? new byte[0] : current.value;
        int size = Math.max(1, options.packageSize);
        int start = writtenPackages * size;
        c.setWriteType(options.writeType);
        c.setValue(Arrays.copyOfRange(value, start, Math.min(value.length, start + size)));
        writtenPackages++;
        awaitingCallback = options.waitWriteResult;
        if (awaitingCallback) {
            easyBLE.mainHandler.postDelayed(requestTimeout, configuration.requestTimeoutMillis);
        }
        if (!gatt.writeCharacteristic(c)) {
            finishCurrent("writeCharacteristic failed", 0);
        } else if (!awaitingCallback) {
            packageWritten();
        }
    }

    private void handleCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status) {
        if (!awaitingCallback || current == null || current.type != RequestType.WRITE_CHARACTERISTIC
                || !current.characteristic.equals(characteristic.getUuid())) {
            return;
        }
        easyBLE.mainHandler.removeCallbacks(requestTimeout);
        awaitingCallback = false;
        if (status == BluetoothGatt.GATT_SUCCESS) {
            packageWritten();
        } else {
            finishCurrent("characteristic write status " + status, 0);
        }
    }

    private void packageWritten() {
        WriteOptions options = current.writeOptions;
        int length = current.value == null ? 0 : current.value.length;
        if (writtenPackages * Math.max(1, options.packageSize) < length) {
            easyBLE.mainHandler.postDelayed(nextPackage, options.packageWriteDelayMillis);
        } else {
            GattRequest request = current;
            byte[] value = current.value;
            easyBLE.notifyObservers(o -> o.onCharacteristicWrite(request, value));
            finishCurrent(null, options.requestWriteDelayMillis);
        }
    }

    private void onRequestTimeout() {
        if (awaitingCallback && current != null) {
            finishCurrent("request timeout", 0);
        }
    }

    /**
     * 结束当前请求，delayMillis 后执行队列中的下一个
     */
    private void finishCurrent(String failure, int delayMillis) {
        // A failed request is only written to the log here, and no observer is ever told of it,
        // unlike EasyBLE, whose observers get onRequestFailed.
        if (failure != null && current != null) {
            easyBLE.log(current.type + " " + current.characteristic + " failed: " + failure);
        }
        easyBLE.mainHandler.removeCallbacks(requestTimeout);
        awaitingCallback = false;
        current = null;
        easyBLE.mainHandler.postDelayed(nextRequest, Math.max(0, delayMillis));
    }
}
