// Stand-in for EasyBLE (cn.wandersnail.ble.ScanConfiguration): settings of a BLE scan.
package cn.wandersnail.ble;

import android.bluetooth.le.ScanSettings;

public class ScanConfiguration {
    ScanSettings scanSettings;
    int scanPeriodMillis = 10000;
    boolean acceptSysConnectedDevice;

    public ScanConfiguration setScanSettings(ScanSettings scanSettings) {
        this.scanSettings = scanSettings;
        return this;
    }

    /** 一次扫描的时长，到时停止并回调 onScanStop */
    public ScanConfiguration setScanPeriodMillis(int scanPeriodMillis) {
        this.scanPeriodMillis = scanPeriodMillis;
        return this;
    }

    /** 开始扫描时也报告系统中已连接的 GATT 设备 */
    public ScanConfiguration setAcceptSysConnectedDevice(boolean acceptSysConnectedDevice) {
        this.acceptSysConnectedDevice = acceptSysConnectedDevice;
        return this;
    }

    /**
     * 只接受 BLE 设备。本替身只用 BluetoothLeScanner 扫描，结果本就是 BLE 广播，所以总是成立。
     */
    public ScanConfiguration setOnlyAcceptBleDevice(boolean onlyAcceptBleDevice) {
        return this;
    }
}
