package com.elrivia.fuziprinter.utils;

/**
 * BLE 帧的定长字段：十六进制数字左补 0 到指定位数。
 */
public final class FillInUtil {

    private FillInUtil() {
    }

    /**
     * 例如 fillIn("3", 8) → "00000003"，fillIn("1a", 8) → "0000001a"。已达到或超过 length 位的原样返回。
     */
    public static String fillIn(String str, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = str.length(); i < length; i++) {
            sb.append('0');
        }
        return sb.append(str).toString();
    }
}
