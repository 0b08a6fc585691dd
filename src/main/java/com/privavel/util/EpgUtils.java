/*
 * Handles EPG (programme guide) data: a lazily created singleton keeps a favourites list in
 * SharedPreferences, and static helpers fetch, reformat and lay out programme lists. Programme
 * times are 30-character strings in the form "yyyyMMddHHmmss--yyyyMMddHHmmss". filterEpgItems
 * keeps the programmes that touch one day, given as a yyyyMMdd prefix. It clips their durations in
 * minutes to that day and numbers them. buildHorizontalEpg splits the programmes into 96 slots of
 * 90 minutes each, starting at midnight of the given day, and clips each programme's minutes to
 * the slot it falls in.
 */
package com.privavel.util;

import app.util.DetailLauncher;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.callback.Callback;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.privavel.bean.EpgInfo;
import com.privavel.bean.EpgItem;
import com.privavel.bean.EpgItemHor;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util.helper.HttpRequestHelper;

/**
 * 节目单帮助类
 */
public class EpgUtils {

    public static volatile EpgUtils sEpgUtils;
    public static Logger logger = Logger.getInstance();
    public static String DATE_FORMAT = "yyyyMMddHHmmss";

    /**
     * Double-checked locking on the volatile field ensures only one instance is created, even when
     * several threads call this at once.
     */
    public static EpgUtils getInstance() {
        if (sEpgUtils == null) {
            synchronized (EpgUtils.class) {
                if (sEpgUtils == null) {
                    sEpgUtils = new EpgUtils();
                }
            }
        }

        return sEpgUtils;
    }

    /**
     * Favourites are stored as one comma-joined string with leading and trailing commas. For
     * example, adding "b" to ",a," gives ",a,,b,", and collapsing ",," turns that into ",a,b,". An
     * entry that is already present is not added again.
     */
    public void addEpgServer(Context context, String epgServer) {
        String liveFav = SharedPreferencesUtils.getLiveFav(context);
        boolean isExist = false;
        String[] favList = null;
        if (!TextUtils.isEmpty(liveFav)) {
            favList = liveFav.split(",");
        }

        // Empty pieces, such as the leading "" from splitting ",a,b,", are skipped. An empty
        // epgServer never counts as a match.
        for (int i = 0; favList != null && i < favList.length; i++) {
            if (!TextUtils.isEmpty(favList[i]) && !TextUtils.isEmpty(epgServer)) {
                if (favList[i].equals(epgServer)) {
                    isExist = true;
                    break;
                }
            }
        }

        if (!isExist) {
            liveFav += "," + epgServer + ",";
            liveFav = liveFav.replace(",,", ",");
            SharedPreferencesUtils.saveLiveFav(context, liveFav);
        }
    }

    /**
     * Removal replaces ",server," with a single comma, so it depends on the comma-wrapped format
     * that addEpgServer writes. For example, removing "a" from ",a,b," gives ",b,".
     */
    public void removeEpgServer(Context context, String epgServer) {
        String liveFav = SharedPreferencesUtils.getLiveFav(context);
        boolean isExist = false;
        String[] favList = null;
        if (!TextUtils.isEmpty(liveFav)) {
            favList = liveFav.split(",");
        }

        for (int i = 0; favList != null && i < favList.length; i++) {
            if (!TextUtils.isEmpty(favList[i]) && !TextUtils.isEmpty(epgServer)) {
                if (favList[i].equals(epgServer)) {
                    isExist = true;
                    break;
                }
            }
        }

        if (isExist) {
            liveFav = liveFav.replace("," + epgServer + ",", ",");
            liveFav = liveFav.replace(",,", ",");
            SharedPreferencesUtils.saveLiveFav(context, liveFav);
        }
    }

    /**
     * 获取EPG数据
     *
     * @param url
     * @param channelName
     * @param stringCallback
     */
    public static void fetchEpg(String url, String channelName, Callback stringCallback) {
        // Builds the request URL with HttpRequestHelper.concat. The "epginfo" tag groups these
        // requests, so OkGo can cancel them together by tag.
        url = HttpRequestHelper.concat(url, channelName);
        GetRequest getRequest = (GetRequest) new GetRequest<>(url)
                .tag("epginfo");

        // IF_NONE_CACHE_REQUEST serves a cached response when one exists and otherwise goes to the
        // network. The cache is keyed by channel name, not URL, so two URLs for the same channel
        // share one entry. 30 * 60 * 1000 ms is 30 minutes.
        getRequest.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST);
        getRequest.cacheKey(channelName);
        getRequest.cacheTime(30 * 60 * 1000);
        getRequest.execute(stringCallback);
    }

    /**
     * 转化为12小时制EPG
     *
     * @param time
     * @return
     */
    public static String[] toAmPmTimes(String time) {
        String[] tempStr = null;
        String startTime = "";
        String endTime = "";
        if (!TextUtils.isEmpty(time)) {
            // Takes HH, mm and ss from the start (chars 8 to 14) and from the end (chars 24 to
            // 30), then turns "--" into ":" and splits. This gives [startH, startM, startS, endH,
            // endM, endS]. A string shorter than 30 characters throws
            // StringIndexOutOfBoundsException.
            tempStr = (time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14)
                    + "--"
                    + time.substring(24, 26) + ":" + time.substring(26, 28) + ":" + time.substring(28, 30)).replace("--", ":").split(":");
            // Hours below 12 are AM, and hour 0 shows as 12. For example, start hour 00 with
            // minute 15 becomes "12:15 AM" and 09:30 becomes "09:30 AM". Seconds are dropped.
            if (Integer.valueOf(tempStr[0]) - 12 < 0) {
                int value = Integer.valueOf(tempStr[0]) - 12 + 12;
                value = (value == 0) ? 12 : value;
                DecimalFormat df = new DecimalFormat("00");
                String format = df.format(value).toString();
                startTime = HttpRequestHelper.concat(HttpRequestHelper.concat("", format, ":"), tempStr[1], " AM");
            } else {
                // Hours 12 and above are PM. Subtracting 12 maps 13 to 1, and 12 stays 12. For
                // example, 13:45 becomes "01:45 PM".
                int value = Integer.valueOf(tempStr[0]) - 12;
                value = (12 == Integer.valueOf(tempStr[0])) ? 12 : value;
                DecimalFormat df = new DecimalFormat("00");
                String format = df.format(value).toString();
                startTime = HttpRequestHelper.concat(HttpRequestHelper.concat("", format, ":"), tempStr[1], " PM");
            }
            if (Integer.valueOf(tempStr[3]) - 12 < 0) {

                int value = Integer.valueOf(tempStr[3]) - 12 + 12;
                value = (value == 0) ? 12 : value;
                DecimalFormat df = new DecimalFormat("00");
                String format = df.format(value).toString();
                endTime = HttpRequestHelper.concat(HttpRequestHelper.concat("", format, ":"), tempStr[4], " AM");
            } else {
                int value = Integer.valueOf(tempStr[3]) - 12;
                value = (12 == Integer.valueOf(tempStr[3])) ? 12 : value;
                DecimalFormat df = new DecimalFormat("00");
                String format = df.format(value).toString();
                endTime = HttpRequestHelper.concat(HttpRequestHelper.concat("", format, ":"), tempStr[4], " PM");
            }
        }
        // An empty or null time returns two empty strings instead of throwing.
        return new String[]{startTime, endTime};
    }

    /**
     * 过滤当前日期的节目单
     *
     * @param epgInfo
     * @param currentEpgTime
     * @return
     */
    public static List<EpgItem> filterEpgItems(EpgInfo epgInfo, String currentEpgTime) {
        // The returned items are the same objects as in epgInfo's list. Their time, position,
        // itime and total are changed in place.
        List<EpgItem> epgitemHorList = new ArrayList<>();
        if (epgInfo != null) {
            String timezone = epgInfo.getTimezone();
            String createTime = epgInfo.getCreateTime();
            logger.logInfo("TimeZone:+" + timezone + " " + createTime);
            List<EpgItem> epgitemList = epgInfo.getEpgList();

            if (epgitemList != null && epgitemList.size() > 0) {
                String startEpg = null;
                String endEpg = null;
                long duration = 0;
                Date startEpgDate = null;
                Date endEpgDate = null;
                int position = 1;
                for (int i = 0; i < epgitemList.size(); i++) {
                    EpgItem epgitem = epgitemList.get(i);
                    String epgTime = epgitem.getTime();

                    // Each time is split at "--" and each end is rebuilt through
                    // DetailLauncher.parseDate and formatDate with the feed's timezone. The
                    // rebuilt "start--end" is written back into the item.
                    String startTime = epgTime.split("--")[0];
                    String endTime = epgTime.split("--")[1];
                    startEpgDate = DetailLauncher.parseDate(startTime, DATE_FORMAT, timezone);
                    endEpgDate = DetailLauncher.parseDate(endTime, DATE_FORMAT, timezone);
                    startEpg = DetailLauncher.formatDate(startEpgDate, DATE_FORMAT);
                    endEpg = DetailLauncher.formatDate(endEpgDate, DATE_FORMAT);
                    long startTimeMillis = startEpgDate.getTime();
                    long endTimeMillis = endEpgDate.getTime();
                    // The duration is in whole minutes. For example, a 00:45 to 02:00 programme
                    // gives 75.
                    duration = (endTimeMillis - startTimeMillis) / 1000 / 60;
                    epgTime = HttpRequestHelper.concat(startEpg, "--", endEpg);
                    String epgTimeAmPm = epgTime.substring(8, 10) + ":" + epgTime.substring(10, 12) + ":" + epgTime.substring(12, 14)
                            + "--"
                            + epgTime.substring(24, 26) + ":" + epgTime.substring(26, 28) + ":" + epgTime.substring(28, 30);

                    epgitem.setTime(epgTime);

                    // A null currentEpgTime keeps every item, with its time rewritten but no
                    // position or itime set.
                    if (currentEpgTime != null) {
                        if (startEpg.startsWith(currentEpgTime)
                                || endEpg.startsWith(currentEpgTime)) {
                            // A programme that ends exactly at 00:00 of the chosen day belongs to
                            // the previous day, so it is skipped without using up a position
                            // number.
                            if (endEpg.equalsIgnoreCase(currentEpgTime + "000000")) continue;
                            if (!startEpg.startsWith(currentEpgTime)) {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
                                try {
                                    // For a programme that started the day before, the start is
                                    // clipped to midnight. For example, 23:30 to 00:45 counts as
                                    // 45 minutes.
                                    startEpgDate = simpleDateFormat.parse(currentEpgTime + "000000");
                                } catch (ParseException e) {
                                    startEpgDate = null;
                                }
                                duration = (endEpgDate.getTime() - startEpgDate.getTime()) / 1000 / 60;
                            }

                            if (!endEpg.startsWith(currentEpgTime)) {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
                                try {
                                    // For a programme that runs past the day, the end is clipped
                                    // to "240000". SimpleDateFormat is lenient by default, so that
                                    // parses as 00:00 of the next day.
                                    endEpgDate = simpleDateFormat.parse(currentEpgTime + "240000");
                                } catch (ParseException e) {
                                    endEpgDate = null;
                                }
                                duration = (endEpgDate.getTime() - startEpgDate.getTime()) / 1000 / 60;
                            }
                            // Kept programmes are numbered from 1 in list order.
                            epgitem.setPosition(position++);
                            epgitem.setItime((int) duration);
                            epgitemHorList.add(epgitem);
                        }
                    } else {
                        epgitemHorList.add(epgitem);
                    }
                }
            }
        }
        int itemSize = epgitemHorList.size();
        for (int i = 0; i < itemSize; i++) {
            EpgItem epgitem = epgitemHorList.get(i);
            // Every kept item gets the final list size as its total, which is known only after
            // filtering ends.
            epgitem.setTotal(itemSize);
        }
        logger.logInfo("TimeZone:-");
        return epgitemHorList;
    }

    public static final int EPG_SHOW_NUM = 96;

    /**
     * Construction EPG data
     *
     * @param epgInfo
     * @return
     */
    public static List<EpgItemHor> buildHorizontalEpg(EpgInfo epgInfo, String currentEpgTime) {
        // A null epgInfo, or a null or empty programme list, gives an empty result. Otherwise the
        // result always has EPG_SHOW_NUM slots.
        List<EpgItemHor> epgitemHorList = new ArrayList<>();
        if (epgInfo != null) {
            String timezone = epgInfo.getTimezone();
            String createTime = epgInfo.getCreateTime();
            logger.logInfo(timezone + " " + createTime + " TimeZone:+" + currentEpgTime + " " + Calendar.getInstance().getTimeZone());
            List<EpgItem> epgitemList = epgInfo.getEpgList();
            int totalNum = 0;
            if (epgitemList != null) {
                totalNum = epgitemList.size();
            }
            Date startEpgDate = null;
            Date endEpgDate = null;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
            long startTimeMillis = 0;
            try {
                // Slot times start at midnight of currentEpgTime, parsed in the default timezone.
                // If parsing fails, startTimeMillis stays 0.
                startEpgDate = simpleDateFormat.parse(currentEpgTime + "000000");
                startTimeMillis = startEpgDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long endTimeMillis = 0;
            // One hour is 3,600,000 ms, so SINGLE_HOUR_MILLIS * 3 / 2 is 5,400,000 ms, or 90
            // minutes, per slot. The 96 slots cover 144 hours.
            long SINGLE_HOUR_MILLIS = 1 * 60 * 60 * 1000;

            if (epgitemList != null && epgitemList.size() > 0) {
                int currentPosition = 0;
                int countDay = EPG_SHOW_NUM;
                for (int i = 0; i < countDay; i++) {
                    List<EpgItem> epgitemChildList = null;
                    boolean hasRecive = false;
                    // 每个时段为一个半小时
                    if (i == 0) {
                        endTimeMillis = startTimeMillis + SINGLE_HOUR_MILLIS * 3 / 2;
                    } else {
                        startTimeMillis = startTimeMillis + SINGLE_HOUR_MILLIS * 3 / 2;
                        endTimeMillis = startTimeMillis + SINGLE_HOUR_MILLIS * 3 / 2;
                    }

                    // The scan starts from currentPosition, the first programme not fully used
                    // yet. j and currentPosition move forward together, so a used programme is
                    // never looked at again by later slots.
                    for (int j = currentPosition; j < totalNum; j++) {
                        EpgItem epgitem = epgitemList.get(j);
                        EpgItem newEpgitem = new EpgItem();
                        newEpgitem.setTime(epgitem.getTime());
                        newEpgitem.setTitle(epgitem.getTitle());
                        newEpgitem.setDesc(epgitem.getDesc());
                        newEpgitem.setItime(epgitem.getItime());
                        newEpgitem.setPosition(epgitem.getPosition());
                        newEpgitem.setTotal(epgitem.getTotal());
                        String epgTime = epgitem.getTime();
                        String startTime = epgTime.split("--")[0];
                        String endTime = epgTime.split("--")[1];
                        startEpgDate = DetailLauncher.parseDate(startTime, DATE_FORMAT, timezone);
                        endEpgDate = DetailLauncher.parseDate(endTime, DATE_FORMAT, timezone);
                        String startEpg = DetailLauncher.formatDate(startEpgDate, DATE_FORMAT);
                        String endEpg = DetailLauncher.formatDate(endEpgDate, DATE_FORMAT);
                        long startTimeMillisEpg = startEpgDate.getTime();
                        long endTimeMillisEpg = endEpgDate.getTime();

                        long duration = (endTimeMillisEpg - startTimeMillisEpg) / 1000 / 60;
                        epgTime = startEpg + "--" + endEpg;
                        newEpgitem.setTime(epgTime);

                        // A programme that ends before this slot starts is passed over for good by
                        // moving currentPosition forward.
                        if (endTimeMillisEpg < startTimeMillis && startTimeMillisEpg < startTimeMillis) {
                            currentPosition++;
                        } else {
                            // The programme started at or before the slot start and ends inside
                            // the slot, so only the minutes after the slot start count. For
                            // example, slot 01:30 to 03:00 with programme 00:45 to 02:00 gives 30
                            // minutes. The programme is then used up.
                            if (startTimeMillisEpg <= startTimeMillis && endTimeMillisEpg <= endTimeMillis) {
                                long clippedDuration = (endTimeMillisEpg - startTimeMillis) / 1000 / 60;
                                newEpgitem.setTotal(epgitem.getTotal());
                                newEpgitem.setTime(epgTime);
                                newEpgitem.setPosition(currentPosition++);
                                newEpgitem.setItime((int) clippedDuration);
                                if (epgitemChildList == null) {
                                    epgitemChildList = new ArrayList<>();
                                }
                                epgitemChildList.add(newEpgitem);
                                hasRecive = true;
                            } else if (startTimeMillisEpg <= startTimeMillis && endTimeMillisEpg > endTimeMillis) {
                                newEpgitem.setPosition(currentPosition);
                                newEpgitem.setItime((int) 90);
                                if (epgitemChildList == null) {
                                    epgitemChildList = new ArrayList<>();
                                }
                                epgitemChildList.add(newEpgitem);
                                hasRecive = true;
                                break;
                            } else if (startTimeMillisEpg > startTimeMillis && endTimeMillisEpg > endTimeMillis) {
                                // The programme starts inside the slot and runs past its end, so
                                // only the minutes up to the slot end count. For example, slot
                                // 00:00 to 01:30 with programme 00:45 to 02:00 gives 45 minutes.
                                // It stays current, so the next slot picks up its remainder.
                                if (startTimeMillisEpg < endTimeMillis) {
                                    duration = (endTimeMillis - startTimeMillisEpg) / 1000 / 60;
                                    newEpgitem.setPosition(currentPosition);
                                    newEpgitem.setItime((int) duration);
                                    if (epgitemChildList == null) {
                                        epgitemChildList = new ArrayList<>();
                                    }
                                    epgitemChildList.add(newEpgitem);
                                    hasRecive = true;
                                }
                                break;
                            } else if (startTimeMillisEpg > startTimeMillis && endTimeMillisEpg <= endTimeMillis) {
                                newEpgitem.setTime(epgTime);
                                newEpgitem.setPosition(currentPosition++);
                                newEpgitem.setItime((int) duration);
                                if (epgitemChildList == null) {
                                    epgitemChildList = new ArrayList<>();
                                }
                                epgitemChildList.add(newEpgitem);
                                hasRecive = true;
                            }

                        }
                    }

                    EpgItemHor epgitemHor = new EpgItemHor();
                    // A slot where no programme matched gets no item list, and only its index
                    // position is set.
                    if (hasRecive) {
                        epgitemHor.setEpgitems(epgitemChildList);
                    }
                    epgitemHor.setPosition(i);
                    epgitemHorList.add(epgitemHor);
                }
            } else {
                for (int i = 0; i < EPG_SHOW_NUM; i++) {
                }
            }
            logger.logInfo(HttpRequestHelper.newBuilder("TimeZone:-").append(epgitemHorList.toString()).toString());
        }
        return epgitemHorList;
    }
}
