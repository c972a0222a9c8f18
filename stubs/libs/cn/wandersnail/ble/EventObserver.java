// Stand-in for EasyBLE (cn.wandersnail.ble.EventObserver): connection events, delivered to every registered observer on the main thread.
package cn.wandersnail.ble;

import java.util.UUID;

public interface EventObserver {
    /** 连接状态变化，状态见 device.getConnectionState() */
    default void onConnectionStateChanged(Device device) {
    }

    /** 收到通知或 Indication 的数据 */
    default void onCharacteristicChanged(Device device, UUID service, UUID characteristic, byte[] value) {
    }

    /** 一个写特征请求的全部分包都已写出 */
    default void onCharacteristicWrite(Request request, byte[] value) {
    }

    /** 开关通知的请求完成，isEnabled 为请求的开关 */
    default void onNotificationChanged(Request request, boolean isEnabled) {
    }

    /** 连接失败，failType 为 GATT 返回的状态码 */
    default void onConnectFailed(Device device, int failType) {
    }

    /** 连接超时，type 为 0 表示没连上，1 表示连上了但没发现服务 */
    default void onConnectTimeout(Device device, int type) {
    }
}
