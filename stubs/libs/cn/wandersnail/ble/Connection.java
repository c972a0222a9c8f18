// Stand-in for EasyBLE (cn.wandersnail.ble.Connection): one GATT connection; answers from the live BluetoothGatt.
package cn.wandersnail.ble;

import android.bluetooth.BluetoothGatt;

import java.util.UUID;

public interface Connection {
    /** null 表示没有打开的 GATT */
    BluetoothGatt getGatt();

    /** 当前 MTU，未协商时为 23 */
    int getMtu();

    /** 特征是否有 property 这个属性（如 PROPERTY_WRITE_NO_RESPONSE） */
    boolean hasProperty(UUID service, UUID characteristic, int property);

    /** 特征的 CCC 描述符是否已写入开启通知或 Indication 的值 */
    boolean isNotificationOrIndicationEnabled(UUID service, UUID characteristic);
}
