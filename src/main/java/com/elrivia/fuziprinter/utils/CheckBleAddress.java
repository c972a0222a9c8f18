/*
 * Checks that a scanned Bluetooth address has the exact 17-character form of colon-separated
 * uppercase hex pairs.
 */
package com.elrivia.fuziprinter.utils;

/**
 * 校验扫码得到的蓝牙地址。
 */
public final class CheckBleAddress {

    private static final int ADDRESS_LENGTH = 17;

    private CheckBleAddress() {
    }

    /**
     * 与 BluetoothAdapter.checkBluetoothAddress 规则相同：必须是大写的 "XX:XX:XX:XX:XX:XX"，
     * 例如 "00:11:22:AA:BB:CC" 有效，"00:11:22:aa:bb:cc" 和 null 无效。
     */
    public static boolean checkBluetoothAddress(String address) {
        if (address == null || address.length() != ADDRESS_LENGTH) {
            return false;
        }
        for (int i = 0; i < ADDRESS_LENGTH; i++) {
            char c = address.charAt(i);
            // The index within each 3-character group decides the rule: offsets 0 and 1 must be
            // hex digits and offset 2 must be a colon. For example, index 5 gives 5 % 3 = 2, a
            // colon, and index 16 gives 1, the last digit.
            switch (i % 3) {
                case 0:
                case 1:
                    if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F')) {
                        break;
                    }
                    return false;
                case 2:
                    if (c == ':') {
                        break;
                    }
                    return false;
            }
        }
        return true;
    }
}
