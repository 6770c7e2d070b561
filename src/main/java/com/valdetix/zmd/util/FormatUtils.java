/*
 * Formats numbers and date-time strings for display, passing number trimming on to CommonUtils.
 */
package com.valdetix.zmd.util;

/**
 * 价格、日期的显示格式
 */
public class FormatUtils {

    /**
     * 去掉小数末尾的0 (同 CommonUtils.trimTrailingZeros)
     */
    public static String trimTrailingZeros(Object number) {
        return CommonUtils.trimTrailingZeros(number);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 只留日期部分
     */
    public static String formatDateShort(String dateTime) {
        // Keeps the first 10 characters, the yyyy-MM-dd part, and returns strings of 10 characters
        // or fewer unchanged.
        return dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
    }
}
