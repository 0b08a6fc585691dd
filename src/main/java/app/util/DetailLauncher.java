/*
 * Static helpers with no state. They send a drama to the series or movie detail screen, copy a
 * DramaInfo's fields into favourite and history records, format durations and dates, parse JSON
 * with Gson and check connectivity. Each call builds its own SimpleDateFormat or Gson.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lanvelor.model.DramaInfo;
import com.lanvelor.model.VideoInfo;
import com.privavel.activity.MovieDetailsActivity;
import com.privavel.activity.SeriesDetailsActivity;
import com.privavel.bean.DramaFavorite;
import com.privavel.bean.DramaHistory;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 详情页跳转、收藏/历史转换、时间格式化等静态辅助方法
 */
public class DetailLauncher {

    /**
     * 进入详情：剧集(mtype 2)进剧集详情，其余进电影详情；mtype 作为 videoType 传入
     */
    public static void launchDetail(Context context, DramaInfo dramaInfo, String title, int mtype) {
        // The screen is chosen from the mtype passed in, not from dramaInfo's own type.
        if (mtype == DramaInfo.TVSERIVES) {
            SeriesDetailsActivity.start7(context, title, mtype, dramaInfo);
        } else {
            MovieDetailsActivity.startDetails(context, title, mtype, dramaInfo);
        }
    }

    public static DramaFavorite toFavorite(DramaInfo dramaInfo) {
        DramaFavorite favorite = new DramaFavorite();
        favorite.setDramaid(dramaInfo.getDid());
        favorite.setDramaname(dramaInfo.getDname());
        favorite.setImage(dramaInfo.getImage());
        favorite.setVideotype(dramaInfo.getMtype());
        favorite.setRtval(dramaInfo.getRtval());
        return favorite;
    }

    public static DramaHistory toHistory(DramaInfo dramaInfo, VideoInfo videoInfo) {
        DramaHistory history = new DramaHistory();
        history.setDramaid(dramaInfo.getDid());
        history.setDramaname(dramaInfo.getDname());
        history.setImage(dramaInfo.getImage());
        history.setVideotype(dramaInfo.getMtype());
        history.setRtval(dramaInfo.getRtval());
        // Season and episode come from the VideoInfo; the other fields are filled as in
        // toFavorite.
        history.setSeason(videoInfo.getSeason());
        history.setNum(videoInfo.getEpisode());
        return history;
    }

    /**
     * 毫秒转为 HH:mm:ss
     */
    public static String formatTime(int millis) {
        // Integer division drops the fraction, so 3723500 ms becomes 3723 s and prints 01:02:03.
        // Hours do not wrap, so 100 hours prints 100.
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * 按时区解析时间字符串，解析失败返回 null
     */
    public static Date parseDate(String text, String pattern, String timeZone) {
        // SimpleDateFormat is not thread-safe, so a fresh instance per call keeps callers
        // independent. It uses the default locale for any names in the pattern.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // TimeZone.getTimeZone returns GMT for an unknown ID, so a bad zone is parsed as GMT
        // rather than failing.
        format.setTimeZone(TimeZone.getTimeZone(timeZone));
        try {
            // DateFormat.parse may stop before the end of the text, so trailing characters are
            // ignored.
            return format.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按本机时区格式化
     */
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static <T> T fromJson(JsonReader reader, Type type) {
        return new Gson().fromJson(reader, type);
    }

    /**
     * Builds a new Gson with default settings on each call. For generic lists the caller passes a
     * full Type, such as one from a TypeToken.
     */
    public static <T> T fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, and that case returns
        // false.
        return info != null && info.isConnected();
    }
}
