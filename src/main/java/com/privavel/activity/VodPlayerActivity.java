/*
 * Full-screen player for on-demand episodes. It reads its drama, episode list and playback lines
 * from the shared VodFilterPresenter.intentInfo, picks the current episode and hands the chosen
 * line's URL to a VideoView. Playback callbacks are separate listener classes that read and write
 * this activity's state through the static getters and setters at the end, so flags such as
 * mPrepared and mSeeking and the seek and start positions are shared with them. Every load goes
 * through prepareToPlay, whether from playVod, a line change or a decoder change, and every
 * episode change goes through playEpisode. A main-thread handler refreshes progress and hides the
 * control bar, while a handler on its own HandlerThread commits the view record and prints decoder
 * stats.
 */
package com.privavel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.domain.ChannelUrlListToken;
import app.domain.VodFilterPresenter;
import app.mvp.BasePresenter;
import app.util.DetailLauncher;
import app.view.VideoView;

import com.google.gson.Gson;
import com.hutv.R;
import com.lanvelor.model.DramaInfo;
import com.lanvelor.model.VideoInfo;
import com.lzy.base.BaseMvpActivity;
import com.privavel.base.MyApplication;
import com.privavel.bean.Buffering;
import com.privavel.bean.ChannelUrlItem;
import com.privavel.bean.ChannelUrlItemEvent;
import com.privavel.bean.DecodeEvent;
import com.privavel.bean.DecodeInfo;
import com.privavel.bean.DramaHistory;
import com.privavel.bean.DramaViewInfo;
import com.privavel.bean.EpisodeEvent;
import com.privavel.bean.UploadBufferings;
import com.privavel.bean.VodIntentInfo;
import com.privavel.bean.VodPositionStatus;
import com.privavel.dao.HistoryDao;
import com.privavel.dao.PositionVodDB;
import com.privavel.service.DLService;
import com.privavel.util.DecodeInfoUtils;
import com.privavel.util.DeviceUtil;
import com.privavel.util.Logger;
import com.privavel.view.MyDialog;
import com.privavel.view.MyVodImageView;
import com.privavel.view.popupwindow.DecodePopupWindow;
import com.privavel.view.popupwindow.EpisodePopupWindow;
import com.privavel.view.popupwindow.ResourcesPopupWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VodPlayerActivity extends BaseMvpActivity<BasePresenter> {

	@BindView(R.id.main_relative)
	public RelativeLayout mMainRelative;
	/**
	 * VideoView is given both surfaces. mOnShowSurfaceListener shows whichever one is reported
	 * ready and hides the other.
	 */
	@BindView(R.id.sv_vodhw)
	public SurfaceView mHwSurfaceView;
	@BindView(R.id.sv_vodsf)
	public SurfaceView mSfSurfaceView;
	/**
	 * Progress is set directly from the player position in milliseconds, both by updateProgress
	 * and by seekBy.
	 */
	@BindView(R.id.sb_pro)
	public SeekBar mSeekBar;
	@BindView(R.id.tv_name)
	public TextView mTvName;
	@BindView(R.id.tv_timebegin)
	public TextView mTvTimeBegin;
	@BindView(R.id.tv_stream_err)
	public TextView mTvStreamErr;
	@BindView(R.id.tv_player_err)
	public TextView mTvPlayerErr;
	@BindView(R.id.ib_start_pause)
	public ImageButton mIbStartPause;
	@BindView(R.id.ib_next)
	public ImageButton mIbNext;
	@BindView(R.id.rl_episodes)
	public RelativeLayout mRlEpisodes;
	@BindView(R.id.rl_decode)
	public RelativeLayout mRlDecode;
	@BindView(R.id.rl_resources)
	public RelativeLayout mRlResources;
	@BindView(R.id.ib_pre)
	public ImageButton mIbPre;
	@BindView(R.id.iv_start_pause)
	public MyVodImageView mIvStartPause;
	//缓冲中
	@BindView(R.id.vodprogressLayout2)
	public RelativeLayout mProgressLayout2;
	@BindView(R.id.progressSpeed2)
	public TextView mTvSpeed2;
	@BindView(R.id.progress_buf2)
	public TextView mTvStreamBuf2;
	@BindView(R.id.progress_buffering)
	public TextView mTvStreamBuffering;
	//加载中
	@BindView(R.id.vodprogressLayout)
	public RelativeLayout mProgressLayout;
	@BindView(R.id.progressSpeed)
	public TextView mTvSpeed;
	@BindView(R.id.progress_buf)
	public TextView mTvStreamBuf;
	@BindView(R.id.vodprogressBar)
	public ProgressBar progressBar;
	@BindView(R.id.media_control)
	public RelativeLayout mMediaControlView;
	@BindView(R.id.tv_fps)
	public TextView mTvFps;

	//选集的popupwindow
	public EpisodePopupWindow mEpisodePopupWindow;
	//显示线路选择的popupwindow
	public ResourcesPopupWindow mResourcesPopupWindow;
	//显示解码方式的popupwindow
	public DecodePopupWindow mDecodePopupWindow;
	//当前解码信息
	public DecodeInfo mDecodeInfo;
	//详情页传入的播放信息
	public VodIntentInfo mIntentInfo;
	public DramaInfo mDramaInfo;
	//正在播放的一集及其所在的剧集列表
	public VideoInfo mCurrentVod;
	/**
	 * Episodes of the current season, or the flat list when there is no season map. mCurrentVod is
	 * only ever taken from this list, so it is either an element of it or null.
	 */
	public List<VideoInfo> mEpisodeList;
	//线路
	public List<ChannelUrlItem> mUrlItems;
	/**
	 * Index into mUrlItems of the line being played. playVod resets it to 0, and prepareToPlay
	 * wraps it to 0 when it is out of range.
	 */
	public int pathPos = 0;
	public String mPlayUrl;
	//播放记录
	public PositionVodDB mPositionVodDB;
	/**
	 * Saved position that playVod found for the current episode, or null; it is exposed through
	 * getPlayRecord.
	 */
	public VodPositionStatus mPlayRecord;
	public boolean mDialogShowing = false;
	//准备好后跳转到的位置(ms)
	public int mSeekPosition = -1;
	/**
	 * Position in ms to restart from after a reload. handlePrepared moves a positive value into
	 * mSeekPosition and clears this one; values of 0 or less are ignored.
	 */
	public int mStartPosition = -1;
	public boolean mPrepared = false;
	public boolean mPlayerError = false;
	/**
	 * While set, updateProgress keeps the buffering overlay visible.
	 */
	public boolean mBuffering = false;
	/**
	 * While set, updateProgress leaves the seek bar alone so it does not jump back to the old
	 * position.
	 */
	public boolean mSeeking = false;
	/**
	 * Once set, MainHandler drops every message it receives.
	 */
	public boolean isFinish = false;
	/**
	 * Wall-clock ms at which prepareToPlay handed the URL to the player; exposed through
	 * getStartTime.
	 */
	public long mStartTime;
	public long mOpenInputTime;
	public long mBufferingStartTime;
	public long mSeekStartTime;
	/**
	 * Cleared on each reload and returned by getBufferingStatus.
	 */
	public String mVideoSizeText = "";
	/**
	 * Set from outside through setIjkPlayer and read on the stats thread to print decoder figures.
	 */
	public IjkMediaPlayer mIjkPlayer;
	public VideoView mVideoView;
	public Handler mMainHandler;
	public StatsHandler mStatsHandler;
	public HandlerThread mStatsThread;
	/**
	 * MSG_UPDATE_PROGRESS and MSG_HIDE_CONTROL are handled by MainHandler, and MSG_COMMIT_VIEW and
	 * MSG_PRINT_FPS by StatsHandler.
	 */
	public final int MSG_UPDATE_PROGRESS = 0xFF01;
	public final int MSG_HIDE_CONTROL = 0xFF02;
	public final int MSG_COMMIT_VIEW = 0xFF3B;
	public final int MSG_PRINT_FPS = 0xFF81;
	/**
	 * Delay in ms before the control bar hides again after showMediaControl.
	 */
	public final long TIME_OUT = 5 * 1000;
	/**
	 * D-pad left and right seek by this many ms.
	 */
	public final int SEEK_STEP = 10 * 1000;
	public Logger logger = Logger.getInstance();
	public Context mContext;

	public VodPlayerActivity() {
	}

	/**
	 * Shows the surface that VideoView reports as ready and hides the other one; the visibility
	 * change is posted to the UI thread.
	 */
	public VideoView.SurfaceConsumer mOnShowSurfaceListener = new VideoView.SurfaceConsumer() {
		@Override
		public void onSurfaceReady(final SurfaceView surfaceView) {
			// If both fields hold the same view, there is nothing to switch, so it returns early.
			if (mHwSurfaceView != null && mSfSurfaceView != null && mHwSurfaceView.equals(mSfSurfaceView)) {
				return;
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mHwSurfaceView != null && mHwSurfaceView.equals(surfaceView)) {
						if (mSfSurfaceView != null) {
							mSfSurfaceView.setVisibility(View.GONE);
						}
						mHwSurfaceView.setVisibility(View.VISIBLE);
					} else if (mSfSurfaceView != null && mSfSurfaceView.equals(surfaceView)) {
						if (mHwSurfaceView != null) {
							mHwSurfaceView.setVisibility(View.GONE);
						}
						mSfSurfaceView.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	};

	/**
	 * Both positions are passed through unchanged as ms extras. FLAG_ACTIVITY_NEW_TASK lets a
	 * non-activity context start the player.
	 */
	public static void start(Context context, int seekPosition, int startPosition) {
		Intent intent = new Intent(context, VodPlayerActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("seekPosition", seekPosition);
		intent.putExtra("startPosition", startPosition);
		context.startActivity(intent);
	}

	public static void startPlayer(Context context, int seekPosition, int startPosition) {
		// Takes seconds, converts them to ms and maps any negative value to -1. For example,
		// startPlayer(ctx, 90, -5) passes 90000 and -1.
		start(context, seekPosition < 0 ? -1 : seekPosition * 1000, startPosition < 0 ? -1 : startPosition * 1000);
	}

	@OnClick(R.id.ib_start_pause)
	public void startOrPauseIb(View view) {
		logger.logInfo("startOrPauseIb");
		startOrPause();
	}

	@OnClick(R.id.iv_start_pause)
	public void startOrPauseIv(View view) {
		logger.logInfo("startOrPauseIv");
		startOrPause();
	}

	@OnClick(R.id.ib_pre)
	public void preToPlay(View view) {
		logger.logInfo("preToPlay");
		// On the first episode the index becomes -1, and playEpisodeAt returns without doing
		// anything.
		playEpisodeAt(getCurrentIndex() - 1);
	}

	@OnClick(R.id.ib_next)
	public void nextToPlay(View view) {
		logger.logInfo("nextToPlay");
		playNextEpisode();
	}

	@OnClick(R.id.rl_episodes)
	public void showEpisodePop(View view) {
		logger.logInfo("showEpisodePop");
		// The popup is created once and reused; setFirstShow is called before each showing.
		if (mEpisodePopupWindow == null) {
			mEpisodePopupWindow = new EpisodePopupWindow(mContext);
		}
		mEpisodePopupWindow.setFirstShow();
		mEpisodePopupWindow.showAtLocation(mMainRelative, Gravity.CENTER, 0, 0);
	}

	@OnClick(R.id.rl_resources)
	public void showResourcesPop(View view) {
		logger.logInfo("showResourcesPop");
		showResourcesPopup();
	}

	@OnClick(R.id.rl_decode)
	public void showDecodePop(View view) {
		logger.logInfo("showDecodePop");
		showDecodePopup();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Registered here and unregistered in onDestroy. The three @Subscribe methods receive
		// episode, line and decoder events on the main thread.
		EventBus.getDefault().register(this);
		// Stopped here and started again by exitPlayer.
		DLService.stopDlStream();
		// Stats polling and view commits run on this thread rather than the main one; onDestroy
		// quits it after clearing its messages.
		mStatsThread = new HandlerThread(VodPlayerActivity.class.getSimpleName());
		mStatsThread.start();
		mStatsHandler = new StatsHandler(mStatsThread.getLooper());
		// MainHandler is built without a looper, so it binds to the looper of the thread running
		// onCreate, the main thread.
		mMainHandler = new MainHandler();
		mPositionVodDB = new PositionVodDB(this);

		setContentView(R.layout.activity_player_vod);

		//保持屏幕高亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Intent intent = getIntent();
		// Extras are in ms as written by start, or -1 when absent.
		mSeekPosition = intent.getIntExtra("seekPosition", -1);
		mStartPosition = intent.getIntExtra("startPosition", -1);
		//初始化解码方式
		mDecodeInfo = DecodeInfoUtils.getCurDecodeInfo(mContext);
		// This static value is set elsewhere. It must be non-null before the activity starts, or
		// the next line throws.
		mIntentInfo = VodFilterPresenter.intentInfo;
		mDramaInfo = mIntentInfo.getDramaInfo();
		// The episode picker is offered only when there is a season map.
		mRlEpisodes.setVisibility(null == mIntentInfo.getSeasonMap() ? View.GONE : View.VISIBLE);

		mVideoView = new VideoView(getApplicationContext());
		mVideoView.setSurfaces(mHwSurfaceView, mSfSurfaceView, mOnShowSurfaceListener);
		// Each listener gets this activity and updates its state through the static accessors
		// below.
		mVideoView.setOnPreparedListener(new VodPlayerPreparedListener(this));
		mVideoView.setOnStreamBufferingUpdateListener(new VodPlayerStreamBufferingListener(this));
		mVideoView.setOnDownloadSpeedUpdateListener(new VodPlayerDownloadSpeedListener(this));
		mVideoView.setOnVideoSizeChangedListener(new VodPlayerVideoSizeListener(this));
		mVideoView.setOnCompletionListener(new VodPlayerCompletionListener(this));
		mVideoView.setOnErrorListener(new VodPlayerErrorListener(this));
		mVideoView.setOnStreamErrorListener(new VodPlayerStreamErrorListener(this));
		mVideoView.setOnSeekCompleteListener(new VodPlayerSeekCompleteListener(this));
		mVideoView.setOnInfoListener(new VodPlayerInfoListener(this));

		// Loading starts as soon as all listeners are attached.
		playVod();
	}

	@Override
	public void initView() {
		mContext = this;
	}

	@Override
	public void onPause() {
		// The position is saved on both pause and stop. savePosition does nothing once the player
		// has left its playback state.
		savePosition();
		super.onPause();
	}

	@Override
	public void onStop() {
		logger.logMessage("onStop..onStop");
		savePosition();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Set first so that any MainHandler message still delivered is ignored.
		isFinish = true;
		mVideoView.release(true);
		// After this, startOrPause, seekBy, updateProgress and savePosition return early because
		// they check mVideoView for null.
		mVideoView = null;
		mStatsHandler.removeCallbacksAndMessages(null);
		mMainHandler.removeCallbacksAndMessages(null);
		mStatsThread.quit();
		EventBus.getDefault().unregister(this);
		mPositionVodDB.close();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the control bar is visible, BACK only hides it. Any other key keeps the bar up for
		// another TIME_OUT and then goes to default handling.
		if (mMediaControlView.getVisibility() == View.VISIBLE) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				mMediaControlView.setVisibility(View.GONE);
				return true;
			}
			showMediaControl();
			return super.onKeyDown(keyCode, event);
		}
		// With the bar hidden, MENU opens the decoder popup, centre and enter toggle play, left
		// and right seek by SEEK_STEP, up and down show the bar, and BACK leaves the player.
		switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				showDecodePopup();
				return true;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				startOrPause();
				showMediaControl();
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				seekBy(-SEEK_STEP);
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				seekBy(SEEK_STEP);
				return true;
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
				showMediaControl();
				return true;
			case KeyEvent.KEYCODE_BACK:
				exitPlayer();
				return true;
			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		showMediaControl();
		return super.onTouchEvent(ev);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EpisodeEvent e) {
		logger.logInfo("EpisodeEvent:" + e.videoInfo.getSeason() + "-" + e.videoInfo.getEpisode() + " " + e.isChanged);
		playEpisode(e.videoInfo);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ChannelUrlItemEvent e) {
		logger.logInfo("ChannelUrlItemEvent:" + e.channelUrlItem.getPath() + " " + e.pathPos + " " + e.isChanged);
		// The new line index is stored and the current position becomes the start position, so
		// handlePrepared seeks back there after the reload.
		pathPos = e.pathPos;
		mStartPosition = mVideoView.getCurrentPosition();
		prepareToPlay();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DecodeEvent e) {
		logger.logInfo("DecodeEvent:" + e.decodeInfo.getPlayerType() + " " + e.decodeInfo.getDecodeType() + " " + e.isChanged);
		// The choice is persisted, then the stream reloads from the current position with the new
		// player and decode types.
		mDecodeInfo = e.decodeInfo;
		DecodeInfoUtils.saveDecodeInfo(mContext, mDecodeInfo);
		mStartPosition = mVideoView.getCurrentPosition();
		prepareToPlay();
	}

	//播放详情页选中的(或选集切换后的)一集
	public final void playVod() {
		// With a season map, the list for the current season is used; otherwise the flat list is
		// used. The list may be null, and then mCurrentVod stays null.
		mEpisodeList = null != mIntentInfo.getSeasonMap() ? mIntentInfo.getSeasonMap().get(mIntentInfo.getSeason()) : mIntentInfo.getVideoInfos();
		mCurrentVod = null;
		for (int i = 0; mEpisodeList != null && i < mEpisodeList.size(); i++) {
			VideoInfo videoInfo = mEpisodeList.get(i);
			// A match needs both the episode number and the ep tag. With no match, prev and next,
			// position saving, view commits and the resume prompt are all off.
			if (videoInfo.getEpisode() == mIntentInfo.getEpisode() && TextUtils.equals(videoInfo.getEp_tag(), mIntentInfo.getEpTag())) {
				mCurrentVod = videoInfo;
				break;
			}
		}
		String name = mDramaInfo.getDname();
		if (null != mIntentInfo.getSeasonMap()) {
			// For season 2 with tag "5", this appends a space, the season label and "2-Ep5" to the
			// drama name.
			name = name + " " + getString(R.string.season) + mIntentInfo.getSeason() + "-Ep" + mIntentInfo.getEpTag();
		}
		mTvName.setText(name);
		try {
			// The URL may be a JSON list of lines. Any parse failure or empty list falls back to a
			// single line whose path is the raw URL.
			mUrlItems = new Gson().fromJson(mIntentInfo.getUrl(), new ChannelUrlListToken().getType());
		} catch (Exception e) {
			mUrlItems = null;
		}
		if (null == mUrlItems || mUrlItems.isEmpty()) {
			ChannelUrlItem item = new ChannelUrlItem();
			item.name = getString(R.string.resources);
			item.path = mIntentInfo.getUrl();
			mUrlItems = new ArrayList<>();
			mUrlItems.add(item);
		}
		// Every newly loaded episode starts on its first line.
		pathPos = 0;
		mPlayRecord = null;
		// Resume is offered only when no explicit position was asked for. The record, looked up as
		// type 1 for this drama, must match the current season and episode and hold a position
		// past 0.
		if (mSeekPosition <= 0 && mStartPosition <= 0 && null != mCurrentVod) {
			VodPositionStatus status = mPositionVodDB.get(mDramaInfo.getDid(), 1, null);
			if (null != status && status.position > 0 && status.season == mCurrentVod.getSeason() && status.episode == mCurrentVod.getEpisode()) {
				mPlayRecord = status;
				showPlayRecordDialog();
			}
		}
		// Loading starts at once, even while the resume dialog is still up.
		prepareToPlay();
	}

	//是否从上次的位置继续播放
	public final void showPlayRecordDialog() {
		VodPlayerRecordConfirmListener confirmListener = new VodPlayerRecordConfirmListener();
		confirmListener.activity = this;
		VodPlayerRecordCancelListener cancelListener = new VodPlayerRecordCancelListener();
		cancelListener.activity = this;
		MyDialog.Builder builder = new MyDialog.Builder(mContext);
		builder.setMessage(getString(R.string.vodplay_text1) + "\r\n" + DetailLauncher.formatTime(mPlayRecord.position));
		builder.setPositiveButton(getString(R.string.confirm), confirmListener);
		builder.setNegativeButton(getString(R.string.cancel), cancelListener);
		builder.create().show();
		mDialogShowing = true;
	}

	public final void prepareToPlay() {
		logger.logInfo("prepareToPlay");
		// Labels are reset and the progress and stats loops are cancelled, so messages left over
		// from the previous stream do not run against the new one.
		resetPlayerStatus();
		mPrepared = false;
		mPlayerError = false;
		mMainHandler.removeMessages(MSG_UPDATE_PROGRESS);
		mStatsHandler.removeMessages(MSG_COMMIT_VIEW);
		mStatsHandler.removeMessages(MSG_PRINT_FPS);
		mProgressLayout.setVisibility(View.VISIBLE);
		if (pathPos >= mUrlItems.size()) {
			pathPos = 0;
		}
		mPlayUrl = mUrlItems.get(pathPos).getPath();
		logger.logMessage("toPlay:" + mIntentInfo.toString() + " " + pathPos + "--" + mPlayUrl);
		// An empty path shows an error and returns before any data source is set.
		if (TextUtils.isEmpty(mPlayUrl)) {
			showError(getString(R.string.play_address_empty));
			return;
		}
		mStartTime = System.currentTimeMillis();
		mVideoView.setDataSource(mDecodeInfo.getPlayerType(), mDecodeInfo.getDecodeType(), mPlayUrl, 1);
	}

	//准备好后：确定跳转位置
	public final void handlePrepared() {
		// After a line change at 125000 ms, mStartPosition is 125000, so mSeekPosition becomes
		// 125000.
		if (mStartPosition > 0) {
			mSeekPosition = mStartPosition;
		}
		// Cleared so that a later reload without a new start position does not jump back to this
		// one.
		mStartPosition = -1;
	}

	public final void resetPlayerStatus() {
		mTvStreamBuffering.setText(" ");
		mTvSpeed.setText(getString(R.string.speed) + "0KBps");
		mTvSpeed2.setText(getString(R.string.speed) + "0KBps");
		mTvStreamBuf.setText(getString(R.string.stream_buf));
		mTvStreamBuf2.setText(getString(R.string.stream_buf));
		mTvPlayerErr.setText(getString(R.string.player_err));
		mTvStreamErr.setText(getString(R.string.stream_err));
		mTvFps.setText("");
		mVideoSizeText = "";
		// Clearing the flag together with hiding the overlay keeps updateProgress from showing it
		// again.
		mBuffering = false;
		mProgressLayout2.setVisibility(View.GONE);
	}

	public final void startOrPause() {
		// Nothing happens until prepared. Pausing shows the overlay play icon, and resuming hides
		// it.
		if ((mVideoView != null) && mPrepared) {
			if (mVideoView.isPlaying()) {
				mVideoView.pause();
				mIvStartPause.setVisibility(View.VISIBLE);
			} else {
				mVideoView.start();
				mIvStartPause.setVisibility(View.GONE);
			}
		}
	}

	public final void seekBy(int offset) {
		// Seeking is allowed only while prepared and in a playback state.
		if ((mVideoView == null) || !mPrepared || !mVideoView.isInPlaybackState()) {
			return;
		}
		// The target is clamped to [0, duration]. For example, at 5000 ms a step of -10000 gives
		// 0, and at 55000 ms of a 60000 ms video a step of +10000 gives 60000.
		int position = Math.max(0, Math.min(mVideoView.getDuration(), mVideoView.getCurrentPosition() + offset));
		// mSeeking stops updateProgress from moving the bar. The bar is set to the target at once,
		// and the seek start time and target are kept for the getters.
		mSeeking = true;
		mSeekStartTime = System.currentTimeMillis();
		mSeekPosition = position;
		mVideoView.seekTo(position);
		mSeekBar.setProgress(position);
		showMediaControl();
	}

	public final void showMediaControl() {
		mMediaControlView.setVisibility(View.VISIBLE);
		// Removing the pending hide restarts the timer, so each call keeps the bar up for a full
		// TIME_OUT.
		mMainHandler.removeMessages(MSG_HIDE_CONTROL);
		mMainHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL, TIME_OUT);
	}

	public final void updateProgress() {
		if (mVideoView == null || !mVideoView.isInPlaybackState()) {
			return;
		}
		int position = mVideoView.getCurrentPosition();
		int duration = mVideoView.getDuration();
		if (!mSeeking) {
			// The bar moves only when no seek is in progress.
			mSeekBar.setProgress(position);
		}
		mTvTimeBegin.setText(DetailLauncher.formatTime(position) + " / " + DetailLauncher.formatTime(duration));
		// The buffering overlay follows mBuffering on each tick.
		mProgressLayout2.setVisibility(mBuffering ? View.VISIBLE : View.GONE);
	}

	//保存播放位置
	public final void savePosition() {
		// A position is saved only when the player is in a playback state and the current episode
		// is known.
		if (mVideoView != null && mVideoView.isInPlaybackState() && null != mCurrentVod) {
			int position = mVideoView.getCurrentPosition();
			logger.logInfo("savePosition:" + mDramaInfo.getDid() + " " + mCurrentVod.getSeason() + "-" + mCurrentVod.getEpisode() + " " + position);
			// Stored as record type 1, the same type that playVod looks up for resume.
			mPositionVodDB.inserDataNoreRepeat(1, mDramaInfo.getDid(), mCurrentVod.getVideoid(), mCurrentVod.getSeason(),
					mCurrentVod.getEpisode(), mCurrentVod.getEp_tag(), position);
		}
	}

	public final int getCurrentIndex() {
		// Returns -1 when there is no list; indexOf also gives -1 if mCurrentVod is not in it.
		return null == mEpisodeList ? -1 : mEpisodeList.indexOf(mCurrentVod);
	}

	public final boolean playNextEpisode() {
		// On the last episode the index equals the list size, so this returns false.
		return playEpisodeAt(getCurrentIndex() + 1);
	}

	public final boolean playEpisodeAt(int index) {
		// A non-null mCurrentVod implies mEpisodeList is non-null, because playVod only takes
		// mCurrentVod from that list, so size() is safe here.
		if (null == mCurrentVod || index < 0 || index >= mEpisodeList.size()) {
			return false;
		}
		VideoInfo videoInfo = mEpisodeList.get(index);
		// playVod picks the episode from mIntentInfo, so mIntentInfo is updated before playEpisode
		// runs.
		mIntentInfo.update(videoInfo);
		playEpisode(videoInfo);
		return true;
	}

	//切换到另一集，并更新详情页记下的观看历史
	public final void playEpisode(VideoInfo videoInfo) {
		// Saved before anything changes, so the position is stored for the outgoing episode.
		savePosition();
		// The watch history is rewritten only if this drama already has an entry, stamped with the
		// current time.
		if (null != HistoryDao.getInstance().getDramaHistoryByDramaId(mDramaInfo.getDid())) {
			DramaHistory dramaHistory = DetailLauncher.toHistory(mDramaInfo, videoInfo);
			dramaHistory.setDate(DeviceUtil.DEFAULT_SDF.format(new Date(System.currentTimeMillis())));
			HistoryDao.getInstance().saveOrUpdateDramaHistory(dramaHistory);
		}
		// The new episode gets no explicit position, so playVod may offer the resume prompt for
		// it.
		mSeekPosition = -1;
		mStartPosition = -1;
		playVod();
	}

	public final void exitPlayer() {
		logger.logInfo("exitPlayer");
		// Set before stopping, so MainHandler ignores anything still queued.
		isFinish = true;
		savePosition();
		// Restarts the stream that onCreate stopped.
		DLService.startDlStream();
		mStatsHandler.removeCallbacksAndMessages(null);
		mMainHandler.removeCallbacksAndMessages(null);
		// Playback stops before finish; onDestroy later releases the VideoView.
		mVideoView.stopPlayback();
		finish();
	}

	public final void showDecodePopup() {
		if (mDecodePopupWindow == null) {
			mDecodePopupWindow = new DecodePopupWindow(mContext);
		}
		mDecodePopupWindow.showAtLocation(mMainRelative, Gravity.CENTER, 0, 0);
		// The popup is filled with the current decode info each time it is shown; its dismiss
		// listener only logs.
		mDecodePopupWindow.initData(mDecodeInfo);
		mDecodePopupWindow.setOnDismissListener(new VodPlayerDecodeDismissListener(this));
	}

	public final void showResourcesPopup() {
		int size = mUrlItems.size();
		// mItemSize is static on ResourcesPopupWindow and shared across instances. The popup is
		// rebuilt when the line count differs; for example, a recorded 3 against 2 lines now
		// creates a new one.
		int mSize = ResourcesPopupWindow.mItemSize;
		logger.logInfo("ResourcesPopupWindow:" + mResourcesPopupWindow + " " + size + "" + mSize);
		ResourcesPopupWindow.mItemSize = size;
		if (null == mResourcesPopupWindow || (size != mSize)) {
			mResourcesPopupWindow = new ResourcesPopupWindow(mContext);
		}
		mResourcesPopupWindow.showAtLocation(mMainRelative, Gravity.CENTER, 0, 0);
		mResourcesPopupWindow.initData(mUrlItems, pathPos);
		mResourcesPopupWindow.setOnDismissListener(new VodPlayerResourcesDismissListener(this));
	}

	//观看满30秒，提交观看记录
	public final void commitDramaView() {
		// Nothing is sent without both the binder and a current episode. The episode field carries
		// the ep tag, not the number.
		if (null != MyApplication.sDLBinder && null != mCurrentVod) {
			DramaViewInfo dramaViewInfo = new DramaViewInfo();
			dramaViewInfo.setVideoName(mDramaInfo.getDname());
			dramaViewInfo.setVideoid(mDramaInfo.getDid());
			dramaViewInfo.setSeason(mCurrentVod.getSeason());
			dramaViewInfo.setEpisode(mCurrentVod.getEp_tag());
			MyApplication.sDLBinder.commitDramaView(dramaViewInfo);
		}
	}

	public final void updatePlayerStats(IjkMediaPlayer player) {
		// Called on the stats thread through MSG_PRINT_FPS. The figures are read there, and only
		// the text update is posted to the UI thread.
		if (player != null) {
			float videoOutputFps = player.getVideoOutputFramesPerSecond();
			float videoDecodeFps = player.getVideoDecodeFramesPerSecond();
			long videoCachedDuration = player.getVideoCachedDuration();
			long videoCachedBytes = player.getVideoCachedBytes();
			long tcpSpeed = player.getTcpSpeed();
			final String fps = String.format(Locale.US, "fps %.2f / %.2f", videoDecodeFps, videoOutputFps)
					+ String.format(Locale.US, "\r\nv_cache %s, %s", DecodeInfoUtils.formatTime(videoCachedDuration), DecodeInfoUtils.formatSize(videoCachedBytes))
					+ String.format(Locale.US, "\ntcp_speed %s", DecodeInfoUtils.formatSpeed(tcpSpeed, 1000));
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mTvFps != null) {
						mTvFps.setText(fps);
					}
				}
			});
		}
	}

	class MainHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Once the activity is finishing, every message is dropped, which also stops the
			// progress loop from rescheduling itself.
			if (isFinish) {
				return;
			}
			switch (msg.what) {
				case MSG_UPDATE_PROGRESS: {
					updateProgress();
					// Reschedules itself every 1000 ms until prepareToPlay, exitPlayer or
					// onDestroy removes it.
					sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
					break;
				}
				case MSG_HIDE_CONTROL: {
					mMediaControlView.setVisibility(View.GONE);
					break;
				}
				default:
					break;
			}
			super.handleMessage(msg);
		}
	}

	class StatsHandler extends Handler {
		public StatsHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Runs on mStatsThread's looper. MSG_COMMIT_VIEW acts once, while MSG_PRINT_FPS
			// repeats each second until removed.
			switch (msg.what) {
				case MSG_COMMIT_VIEW: {
					commitDramaView();
					break;
				}
				case MSG_PRINT_FPS: {
					updatePlayerStats(mIjkPlayer);
					sendEmptyMessageDelayed(MSG_PRINT_FPS, 1000);
					break;
				}
				default:
					break;
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * bufferingtime and bftime are in ms. A buffering of 2500 ms is reported only if it passes the
	 * 1000 ms threshold and DLService allows it, and then it is sent as 2 s. bftime is sent in
	 * seconds.
	 */
	public static void reportBuffering(VodPlayerActivity activity, long bufferingtime, long bftime, Buffering mPlayerEventBuffering) {
		activity.logger.logInfo("reportBuffering used ms:" + bufferingtime);
		long bufferingSeconds = bufferingtime / 1000;
		if (1000 < bufferingtime && DLService.isBufferingEnabled(Buffering.VOD, mPlayerEventBuffering, bufferingSeconds)) {
			try {
				UploadBufferings o = new UploadBufferings();
				o.setVideotype(Buffering.VOD);
				o.setVideoid(activity.mDramaInfo.getDid());
				o.setVideoName(activity.mDramaInfo.getDname());
				o.setSeason(activity.mIntentInfo.getSeason());
				o.setEpisode(activity.mIntentInfo.getEpTag());
				o.setUtctime(bftime / 1000);
				o.setBuffering(bufferingSeconds);
				// src is the URL scheme plus "_" plus the line index; for example, a line starting
				// "http:" at pathPos 1 gives "http_1". A URL without ":" throws inside the try,
				// and nothing is sent.
				o.setSrc(activity.mPlayUrl.substring(0, activity.mPlayUrl.indexOf(":")) + "_" + activity.pathPos);
				o.setBufferingtype(mPlayerEventBuffering.getIndex());
				DLService.pushBuffering(o);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * These static bridges let the listener classes call into the activity and reach its state.
	 * Each setter returns the value it stored.
	 */
	public static void exitPlayer(VodPlayerActivity activity) {
		activity.exitPlayer();
	}

	public static boolean playNextEpisode(VodPlayerActivity activity) {
		return activity.playNextEpisode();
	}

	public static void handlePrepared(VodPlayerActivity activity) {
		activity.handlePrepared();
	}

	public static VideoInfo getCurrentVod(VodPlayerActivity activity) {
		return activity.mCurrentVod;
	}

	public static List<VideoInfo> getEpisodeList(VodPlayerActivity activity) {
		return activity.mEpisodeList;
	}

	public static VideoView getVideoView(VodPlayerActivity activity) {
		return activity.mVideoView;
	}

	public static Handler getMainHandler(VodPlayerActivity activity) {
		return activity.mMainHandler;
	}

	public static Handler getStatsHandler(VodPlayerActivity activity) {
		return activity.mStatsHandler;
	}

	public static VodPositionStatus getPlayRecord(VodPlayerActivity activity) {
		return activity.mPlayRecord;
	}

	public static String getBufferingStatus(VodPlayerActivity activity) {
		return activity.mVideoSizeText;
	}

	public static boolean isPrepared(VodPlayerActivity activity) {
		return activity.mPrepared;
	}

	public static int getSeekPosition(VodPlayerActivity activity) {
		return activity.mSeekPosition;
	}

	public static long getStartTime(VodPlayerActivity activity) {
		return activity.mStartTime;
	}

	public static long getOpenInputTime(VodPlayerActivity activity) {
		return activity.mOpenInputTime;
	}

	public static long getBufferingStartTime(VodPlayerActivity activity) {
		return activity.mBufferingStartTime;
	}

	public static long getSeekStartTime(VodPlayerActivity activity) {
		return activity.mSeekStartTime;
	}

	public static boolean setPrepared(VodPlayerActivity activity, boolean prepared) {
		activity.mPrepared = prepared;
		return prepared;
	}

	public static boolean setPlayerError(VodPlayerActivity activity, boolean playerError) {
		activity.mPlayerError = playerError;
		return playerError;
	}

	public static boolean setBuffering(VodPlayerActivity activity, boolean buffering) {
		activity.mBuffering = buffering;
		return buffering;
	}

	public static boolean setSeeking(VodPlayerActivity activity, boolean seeking) {
		activity.mSeeking = seeking;
		return seeking;
	}

	public static boolean setDialogShowing(VodPlayerActivity activity, boolean dialogShowing) {
		activity.mDialogShowing = dialogShowing;
		return dialogShowing;
	}

	public static int setSeekPosition(VodPlayerActivity activity, int seekPosition) {
		activity.mSeekPosition = seekPosition;
		return seekPosition;
	}

	public static int setStartPosition(VodPlayerActivity activity, int startPosition) {
		activity.mStartPosition = startPosition;
		return startPosition;
	}

	public static long setStartTime(VodPlayerActivity activity, long startTime) {
		activity.mStartTime = startTime;
		return startTime;
	}

	public static long setOpenInputTime(VodPlayerActivity activity, long openInputTime) {
		activity.mOpenInputTime = openInputTime;
		return openInputTime;
	}

	public static long setBufferingStartTime(VodPlayerActivity activity, long bufferingStartTime) {
		activity.mBufferingStartTime = bufferingStartTime;
		return bufferingStartTime;
	}

	public static long setSeekStartTime(VodPlayerActivity activity, long seekStartTime) {
		activity.mSeekStartTime = seekStartTime;
		return seekStartTime;
	}

	public static String setVideoSizeText(VodPlayerActivity activity, String videoSizeText) {
		activity.mVideoSizeText = videoSizeText;
		return videoSizeText;
	}

	public static IjkMediaPlayer setIjkPlayer(VodPlayerActivity activity, IjkMediaPlayer ijkPlayer) {
		activity.mIjkPlayer = ijkPlayer;
		return ijkPlayer;
	}
}
