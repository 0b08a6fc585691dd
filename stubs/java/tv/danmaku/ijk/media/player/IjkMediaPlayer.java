// Stand-in for ijkplayer's IjkMediaPlayer, written from the app's calls (app.view.IjkPlayer and the
// statistics shown by com.privavel.activity.LivePlayerNewActivity). Nothing is decoded or
// rendered: the player keeps the clock of a medium of DURATION_MS. setDataSource records the
// source. prepareAsync reports onPrepared, or onError(MEDIA_ERROR_UNKNOWN, extra) with extra
// MEDIA_ERROR_MALFORMED for a source that does not parse, MEDIA_ERROR_UNSUPPORTED for a scheme
// other than http, https, rtmp or file (an absolute path is a file) and MEDIA_ERROR_IO for a file
// that does not exist; an error the listener does not handle (returns false) is followed by
// onCompletion. The first start after preparing reports onInfo(MEDIA_INFO_VIDEO_RENDERING_START);
// while playing the position advances with SystemClock.uptimeMillis and onCompletion comes at the
// end; seekTo reports onSeekComplete. Every report is posted to the main Looper; reset, stop and
// release drop reports still pending. Options, log level, profiling, display, audio stream type
// and screen-on are accepted without effect and no native library is loaded. The decoder and
// cache statistics are 0, as nothing is decoded or cached.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.File;

public final class IjkMediaPlayer implements IMediaPlayer {

    public static final int IJK_LOG_SILENT = 8;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    /** The library loader handed to the constructor; there is no native library to load. */
    public static final Object sLocalLibLoader = null;

    public static final long DURATION_MS = 30 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile String dataSource;
    private volatile boolean prepared;
    private volatile boolean playing;
    private volatile boolean renderingReported;
    /** Position at playStartedAt while playing, the position itself otherwise. */
    private volatile long position;
    private volatile long playStartedAt;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = DURATION_MS;
            playing = false;
            OnCompletionListener listener = onCompletionListener;
            if (listener != null) {
                listener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    public IjkMediaPlayer(Object libLoader) {
    }

    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, long value) {
    }

    public void setDisplay(SurfaceHolder sh) {
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public void prepareAsync() {
        final int extra = checkSource(dataSource);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (extra != 0) {
                    reportError(extra);
                    return;
                }
                prepared = true;
                OnPreparedListener listener = onPreparedListener;
                if (listener != null) {
                    listener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (position >= DURATION_MS) {
            position = 0;
        }
        playStartedAt = SystemClock.uptimeMillis();
        playing = true;
        if (!renderingReported) {
            renderingReported = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OnInfoListener listener = onInfoListener;
                    if (listener != null) {
                        listener.onInfo(IjkMediaPlayer.this, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
        scheduleCompletion();
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    public void seekTo(long msec) {
        position = Math.max(0, Math.min(msec, DURATION_MS));
        playStartedAt = SystemClock.uptimeMillis();
        if (playing) {
            scheduleCompletion();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnSeekCompleteListener listener = onSeekCompleteListener;
                if (listener != null) {
                    listener.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
    }

    public void stop() {
        pause();
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        prepared = false;
        playing = false;
        renderingReported = false;
        position = 0;
    }

    public void release() {
        reset();
        onPreparedListener = null;
        onCompletionListener = null;
        onSeekCompleteListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return playing ? Math.min(position + SystemClock.uptimeMillis() - playStartedAt, DURATION_MS) : position;
    }

    public long getDuration() {
        return dataSource != null ? DURATION_MS : 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public float getVideoOutputFramesPerSecond() {
        return 0;
    }

    public float getVideoDecodeFramesPerSecond() {
        return 0;
    }

    public long getVideoCachedDuration() {
        return 0;
    }

    public long getAudioCachedDuration() {
        return 0;
    }

    public long getVideoCachedBytes() {
        return 0;
    }

    public long getAudioCachedBytes() {
        return 0;
    }

    public long getTcpSpeed() {
        return 0;
    }

    public long getBitRate() {
        return 0;
    }

    public long getSeekLoadDuration() {
        return 0;
    }

    /** 0: no decoder is in use. */
    public int getVideoDecoder() {
        return 0;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /** Accepted; nothing is decoded, so there are no such events. */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    /** Accepted; nothing is decoded, so there are no such events. */
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    /** Accepted; nothing is decoded, so there are no such events. */
    public void setOnTimedTextListener(OnTimedTextListener listener) {
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, DURATION_MS - getCurrentPosition());
    }

    private void reportError(int extra) {
        playing = false;
        prepared = false;
        OnErrorListener listener = onErrorListener;
        boolean handled = listener != null && listener.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, extra);
        OnCompletionListener completionListener = onCompletionListener;
        if (!handled && completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    /** 0 when the source can be played, else the MediaPlayer error extra that says why not. */
    private static int checkSource(String source) {
        if (TextUtils.isEmpty(source)) {
            return MediaPlayer.MEDIA_ERROR_MALFORMED;
        }
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme();
        if (scheme == null) {
            if (!source.startsWith("/")) {
                return MediaPlayer.MEDIA_ERROR_MALFORMED;
            }
            return new File(source).isFile() ? 0 : MediaPlayer.MEDIA_ERROR_IO;
        }
        switch (scheme.toLowerCase()) {
            case "http":
            case "https":
            case "rtmp":
                return TextUtils.isEmpty(uri.getHost()) ? MediaPlayer.MEDIA_ERROR_MALFORMED : 0;
            case "file":
                return uri.getPath() != null && new File(uri.getPath()).isFile() ? 0 : MediaPlayer.MEDIA_ERROR_IO;
            default:
                return MediaPlayer.MEDIA_ERROR_UNSUPPORTED;
        }
    }
}
