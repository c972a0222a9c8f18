// Stand-in for EasyBLE (cn.wandersnail.ble.EasyBLE): BLE scan with BluetoothLeScanner, GATT connections and observer dispatch on the main thread.
package cn.wandersnail.ble;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.wandersnail.ble.callback.ScanListener;
import cn.wandersnail.commons.poster.ThreadMode;

public class EasyBLE {
    private static final String TAG = "EasyBLE";
    //ScanListener.onScanError 的错误码
    private static final int ERROR_LACK_PERMISSION = 0;
    private static final int ERROR_LOCATION_SERVICE_CLOSED = 1;
    private static final int ERROR_SCAN_FAILED = 2;

    private static volatile EasyBLE instance;

    private final ScanConfiguration scanConfiguration;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventObserver> observers = new CopyOnWriteArrayList<>();
    private final List<ScanListener> scanListeners = new CopyOnWriteArrayList<>();
    /** 按建立顺序保存，最后一个即 getLastConnection */
    private final Map<String, ConnectionImpl> connections = new LinkedHashMap<>();
    Context context;
    private boolean logEnabled;
    private boolean scanning;

    private final Runnable scanPeriodEnd = this::stopScan;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            mainHandler.post(() -> reportScanResult(result.getDevice(), false));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            mainHandler.post(() -> {
                for (ScanResult result : results) {
                    reportScanResult(result.getDevice(), false);
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            runOnMain(() -> {
                scanning = false;
                mainHandler.removeCallbacks(scanPeriodEnd);
                scanError(ERROR_SCAN_FAILED, "scan failed, error code " + errorCode);
            });
        }
    };

    private EasyBLE(Builder builder) {
        scanConfiguration = builder.scanConfiguration != null ? builder.scanConfiguration : new ScanConfiguration();
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static EasyBLE getInstance() {
        if (instance == null) {
            synchronized (EasyBLE.class) {
                if (instance == null) {
                    instance = new EasyBLE(new Builder());
                }
            }
        }
        return instance;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void initialize(Application application) {
        context = application;
    }

    public void registerObserver(EventObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterObserver(EventObserver observer) {
        observers.remove(observer);
    }

    public void addScanListener(ScanListener listener) {
        if (!scanListeners.contains(listener)) {
            scanListeners.add(listener);
        }
    }

    public void removeScanListener(ScanListener listener) {
        scanListeners.remove(listener);
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * 开始扫描，扫描 scanPeriodMillis 后自动停止并回调 onScanStop
     */
    public void startScan() {
        runOnMain(() -> {
            if (scanning) {
                return;
            }
            BluetoothAdapter adapter = getAdapter();
            if (adapter == null || !adapter.isEnabled()) {
                scanError(ERROR_SCAN_FAILED, "Bluetooth is not enabled");
                return;
            }
            if (lacksScanPermission()) {
                scanError(ERROR_LACK_PERMISSION, "lack of scan permission");
                return;
            }
            if (needsLocationService() && !LocationManagerCompat.isLocationEnabled(
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE))) {
                scanError(ERROR_LOCATION_SERVICE_CLOSED, "location service is off");
                return;
            }
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanner == null) {
                scanError(ERROR_SCAN_FAILED, "no BluetoothLeScanner");
                return;
            }
            scanning = true;
            for (ScanListener listener : scanListeners) {
                listener.onScanStart();
            }
            if (scanConfiguration.acceptSysConnectedDevice) {
                reportSysConnectedDevices();
            }
            ScanSettings settings = scanConfiguration.scanSettings != null ? scanConfiguration.scanSettings
                    : new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            scanner.startScan(null, settings, scanCallback);
            log("startScan, period " + scanConfiguration.scanPeriodMillis + " ms");
            mainHandler.postDelayed(scanPeriodEnd, scanConfiguration.scanPeriodMillis);
        });
    }

    /**
     * 停止扫描，不回调 onScanStop
     */
    public void stopScanQuietly() {
        runOnMain(this::stopScanner);
    }

    private void stopScan() {
        if (stopScanner()) {
            for (ScanListener listener : scanListeners) {
                listener.onScanStop();
            }
        }
    }

    private boolean stopScanner() {
        mainHandler.removeCallbacks(scanPeriodEnd);
        if (!scanning) {
            return false;
        }
        scanning = false;
        BluetoothAdapter adapter = getAdapter();
        if (adapter != null && adapter.isEnabled() && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        log("stopScan");
        return true;
    }

    /**
     * 连接设备；地址无效或蓝牙不可用时返回 null。同一地址的旧连接先释放。
     */
    public Connection connect(String address, ConnectionConfiguration configuration) {
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            log("connect: invalid address or no Bluetooth " + address);
            return null;
        }
        ConnectionImpl old;
        ConnectionImpl connection = new ConnectionImpl(this, adapter.getRemoteDevice(address),
                configuration != null ? configuration : new ConnectionConfiguration());
        synchronized (connections) {
            old = connections.remove(address);
            connections.put(address, connection);
        }
        if (old != null) {
            old.disconnect();
        }
        connection.connect();
        return connection;
    }

    public Connection getLastConnection() {
        synchronized (connections) {
            ConnectionImpl last = null;
            for (ConnectionImpl connection : connections.values()) {
                last = connection;
            }
            return last;
        }
    }

    /**
     * 断开所有连接，连接对象保留
     */
    public void disconnectAllConnections() {
        for (ConnectionImpl connection : snapshot()) {
            connection.disconnect();
        }
    }

    /**
     * 断开并移除所有连接
     */
    public void releaseAllConnections() {
        List<ConnectionImpl> list = snapshot();
        synchronized (connections) {
            connections.clear();
        }
        for (ConnectionImpl connection : list) {
            connection.disconnect();
        }
    }

    private List<ConnectionImpl> snapshot() {
        synchronized (connections) {
            return new ArrayList<>(connections.values());
        }
    }

    interface ObserverEvent {
        void post(EventObserver observer);
    }

    /**
     * 在主线程通知所有观察者
     */
    void notifyObservers(ObserverEvent event) {
        runOnMain(() -> {
            for (EventObserver observer : observers) {
                event.post(observer);
            }
        });
    }

    void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    void log(String msg) {
        if (logEnabled) {
            Log.d(TAG, msg);
        }
    }

    BluetoothAdapter getAdapter() {
        if (context == null) {
            return BluetoothAdapter.getDefaultAdapter();
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }

    private void reportScanResult(BluetoothDevice device, boolean isConnectedBySys) {
        if (!scanning) {
            return;
        }
        Device result = new Device(device.getAddress());
        for (ScanListener listener : scanListeners) {
            listener.onScanResult(result, isConnectedBySys);
        }
    }

    private void reportSysConnectedDevices() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        try {
            for (BluetoothDevice device : manager.getConnectedDevices(BluetoothProfile.GATT)) {
                reportScanResult(device, true);
            }
        } catch (SecurityException e) {
            // 没有 BLUETOOTH_CONNECT 权限时查不到系统已连接的设备
            log("getConnectedDevices: " + e);
        }
    }

    private void scanError(int code, String msg) {
        log("scan error " + code + ": " + msg);
        for (ScanListener listener : scanListeners) {
            listener.onScanError(code, msg);
        }
    }

    /**
     * Android 12 起扫描要 BLUETOOTH_SCAN；10、11 要精确定位；6 到 9 要任一定位权限（按 targetSdk 判断）
     */
    private boolean lacksScanPermission() {
        int target = context.getApplicationInfo().targetSdkVersion;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && target >= Build.VERSION_CODES.S) {
            return !granted(Manifest.permission.BLUETOOTH_SCAN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && target >= Build.VERSION_CODES.Q) {
            return !granted(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !granted(Manifest.permission.ACCESS_FINE_LOCATION)
                && !granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Android 6 到 11 扫描 BLE 需要开启位置服务
     */
    private boolean needsLocationService() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.S;
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 本替身总是只用 BLE 扫描器、在主线程通知观察者、不要求 @Observe 注解，与应用的配置一致
     */
    public static class Builder {
        private ScanConfiguration scanConfiguration;

        public Builder setScanConfiguration(ScanConfiguration scanConfiguration) {
            this.scanConfiguration = scanConfiguration;
            return this;
        }

        /**
         * The scanner type is ignored in this stub, which always scans with BluetoothLeScanner,
         * unlike EasyBLE, whose builder keeps the chosen type and picks its scanner by it.
         */
        public Builder setScannerType(ScannerType scannerType) {
            return this;
        }

        public Builder setObserveAnnotationRequired(boolean observeAnnotationRequired) {
            return this;
        }

        /**
         * The thread mode is ignored in this stub, where observer and scan callbacks are run or
         * posted on the main thread, unlike EasyBLE, which uses it as the default thread for
         * observer methods that name none.
         */
        public Builder setMethodDefaultThreadMode(ThreadMode threadMode) {
            return this;
        }

        /**
         * 生成单例；单例已存在时返回已有的
         */
        public EasyBLE build() {
            synchronized (EasyBLE.class) {
                if (instance == null) {
                    instance = new EasyBLE(this);
                }
                return instance;
            }
        }
    }
}
