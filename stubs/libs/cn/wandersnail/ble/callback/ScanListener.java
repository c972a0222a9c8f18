// Stand-in for EasyBLE (cn.wandersnail.ble.callback.ScanListener): scan callbacks, delivered on the main thread.
package cn.wandersnail.ble.callback;

import cn.wandersnail.ble.Device;

public interface ScanListener {
    void onScanStart();

    void onScanStop();

    /**
     * @param isConnectedBySys 是否是系统里已连接的设备
     */
    void onScanResult(Device device, boolean isConnectedBySys);

    /**
     * @param errorCode 0 缺少扫描权限，1 位置服务未开启，2 扫描失败（蓝牙未开启或系统扫描出错）
     */
    void onScanError(int errorCode, String errorMsg);
}
