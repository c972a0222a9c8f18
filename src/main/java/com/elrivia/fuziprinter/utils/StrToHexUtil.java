/*
 * Turns a string into the uppercase hex text of its UTF-8 bytes, using one static method over a
 * fixed digit table.
 */
package com.elrivia.fuziprinter.utils;

import java.nio.charset.StandardCharsets;

/**
 * 字符串转十六进制，用于拼 BLE 指令帧（见 BleData）。
 */
public final class StrToHexUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private StrToHexUtil() {
    }

    /**
     * 按 UTF-8 取字节，每字节两位大写十六进制，不加分隔符。例如 "abc" → "616263"，"中" → "E4B8AD"。
     */
    public static String str2HexStr(String str) {
        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask after the shift drops the sign bits that Java copies in for negative bytes.
            // For example, (byte) 0xE4 >> 4 is -2, and -2 & 0x0F is 14, which gives 'E'.
            sb.append(HEX[(b >> 4) & 0x0F]);
            sb.append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }
}
