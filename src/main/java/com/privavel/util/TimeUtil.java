/*
 * Holds two date-time pattern strings: a full date with seconds, and the time of day only.
 */
package com.privavel.util;

public class TimeUtil {
    public static final String YMDHMS_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String YMDHMS_FORMAT2 = "HH:mm:ss";
}
