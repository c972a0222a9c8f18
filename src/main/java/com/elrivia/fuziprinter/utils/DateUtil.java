/*
 * Trims server timestamps to their date part by parsing the full pattern and formatting the result
 * with a date-only pattern.
 */
package com.elrivia.fuziprinter.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间字符串格式化。
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * 服务器时间 "yyyy-MM-dd HH:mm:ss" 只取年月日，例如 "2021-09-01 08:30:00" → "2021-09-01"。
     * 不是这个格式的原样返回。
     */
    public static String getYmdFromStringTime(String time) {
        try {
            // A new formatter is created on each call, so concurrent callers share no
            // SimpleDateFormat state.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
