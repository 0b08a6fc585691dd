/*
 * Wraps android.media.MediaPlayer as a lazily created singleton with the same contract as
 * IjkPlayer. open() builds the player once, registers the Sys* relay listeners and sets the data
 * source; prepareAsync() follows. The relays read this object's listener fields when an event
 * arrives. SysPreparedListener sets the static prepared flag, while SysErrorListener, reset(),
 * stop() and release() clear it. While the flag is false, start, pause, seekTo and the getters do
 * nothing or return -1.
 */
package app.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 基于系统 MediaPlayer 的播放器实现（单例）
 */
public class AndroidPlayer extends BasePlayer implements VideoPlayer {

    /**
     * Null before the first open() and after release(); a following open() then creates a new
     * MediaPlayer.
     */
    public MediaPlayer mediaPlayer;

    public static volatile AndroidPlayer instance;
    /**
     * Written by SysPreparedListener (true) and SysErrorListener (false) as well as by the methods
     * here. It is static, so it is independent of IjkPlayer.prepared.
     */
    public static volatile boolean prepared;


    public AndroidPlayer() {
    }

    /**
     * Same double-checked locking as IjkPlayer.getInstance(): one object even when several threads
     * call it at the same time.
     */
    public static AndroidPlayer getInstance() {
        if (null == instance) {
            synchronized (AndroidPlayer.class) {
                if (null == instance) {
                    instance = new AndroidPlayer();
                }
            }
        }
        return instance;
    }

    public void setDisplay(SurfaceHolder sh) {
        if(null != mediaPlayer){
            mediaPlayer.setDisplay(sh);
        }
    }

    public void pause() throws IllegalStateException {
        if (null != mediaPlayer && prepared) {
            mediaPlayer.pause();
        }
    }

    /**
     * Not gated on prepared; it needs open() to have created the player and set a data source,
     * otherwise nothing happens.
     */
    public void prepareAsync() throws IllegalStateException {
        if(null != mediaPlayer)
            mediaPlayer.prepareAsync();
    }

    /**
     * Unlike IjkPlayer.release(), the client listener fields are kept. PlayerController.open()
     * overwrites them on the next open anyway.
     */
    public void release() {
        if (null != mediaPlayer) {
            prepared = false;
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    @Override
    public int getCurrentPosition() {
        // -1 stands for "no player or not prepared", which keeps the getters from querying
        // MediaPlayer in a state where it does not allow it.
        return (null != mediaPlayer && prepared) ? mediaPlayer.getCurrentPosition() : -1;
    }

    @Override
    public int getDuration() {
        return (null != mediaPlayer && prepared) ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getVideoHeight() {
        return (null != mediaPlayer && prepared) ? mediaPlayer.getVideoHeight() : -1;
    }

    @Override
    public int getVideoWidth() {
        return (null != mediaPlayer && prepared) ? mediaPlayer.getVideoWidth() : -1;
    }


    /**
     * MediaPlayer returns to its idle state. That is the state in which open() can call
     * setDataSource again on the same object.
     */
    public void reset() {
        if (null != mediaPlayer) {
            prepared = false;
            mediaPlayer.reset();
        }
    }

    /**
     * Only a prepared player is stopped, and prepared is cleared first, so start() and the getters
     * are blocked until the next prepare completes.
     */
    public void stop() {
        if(null != mediaPlayer && prepared){
            prepared = false;
            mediaPlayer.stop();
        }
    }

    @Override
    public boolean isPlaying() {
        return (null != mediaPlayer && prepared) && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        if (null != mediaPlayer && prepared) {
            mediaPlayer.seekTo(msec);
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
        if (null != mediaPlayer && prepared) {
            mediaPlayer.start();
        }
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (null != mediaPlayer) {
            mediaPlayer.setScreenOnWhilePlaying(screenOn);
        }
    }

    /**
     * 首次调用时创建播放器并注册回调，然后设置数据源。
     */
    public void open(Context mContext, final int mode, final int decodeMode, String playUrl, int mediaCodecEnable) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // Stored in BasePlayer, but nothing in this class branches on it. decodeMode therefore
        // does not change how the system player decodes.
        playerType = decodeMode;

        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            // Registered only once. Each relay reads this object's listener fields at event time,
            // so later setOn...Listener calls take effect without registering again.
            mediaPlayer.setOnPreparedListener( new SysPreparedListener(this));
            mediaPlayer.setOnBufferingUpdateListener(new SysBufferingListener(this));
            mediaPlayer.setOnCompletionListener(new SysCompletionListener(this));
            mediaPlayer.setOnErrorListener(new SysErrorListener(this));
            mediaPlayer.setOnInfoListener(new SysInfoListener(this));
            mediaPlayer.setOnSeekCompleteListener( new SysSeekCompleteListener(this) );
            mediaPlayer.setOnTimedTextListener(new SysTimedTextListener(this));
            mediaPlayer.setOnVideoSizeChangedListener(new SysVideoSizeListener(this));
        }

        // Applied on every open(). The player is guaranteed non-null at this point.
        mediaPlayer .setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer .setScreenOnWhilePlaying(true);
        // MediaPlayer accepts setDataSource only in its idle state (new or after reset()), and it
        // throws IllegalStateException otherwise. The path is handed over unchanged.
        if(null != mediaPlayer)
            mediaPlayer .setDataSource(playUrl);
    }

    @Override
    public Object getNativePlayer() {
        return mediaPlayer;
    }

    public void setHeaders(String url, String subTitle) {
    }
}
