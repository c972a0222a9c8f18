// Stand-in for EasyBLE (cn.wandersnail.ble.ScannerType): which scanner to use; this stand-in scans with BluetoothLeScanner.
package cn.wandersnail.ble;

public enum ScannerType {
    /** android.bluetooth.le.BluetoothLeScanner */
    LE
}
