/*
 * Wraps one IjkMediaPlayer behind the VideoPlayer interface as a lazily created singleton. On
 * first use, open() loads the native libraries, builds the player, applies decoder options chosen
 * by decodeMode and attaches adapter listeners that receive this instance; it then sets the data
 * source, after which a caller runs prepareAsync(). The static prepared flag gates start, pause,
 * seekTo, stop and the getters, so until it is true they do nothing or return -1. reset(), stop()
 * and release() clear that flag. release() discards the native player, so the next open() builds a
 * fresh one with the current options.
 */
package app.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 基于 IjkMediaPlayer 的播放器实现（单例）
 */
public class IjkPlayer extends BasePlayer implements VideoPlayer {
    public static final String TAG = "j";

    /**
     * Null until the first open() and again after release(). Every method checks it, so calls made
     * before open() are silent no-ops rather than exceptions.
     */
    public IjkMediaPlayer player;

    public static volatile IjkPlayer instance;
    /**
     * Static, so it is one flag for the whole class and separate from AndroidPlayer.prepared. It
     * is volatile so a write from one thread is seen by the others.
     */
    public static volatile boolean prepared;

    public IjkPlayer() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an object. The volatile
     * field publishes the finished object to other threads.
     */
    public static IjkPlayer getInstance() {
        if (null == instance) {
            synchronized (IjkPlayer.class) {
                if (null == instance) {
                    instance = new IjkPlayer();
                }
            }
        }
        return instance;
    }

    public void setDisplay(SurfaceHolder sh) {
        if (null != player) {
            player.setDisplay(sh);
        }
    }

    /**
     * Ignored unless the player has been prepared, so pausing during preparation does nothing
     * instead of reaching the native player.
     */
    public void pause() throws IllegalStateException {
        if (null != player && prepared) {
            player.pause();
        }
    }

    public void prepareAsync() throws IllegalStateException {
        if (null != player) {
            player.prepareAsync();
        }
    }

    /**
     * Client listeners are cleared and the native listeners detached before the player is
     * released, so events arriving during teardown find no callback to run.
     */
    public void release() {
        if (null != player) {
            prepared = false;
            if (null != player) {
                onCompletionListener = null;
                onErrorListener = null;
                onInfoListener = null;
                onPreparedListener = null;
                onSeekCompleteListener = null;
                onBufferingUpdateListener = null;
                onVideoSizeChangedListener = null;
                onTimedTextListener = null;

                player.setOnPreparedListener(null);
                player.setOnVideoSizeChangedListener(null);
                player.setOnCompletionListener(null);
                player.setOnErrorListener(null);
                player.setOnInfoListener(null);
                player.setOnBufferingUpdateListener(null);
            }
            player.release();

            player = null;
        }
        // Runs even when there was no player, to close the profiling that open() begins with
        // native_profileBegin.
        IjkMediaPlayer.native_profileEnd();
    }


    @Override
    public int getCurrentPosition() {
        // -1 means there is no player or it is not prepared yet. The library's long position in
        // milliseconds is narrowed to int.
        return (null != player && prepared) ? (int) player.getCurrentPosition() : -1;
    }

    @Override
    public int getDuration() {
        return (null != player && prepared) ? (int) player.getDuration() : -1;
    }

    @Override
    public int getVideoHeight() {
        return (null != player && prepared) ? player.getVideoHeight() : -1;
    }

    @Override
    public int getVideoWidth() {
        return (null != player && prepared) ? player.getVideoWidth() : -1;
    }


    /**
     * Keeps the native player object and only clears prepared, so a later open() reuses it instead
     * of building a new one.
     */
    public void reset() {
        if (null != player) {
            prepared = false;
            player.reset();
        }
    }

    /**
     * Acts only on a prepared player and clears the flag first, so a second stop() finds prepared
     * false and does nothing.
     */
    public void stop() {
        if (null != player && prepared) {
            prepared = false;
            player.stop();
        }
    }

    @Override
    public boolean isPlaying() {
        return (null != player && prepared) && player.isPlaying();
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        if (null != player && prepared) {
            player.seekTo(msec);
        }
    }

    @Override
    public void setOnBufferingUpdateListener(VideoPlayer.BufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnCompletionListener(VideoPlayer.CompletionListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(VideoPlayer.ErrorListener listener) {
        this.onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(VideoPlayer.InfoListener listener) {
        this.onInfoListener = listener;
    }

    @Override
    public void setOnPreparedListener(VideoPlayer.PreparedListener listener) {
        this.onPreparedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(VideoPlayer.SeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }

    @Override
    public void setOnTimedTextListener(VideoPlayer.TimedTextListener listener) {
        this.onTimedTextListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(VideoPlayer.VideoSizeListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    @Override
    public void start() throws IllegalStateException {
        if (null != player && prepared) {
            player.start();
        }
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (null != player) {
            player.setScreenOnWhilePlaying(screenOn);
        }
    }

    /**
     * 首次调用时加载原生库并创建、配置播放器，然后设置数据源。
     */
    public void open(Context context, int wakeMode, final int decodeMode, String path, int mediaCodecEnable) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

        // Recorded on every call, but the decoder options below are applied only when the player
        // is built. A different decodeMode on a reused player therefore takes effect only after
        // release().
        playerType = decodeMode;

        if (null == player) {
            try {
                // If library loading throws, the failure is reported to the error listener with
                // what=1 and extra=1, and construction of the player still goes ahead.
                IjkMediaPlayer.loadLibrariesOnce(null);
                IjkMediaPlayer.native_profileBegin("libijkplayer.so");
                Log.d(TAG, "Init native file success");
            } catch (Exception e) {
                Log.d(TAG, "Init native file fail");
                // The field is copied into a local before the null check, so a concurrent
                // setOnErrorListener(null) cannot clear it between the check and the call.
                VideoPlayer.ErrorListener listener = this.onErrorListener;
                if(null != listener)
                    listener.onError(instance, 1, 1);
            }
            player = new IjkMediaPlayer(IjkMediaPlayer.sLocalLibLoader);
            try {
                // Options are set on a freshly reset player before setDataSource and prepareAsync,
                // which is where ijkplayer reads them.
                player.reset();
                IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);

                // Example: PlayerController.open(ctx, 2, 1, url, 1) passes decodeMode 1, which
                // turns MediaCodec off (software decoding). Any other value, such as 0, enables
                // MediaCodec together with auto-rotation and resolution-change handling.
                if (playerType == 1) {
                    // 软件解码：关闭 MediaCodec
                    player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-all-videos", 0L);
                } else {
                    // 硬件解码：启用 MediaCodec
                    player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-all-videos", 1);
                    player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
                    player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
                }

                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
                // With start-on-prepared at 0, preparing does not start playback; start() must be
                // called after the prepared event.
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);

                // 打开媒体时不检测 range 支持
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
            } catch (Exception e) {
                // A failure while setting options is reported the same way as a library failure,
                // and the listeners below are still attached.
                Log.d(TAG, "setOption fail");
                VideoPlayer.ErrorListener listener = this.onErrorListener;
                if(null != listener)
                    listener.onError(instance, 1, 1);
            }

            // The adapters are registered only when the player is built, and each one is given
            // this instance.
            player.setOnPreparedListener(new PreparedAdapter(this));
            player.setOnBufferingUpdateListener(new BufferingUpdateAdapter(this));
            player.setOnCompletionListener(new CompletionAdapter(this));
            player.setOnErrorListener(new ErrorAdapter(this));
            player.setOnInfoListener(new InfoAdapter(this));
            player.setOnSeekCompleteListener(new SeekCompleteAdapter(this));
            player.setOnTimedTextListener(new TimedTextAdapter(this));
            player.setOnVideoSizeChangedListener(new VideoSizeAdapter(this));
        }

        // These two settings run on every open(), including when an existing player is reused.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setScreenOnWhilePlaying(true);
        // Here player is non-null unless the constructor threw. setDataSource propagates its
        // IOException and argument or state exceptions to the caller.
        if (null != player) {
            player.setDataSource(path);
        }
    }

    @Override
    public Object getNativePlayer() {
        return player;
    }

    public void setHeaders(String url, String subTitle) {
    }

}
