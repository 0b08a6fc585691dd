/*
 * A plain record describing one media track, with a pipe-separated text form built by toString().
 */
package app.view;

import android.media.MediaPlayer;

public class TrackInfo {
    public  int         trackType   = 0;    // 轨道类型：1 视频, 2 音频, 3 时间文本, 4 字幕
    public  String      language    = null; // 语言代码
    public  int         streamIndex = -1;   // 文件流索引
    /**
     * -1 until assigned, like streamIndex.
     */
    public int trackIndex = -1;
    public boolean forced=false; // 是否强迫
    public int duration;

    @Override
    public String toString() {

        // Example: streamIndex 2, trackType 2, language "eng", trackIndex 1 and forced false give
        // "2|AUDIO|eng|1|false|". A default object gives "-1|UNKNOWN|null|-1|false|", because a
        // null language prints as "null" and type 0 falls through to the default case.
        StringBuilder out = new StringBuilder(128);
        out.append( "" + streamIndex );
        out.append("|");
        switch(trackType) {
            case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO:
                out.append("VIDEO");
                break;
            case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO:
                out.append("AUDIO");
                break;
            case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT:
                out.append("TIMEDTEXT");
                break;
            case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE:
                out.append("SUBTITLE");
                break;
            default:
                out.append("UNKNOWN");
                break;
        }

        out.append( "|" + language);
        out.append( "|" + trackIndex );
        out.append( "|" + forced);
        out.append("|");

        return out.toString();
    }
}
