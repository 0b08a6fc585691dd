/*
 * Plays one entry from ChannelPresenter.channels, picked by the id in the launch intent, and
 * offers seek, pause, previous/next and popup controls. Setting the data source, start and pause
 * run on a private HandlerThread through WorkHandler. Progress refresh and auto-hiding of the
 * control bar run on mHandler. The listeners attached in onCreate get this activity and reach its
 * state through the static accessors at the end. EventBus events handled on the main thread switch
 * programme, apply a new decode mode or show a complaint reply. The download stream is stopped
 * while this screen lives and restarted in onDestroy.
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
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import app.domain.ChannelPresenter;
import app.mvp.BasePresenter;
import app.util.DetailLauncher;
import app.view.VideoView;

import com.hutv.R;
import com.lzy.base.BaseMvpActivity;
import com.privavel.bean.ComplaintRetInfoEvent;
import com.privavel.bean.DecodeEvent;
import com.privavel.bean.DecodeInfo;
import com.privavel.bean.RevEpisodeEvent;
import com.privavel.bean.http.RevCli;
import com.privavel.service.DLService;
import com.privavel.util.DecodeInfoUtils;
import com.privavel.util.Logger;
import com.privavel.view.MyVodImageView;
import com.privavel.view.popupwindow.ComplaintPopupWindow;
import com.privavel.view.popupwindow.DecodePopupWindow;
import com.privavel.view.popupwindow.RevEpisodePopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RevPlayerActivity extends BaseMvpActivity<BasePresenter> {

	@BindView(R.id.main_relative)
	public RelativeLayout mMainRelative;
	@BindView(R.id.sv_vodhw)
	public SurfaceView mHwSurfaceView;
	@BindView(R.id.sv_vodsf)
	public SurfaceView mSfSurfaceView;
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
	@BindView(R.id.rl_complaint)
	public RelativeLayout mRlComplaint;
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

	//回看节目单的popupwindow
	public RevEpisodePopupWindow mRevEpisodePopupWindow;
	//显示解码方式的popupwindow
	public DecodePopupWindow mDecodePopupWindow;
	//显示投诉的popupwindow
	public ComplaintPopupWindow mComplaintPopupWindow;
	//当前解码信息
	public DecodeInfo mDecodeInfo;
	//回看页传入的节目列表及正在播放的节目
	public List<RevCli> mPassInfos;
	/**
	 * This is the programme now playing, and mEpPosition is its index in mPassInfos. The index
	 * stays -1 until playRevCli accepts one.
	 */
	public RevCli mRevCli;
	public int mEpPosition = -1;
	/**
	 * Handed to setDataSource on the worker thread. If it is empty, prepareToPlay shows an error
	 * and never posts MSG_INIT.
	 */
	public String mPlayUrl;
	//准备好后跳转到的位置(ms)
	public int mSeekWhenPrepared = -1;
	/**
	 * Gates startOrPause, seekBy and updateProgress. prepareToPlay clears it, and setOnPrepared
	 * sets it from outside.
	 */
	public boolean mOnPrepared = false;
	public boolean mOnError = false;
	/**
	 * While true, updateProgress leaves the seek bar at the seek target rather than the player
	 * position. seekBy sets it and setSeeking clears it.
	 */
	public boolean mSeeking = false;
	/**
	 * Stamped on the worker thread each time MSG_INIT sets a data source. mSeekTime is stamped on
	 * each seekBy.
	 */
	public long mBeginTime;
	public long mSeekTime;
	public VideoView mVideoView;
	/**
	 * Created in onCreate before any playback request. Data source, start and pause calls all
	 * queue here one at a time.
	 */
	public WorkHandler mWorkHandler;
	public HandlerThread mWorkThread;
	/**
	 * These two codes are for mHandler. The three MSG_ values below are for mWorkHandler.
	 */
	public final int MSG_UPDATE_PROGRESS = 0xFF01;
	public final int MSG_HIDE_CONTROL = 0xFF02;
	public final int MSG_INIT = 0xFF31;
	public final int MSG_START = 0xFF32;
	public final int MSG_PAUSE = 0xFF33;
	/**
	 * The control bar hides 5000 ms after the last interaction. A left or right key moves playback
	 * by 10000 ms.
	 */
	public final long TIME_OUT = 5 * 1000;
	public final int SEEK_STEP = 10 * 1000;
	public Logger logger = Logger.getInstance();
	public Context mContext;

	public RevPlayerActivity() {
	}

	/**
	 * Shows whichever of the hardware or software surface is reported ready and hides the other.
	 * If both fields hold the same view there is nothing to swap, so it returns. A surface
	 * matching neither leaves visibility unchanged.
	 */
	public VideoView.SurfaceConsumer mOnShowSurfaceListener = new VideoView.SurfaceConsumer() {
		@Override
		public void onSurfaceReady(final SurfaceView surfaceView) {
			if (mHwSurfaceView != null && mSfSurfaceView != null && mHwSurfaceView.equals(mSfSurfaceView)) {
				return;
			}
			// The swap is posted with runOnUiThread, so the view changes run on the main thread
			// whatever thread calls back.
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

	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_UPDATE_PROGRESS: {
					updateProgress();
					// Reposting itself keeps a one-second refresh loop alive. prepareToPlay and
					// onDestroy end it by removing the message.
					sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
					break;
				}
				case MSG_HIDE_CONTROL: {
					// Hides the buffering overlay together with the control bar, the reverse of
					// showMediaControl.
					mMediaControlView.setVisibility(View.GONE);
					mProgressLayout2.setVisibility(View.GONE);
					break;
				}
				default:
					break;
			}
		}
	};

	/**
	 * The id must match a programme id in ChannelPresenter.channels, or onCreate shows the
	 * empty-address error. NEW_TASK lets a non-activity context start it.
	 */
	public static void launch(Context context, String id) {
		Intent intent = new Intent(context, RevPlayerActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("id", id);
		context.startActivity(intent);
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
		// Out-of-range indexes, such as -1 on the first entry or size on the last, make playRevCli
		// return false and nothing changes.
		playRevCli(mEpPosition - 1);
	}

	@OnClick(R.id.ib_next)
	public void nextToPlay(View view) {
		logger.logInfo("nextToPlay");
		playRevCli(mEpPosition + 1);
	}

	@OnClick(R.id.rl_episodes)
	public void showEpisodePop(View view) {
		logger.logInfo("showEpisodePop");
		// The popup is built once and reused. The current index is passed in every time it is
		// shown.
		if (mRevEpisodePopupWindow == null) {
			mRevEpisodePopupWindow = new RevEpisodePopupWindow(mContext);
		}
		mRevEpisodePopupWindow.updateData(mEpPosition);
		mRevEpisodePopupWindow.showAtLocation(mMainRelative, Gravity.CENTER, 0, 0);
	}

	@OnClick(R.id.rl_decode)
	public void showDecodePop(View view) {
		logger.logInfo("showDecodePop");
		showDecodePopup(new RevPlayerDecodeDismissListener(this));
	}

	@OnClick(R.id.rl_complaint)
	public void showComplaintPop(View view) {
		logger.logInfo("showComplaintPop");
		if(mComplaintPopupWindow == null){
			mComplaintPopupWindow = new ComplaintPopupWindow(mContext);
		}
		mComplaintPopupWindow.showAtLocation(mMainRelative, Gravity.CENTER, 0, 0);
		try {
			// The channel number is the part of the programme id before the first underscore, so
			// "12_3" gives 12. If there is no programme or that part is not a number, the popup
			// gets -1 instead.
			mComplaintPopupWindow.initLiveData(mRevCli.getName(), 0, Integer.valueOf(mRevCli.getId().split("_")[0]));
		}catch (Exception e){
			mComplaintPopupWindow.initLiveData(mRevCli == null ? "" : mRevCli.getName(), 0, -1);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		EventBus.getDefault().register(this);
		DLService.stopDlStream();
		// The worker thread must be running before playRevCli below, because prepareToPlay posts
		// MSG_INIT to its handler.
		mWorkThread = new HandlerThread(RevPlayerActivity.class.getSimpleName());
		mWorkThread.start();
		mWorkHandler = new WorkHandler(mWorkThread.getLooper());

		setContentView(R.layout.activity_player_rev);

		//保持屏幕高亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//初始化解码方式
		mDecodeInfo = DecodeInfoUtils.getCurDecodeInfo(mContext);

		// Built with the application context and drawn onto the two bound surfaces. Each listener
		// gets this activity.
		mVideoView = new VideoView(getApplicationContext());
		mVideoView.setSurfaces(mHwSurfaceView, mSfSurfaceView, mOnShowSurfaceListener);
		mVideoView.setOnPreparedListener(new RevPlayerPreparedListener(this));
		mVideoView.setOnStreamBufferingUpdateListener(new RevPlayerBufferListener(this));
		mVideoView.setOnDownloadSpeedUpdateListener(new RevPlayerSpeedListener(this));
		mVideoView.setOnVideoSizeChangedListener(new RevPlayerVideoSizeListener(this));
		mVideoView.setOnCompletionListener(new RevPlayerCompletionListener(this));
		mVideoView.setOnErrorListener(new RevPlayerErrorListener(this));
		mVideoView.setOnStreamErrorListener(new RevPlayerStreamErrorListener(this));
		mVideoView.setOnSeekCompleteListener(new RevPlayerSeekCompleteListener(this));
		mVideoView.setOnInfoListener(new RevPlayerInfoListener(this));

		//回看页选中的节目
		mPassInfos = ChannelPresenter.channels;
		// A linear search for the intent id. With no match, position stays -1, playRevCli rejects
		// it and the empty-address error is shown.
		String id = getIntent().getStringExtra("id");
		int position = -1;
		for (int i = 0; mPassInfos != null && i < mPassInfos.size(); i++) {
			if (TextUtils.equals(id, mPassInfos.get(i).getId())) {
				position = i;
				break;
			}
		}
		if (!playRevCli(position)) {
			showError(getString(R.string.play_address_empty));
		}
	}

	@Override
	public void initView() {
		// Only stores this activity as mContext, as onCreate also does.
		mContext = this;
	}

	@Override
	public void onDestroy() {
		// mVideoView is nulled first, so later main-thread code and any worker message see null
		// and skip the player. The local copy is released on the worker thread after the queues
		// are cleared, and the thread quits only after release.
		final VideoView videoView = mVideoView;
		mVideoView = null;
		mWorkHandler.removeCallbacksAndMessages(null);
		mHandler.removeCallbacksAndMessages(null);
		mWorkHandler.post(new Runnable() {
			@Override
			public void run() {
				videoView.release(true);
				mWorkThread.quit();
			}
		});
		EventBus.getDefault().unregister(this);
		// Restarts the download stream that onCreate stopped.
		DLService.startDlStream();
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RevEpisodeEvent e) {
		logger.logInfo("RevEpisodeEvent:" + e.revCliDataBean.getId() + " " + e.isChanged);
		// A programme not in the list gives -1, which playRevCli ignores.
		playRevCli(mPassInfos.indexOf(e.revCliDataBean));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ComplaintRetInfoEvent e) {
		logger.logInfo("ComplaintRetInfoEvent:" + e.desc);
		Toast.makeText(mContext, e.desc, Toast.LENGTH_SHORT).show();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DecodeEvent e) {
		logger.logInfo("DecodeEvent:" + e.decodeInfo.getPlayerType() + " " + e.decodeInfo.getDecodeType() + " " + e.isChanged);
		mDecodeInfo = e.decodeInfo;
		DecodeInfoUtils.saveDecodeInfo(mContext, mDecodeInfo);
		// The current position is stored as the seek target before replaying with the new decode
		// mode.
		mSeekWhenPrepared = mVideoView.getCurrentPosition();
		prepareToPlay();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the control bar is up, Back hides it at once instead of leaving. Any other key
		// keeps it up for another TIME_OUT and then falls through to default handling. While it is
		// hidden, Menu opens the decode popup, left and right seek, and centre, Enter, up and down
		// show the bar.
		if (mMediaControlView.getVisibility() == View.VISIBLE) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				mHandler.removeMessages(MSG_HIDE_CONTROL);
				mHandler.sendEmptyMessage(MSG_HIDE_CONTROL);
				return true;
			}
			showMediaControl();
			return super.onKeyDown(keyCode, event);
		}
		switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				showDecodePopup(new RevPlayerDecodeDismissListener(this));
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				seekBy(-SEEK_STEP);
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				seekBy(SEEK_STEP);
				return true;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
				showMediaControl();
				return true;
			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev){
		// Any touch shows the control bar and restarts its hide timer.
		showMediaControl();
		return super.onTouchEvent(ev);
	}

	//播放解码方式
	public final void showDecodePopup(PopupWindow.OnDismissListener onDismissListener) {
		// Built once and reused. The decode info and dismiss listener are applied after showing,
		// on every call.
		if(mDecodePopupWindow == null){
			mDecodePopupWindow = new DecodePopupWindow(mContext);
		}
		mDecodePopupWindow.showAtLocation(mMainRelative, Gravity.CENTER, 0, 0);
		mDecodePopupWindow.initData(mDecodeInfo);
		mDecodePopupWindow.setOnDismissListener(onDismissListener);
	}

	//播放节目列表中的第position个节目
	public final boolean playRevCli(int position) {
		// A null list or an index outside 0..size-1 returns false without touching state. With 5
		// entries, only 0 to 4 are accepted.
		if (null == mPassInfos || position < 0 || position >= mPassInfos.size()) {
			return false;
		}
		mEpPosition = position;
		mRevCli = mPassInfos.get(position);
		mPlayUrl = mRevCli.getUrl();
		// A new programme starts from the beginning, dropping any seek target left from the
		// previous one.
		mSeekWhenPrepared = -1;
		mTvName.setText(mRevCli.getName());
		prepareToPlay();
		return true;
	}

	public final void prepareToPlay() {
		logger.logInfo("prepareToPlay");
		// On-screen counters, flags and the progress loop are reset before the new source is set,
		// so values from the last programme are not shown while loading.
		resetPlayerStatus();
		mOnPrepared = false;
		mOnError = false;
		mHandler.removeMessages(MSG_UPDATE_PROGRESS);
		mProgressLayout.setVisibility(View.VISIBLE);
		logger.logMessage("toPlay:" + (mRevCli == null ? "" : mRevCli.getId() + " " + mRevCli.getName()) + "--" + mPlayUrl);
		if (TextUtils.isEmpty(mPlayUrl)) {
			showError(getString(R.string.play_address_empty));
			return;
		}
		Message msg =  mWorkHandler.obtainMessage();
		msg.what = MSG_INIT;
		// Any MSG_INIT still queued is dropped, so only the latest request reaches setDataSource.
		mWorkHandler.removeMessages(MSG_INIT);
		mWorkHandler.sendMessage(msg);
	}

	public final void resetPlayerStatus(){
		mTvStreamBuffering.setText(" ");
		mTvSpeed.setText(getString(R.string.speed) + "0KBps");
		mTvSpeed2.setText(getString(R.string.speed) + "0KBps");
		mTvStreamBuf.setText(getString(R.string.stream_buf));
		mTvStreamBuf2.setText(getString(R.string.stream_buf));
		mTvPlayerErr.setText(getString(R.string.player_err));
		mTvStreamErr.setText(getString(R.string.stream_err));
		mIvStartPause.setVisibility(View.GONE);
	}

	public final void startOrPause() {
		// Ignored until prepared. The pause icon changes at once on this thread, while the player
		// call itself runs on the worker thread.
		if ((mVideoView != null) && mOnPrepared) {
			Message msg =  mWorkHandler.obtainMessage();
			if (mVideoView.isPlaying()) {
				msg.what = MSG_PAUSE;
				mIvStartPause.setVisibility(View.VISIBLE);
			} else {
				msg.what = MSG_START;
				mIvStartPause.setVisibility(View.GONE);
			}
			mWorkHandler.sendMessage(msg);
		}
	}

	public final void seekBy(int offset) {
		if ((mVideoView == null) || !mOnPrepared) {
			return;
		}
		// The target is clamped to 0..duration. For example, 5000 with offset -10000 gives 0, and
		// 95000 + 10000 with duration 100000 gives 100000.
		int position = Math.max(0, Math.min(mVideoView.getDuration(), mVideoView.getCurrentPosition() + offset));
		mSeeking = true;
		mSeekTime = System.currentTimeMillis();
		// The target is also kept in mSeekWhenPrepared. The seek bar jumps to it straight away.
		mSeekWhenPrepared = position;
		mVideoView.seekTo(position);
		mSeekBar.setProgress(position);
		showMediaControl();
	}

	public final void showMediaControl() {
		mMediaControlView.setVisibility(View.VISIBLE);
		mProgressLayout2.setVisibility(View.VISIBLE);
		// Removing the message first means each call restarts the 5000 ms timer instead of
		// stacking hides.
		mHandler.removeMessages(MSG_HIDE_CONTROL);
		mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL, TIME_OUT);
	}

	public final void updateProgress() {
		if (mVideoView == null || !mOnPrepared) {
			return;
		}
		int position = mVideoView.getCurrentPosition();
		int duration = mVideoView.getDuration();
		if (!mSeeking) {
			mSeekBar.setProgress(position);
		}
		// Shows position and duration as "a / b", both formatted by DetailLauncher.formatTime.
		mTvTimeBegin.setText(DetailLauncher.formatTime(position) + " / " + DetailLauncher.formatTime(duration));
	}

	/**
	 * Runs on mWorkThread's looper. It reads mVideoView once per message, so the null set in
	 * onDestroy skips the call. MSG_INIT stamps mBeginTime and sets the source from the current
	 * decode mode and mPlayUrl.
	 */
	class WorkHandler extends Handler{
		public WorkHandler(Looper looper){
			super(looper);
		}
		@Override
		public void handleMessage(Message msg) {
			logger.logMessage(" mWorkHandler msg.what="+msg.what);
			final VideoView videoView = mVideoView;
			switch (msg.what)
			{
				case MSG_INIT:{
					mBeginTime = System.currentTimeMillis();
					if(videoView != null){
						videoView.setDataSource(mDecodeInfo.getPlayerType(), mDecodeInfo.getDecodeType(), mPlayUrl, 1);
					}
					break;
				}
				case MSG_PAUSE:{
					if(videoView != null){
						videoView.pause();
					}
					break;
				}
				case MSG_START:{
					if(videoView != null){
						videoView.start();
					}
					break;
				}
				default:
					break;
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * Static accessors for the player listeners. tryPlayNext returns false after the last entry.
	 */
	public static List<RevCli> getPassInfos(RevPlayerActivity activity) {
		return activity.mPassInfos;
	}

	public static boolean tryPlayNext(RevPlayerActivity activity) {
		return activity.playRevCli(activity.mEpPosition + 1);
	}

	public static VideoView getVideoView(RevPlayerActivity activity) {
		return activity.mVideoView;
	}

	public static Handler getHandler(RevPlayerActivity activity) {
		return activity.mHandler;
	}

	public static WorkHandler getWorkHandler(RevPlayerActivity activity) {
		return activity.mWorkHandler;
	}

	public static int getSeekWhenPrepared(RevPlayerActivity activity) {
		return activity.mSeekWhenPrepared;
	}

	public static long getBeginTime(RevPlayerActivity activity) {
		return activity.mBeginTime;
	}

	public static long getSeekTime(RevPlayerActivity activity) {
		return activity.mSeekTime;
	}

	/**
	 * Each setter returns the value it stores.
	 */
	public static long setBeginTime(RevPlayerActivity activity, long beginTime) {
		activity.mBeginTime = beginTime;
		return beginTime;
	}

	public static boolean setOnPrepared(RevPlayerActivity activity, boolean onPrepared) {
		activity.mOnPrepared = onPrepared;
		return onPrepared;
	}

	public static boolean setOnError(RevPlayerActivity activity, boolean onError) {
		activity.mOnError = onError;
		return onError;
	}

	public static boolean setSeeking(RevPlayerActivity activity, boolean seeking) {
		activity.mSeeking = seeking;
		return seeking;
	}
}
