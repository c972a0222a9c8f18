/*
 * Builds byte frames from hex text. Each string is converted to hex digits, its byte count is
 * placed after a fixed header, and the frame ends with 0000 and FB. HexString2Bytes and uniteBytes
 * turn the finished hex string into bytes, two digits per byte. setUpNet and setAuth return their
 * fixed frames as hex strings, so callers must convert them with HexString2Bytes before sending.
 */
package com.elrivia.fuziprinter.utils;

import android.util.Log;

public class BleData {

    /**
     * WiFi名字+0000
     *
     * @param str WiFi名字
     */
    public static byte[] setUserName(String str) {
        String sss = StrToHexUtil.str2HexStr(str);
        sss = sss.replace(" ", "");
        // With spaces removed, two hex digits make one byte. For example, "414243" has length 6,
        // which gives "3", and that value goes through FillInUtil.fillIn with 8 before it is
        // placed in the frame.
        String temp = Integer.toHexString(sss.length() / 2);
        temp = FillInUtil.fillIn(temp, 8);
        String head = "FA100100" + "00" + temp;
        String end = "0000" + "FB";
        head = head + sss + end;
        return HexString2Bytes(head);
    }

    /**
     * WiFi密码+0000
     *
     * @param str WiFi密码
     */
    public static byte[] setPas(String str) {
        String sss = StrToHexUtil.str2HexStr(str);
        sss = sss.replace(" ", "");
        String temp = Integer.toHexString(sss.length() / 2);
        temp = FillInUtil.fillIn(temp, 8);
        String head = "FA100200" + "00" + temp;
        String end = "0000" + "FB";
        head = head + sss + end;
        return HexString2Bytes(head);
    }

    /**
     * WiFi名字和密码+0000
     *
     * @param wifiName WIFI名字
     * @param wifiPas  WIFI密码
     */
    public static byte[] setData(String wifiName, String wifiPas) {
        String sss1 = StrToHexUtil.str2HexStr(wifiName);
        sss1 = sss1.replace(" ", "");
        String sss2 = StrToHexUtil.str2HexStr(wifiPas);
        sss2 = sss2.replace(" ", "");
        // The first count covers both payloads together. Each payload is then preceded by its own
        // count, in the order first string, then second string.
        String dataContentLong = Integer.toHexString((sss1 + sss2).length() / 2);
        String PASLong = Integer.toHexString(sss1.length() / 2);
        String TAGLong = Integer.toHexString(sss2.length() / 2);
        dataContentLong = FillInUtil.fillIn(dataContentLong, 8);
        PASLong = FillInUtil.fillIn(PASLong, 8);
        TAGLong = FillInUtil.fillIn(TAGLong, 8);
        String head = "FA100101" + "00" + dataContentLong + PASLong + sss1 + TAGLong + sss2;
        String end = "0000" + "FB";
        head = head + end;
        Log.e("TAG", "发送数据长度：" + head.length() / 2);
        return HexString2Bytes(head);
    }

    /**
     * WiFi名字和密码+0000
     *
     * @param wifiName
     * @param wifiPas
     */
    public static byte[] setReSetNetData(String wifiName, String wifiPas) {
        String sss1 = StrToHexUtil.str2HexStr(wifiName);
        sss1 = sss1.replace(" ", "");
        String sss2 = StrToHexUtil.str2HexStr(wifiPas);
        sss2 = sss2.replace(" ", "");
        String dataContentLong = Integer.toHexString((sss1 + sss2).length() / 2);
        String PASLong = Integer.toHexString(sss1.length() / 2);
        String TAGLong = Integer.toHexString(sss2.length() / 2);
        dataContentLong = FillInUtil.fillIn(dataContentLong, 8);
        PASLong = FillInUtil.fillIn(PASLong, 8);
        TAGLong = FillInUtil.fillIn(TAGLong, 8);
        String head = "FA100102" + "00" + dataContentLong + PASLong + sss1 + TAGLong + sss2;
        String end = "0000" + "FB";
        head = head + end;
        return HexString2Bytes(head);
    }

    /**
     * 准备连接网络
     */
    public static String setUpNet() {
        String head = "FA 11 01 00 00 00 00 00 00 00 00 FB";
        head = head.replace(" ", "");
        return head;
    }

    /**
     * 授权连接网络
     */
    public static String setAuth() {
        String head = "FA 20 01 00 00 00 00 00 00 00 00 FB";
        head = head.replace(" ", "");
        return head;
    }

    public static byte[] HexString2Bytes(String src) {
        if (null == src || 0 == src.length()) {
            return null;
        }
        // Each byte comes from a pair of characters. For an odd-length string, the last character
        // is ignored. Characters that are not hex make Byte.decode throw NumberFormatException.
        byte[] ret = new byte[src.length() / 2];
        byte[] tmp = src.getBytes();
        for (int i = 0; i < tmp.length / 2; i++) {
            ret[i] = uniteBytes(tmp[i * 2], tmp[i * 2 + 1]);
        }
        return ret;
    }

    /**
     * @param src0 HEX ASCII码的高位
     * @param src1 HEX ASCII码的低位
     * @return 由HEX ASCII码转换成的字节
     */
    public static byte uniteBytes(byte src0, byte src1) {
        // Each ASCII digit is decoded alone as "0x" plus the digit, giving 0 to 15. The high
        // nibble is shifted left by 4 and combined by XOR, which equals OR because the nibbles
        // don't overlap. For example, 'F' and 'A' give 0xF0 ^ 0x0A = 0xFA.
        byte _b0 = Byte.decode("0x" + new String(new byte[]{src0})).byteValue();
        _b0 = (byte) (_b0 << 4);
        byte _b1 = Byte.decode("0x" + new String(new byte[]{src1})).byteValue();
        byte ret = (byte) (_b0 ^ _b1);
        return ret;
    }

}
