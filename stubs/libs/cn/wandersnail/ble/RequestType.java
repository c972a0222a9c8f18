// Stand-in for EasyBLE (cn.wandersnail.ble.RequestType): kinds of GATT requests.
package cn.wandersnail.ble;

public enum RequestType {
    SET_NOTIFICATION,
    WRITE_CHARACTERISTIC
}
