// Stand-in for EasyBLE (cn.wandersnail.ble.ConnectionState): the connection states reported to EventObserver.
package cn.wandersnail.ble;

public enum ConnectionState {
    /** 连接中（GATT 已连上但服务还未发现时也是此状态） */
    CONNECTING,
    /** 已连接，成功发现服务 */
    SERVICE_DISCOVERED,
    /** 已断开 */
    DISCONNECTED,
    /** 连接断开后正在重连 */
    SCANNING_FOR_RECONNECTION
}
