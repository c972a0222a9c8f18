// Stand-in for EasyBLE (cn.wandersnail.ble.SetNotificationBuilder): builds a request that turns notifications on or off.
package cn.wandersnail.ble;

import java.util.UUID;

public class SetNotificationBuilder {
    private final UUID service;
    private final UUID characteristic;
    private final boolean enable;

    SetNotificationBuilder(UUID service, UUID characteristic, boolean enable) {
        this.service = service;
        this.characteristic = characteristic;
        this.enable = enable;
    }

    public Request build() {
        return new GattRequest(RequestType.SET_NOTIFICATION, service, characteristic, null, enable, null);
    }
}
