/*
 * Converts EPG time data in three ways: a date a given number of days back, 24-hour clock text to
 * 12-hour text, and in-place re-rendering of programme start and end times. The start and end
 * times are parsed as GMT+00:00 and rendered through DetailLauncher.formatDate. Parsing and
 * formatting share DATE_FORMAT, which the substring positions in convertEpgTimes depend on.
 */
package com.privavel.util;

import app.util.DetailLauncher;

import android.text.TextUtils;

import com.privavel.bean.http.RevCli;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * EPG 时间转换工具
 */
public class RevEpgUtils {
    public static final int EPG_SHOW_NUM = 96;
    public static Logger logger = Logger.getInstance();
    public static String DATE_FORMAT = "yyyy-MM-dd HH:mm";

    public static volatile RevEpgUtils sRevEpgUtils;


    public static Date getDateDaysAgo(int days) {
        //获取默认时区
        TimeZone defaultZone = TimeZone.getDefault();
        TimeZone.setDefault(defaultZone);
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so a day below 1 rolls into the previous year. On day 3
        // with days 5 the field becomes -2, giving 29 December of the prior year at the current
        // time of day.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - days);
        return calendar.getTime();
    }

    /**
     * 24h格式转换为12h
     *
     * @param time24h
     */
    public static String formatTime12h(String time24h) {
        String time12h = "";
        if (!TextUtils.isEmpty(time24h)) {
            String[] strs = time24h.split(":");
            // Expects "HH:mm" text. A missing colon throws ArrayIndexOutOfBoundsException and a
            // non-numeric hour throws NumberFormatException. For example, "00:30" gives "12:30
            // AM", "12:00" gives "12:00 PM" and "13:05" gives "01:05 PM"; any seconds after a
            // second colon are dropped.
            int hour = Integer.valueOf(strs[0]);
            int newHour = hour - 12;
            if (newHour < 0) {
                newHour += 12;
                if (newHour == 0) {
                    newHour = 12;
                }
                time12h += new DecimalFormat("00").format(newHour).toString() + ":" + strs[1] + " AM";
            } else {
                hour = Integer.valueOf(strs[0]);
                newHour = hour - 12;
                if (12 == hour) {
                    newHour = hour;
                }
                time12h += new DecimalFormat("00").format(newHour).toString() + ":" + strs[1] + " PM";
            }
        }
        return time12h;
    }

    public static List<RevCli> convertEpgTimes(List<RevCli> revCliList) {
        if (revCliList != null && revCliList.size() > 0) {
            int cliSize = revCliList.size();
            for (int i = 0; i < cliSize; i++) {
                RevCli revCli = revCliList.get(i);
                Date sDate = DetailLauncher.parseDate(revCli.getSdate() + " " + revCli.getStime(), DATE_FORMAT, "GMT+00:00");
                Date eDate = DetailLauncher.parseDate(revCli.getEdate() + " " + revCli.getEtime(), DATE_FORMAT, "GMT+00:00");
                String sDateText = DetailLauncher.formatDate(sDate, DATE_FORMAT);
                String eDateText = DetailLauncher.formatDate(eDate, DATE_FORMAT);
                // The substrings rely on the DATE_FORMAT layout: characters 0 to 9 are the date,
                // 10 is the space and 11 onward the time. Entries change in place, and a null or
                // empty list comes back untouched.
                revCli.setSdate(sDateText.substring(0, 10));
                revCli.setStime(sDateText.substring(11));
                revCli.setEdate(eDateText.substring(0, 10));
                revCli.setEtime(eDateText.substring(11));
            }
        }
        return revCliList;
    }
}
