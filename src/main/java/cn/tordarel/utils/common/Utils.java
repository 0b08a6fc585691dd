/*
 * Static helpers that turn floats, byte counts and second counts into short display strings, with
 * Chinese unit words for durations.
 */
package cn.tordarel.utils.common;

import java.text.DecimalFormat;

public class Utils {

    public Utils() {
    }

    /**
     * The "#.00" pattern always shows two decimals and drops a zero integer part: 0.5f gives ".50"
     * and 3.14159f gives "3.14".
     */
    public static String floatToStr(float f) {
        return (new DecimalFormat("#.00")).format(f);
    }

    /**
     * Zero parts are left out, so 0 returns "". For example, 1049600 gives k = 1025 and len = 0,
     * then m = 1 and k = 1, so the result is "1M1K".
     */
    public static String getDisplayFileSize(long len) {
        long k = len / 1024L;
        len = k > 0L ? len % 1024L : len;
        long m = k / 1024L;
        k = m > 0L ? k % 1024L : k;
        String str = "";
        if (m != 0L) {
            str = str + String.valueOf(m) + "M";
        }

        if (k != 0L) {
            str = str + String.valueOf(k) + "K";
        }

        if (len != 0L) {
            str = str + String.valueOf(len) + "B";
        }

        return str;
    }

    /**
     * Seconds are dropped once hours appear. For example, 3725 gives min = 62 and len = 5, then
     * hour = 1 and min = 2, so the result is "1小时2分". An input of 65 gives "1分5秒".
     */
    public static String secondToStr(long len) {
        long min = len / 60L;
        len = min > 0L ? len % 60L : len;
        long hour = min / 60L;
        min = hour > 0L ? min % 60L : min;
        if (hour == 0L && min == 0L) {
            return "" + String.valueOf(len) + "秒";
        } else {
            return hour == 0L ? "" + String.valueOf(min) + "分" + String.valueOf(len) + "秒" : "" + String.valueOf(hour) + "小时" + String.valueOf(min) + "分";
        }
    }
}
