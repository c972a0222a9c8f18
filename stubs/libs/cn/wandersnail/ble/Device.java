// Stand-in for EasyBLE (cn.wandersnail.ble.Device): a scanned or connected BLE device.
package cn.wandersnail.ble;

public class Device {
    private final String address;
    ConnectionState connectionState = ConnectionState.DISCONNECTED;

    Device(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }
}
