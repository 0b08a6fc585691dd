/*
 * Builds the fixed decode choices anew on each call and maps the stored string back to one of
 * them. saveDecodeInfo and getCurDecodeInfo agree through String.valueOf of the id, so ids must
 * stay unique. The format helpers pick the unit by size.
 */
package com.privavel.util;

import android.content.Context;

import com.privavel.bean.DecodeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 解码方式：列表、当前选择（按 id 存在 SharedPreferences 的 channel_decodepos 中）及播放信息的格式化
 */
public class DecodeInfoUtils {

    //playerType 1 = mediaplayer, 2 = ijk; decodeType 0 = hw, 1 = sf
    public static List<DecodeInfo> getDecodeInfos(Context context) {
        // Ids 0 to 2 equal the list positions; the first entry is the fallback choice.
        List<DecodeInfo> list = new ArrayList<>();
        list.add(new DecodeInfo(0, 1, 0, "MediaPlayer"));
        list.add(new DecodeInfo(1, 2, 0, "IJK HW"));
        list.add(new DecodeInfo(2, 2, 1, "IJK SW"));
        return list;
    }

    public static DecodeInfo getCurDecodeInfo(Context context) {
        List<DecodeInfo> list = getDecodeInfos(context);
        String pos = SharedPreferencesUtils.getChannelDecodePos(context);
        for (DecodeInfo info : list) {
            if (String.valueOf(info.getId()).equals(pos)) {
                return info;
            }
        }
        // No saved value, or one matching no id, falls back to MediaPlayer.
        return list.get(0);
    }

    public static void saveDecodeInfo(Context context, DecodeInfo decodeInfo) {
        SharedPreferencesUtils.saveChannelDecodePos(context, String.valueOf(decodeInfo.getId()));
    }

    public static String getDecodeDesc(Context context) {
        return getCurDecodeInfo(context).getDesc();
    }

    public static String formatTime(long duration) {
        // 1500 gives 1.50 sec; 999 stays 999 msec.
        if (duration >= 1000) {
            return String.format(Locale.US, "%.2f sec", duration / 1000f);
        }
        return String.format(Locale.US, "%d msec", duration);
    }

    public static String formatSize(long bytes) {
        // Units switch at 1024 and 1048576: 1536 gives 1.5 KB, 3145728 gives 3.00 MB.
        if (bytes >= 1024 * 1024) {
            return String.format(Locale.US, "%.2f MB", bytes / 1024f / 1024f);
        } else if (bytes >= 1024) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024f);
        }
        return String.format(Locale.US, "%d B", bytes);
    }

    public static String formatSpeed(long bytes, int elapsedMilli) {
        // Zero or negative time would divide by zero below.
        if (elapsedMilli <= 0) {
            return "0 B/s";
        }
        // Bytes per second: 2048 bytes in 500 ms gives 4096, shown as 4.0 KB/s.
        return formatSize(bytes * 1000 / elapsedMilli) + "/s";
    }
}
