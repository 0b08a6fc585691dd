/*
 * Routes every VideoPlayer call to one of two backend singletons: AndroidPlayer when playerType is
 * 1, IjkPlayer when it is 2. open() sets playerType from its second argument; any other value
 * turns calls into no-ops and getters into -1, false or null. Clients set listeners and headers
 * here first, then open() copies them into the chosen backend and opens it. The enabled value
 * passed to open() must be 1 for pause, seekTo, position, duration and track queries to reach the
 * backend.
 */
package app.view;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 按播放器类型（1: 系统 MediaPlayer, 2: IjkPlayer）转发调用
 */
public class PlayerController implements VideoPlayer {

    /**
     * These are only stored here. They reach a backend at the next open(), so changing one after
     * open() leaves the running backend with the old listener.
     */
    public CompletionListener onCompletionListener;
    public ErrorListener onErrorListener;
    public InfoListener onInfoListener;
    public PreparedListener onPreparedListener;
    public SeekCompleteListener onSeekCompleteListener;
    public BufferingUpdateListener onBufferingUpdateListener;
    public VideoSizeListener onVideoSizeChangedListener;
    public TimedTextListener onTimedTextListener;
    /**
     * 0 until open(), which sends every call into the switch default.
     */
    public int playerType;
    /**
     * Only the value 1 lets the gated calls through; the default 0 blocks them.
     */
    public int enabled;
    /**
     * Set by setHeaders() and passed to the backend's setHeaders() during open().
     */
    public String sourceUrl;
    public String sourceHeaders;

    public static volatile PlayerController instance;
    /**
     * Static and cached on first use in open(), so every controller shares the same two backends.
     */
    public static volatile IjkPlayer ijkPlayer;
    public static volatile AndroidPlayer androidPlayer;

        private static final String TAG = PlayerController.class.getSimpleName();
    public static final int [] trackTypes   = new int [] {1, 2, 3};
    public static final int [] selectTypes = new int [] {0, 1};

    public PlayerController() {
    }

    /**
     * Double-checked locking, as in the backends, so all callers get the same controller.
     */
    public static PlayerController getInstance() {
        if (null == instance) {
            synchronized (PlayerController.class) {
                if (null == instance) {
                    instance = new PlayerController();
                }
            }
        }
        return instance;
    }

    /**
     * Not gated by enabled. Before open() playerType is 0, so the surface is dropped rather than
     * stored; calling again after open() attaches it.
     */
    public void setDisplay(SurfaceHolder sh) {
        switch (playerType){
            case 1:
                if(null != androidPlayer)
                    androidPlayer.setDisplay(sh);
                break;
            case 2:
                if(null != ijkPlayer)
                    ijkPlayer.setDisplay(sh);
                break;
        }
    }


    /**
     * Returns null when enabled is not 1, when the type is not 1 or 2, or when that backend has
     * not been created yet.
     */
    public ArrayList<TrackInfo> getVideoTracks() {
        if(1 == enabled){
            switch (playerType){
                case 1:
                    if(null != androidPlayer)
                        return androidPlayer.getVideoTracks();
                    break;
                case 2:
                    if(null != ijkPlayer)
                        return ijkPlayer.getVideoTracks();
                    break;
            }
        }
        return null;
    }

    public ArrayList<TrackInfo> getAudioTracks() {
        if(1 == enabled){
            switch (playerType){
                case 1:
                    if(null != androidPlayer)
                        return androidPlayer.getAudioTracks();
                    break;
                case 2:
                    if(null != ijkPlayer)
                        return ijkPlayer.getAudioTracks();
                    break;
            }
        }
        return null;
    }

    /**
     * Pausing needs enabled == 1 here and a prepared backend underneath; otherwise it does
     * nothing.
     */
    public void pause() throws IllegalStateException {
        if(1 == enabled){
            switch (playerType){
                case 1:
                    if(null != androidPlayer)
                        androidPlayer.pause();
                    break;
                case 2:
                    if(null != ijkPlayer)
                        ijkPlayer.pause();
                    break;
            }
        }
    }

    /**
     * Must follow open(), which creates the backend and sets its data source.
     */
    public void prepareAsync() throws IllegalStateException {
        switch (playerType){
            case 1:
                if(null != androidPlayer)
                    androidPlayer.prepareAsync();
                break;
            case 2:
                if(null != ijkPlayer)
                    ijkPlayer.prepareAsync();
                break;
        }
    }

    /**
     * Releases only the backend that is currently selected; the backend singleton object itself
     * stays cached.
     */
    public void release() {
        switch (playerType){
            case 1:
                if(null != androidPlayer)
                    androidPlayer.release();
                break;
            case 2:
                if(null != ijkPlayer)
                    ijkPlayer.release();
                break;
        }
        // The controller's listeners are cleared too, so a later open() pushes nulls into the
        // backend unless the client sets its listeners again first.
        this.onCompletionListener = null;
        this.onErrorListener = null;
        this.onInfoListener = null;
        this.onPreparedListener = null;
        this.onSeekCompleteListener = null;
        this.onBufferingUpdateListener = null;
        this.onVideoSizeChangedListener = null;
        this.onTimedTextListener = null;
    }


    /**
     * Example: when enabled is 0, this returns -1 without asking the backend. When enabled is 1
     * but the backend is not prepared, the backend also returns -1, so -1 does not tell the two
     * cases apart.
     */
    @Override
    public int getCurrentPosition() {
        if(1 == enabled){
            switch (playerType){
                case 1:
                    if(null != androidPlayer)
                        return androidPlayer.getCurrentPosition();
                    break;
                case 2:
                    if(null != ijkPlayer)
                        return ijkPlayer.getCurrentPosition();
                    break;
            }
        }
        return -1;
    }

    @Override
    public int getDuration() {
        if(1 == enabled){
            switch (playerType){
                case 1:
                    if(null != androidPlayer)
                        return androidPlayer.getDuration();
                    break;
                case 2:
                    if(null != ijkPlayer)
                        return ijkPlayer.getDuration();
                    break;
            }
        }
        return -1;
    }

    /**
     * Unlike duration and position, the video size is not gated by enabled; the backend still
     * returns -1 until it is prepared.
     */
    @Override
    public int getVideoHeight() {
        switch (playerType){
            case 1:
                if(null != androidPlayer)
                    return androidPlayer.getVideoHeight();
                break;
            case 2:
                if(null != ijkPlayer)
                    return ijkPlayer.getVideoHeight();
                break;
        }
        return -1;
    }

    @Override
    public int getVideoWidth() {
        switch (playerType){
            case 1:
                if(null != androidPlayer)
                    return androidPlayer.getVideoWidth();
                break;
            case 2:
                if(null != ijkPlayer)
                    return ijkPlayer.getVideoWidth();
                break;
        }
        return -1;
    }


    /**
     * Not gated by enabled; it resets the selected backend and clears its prepared flag.
     */
    public void reset() {
        switch (playerType){
            case 1:
                if(null != androidPlayer)
                    androidPlayer.reset();
                break;
            case 2:
                if(null != ijkPlayer)
                    ijkPlayer.reset();
                break;
        }
    }

    /**
     * Not gated by enabled here; the backend stops only when it is prepared.
     */
    public void stop() throws IllegalStateException {
        switch (playerType){
            case 1:
                if(null != androidPlayer)
                    androidPlayer.stop();
                break;
            case 2:
                if(null != ijkPlayer)
                    ijkPlayer.stop();
                break;
        }
    }

    /**
     * Returns false when no backend is selected or created, and the backend itself returns false
     * until it is prepared.
     */
    @Override
    public boolean isPlaying() {
        switch (playerType){
            case 1:
                if(null != androidPlayer)
                    return androidPlayer.isPlaying();
                break;
            case 2:
                if(null != ijkPlayer)
                    return ijkPlayer.isPlaying();
                break;
        }
        return false;
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        // The position is in milliseconds and is ignored unless enabled is 1 and the backend is
        // prepared.
        if(1 == enabled){
            switch (playerType){
                case 1:
                    if(null != androidPlayer)
                        androidPlayer.seekTo(msec);
                    break;
                case 2:
                    if(null != ijkPlayer)
                        ijkPlayer.seekTo(msec);
                    break;
            }
        }
    }

    /**
     * Stores only; see the note on the listener fields about when it takes effect.
     */
    @Override
    public void setOnBufferingUpdateListener(BufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnCompletionListener(CompletionListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(ErrorListener listener) {
        this.onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(InfoListener listener) {
        this.onInfoListener = listener;
    }

    @Override
    public void setOnPreparedListener(PreparedListener listener) {
        this.onPreparedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(SeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }

    @Override
    public void setOnTimedTextListener(TimedTextListener listener) {
        this.onTimedTextListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(VideoSizeListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    @Override
    public void start() throws IllegalStateException {
        // Not gated by enabled, but the backend starts only after its prepared flag is set.
        switch (playerType){
            case 1:
                if(null != androidPlayer)
                    androidPlayer.start();
                break;
            case 2:
                if(null != ijkPlayer)
                    ijkPlayer.start();
                break;
        }
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        switch (playerType){
            case 1:
                if(null != androidPlayer)
                    androidPlayer.setScreenOnWhilePlaying(screenOn);
                break;
            case 2:
                if(null != ijkPlayer)
                    ijkPlayer.setScreenOnWhilePlaying(screenOn);
                break;
        }
    }


    public void open(Context context, int wakeMode, int decodeMode, String path, int enabled) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

        // The second argument, wakeMode, picks the backend, and the same value is also passed on
        // as the backend's wakeMode. Example: open(ctx, 2, 1, url, 1) selects IjkPlayer, which
        // receives decodeMode 1 and uses software decoding; open(ctx, 1, ...) selects
        // AndroidPlayer, where decodeMode is only recorded.
        this.playerType = wakeMode;
        this.enabled = enabled;

        switch (playerType){
            case 1:
                // The backend singleton is fetched once and cached in the static field for later
                // calls.
                if(null == androidPlayer)
                    androidPlayer = AndroidPlayer.getInstance();
                // Headers and all eight listeners are pushed into the backend before its open(),
                // replacing whatever it held, including nulls.
                androidPlayer.setHeaders(sourceUrl, sourceHeaders);
                androidPlayer.setOnPreparedListener(onPreparedListener);
                androidPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
                androidPlayer.setOnCompletionListener(onCompletionListener);
                androidPlayer.setOnErrorListener(onErrorListener);
                androidPlayer.setOnInfoListener(onInfoListener);
                androidPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
                androidPlayer.setOnTimedTextListener(onTimedTextListener);
                androidPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
                // Exceptions from the backend's open() reach the caller, and by then playerType
                // and enabled have already been updated.
                androidPlayer.open(context, wakeMode, decodeMode, path, enabled);
                break;
            case 2:
                if(null == ijkPlayer)
                    ijkPlayer = IjkPlayer.getInstance();
                ijkPlayer.setHeaders(sourceUrl, sourceHeaders);
                ijkPlayer.setOnPreparedListener(onPreparedListener);
                ijkPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
                ijkPlayer.setOnCompletionListener(onCompletionListener);
                ijkPlayer.setOnErrorListener(onErrorListener);
                ijkPlayer.setOnInfoListener(onInfoListener);
                ijkPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
                ijkPlayer.setOnTimedTextListener(onTimedTextListener);
                ijkPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
                ijkPlayer.open(context, wakeMode, decodeMode, path, enabled);
                break;
        }
    }

    /**
     * Only stores the url and subtitle. They take effect at the next open(), so call this before
     * open().
     */
    public void setHeaders(String url, String subtitle) {
        this.sourceUrl = url;
        this.sourceHeaders = subtitle;
    }

    @Override
    public Object getNativePlayer() {
        // Returns the selected backend's MediaPlayer or IjkMediaPlayer. It returns null before
        // open(), after release(), or when the type is unknown.
        switch (playerType){
            case 1:
                if(null != androidPlayer)
                    return androidPlayer.getNativePlayer();
                break;
            case 2:
                if(null != ijkPlayer)
                    return ijkPlayer.getNativePlayer();
                break;
        }
        return null;
    }
}
