/*
 * Turns a hex string from BLE notification data back into text by parsing each two-character pair
 * as a byte and decoding the bytes as UTF-8.
 */
package com.elrivia.fuziprinter.utils;

import java.nio.charset.StandardCharsets;

/**
 * BLE 通知数据的十六进制与文本转换。
 */
public final class ByteUtil {

    private ByteUtil() {
    }

    /**
     * 十六进制串（大小写均可，每两位一个字节）按字节转回文本（UTF-8，ASCII 原样）。
     * 例如 "414243" → "ABC"。奇数长度时最后半个字节忽略。
     */
    public static String convertHexToAscll(String hex) {
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            // A pair that is not valid hex makes parseInt throw NumberFormatException. The cast
            // maps values 128 to 255 into negative bytes with the same bit pattern.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
