/*
 * Checks phone number input against a precompiled pattern; the one public method rejects null
 * before matching.
 */
package com.elrivia.fuziprinter.utils;

import java.util.regex.Pattern;

/**
 * 登录、绑定页的输入校验。
 */
public final class ValidationUtils {

    /**
     * 大陆手机号：1 开头共 11 位数字
     */
    private static final Pattern TEL_PHONE = Pattern.compile("^1\\d{10}$");

    private ValidationUtils() {
    }

    /**
     * 例如 "13800138000" 有效；"1380013800"（10 位）、"23800138000"、null 无效。
     */
    public static boolean isTelPhoneNumber(String phone) {
        // matches() requires the whole string to fit, so surrounding spaces or a leading +86 make
        // the number fail.
        return phone != null && TEL_PHONE.matcher(phone).matches();
    }
}
