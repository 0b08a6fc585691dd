/*
 * Wraps a player engine and a stream manager into one video controller: callers give surfaces
 * through setSurfaces, then either setDataSource, which hands a source to the stream manager with
 * mediaCallback as its event listener, or setDataSourceWithPath, which opens a playable path
 * directly. openVideo picks the render surface, wires the internal handler objects onto the engine
 * and starts asynchronous preparation. playbackState tracks what the engine is doing and
 * targetState what the caller asked for; resetPlayer returns both to STATE_IDLE. Client listeners
 * live in fields separate from the handlers registered on the engine, and subtitles run through a
 * SubtitleRenderer bound to the engine.
 */
package app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.stream.ForceTvStream;
import app.stream.StreamBase;
import app.stream.StreamEventListener;
import app.stream.StreamManager;
import app.stream.TrafficMonitorStream;
import app.stream.TvCoreStream;

import app.subtitle.SubtitleEvents;
import app.subtitle.SubtitleRenderer;
import com.privavel.util.Logger;

import com.tvbus.engine.TVService;

import java.util.ArrayList;

public class VideoView {
    public Context context;
    public StreamManager playerManager;

    /**
     * What the engine is currently doing, one of the STATE_ constants; isInPlaybackState reads it
     * to gate seeking, position queries, pause and start.
     */
    public int playbackState = STATE_IDLE;
    /**
     * The state the caller last requested through start or pause; it is recorded even when the
     * engine cannot act on it yet.
     */
    public int targetState = STATE_IDLE;

    /**
     * Client listeners set through the public setters; openVideo registers the handler objects
     * from the adapter fields below on the engine, not these.
     */
    public VideoPlayer.PreparedListener preparedListener;
    public VideoPlayer.VideoSizeListener videoSizeListener;
    public VideoPlayer.CompletionListener completionListener;
    public VideoPlayer.InfoListener infoListener;
    public VideoPlayer.ErrorListener errorListener;

    public StreamInfoListener streamInfoListener;
    public StreamErrorListener streamErrorListener;
    public StreamStartListener streamStartListener;
    public DownloadSpeedListener downloadSpeedListener;
    public StreamBufferingListener streamBufferingListener;

    public VideoPlayer.BufferingUpdateListener bufferingUpdateListener;
    public VideoPlayer.SeekCompleteListener seekCompleteListener;
    public VideoPlayer.TimedTextListener timedTextListener;

    /**
     * Holder chosen by openVideo for the engine's display; while it is null openVideo returns
     * without opening anything.
     */
    public SurfaceHolder renderSurface = null;
    /**
     * Holders for the hardware and software views, one of which openVideo copies into
     * renderSurface.
     */
    public SurfaceHolder hardwareSurfaceHolder = null;
    public SurfaceHolder softwareSurfaceHolder = null;

    public SurfaceView hardwareSurfaceView = null;
    public SurfaceView softwareSurfaceView = null;
    /**
     * Engine doing the decoding; openVideo stops and releases the current one, then replaces it
     * with PlayerController.getInstance().
     */
    public PlayerController PlayerEngine = null;
    public SubtitleRenderer subtitleRenderer;
    /**
     * Number of subtitle tracks; startPlayback starts the subtitle renderer only when it is above
     * zero, and loadSubtitles resets it to zero.
     */
    public int subtitleTrackCount;
    public long subtitleStartTime;
    public SubtitleEvents.SubtitleChangeListener subtitleChangeListener;
    public SubtitleEvents.SubtitlePreparedListener subtitlePreparedListener;

    public String dataSource;
    /**
     * Path the engine opens; setDataSource clears it to an empty string, and openVideo refuses to
     * run while it is empty.
     */
    public String dataPath;
    public String subtitlePath;
    public String extraUrl;
    public String extraKey;
    /**
     * Stays -1 until a data source call stores a normalized mode; in openVideo the value 1 selects
     * the hardware surface.
     */
    public int renderType = -1;
    public int decodeType = -1;
    /**
     * 0 or 1 as computed by setDataSource; setDataSourceWithPath always stores 1.
     */
    public int sourceType;
    public int retryCount;
    public int reconnectCount;
    /**
     * Gates subtitle start in startPlayback; setSubtitlePath turns it back on for each new path.
     */
    public boolean autoStart = true;
    /**
     * Notified with the view that openVideo is about to render on.
     */
    public SurfaceConsumer surfaceConsumer;

    /**
     * Internal handlers created in the constructor, each built with this view, and installed on
     * the engine by openVideo.
     */
    public VideoPlayer.TimedTextListener timedTextAdapter;
    public VideoPlayer.VideoSizeListener videoSizeAdapter;
    public VideoPlayer.PreparedListener preparedAdapter;
    public VideoPlayer.SeekCompleteListener seekAdapter;
    public VideoPlayer.InfoListener infoAdapter;
    public VideoPlayer.ErrorListener errorAdapter;
    public VideoPlayer.BufferingUpdateListener bufferingAdapter;
    public VideoPlayer.CompletionListener completionAdapter;
    public SurfaceHolder.Callback hardwareSurfaceCallback;
    public SurfaceHolder.Callback softwareSurfaceCallback;
    /**
     * Given to the stream manager as its event listener by setDataSource, and detached by release
     * when streams are released.
     */
    public StreamEventListener mediaCallback;

    public Logger logger;

    /**
     * Seeks are silently dropped while idle, preparing or in error.
     */
    public void seekTo(int ms) {
        if (isInPlaybackState()) {
            PlayerEngine.seekTo(ms);
        }
    }

    /**
     * Returns 0 outside a playback state instead of querying an engine that is not ready.
     */
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return PlayerEngine.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Returns -1 here, unlike the 0 from getCurrentPosition, so an unknown duration outside a
     * playback state differs from a zero one.
     */
    public int getDuration() {
        if (isInPlaybackState()) {
            return PlayerEngine.getDuration();
        }
        return -1;
    }

    /**
     * True only with an engine and a state of PREPARED, PLAYING or PAUSED, since every other
     * constant is excluded; e.g. right after openVideo the state is PREPARING, so this returns
     * false.
     */
    public final boolean isInPlaybackState() {
        return (PlayerEngine != null &&
                playbackState != STATE_ERROR &&
                playbackState != STATE_IDLE &&
                playbackState != STATE_PREPARING);
    }

    public boolean isPlaying() {
        return isInPlaybackState() && PlayerEngine.isPlaying();
    }

    public void pause() {
        pausePlayback();
    }

    public void start() {
        startPlayback();
    }

    /**
     * Resets the engine first, then stops every stream in the manager; the manager and its stream
     * engines are kept, unlike release(true).
     */
    public void stopPlayback() {
        resetPlayer();
        if (playerManager != null) {
            playerManager.stopAll();
        }
    }

    public final void openVideo() {
        // render type 1 draws on the hardware surface, anything else on the software one
        if (renderType == 1) {
            if (hardwareSurfaceView != null && surfaceConsumer != null) {
                surfaceConsumer.onSurfaceReady(hardwareSurfaceView);
                logger.log("surface hw");
            }
            renderSurface = hardwareSurfaceHolder;
        } else {
            // When both roles share one view, setSurfaces registered only the hardware callback,
            // so the hardware holder is used even for software rendering.
            if (hardwareSurfaceView != null && softwareSurfaceView != null && hardwareSurfaceView.equals(softwareSurfaceView)) {
                renderSurface = hardwareSurfaceHolder;
            } else {
                if (softwareSurfaceView != null && surfaceConsumer != null) {
                    surfaceConsumer.onSurfaceReady(softwareSurfaceView);
                    logger.log("surface sf");
                }
                renderSurface = softwareSurfaceHolder;
            }
        }

        // Bails out while no path or surface is available, leaving both states unchanged so a
        // later call can try again.
        if (TextUtils.isEmpty(dataPath) || renderSurface == null) {
            logger.log("playUrl or Surface is null");
            return;
        }

        // Asks players listening for the standard music-service command to pause before this
        // playback starts.
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        this.context.sendBroadcast(intent);

        // Any previous engine is stopped and released before a new one is fetched, and the state
        // drops to IDLE.
        if (PlayerEngine != null) {
            PlayerEngine.stop();
            PlayerEngine.release();
            playbackState = STATE_IDLE;
        }

        try {
            logger.log("openVideo:" + renderType + " " + decodeType + " " + sourceType + " " + dataPath);
            PlayerEngine = PlayerController.getInstance();

            // Handlers are attached before open and prepareAsync, so events raised during
            // preparation reach them.
            PlayerEngine.setOnPreparedListener(preparedAdapter);
            PlayerEngine.setOnVideoSizeChangedListener(videoSizeAdapter);
            PlayerEngine.setOnCompletionListener(completionAdapter);
            PlayerEngine.setOnErrorListener(errorAdapter);
            PlayerEngine.setOnInfoListener(infoAdapter);
            PlayerEngine.setOnBufferingUpdateListener(bufferingAdapter);
            PlayerEngine.setOnSeekCompleteListener(seekAdapter);
            // Headers are applied only when extraUrl is non-null.
            if (extraUrl != null) {
                PlayerEngine.setHeaders(extraUrl, extraKey);
            }
            PlayerEngine.setOnTimedTextListener(timedTextAdapter);
            PlayerEngine.setScreenOnWhilePlaying(true);
            PlayerEngine.open(context, renderType, decodeType, dataPath, sourceType);
            // The display is attached after open and before asynchronous preparation begins.
            PlayerEngine.setDisplay(renderSurface);
            PlayerEngine.prepareAsync();
            playbackState = STATE_PREPARING;

        } catch (Exception ex) {
            // Any failure marks both states ERROR and reports it through the internal error
            // handler with what=1 and extra=0, passing whatever engine was fetched.
            Log.w("VideoView", "Unable to open content: " + dataPath, ex);
            playbackState = STATE_ERROR;
            targetState = STATE_ERROR;
            errorAdapter.onError(PlayerEngine, 1, 0);
        }
    }

    /**
     * Pauses subtitles and engine only if actually playing; targetState becomes PAUSED in every
     * case, e.g. a pause during PREPARING leaves playbackState at PREPARING but targetState at
     * PAUSED.
     */
    public void pausePlayback() {
        if (isInPlaybackState()) {
            if (PlayerEngine.isPlaying()) {
                if (!TextUtils.isEmpty(subtitlePath) && subtitleRenderer != null)
                    subtitleRenderer.pause();
                PlayerEngine.pause();
                playbackState = STATE_PAUSED;
            }
        }
        targetState = STATE_PAUSED;
    }

    /**
     * Starts the engine in any playback state, even when it is already playing; subtitles start
     * only with a path, a renderer, at least one track and autoStart. Outside a playback state
     * only targetState changes.
     */
    public void startPlayback() {
        if (isInPlaybackState()) {
            PlayerEngine.start();
            if (!TextUtils.isEmpty(subtitlePath) && subtitleRenderer != null) {
                if (subtitleTrackCount > 0 && autoStart)
                    subtitleRenderer.start();

            }
            playbackState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    /**
     * Keeps the application context rather than the one passed, so the view holds no activity; the
     * passed one is still checked below to route volume keys.
     */
    public VideoView(Context context) {
        this.logger = Logger.INSTANCE;
        logger.log("VideoView 1");
        this.context = context.getApplicationContext();

        this.logger.log("init()");

        this.subtitleChangeListener = new SubtitleChangeHandler(this);
        this.subtitlePreparedListener = new SubtitlePreparedHandler(this);
        this.videoSizeAdapter = new VideoSizeHandler(this);
        this.preparedAdapter = new PreparedHandler(this);
        this.seekAdapter = new SeekCompleteHandler(this);
        this.timedTextAdapter = new TimedTextHandler(this);
        this.infoAdapter = new InfoHandler(this);
        this.errorAdapter = new ErrorHandler(this);
        this.bufferingAdapter = new ForwardingStateCallback(this);
        this.completionAdapter = new CompletionHandler(this);
        this.hardwareSurfaceCallback = new HwSurfaceCallback(this);
        this.softwareSurfaceCallback = new SfSurfaceCallback(this);
        this.mediaCallback = new ForwardingEventListener(this);

        // An engine exists from construction on, which both data source methods need before they
        // do any work.
        this.PlayerEngine = PlayerController.getInstance();
        this.playerManager = StreamManager.getInstance();
        this.subtitleRenderer = new SubtitleRenderer();
        this.retryCount = 0;
        this.reconnectCount = 0;
        this.playbackState = STATE_IDLE;
        this.targetState = STATE_IDLE;

        // Volume keys adjust the music stream only when an activity was passed.
        if (context instanceof Activity) {
            ((Activity)context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    // unknown render types fall back to 1
 	public final int toRenderMode(int type) {
        // Linear scan of PlayerController.trackTypes; an empty array makes every input fall back.
        for (int i = 0; i < PlayerController.trackTypes.length; ++i) {
            if (type == PlayerController.trackTypes[i]) {
                return type;
            }
        }
        return 1;
    }

    // unknown decode types fall back to 0
    public final int toDecodeMode(int type) {
        // Same scan over PlayerController.selectTypes.
        for (int i = 0; i < PlayerController.selectTypes.length; ++i) {
            if (type == PlayerController.selectTypes[i]) {
                return type;
            }
        }
        return 0;
    }

	/**
	 * Registers surface callbacks only when both views are given; if either is null, only the
	 * consumer is updated. When both arguments are the same view, just the hardware callback is
	 * added so one holder does not report twice.
	 */
	public void setSurfaces(SurfaceView hw, SurfaceView sf, SurfaceConsumer consumer) {
        this.surfaceConsumer = consumer;
        if (hw != null && sf != null && hw.equals(sf)) {
            this.logger.log("SurfaceView is same");
            this.hardwareSurfaceView = hw;
            this.softwareSurfaceView = sf;
            this.hardwareSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
            this.hardwareSurfaceView.getHolder().addCallback(this.hardwareSurfaceCallback);
        } else if (hw != null && sf != null) {
            this.hardwareSurfaceView = hw;
            this.softwareSurfaceView = sf;
            this.hardwareSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
            this.softwareSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
            this.hardwareSurfaceView.getHolder().addCallback(this.hardwareSurfaceCallback);
            this.softwareSurfaceView.getHolder().addCallback(this.softwareSurfaceCallback);
        }
	}

    /**
     * Does nothing without an engine, states included; otherwise stops subtitles, resets and
     * releases the engine and returns both states to IDLE.
     */
    public final void resetPlayer() {
		this.logger.log("stopPlayback");
		if (this.PlayerEngine != null) {
			if (this.subtitleRenderer != null) {
				this.subtitleRenderer.stop();
			}
			this.PlayerEngine.reset();
			this.PlayerEngine.release();
			this.playbackState =  STATE_IDLE;
			this.targetState =  STATE_IDLE;
		}
	}

    /**
     * Modes are normalized before comparing, so a request that maps onto the current modes does
     * not reopen; e.g. an unknown render type compares as 1.
     */
    public void switchPlayer(int render, int decode) throws IllegalStateException {
        this.logger.log("switchPlayer: " + render + " " + decode);
        render = toRenderMode(render);
        decode = toDecodeMode(decode);
        if (this.renderType != render || this.decodeType != decode) {
            this.renderType = render;
            this.decodeType = decode;
            openVideo();
        } else {
            this.logger.log("switchPlayer is same");
        }
    }

    /**
     * Stores a source for the stream manager rather than a playable path: dataPath is cleared, any
     * type other than 0 becomes 1 (e.g. 5 gives 1), and without an engine only the fields are
     * stored.
     */
    public void setDataSource(int render, int decode, String source, int type) throws IllegalStateException {
        this.renderType = toRenderMode(render);
        this.decodeType = toDecodeMode(decode);
        this.logger.log("setDataSource RAW:" + render + " " + decode + " " + source + " " + type);
        this.dataSource = source;
        this.dataPath = "";
        this.sourceType = (type == 0) ? 0 : 1;

        if (this.PlayerEngine != null) {
            try {
                resetPlayer();
                if (this.playerManager == null) {
                    this.playerManager = StreamManager.getInstance();
                }
                // The listener is set before start so stream events raised during start reach
                // mediaCallback.
                this.playerManager.eventListener = this.mediaCallback;
                this.playerManager.start(this.context, this.sourceType, this.dataSource);
            } catch (Exception ex) {
                Log.w("VideoView", "Unable to start stream: " + this.dataSource, ex);
                this.playbackState = STATE_ERROR;
                this.targetState = STATE_ERROR;
                // Stream start failures are reported like open failures, with what=1 and extra=0.
                this.errorAdapter.onError(this.PlayerEngine, 1, 0);
            }
        }
    }

    /**
     * Opens a direct path with sourceType 1 and clears dataSource; exceptions from reset or open
     * are swallowed, leaving the states as they were when the exception occurred.
     */
    public void setDataSourceWithPath(int render, int decode, String dataPath) throws IllegalStateException {
        this.renderType = toRenderMode(render);
        this.decodeType = toDecodeMode(decode);
        this.dataSource = "";
        this.dataPath = dataPath;
        this.sourceType = 1;

        if (this.PlayerEngine != null) {
            try {
                resetPlayer();
                openVideo();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Empty paths and the current path are ignored; a new path re-enables autoStart and reloads
     * subtitles at once.
     */
    public void setSubtitlePath(String subtitlePath) {
        if (TextUtils.isEmpty(subtitlePath)) {
            return;
        }

        if (subtitlePath.equals(this.subtitlePath)) {
            return;
        }

        this.subtitlePath = subtitlePath;
        this.autoStart = true;
        this.loadSubtitles();
    }

    /**
     * Each surface callback is removed before its surface is released, so no callback runs on a
     * released surface; the views are then forgotten.
     */
    public void release(boolean releaseStreams) {
        if (this.hardwareSurfaceView != null) {
            this.hardwareSurfaceView.getHolder().removeCallback(this.hardwareSurfaceCallback);
            this.hardwareSurfaceView.getHolder().getSurface().release();
            this.hardwareSurfaceView = null;
        }
        if (this.softwareSurfaceView != null) {
            this.softwareSurfaceView.getHolder().removeCallback(this.softwareSurfaceCallback);
            this.softwareSurfaceView.getHolder().getSurface().release();
            this.softwareSurfaceView = null;
        }
        if (this.subtitleRenderer != null) {
            this.subtitleRenderer.destroy();
        }
        resetPlayer();
        if (this.playerManager != null) {
            this.playerManager.stopAll();
            // With releaseStreams, the manager's listener is detached, and every engine listed in
            // streamTypes is shut down by its type code and its reference cleared.
            if (releaseStreams) {
                StreamManager manager = this.playerManager;
                if (manager.eventListener != null) {
                    manager.eventListener = null;
                }
                // shut down every stream engine the manager knows of
                for (int i = 0; i < manager.streamTypes.length; i++) {
                    int type = manager.streamTypes[i];
                    if (type == 1) {
                        TvCoreStream tvCoreStream = manager.tvCoreStream;
                        if (tvCoreStream != null) {
                            Context serviceContext = tvCoreStream.context;
                            if (serviceContext != null) {
                                // serviceStarted is cleared whether or not stopService throws.
                                try {
                                    serviceContext.stopService(new Intent(serviceContext, TVService.class));
                                    TvCoreStream.serviceStarted = false;
                                } catch (Exception ex) {
                                    TvCoreStream.serviceStarted = false;
                                    ex.printStackTrace();
                                }
                            }
                            manager.tvCoreStream = null;
                        }
                    } else if (type == 2) {
                        ForceTvStream forceTvStream = manager.forceTvStream;
                        if (forceTvStream != null) {
                            forceTvStream.stop();
                            manager.forceTvStream = null;
                        }
                    } else if (type == 3) {
                        TrafficMonitorStream trafficMonitorStream = manager.trafficMonitorStream;
                        if (trafficMonitorStream != null) {
                            trafficMonitorStream.pollIntervalMs = -1L;
                            // removeCallbacksAndMessages(null) drops every pending message and
                            // runnable on the poll handler.
                            Handler handler = trafficMonitorStream.pollHandler;
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                            manager.trafficMonitorStream = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the track count to 0 first, so any early return leaves startPlayback unable to start
     * subtitles.
     */
    public final void loadSubtitles() {
        this.subtitleTrackCount = 0;
        if (TextUtils.isEmpty(this.subtitlePath) || this.subtitleRenderer == null) {
            return;
        }

        this.subtitleStartTime = System.currentTimeMillis();
        // Listeners are attached and the renderer bound to the current engine before the path is
        // set.
        this.subtitleRenderer.setOnSubtitleChangeListener(this.subtitleChangeListener);
        this.subtitleRenderer.setOnSubtitlePreparedListener(this.subtitlePreparedListener);
        this.subtitleRenderer.bindToMediaPlayer(this.PlayerEngine);
        this.subtitleRenderer.setSubtitlePath(this.subtitlePath);

        ArrayList<TrackInfo> trackInfo = this.PlayerEngine.getVideoTracks();
        ArrayList<TrackInfo> subTrackInfo = this.PlayerEngine.getAudioTracks();
        TrackInfo track = null;
        // Without video tracks the method stops here, after the renderer is already configured.
        if (trackInfo == null || trackInfo.size() <= 0) {
            return;
        }
        track = trackInfo.get(0);
        int duration = track.duration;

        if (this.subtitlePath.lastIndexOf("/") + 1 < this.subtitlePath.length())
            this.subtitlePath.substring(this.subtitlePath.lastIndexOf("/") + 1, this.subtitlePath.length());

        int subtitle_num = 0;
        if (subTrackInfo != null) {
            subtitle_num = subTrackInfo.size();
        }

    }

    /**
     * Stores the client listener only; the engine keeps the internal handler that openVideo
     * installed.
     */
    public void setOnBufferingUpdateListener(VideoPlayer.BufferingUpdateListener listener) {
        this.bufferingUpdateListener = listener;
    }

    public void setOnCompletionListener(VideoPlayer.CompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnDownloadSpeedUpdateListener(DownloadSpeedListener listener) {
        this.downloadSpeedListener = listener;
    }

    public void setOnErrorListener(VideoPlayer.ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnExternalTimedTextListener(ExternalTimedTextListener paramOnExternalTimedTextListener) {

    }

    public void setOnInfoListener(VideoPlayer.InfoListener listener) {
        this.infoListener = listener;
    }

    public void setOnPreparedListener(VideoPlayer.PreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnSeekCompleteListener(VideoPlayer.SeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    public void setOnStreamBufferingUpdateListener(StreamBufferingListener listener) {
        this.streamBufferingListener = listener;
    }

    public void setOnStreamErrorListener(StreamErrorListener listener) {
        this.streamErrorListener = listener;
    }

    public void setOnStreamInfoListener(StreamInfoListener listener) {
        this.streamInfoListener = listener;
    }

    public void setOnStreamStartUpdateListener(StreamStartListener listener) {
        this.streamStartListener = listener;
    }

    public void setOnTimedTextListener(VideoPlayer.TimedTextListener listener) {
        this.timedTextListener = listener;
    }

    public void setOnVideoSizeChangedListener(VideoPlayer.VideoSizeListener listener) {
        this.videoSizeListener = listener;
    }

    public interface SurfaceConsumer {
        void onSurfaceReady(SurfaceView paramView);
    }

    public abstract interface ExternalTimedTextListener {

    }

    public static abstract interface StreamErrorListener {
        public abstract boolean onStreamError(int paramInt, String paramString1, String paramString2);
    }

    public static abstract interface StreamInfoListener {
        public abstract boolean onStreamInfo(int paramInt, String paramString1, String paramString2);
    }

    public static abstract interface StreamStartListener {
        public abstract void onStreamStart(int paramInt, String paramString);
    }

    public static abstract interface StreamBufferingListener {
        public abstract void onStreamBufferingUpdate(int paramInt, String paramString);
    }

    public static abstract interface DownloadSpeedListener {
        public abstract void onDownloadSpeedUpdate(int paramInt, String paramString);
    }

    /**
     * Playback states; isInPlaybackState counts only PREPARED, PLAYING and PAUSED as ready.
     */
    public static final int STATE_ERROR              = -1;
    public static final int STATE_IDLE               = 0;
    public static final int STATE_PREPARING          = 1;
    public static final int STATE_PREPARED           = 2;
    public static final int STATE_PLAYING            = 3;
    public static final int STATE_PAUSED             = 4;
}
