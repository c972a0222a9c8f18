// Part of the EasyBLE stand-in: the Request the builders make; ConnectionImpl runs it.
package cn.wandersnail.ble;

import java.util.UUID;

final class GattRequest implements Request {
    final RequestType type;
    final UUID service;
    final UUID characteristic;
    /** 写特征时为要写的数据 */
    final byte[] value;
    /** 开关通知时为开或关 */
    final boolean enable;
    final WriteOptions writeOptions;

    GattRequest(RequestType type, UUID service, UUID characteristic, byte[] value, boolean enable, WriteOptions writeOptions) {
        this.type = type;
        this.service = service;
        this.characteristic = characteristic;
        this.value = value;
        this.enable = enable;
        this.writeOptions = writeOptions;
    }

    @Override
    public RequestType getType() {
        return type;
    }

    @Override
    public void execute(Connection connection) {
        ((ConnectionImpl) connection).enqueue(this);
    }
}
