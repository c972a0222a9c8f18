// Stand-in for EasyBLE (cn.wandersnail.ble.WriteOptions): how a characteristic write is split and paced.
package cn.wandersnail.ble;

import android.bluetooth.BluetoothGattCharacteristic;

public class WriteOptions {
    final int packageSize;
    final int packageWriteDelayMillis;
    final int requestWriteDelayMillis;
    final boolean waitWriteResult;
    final int writeType;

    private WriteOptions(Builder builder) {
        packageSize = builder.packageSize;
        packageWriteDelayMillis = builder.packageWriteDelayMillis;
        requestWriteDelayMillis = builder.requestWriteDelayMillis;
        waitWriteResult = builder.waitWriteResult;
        writeType = builder.writeType;
    }

    public static class Builder {
        private int packageSize = 20;
        private int packageWriteDelayMillis;
        private int requestWriteDelayMillis;
        private boolean waitWriteResult = true;
        private int writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;

        /** 每包字节数 */
        public Builder setPackageSize(int packageSize) {
            this.packageSize = packageSize;
            return this;
        }

        /** 包与包之间的间隔 */
        public Builder setPackageWriteDelayMillis(int packageWriteDelayMillis) {
            this.packageWriteDelayMillis = packageWriteDelayMillis;
            return this;
        }

        /** 本请求完成后到执行队列中下一个请求的间隔 */
        public Builder setRequestWriteDelayMillis(int requestWriteDelayMillis) {
            this.requestWriteDelayMillis = requestWriteDelayMillis;
            return this;
        }

        /** 每包是否等 onCharacteristicWrite 回调再写下一包 */
        public Builder setWaitWriteResult(boolean waitWriteResult) {
            this.waitWriteResult = waitWriteResult;
            return this;
        }

        /** BluetoothGattCharacteristic.WRITE_TYPE_* */
        public Builder setWriteType(int writeType) {
            this.writeType = writeType;
            return this;
        }

        public WriteOptions build() {
            return new WriteOptions(this);
        }
    }
}
