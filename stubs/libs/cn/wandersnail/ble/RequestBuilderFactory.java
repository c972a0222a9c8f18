// Stand-in for EasyBLE (cn.wandersnail.ble.RequestBuilderFactory): entry point for request builders.
package cn.wandersnail.ble;

import java.util.UUID;

public class RequestBuilderFactory {
    public WriteCharacteristicBuilder getWriteCharacteristicBuilder(UUID service, UUID characteristic, byte[] value) {
        return new WriteCharacteristicBuilder(service, characteristic, value);
    }

    public SetNotificationBuilder getSetNotificationBuilder(UUID service, UUID characteristic, boolean enable) {
        return new SetNotificationBuilder(service, characteristic, enable);
    }
}
