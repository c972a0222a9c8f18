// Stand-in for EasyBLE's commons library (cn.wandersnail.commons.util.StringUtils): byte to hex text.
package cn.wandersnail.commons.util;

public class StringUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 字节转十六进制，大写，字节间用空格分隔，如 "FA 20 01"
     */
    public static String toHex(byte[] bytes) {
        return toHex(bytes, " ");
    }

    /**
     * 字节转十六进制，大写，字节间用 separator 分隔
     */
    public static String toHex(byte[] bytes, String separator) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0 && separator != null) {
                sb.append(separator);
            }
            sb.append(HEX[(bytes[i] >> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }
}
