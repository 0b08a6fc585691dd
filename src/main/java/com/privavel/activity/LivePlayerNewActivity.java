/*
 * Plays one live channel at a time from the category and channel lists held statically by
 * LiveChannelPresenter. Over the video it lays a channel banner, a panel of category, channel,
 * date and programme lists, a grid EPG view and several popups, all driven by remote-control keys.
 * Player commands are posted as MSG_* codes to WorkHandler on a private HandlerThread, which
 * resolves the stream address from now_video and pathPos and calls VideoView. Timers for hiding
 * panels, delayed channel switches and source fallback run through aPlayerHandler on the UI
 * thread. EPG loads requested through EpgPresenter come back to onEpgStart, onEpgError and
 * onEpgSuccess, which fill epgList for the panel and now_video_epgList for the banner's progress
 * bar. onCreate sets up EventBus and the work thread, restores positions and wires the VideoView
 * listeners before calling prepareToPlay, since MSG_INIT needs both the handler and now_video.
 */
package com.privavel.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import app.live.adapter.EpgListAdapter;
import app.api.request.AppConfig;
import app.view2.EpgCallback;
import app.domain.EpgPresenter;
import app.domain.LiveChannelPresenter;
import app.view.VideoView;

import com.google.gson.Gson;
import com.hutv.R;
import com.lzy.base.BaseMvpActivity;
import com.lzy.base.ResponseThrowable;
import com.privavel.adapter.CommonViewHolder;
import com.privavel.adapter.LeftMenuAdapter;
import com.privavel.adapter.RightEpgDateAdapter;
import com.privavel.adapter.RightProgramAdapter;
import com.privavel.base.MyApplication;
import com.privavel.bean.Buffering;
import com.privavel.bean.ChannelNameEvent;
import com.privavel.bean.ChannelUrlItem;
import com.privavel.bean.ChannelUrlItemEvent;
import com.privavel.bean.ComplaintRetInfoEvent;
import com.privavel.bean.DecodeEvent;
import com.privavel.bean.DecodeInfo;
import com.privavel.bean.EpgItem;
import com.privavel.bean.EpgStyleEvent;
import com.privavel.bean.LiveChannelAndEpg;
import com.privavel.bean.SettingsEvent;
import com.privavel.bean.TvBusInfo;
import com.privavel.bean.UploadBufferings;
import com.privavel.bean.http.Config;
import com.privavel.bean.http.LiveCategory;
import com.privavel.bean.http.LiveChannel;
import com.privavel.dialog.BaseDialog;
import com.privavel.dialog.SearchChannelDialog;
import com.privavel.service.DLService;
import com.privavel.util.DecodeInfoUtils;
import com.privavel.util.EpgUtils;
import com.privavel.util.Logger;
import com.privavel.util.SharedPreferencesUtils;
import com.privavel.view.EpgView;
import com.privavel.view.HRecyclerView;
import com.privavel.view.MarqueeTextView;
import com.privavel.view.SuperViewPager;
import com.privavel.view.popupwindow.ComplaintPopupWindow;
import com.privavel.view.popupwindow.DecodePopupWindow;
import com.privavel.view.popupwindow.EpgStylePopupWindow;
import com.privavel.view.popupwindow.ResourcesPopupWindow;
import com.privavel.view.popupwindow.SettingsPopupWindow;
import com.privavel.view.popupwindow.TimeZonePopupWindow;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LivePlayerNewActivity extends BaseMvpActivity<EpgPresenter> implements EpgCallback{

	/**
	 * Both surfaces are handed to VideoView.setSurfaces in onCreate; mOnShowSurfaceListener makes
	 * the one VideoView reports ready visible and hides the other, so only one decoder output
	 * shows at a time.
	 */
	@BindView(R.id.sv_vodhw)
	public SurfaceView mHwSurfaceView;
	@BindView(R.id.sv_vodsf)
	public SurfaceView mSfSurfaceView;
	/**
	 * Loading overlay; prepareToPlay and prepareToPlayRetry show it through toggleLoading(true).
	 */
	@BindView(R.id.vod_load_anim)
	public RelativeLayout vodLoadAnimView;
	@BindView(R.id.loading_iv)
	public ImageView mLoadingAnim;
	@BindView(R.id.change_channel)
	public ImageView mIvChangeChannel;
	@BindView(R.id.change_channel_txt)
	public TextView mTvChangeChannel;
	@BindView(R.id.change_source)
	public ImageView mIvChangeSource;
	@BindView(R.id.change_source_txt)
	public TextView mTvChangeSource;
	@BindView(R.id.channel_ok)
	public ImageView mIvChannelOk;
	@BindView(R.id.channel_ok_txt)
	public TextView mTvChannelOk;
	@BindView(R.id.channel_search)
	public ImageView mIvChannelSearch;
	@BindView(R.id.channel_search_txt)
	public TextView mTvChannelSearch;
	/**
	 * Progress of the programme now airing on now_video, from 0 to 100, written by
	 * updateEpgProgress from percentNum.
	 */
	@BindView(R.id.progress)
	public ProgressBar bar;
	/**
	 * These status texts are put back to their bare labels by resetPlayerStatus whenever a new
	 * play attempt starts.
	 */
	@BindView(R.id.progressSpeed)
	public TextView mTvSpeed;
	@BindView(R.id.progress_buffering)
	public TextView mTvStreamBuffering;
	@BindView(R.id.progress_buf)
	public TextView mTvStreamBuf;
	@BindView(R.id.tv_player_err)
	public TextView mTvPlayerErr;
	@BindView(R.id.tv_stream_err)
	public TextView mTvStreamErr;
	@BindView(R.id.tv_stream_start)
	public TextView mTvStreamStart;
	/**
	 * Stays hidden until the ".13579" key sequence sets mShowFPS; updatePlayerStats then rewrites
	 * it once per second, posting to the UI thread.
	 */
	@BindView(R.id.tv_fps)
	public TextView mTvFps;
	/**
	 * Shows "cid resolution p2pStatus" while mShowDLLog is on; filled by the MSG_GET_P2PSTATUS
	 * branch of WorkHandler.
	 */
	@BindView(R.id.tv_log)
	public TextView mTvLog;
	@BindView(R.id.tv_bus)
	public TextView mTvTvBus;
	@BindView(R.id.no_channel)
	public TextView mNoChannelText;
	/**
	 * A click on this layout hides both the grid EPG view and the channel banner (see
	 * setupArrowListeners).
	 */
	@BindView(R.id.linear_menu)
	public LinearLayout mLayMenu;
	@BindView(R.id.ll_menu)
	public LinearLayout ll_menu;
	@BindView(R.id.linear_setting)
	public LinearLayout linearSetting;
	@BindView(R.id.relative_main)
	public RelativeLayout relaMain;
	/**
	 * Shown and hidden together with mChannelStateLinear in toggleChannelState, so the status
	 * texts appear only with the banner.
	 */
	@BindView(R.id.rl_err)
	public RelativeLayout mRlError;
	//频道信息
	@BindView(R.id.channel_state)
	public RelativeLayout mChannelStateLinear;
	//当前频道台号
	@BindView(R.id.channel_order)
	public TextView mChannelOrder;
	//频道名称
	@BindView(R.id.channel_name)
	public TextView mChannelName;
	/**
	 * mTvEpg1 shows the loading text and is reused for the empty-result text, mTvEpg2 shows the
	 * load-failure text; epgHandler switches between them and the programme list.
	 */
	@BindView(R.id.txt_epg1)
	public TextView mTvEpg1;
	@BindView(R.id.txt_epg2)
	public TextView mTvEpg2;
	//频道简介
	@BindView(R.id.tv_desc)
	public TextView mTvDesc;
	/**
	 * Receives the selected category name through updateTitle and setTitleText.
	 */
	@BindView(R.id.tv_title)
	public TextView mtvTitle;
	@BindView(R.id.txt_msg)
	public MarqueeTextView marqueeTextView;  //文字滚动条

	/**
	 * Left list holds categories, right list the channels of the highlighted category
	 * (rightProList); the key listeners in setupListListeners move focus between them and the date
	 * list by hiding and showing the left list.
	 */
	@BindView(R.id.lv_leftmenu)
	public ListView mLeftMenuListView;
	@BindView(R.id.lv_rightprogram)
	public ListView mRightProgramListView;
	//蒙层数字切台
	@BindView(R.id.number_swich)
	public TextView mNumberText;
	//频道信息
	@BindView(R.id.linear_list)
	public RelativeLayout mListLinearLayout;

	// 描述列表epg节目
	@BindView(R.id.lv_epgmenu)
	public ExpandableListView mRightEpgInfo;
	//节目播放日期选择列表
	@BindView(R.id.lv_epgdate)
	public ListView mRightEpgDateListView;
	/**
	 * epgHandler makes both panels visible at the start of every message and hides them again for
	 * MSG_EPG_HIDDEN and any unknown code.
	 */
	@BindView(R.id.epgRela)
	public RelativeLayout mEpgRela;
	@BindView(R.id.epgDate)
	public RelativeLayout mEpgDate;
	@BindView(R.id.txt_epgmenutitle)
	public TextView mEpgMenuTitle;
	@BindView(R.id.txt_epgdate)
	public TextView mEpgDateTxt;

	/**
	 * Grid EPG; while it is VISIBLE, onKeyDown and onKeyUp leave keys to it, and toggleEpgView
	 * initialises it lazily on first show.
	 */
	@BindView(R.id.egpview)
	public EpgView mEpgView;
	// 节目名称
	@BindView(R.id.epg_dtitle)
	public TextView mEpgdTitle;
	// 下一个节目名称
	@BindView(R.id.epg_ntitle)
	public TextView mEpgnTitle;
	// 节目播放开始时间
	@BindView(R.id.epg_ftime)
	public TextView mEpgfTime;
	// 节目播放结束时间
	@BindView(R.id.epg_etime)
	public TextView mEpgeTime;
	/**
	 * Arrow hints: rlLeftarrow shows while the category list is hidden, rlRightarrow while the
	 * date panel is closed; their click handlers in setupArrowListeners repeat what DPAD LEFT and
	 * RIGHT do.
	 */
	@BindView(R.id.rl_leftarrow)
	public RelativeLayout rlLeftarrow;
	@BindView(R.id.rl_rightarrow)
	public RelativeLayout rlRightarrow;
	//电视图标
	@BindView(R.id.iv_tvicon)
	public ImageView mIvTvIcon;

	public TextView tvEpgChannelName;
	public TextView tvEpgDesc;
	public TextView tvEpgTime;

	//显示线路选择的popupwindow
	public ResourcesPopupWindow mResourcesPopupWindow;
	//显示设置的popupwindow
	public SettingsPopupWindow mSettingsPopupWindow;
	/**
	 * The popups are created on first use and reused afterwards, except mResourcesPopupWindow,
	 * which is rebuilt when the number of source lines changes.
	 */
	public EpgStylePopupWindow mEpgStylePopupWindow;
	//显示其他设置的popupwindow
	public DecodePopupWindow mDecodePopupWindow;
	//显示投诉的popupwindow
	public ComplaintPopupWindow mComplaintPopupWindow;
	public TimeZonePopupWindow mTimeZonePopupWindow;
	//搜索dialog
	public SearchChannelDialog searchChannelDialog;
	//左侧界面适配器
	public LeftMenuAdapter mLeftMenuAdapter;
	//右侧当前选中的节目界面适配器
	public RightProgramAdapter mRightProgramAdapter;
	/**
	 * Adapter of the expandable programme list; epgHandler and showEpgOfDate feed it
	 * epgListOfOneDay.
	 */
	public EpgListAdapter mRightEpgAdapter;
	//节目播放日期选择列表适配器
	public RightEpgDateAdapter mRightEpgDateListViewAdapter;
	/**
	 * Created in initView with its view set to this activity, so EPG loads report back to
	 * onEpgStart, onEpgError and onEpgSuccess.
	 */
	public EpgPresenter mLivePlayerPresenter;
	//当前解码信息
	public DecodeInfo mDecodeInfo;
	//当前展示的livechannel对象，用于epg的频道名
	public LiveChannel mCurLiveChannelInfo;
	//当前展示的左侧第一个topic的pos
	public int mPageSelectedPos = 0;
	//显示fps
	public boolean mShowFPS = false;
	//显示内核下载log
	public boolean mShowDLLog = false;
	//显示log按键
	public String mShowFpsKey = "";
	public Gson mGson;
	public static boolean isNeedShowUp;
	/**
	 * Set true by onStop, onDestroy and the exit path and false by onResume; other classes read it
	 * through getIsFinish.
	 */
	public boolean isFinish = false;
	/**
	 * While true, switchClassify shows an empty channel list for a category whose pwd is non-empty
	 * and not "0".
	 */
	public boolean isNeedPwd = true;
	public boolean mVideoBuffering;
	public String mResolution;
	public String mCid;
	public String mP2pStatus;
	/**
	 * Null until the first MSG_INIT reads the tvplayurl file from the Downloads directory; "1"
	 * means no override, and any other non-empty value replaces every play address for the rest of
	 * the activity's life.
	 */
	public String mTvplayurl;
	public String mEpgViewAlias;
	public boolean mEpgViewInited;
	public TvBusInfo mTvBusInfo;
	public int mDateMonth;
	/**
	 * Set through setIjkMediaPlayer; MSG_PRINT_FPS polls it, and updatePlayerStats does nothing
	 * while it is null.
	 */
	public IjkMediaPlayer mIjkMediaPlayer;
	public VideoView mVideoView;
	/**
	 * UI-thread handler built in onCreate; codes posted to it here include SWITCH_CHAN_CHANNEL,
	 * SHOW_LISTVIEW, NUMBER_TO_SWITCH, HIDE_CHANNEL_STATE, MSG_AUTO_SWITCH_RESOURCE, MSG_EPG_INIT,
	 * MSG_EPG_INIT_DATE and MSG_SHOW_TV_ICON.
	 */
	public Handler aPlayerHandler;
	/**
	 * Runs on mWorkThread; setDataSource, start, pause, stopPlayback, switchPlayer and release of
	 * VideoView all go through it, so they stay off the UI thread and run one at a time in the
	 * order posted.
	 */
	public WorkHandler mWorkHandler;
	public HandlerThread mWorkThread;
	/**
	 * Codes handled by WorkHandler; MSG_PAUSE shares a branch with MSG_ON_PAUSE, and MSG_START
	 * shares one with MSG_ON_RESUME.
	 */
	public final int MSG_INIT_STREAM = 0xFF30;
	public final int MSG_INIT = 0xFF31;
	public final int MSG_START = 0xFF32;
	public final int MSG_PAUSE = 0xFF33;
	public final int MSG_ON_PAUSE = 0xFF35;
	public final int MSG_ON_RESUME = 0xFF36;
	public final int MSG_ON_STOP = 0xFF37;
	public final int MSG_ON_DESTROY = 0xFF38;
	public final int MSG_SWICH_DECODE = 0xFF39;
	public final int MSG_PRINT_FPS = 0xFF3A;
	public final int MSG_TVBUS_ON_PREPARED = 0xFF3B;
	public final int MSG_GET_P2PSTATUS = 0xFF3C;
	public final int MSG_STOP_P2PSYNC = 0xFF3D;
	/**
	 * 1000 * 60 = 60000 ms, the same one-minute value WorkHandler uses as its default prepare
	 * delay when the config gives none.
	 */
	public final long TVBUS_ON_PREPARED_TIMEOUT = 1000 * 60;
	/**
	 * Wall-clock times in milliseconds; mBeginTime is stamped at the start of MSG_INIT and
	 * MSG_SWICH_DECODE and passed to saveBuffering as the event time.
	 */
	public long mIjkBegintime;
	public long mBufferingBeginTime;
	public long mBeginTime;
	public Logger logger = Logger.getInstance();
	public Context mContext;
	public String mPlayUrl;
	public String mApkDownUrl;
	/**
	 * Cleared by prepareToPlay and prepareToPlayRetry; startPlayback, pausePlayback and the
	 * start/pause click handlers do nothing until it is set again.
	 */
	public boolean mOnPrepared = false;
	public boolean mOnError = false;
	/**
	 * Reset to 0 by resetPlayerStatus and bumped through incrementTvOnPrepared; when
	 * MSG_TVBUS_ON_PREPARED fires, a buffering record is saved only if it is exactly 1.
	 */
	public int mTvOnPrepared;
	/**
	 * Time of the last BACK press that showed the exit toast; exitApp compares against it for the
	 * 2000 ms double press.
	 */
	public long exitTime = 0;
	/**
	 * Dialog request ids; MyDialogDismissListener acts only on DIALOG_SEARCH_CHANNEL_REQID.
	 */
	public final int DIALOG_RESOURCE_SELECT_REQID = 101;
	public final int DIALOG_SEARCH_CHANNEL_REQID = 102;
	public final int DIALOG_PASSWD_CHANNEL_REQID = 103;
	public final int DIALOG_SELECT_REQID = 104;
	/**
	 * Broadcast once in onCreate with command=stop, asking the system music service to stop before
	 * live audio starts.
	 */
	public final String SYS_MUSIC_COMMAND = "com.android.music.musicservicecommand.pause";
	public final String S_COMMAND = "command";
	public final String S_STOP = "stop";
	//全部分类信息列表
	public List<LiveCategory> classifyList = null;
	//全部频道列表
	public List<LiveChannel> liveProList = null;
	/**
	 * epgList holds every programme loaded for the browsed channel (mCurLiveChannelInfo),
	 * epgListOfOneDay the subset whose time string contains mCurDate, and now_video_epgList the
	 * programmes of the channel being played, which feed the banner.
	 */
	public List<EpgItem> epgListOfOneDay = new ArrayList<>();// 当日的节目单(一天的)
	public List<EpgItem> epgList = new ArrayList<>();// 多日的节目单
	public List<EpgItem> now_video_epgList = new ArrayList<>();// 正在播放频道的节目单
	/**
	 * Channel being played; null means there is nothing to play, in which case onCreate skips
	 * prepareToPlay and MSG_INIT returns early.
	 */
	public LiveChannel now_video = null;
	/**
	 * Codes for aPlayerHandler; TIME_OUT (15 s) is the delay for hiding the banner, hiding the
	 * list after UP/DOWN and arming the automatic source switch.
	 */
	public final int SWITCH_CHAN_CHANNEL = 110;//切换频道
	public final int SHOW_LISTVIEW = 200;//隐藏频道列表
	public final int NUMBER_TO_SWITCH = 301;//数字切台
	public final int NUMBER_TO_SWITCH_NOCHANNEL = 300;//数字切台没有这个频道
	public final int HIDE_CHANNEL_STATE = 400;//隐藏频道信息
	public final long TIME_OUT = 15*1000;
	//详情分支信息列表
	public List<LiveChannel> rightProList = new ArrayList<>();
	/**
	 * The "select" pair tracks what the list panel highlights, the "current" pair the category and
	 * channel actually playing; -1 means not chosen yet, and only the current pair is saved by
	 * saveHistory.
	 */
	public int mSelectCurrentClassifyPos = 0;//左侧选中的界面
	public int mSelectCurrentChannelPos = 0;//右侧选中的界面
	public int mCurrentClassifyPos = -1;//左侧正在播放的界面
	public int mCurrentChannelPos = -1;//右侧正在播放的界面
	public String mTitle = "";
	/**
	 * Index into the source lines parsed from now_video's url; reset to 0 on every channel change,
	 * and a value at or past the line count makes MSG_INIT play a fixed fallback address instead.
	 */
	public int pathPos = 0;//线路
	public int decodPos = 0;//解码方式
	/**
	 * Rounded percentage, (int)(diffTime / totalTime * 100 + 0.5).
	 */
	public int percentNum = 0;// 控制节目播放进度
	public String todayStr = "";
	public String firstEpgTitle;

	/**
	 * yyyyMMdd string built by updateSelectedDate and passed to showEpgOfDate.
	 */
	public String selectDateStr;//确定当前选中的时间
	/**
	 * updateSelectedDate calls setTime on it, so it must be non-null before any date row is
	 * selected.
	 */
	public Calendar cDar;

	/**
	 * Index in now_video_epgList of the programme on air, or of the next one when none is on air;
	 * set by updateEpgProgress and reused as the preselected row in MSG_EPG_SHOW.
	 */
	public int epgCurrentPos;// 当前节目位置
	/**
	 * MSG_EPG_HIDDEN through MSG_EPG_LOADING_FAILED go to epgHandler; the rest of this group go to
	 * aPlayerHandler.
	 */
	public final int MSG_EPG_HIDDEN = 10004;
	public final int MSG_EPG_SHOW = 10005;
	public final int MSG_EPG_LOADING = 10006;
	public final int MSG_EPG_LOADING_FAILED = 10007;
	public final int MSG_AUTO_SWITCH_RESOURCE = 10009;
	public  final int MSG_EPG_INIT = 10010;
	public  final int MSG_EPG_INIT_DATE = 10011;
	public final int MSG_STOP_AD = 10012;
	public final int MSG_SHOW_TV_ICON = 10013;//显示传输简介的标识
	public final long SHOW_TV_ICON_TIMEOUT = 500;//显示传输简介的标识超时时间
	/**
	 * Position of today's entry in epgDateList; updateSelectedDate decides month rollover by
	 * comparing other rows against it.
	 */
	public int EPG_DEF_POS = 0;
	//日期
	public List<String> epgDateList = new ArrayList<String>();
	public Map<String, Integer> playbackMap = null;
	public final String SAVE_CHANNEL_DECODEPOS = "channel_decodepos";
	public boolean isBox = true;
	/**
	 * Reset to 1 on each UP/DOWN channel change; read and bumped through getRetries and
	 * incrementRetries.
	 */
	public int retries = 1; // 播放重试
	public boolean isPlayed = false;
	/**
	 * Set true by every prepareToPlay; autoChangeResource sets it false once pathPos reaches the
	 * number of source lines, which stops further automatic steps until the next prepareToPlay.
	 */
	public boolean isAutoChangeResource = true;
	/**
	 * True while EPG requests come from moving through the channel list with the date panel
	 * already open, false when the panel was opened with DPAD RIGHT; it decides focus handling in
	 * onEpgStart and whether the EPG callbacks end with an extra updateEpgProgress.
	 */
	public boolean mRightProgramSelectedToChangeEpg = false;

	public SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
	public EpgItem epgInfo = new EpgItem();
	public long diffTime;// 一个节目已播放时长
	public long totalTime;// 一个节目的总时长，即endTime-startTime
	/**
	 * Gives a 14-digit yyyyMMddHHmmss number, so a later moment compares as a larger long against
	 * the programme start and end numbers in updateEpgProgress.
	 */
	public SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	public long firstTime;// 节目开始时间
	public long lastTime;// 节目结束时间
	public long currentTime;// 当前时间
	public long forwardEpgLastTime = 0;
	public String mCurDate = "";

	public MyDialogDismissListener onDismissListener;

	public LivePlayerNewActivity() {
	}

	/**
	 * Called with the surface VideoView picked for the current decoder.
	 */
	public VideoView.SurfaceConsumer mOnShowSurfaceListener = new VideoView.SurfaceConsumer() {
		@Override
		public void onSurfaceReady(final SurfaceView surfaceView) {
			// When both fields point to the same view there is nothing to swap, so the visibility
			// change is skipped.
			if (mHwSurfaceView != null && mSfSurfaceView != null && mHwSurfaceView.equals(mSfSurfaceView)) {
				return;
			}
			// Visibility is changed inside runOnUiThread so the callback works whichever thread
			// VideoView calls it on.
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
	 * Bound to both the OK icon and its label; opens the grid EPG view.
	 */
	@OnClick({R.id.channel_ok, R.id.channel_ok_txt})
	public void showChannelList(View view) {
		logger.logInfo("showChannelList");
		toggleEpgView(true);
	}
	/**
	 * Opens the time zone popup, creating it on first use, and attaches a new
	 * LivePlayerNewTimeZoneDismissListener on each show.
	 */
	@OnClick(R.id.epgDate)
	public void showEpgDate(View view) {
		logger.logInfo("showEpgDate");
		if(mTimeZonePopupWindow == null){
			mTimeZonePopupWindow = new TimeZonePopupWindow(mContext);
		}
		mTimeZonePopupWindow.showAtLocation(relaMain, Gravity.CENTER, 0, 0);
		mTimeZonePopupWindow.initData();
		mTimeZonePopupWindow.setOnDismissListener(new LivePlayerNewTimeZoneDismissListener(this));
	}

	public void showComplaintPop(View view) {
		logger.logInfo("showComplaintPop");
		showComplaintPopup();
	}

	@OnClick({R.id.change_source, R.id.change_source_txt})
	public void showResourcesPop(View view) {
		logger.logInfo("showResourcesPop");
		showResourcesPopup();
	}

	@OnClick({R.id.channel_search, R.id.channel_search_txt})
	public void showSearchDlg(View view) {
		logger.logInfo("showSearchDlg");
		showSearchDialog(null);
	}

	/**
	 * Forwards clicks to the search dialog once it exists; before the first showSearchDialog it
	 * does nothing.
	 */
	public void doClick(View view) {
		if(null != searchChannelDialog) {
			searchChannelDialog.doClick(view);
		}
	}

	public void showDecodePop(View view) {
		logger.logInfo("showDecodePop");
		showDecodePopup();
	}

	/**
	 * Toggles play and pause through the work thread, but only after the stream reports prepared;
	 * startOrPauseIb below behaves the same way.
	 */
	public void startOrPauseIv(View view) {
		logger.logInfo("startOrPauseIv");
		if ((mVideoView != null) && mOnPrepared) {
			if (mVideoView.isPlaying()) {
				pausePlayback();
			} else {
				startPlayback();
			}
		}
	}

	public void startOrPauseIb(View view) {
		logger.logInfo("startOrPauseIb");
		if ((mVideoView != null) && mOnPrepared) {
			if (mVideoView.isPlaying()) {
				pausePlayback();
			} else {
				startPlayback();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Registered first so the @Subscribe handlers can receive events from here on;
		// unregisterEventAndReceiver undoes it.
		EventBus.getDefault().register(this);
		// Paired with DLService.startDlStream in exitApp, so the background stream stays stopped
		// while this player is up.
		DLService.stopDlStream();
		// The work thread and handler must exist before anything below posts MSG_* codes,
		// including prepareToPlay at the end of onCreate.
		mWorkThread = new HandlerThread(LivePlayerNewActivity.class.getSimpleName());
		mWorkThread.start();
		mWorkHandler = new WorkHandler(mWorkThread.getLooper());
		mGson = new Gson();

		// Asking the music service to stop is best effort; any failure is printed and ignored.
		try{
			Intent intent = new Intent();
			intent.setAction(SYS_MUSIC_COMMAND);
			intent.putExtra(S_COMMAND, S_STOP);
			sendBroadcast(intent);
		}catch (Exception e){
			e.printStackTrace();
		}

		setContentView(R.layout.activity_player_live_new);

		//保持屏幕高亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Restores the saved decoder position; an empty value means 0, and a non-numeric one
		// throws into the catch below, leaving decodPos at 0.
		try {
			String decodPosString = SharedPreferencesUtils.getChannelDecodePos(mContext);
			if(TextUtils.isEmpty(decodPosString)){
				decodPos = 0;
			}else {
				decodPos = Integer.parseInt(decodPosString);
			}
			// Both positions start at -1, so this restore runs for each new instance. Worked case:
			// a saved category index of 5 with 3 categories is reset to 0 and saved back, while
			// with 0 categories the saved index is kept; a saved channel index past the category's
			// channel count is reset to 0, and an empty category resets both to 0.
			if (-1 == mCurrentClassifyPos || -1 == mCurrentChannelPos) {
				String mClassifyIdIndex = SharedPreferencesUtils.getClassifyIdIndex(mContext);
				if(TextUtils.isEmpty(mClassifyIdIndex) || "-1".equalsIgnoreCase(mClassifyIdIndex)){
					mCurrentClassifyPos = 0;
					SharedPreferencesUtils.saveClassifyIdIndex(mContext, "" + mCurrentClassifyPos);
				}else {
					mCurrentClassifyPos = Integer.valueOf(mClassifyIdIndex);
					int categorySize = LiveChannelPresenter.categories.size();
					if(mCurrentClassifyPos >= categorySize && categorySize > 0){
						mCurrentClassifyPos = 0;
						SharedPreferencesUtils.saveClassifyIdIndex(mContext, "" + mCurrentClassifyPos);
					}
				}
				int mCurrentClassifyChannelSize = LiveChannelPresenter.getChannels(mCurrentClassifyPos).size();
				String mChannelIdIndex = SharedPreferencesUtils.getChannelIdIndex(mContext);
				if(TextUtils.isEmpty(mChannelIdIndex) || "-1".equalsIgnoreCase(mChannelIdIndex)){
					mCurrentChannelPos = 0;
					SharedPreferencesUtils.saveChannelIdIndex(mContext, "" + mCurrentChannelPos);
				}else {
					mCurrentChannelPos = Integer.valueOf(mChannelIdIndex);
					if(mCurrentChannelPos >= mCurrentClassifyChannelSize && mCurrentClassifyChannelSize > 0){
						mCurrentChannelPos = 0;
						SharedPreferencesUtils.saveChannelIdIndex(mContext, "" + mCurrentChannelPos);
					}else if(mCurrentClassifyChannelSize <= 0){
						mCurrentClassifyPos = 0;
						mCurrentChannelPos = 0;
						SharedPreferencesUtils.saveClassifyIdIndex(mContext, "" + mCurrentClassifyPos);
						SharedPreferencesUtils.saveChannelIdIndex(mContext, "" + mCurrentChannelPos);
					}
				}
			}
			logger.logMessage("fetchSharedData..." + mCurrentClassifyPos + " " + mCurrentChannelPos);
		}catch (Exception e){
			e.printStackTrace();
			logger.logMessage("fetchSharedData...Exception");
		}
		// The intent extras read next overwrite the positions restored above, with -1 when an
		// extra is missing; the restore leaves only its saved preferences behind.
		aPlayerHandler = new LivePlayerNewUiHandler(this);
		Intent intent = getIntent();
		mCurrentClassifyPos = intent.getIntExtra("classifyPos", -1);
		mCurrentChannelPos = intent.getIntExtra("channelyPos", -1);
		//初始化解码方式
		mDecodeInfo =  DecodeInfoUtils.getCurDecodeInfo(mContext);
		// Logs which player and decoder pair mDecodeInfo selects.
		logPlayerType();

		//对话框相关初始化
		onDismissListener = new MyDialogDismissListener();
		try {
			// classifyList refers to LiveChannelPresenter's own category list and liveProList to
			// the channels of category 0, so those lists must already be loaded when the activity
			// starts, or now_video stays null and nothing plays.
			classifyList = LiveChannelPresenter.categories;
			liveProList = LiveChannelPresenter.getChannels(0);
			if (classifyList != null && classifyList.size() > 0 && liveProList != null && liveProList.size() > 0) {
				logger.logInfo(" " + mCurrentClassifyPos + " " + mCurrentChannelPos);
				// An out-of-range channel position makes get throw into the catch below, leaving
				// now_video null; the list and arrow listeners are set up only once a channel is
				// found.
				now_video = LiveChannelPresenter.getChannels(mCurrentClassifyPos).get(mCurrentChannelPos);
				if (now_video == null) {
					showError(mContext.getString(R.string.play_address_empty));
				} else {
					logger.logInfo(" " + now_video.getId() + " " + now_video.getOrder() + " " + now_video.getDname());
					//初始化页面监听
					setupListListeners();
					setupArrowListeners();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//注册时区变化广播
		logger.logInfo("registerMyReceiver");
		// On a time zone change mTimeReceiver resets sDateFormat and reloads EPG; it is
		// unregistered in unregisterEventAndReceiver.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		registerReceiver(mTimeReceiver, intentFilter);

		// Built on the application context; each listener object receives this activity and
		// reports player events back to it.
		mVideoView = new VideoView(getApplicationContext());
		mVideoView.setSurfaces(mHwSurfaceView, mSfSurfaceView, mOnShowSurfaceListener);
		mVideoView.setOnPreparedListener(new LivePlayerNewPreparedListener(this));
		mVideoView.setOnStreamBufferingUpdateListener(new LivePlayerNewStreamBufferingListener(this));
		mVideoView.setOnStreamInfoListener(new LivePlayerNewStreamInfoListener(this));
		mVideoView.setOnDownloadSpeedUpdateListener(new LivePlayerNewDownloadSpeedListener(this));
		mVideoView.setOnVideoSizeChangedListener(new LivePlayerNewVideoSizeListener(this));
		mVideoView.setOnErrorListener(new LivePlayerNewErrorListener(this));
		mVideoView.setOnStreamErrorListener(new LivePlayerNewStreamErrorListener(this));
		mVideoView.setOnInfoListener(new LivePlayerNewInfoListener(this));
		mVideoView.setOnStreamStartUpdateListener(new LivePlayerNewStreamStartListener(this));

		// Playback starts only when a channel was found above.
		if(null != now_video){
			prepareToPlay();
		}
		// A channel name left in DLService before the activity opened is handled now, which closes
		// overlays and opens the search dialog with that name.
		ChannelNameEvent channelNameEvent = DLService.channelNameEvent;
		if(null != channelNameEvent) {
			handleChannelNameEvent(channelNameEvent);
		}
	}

	@Override
	public void onDestroy(){
		// Queued work and UI messages are dropped first so no pending MSG_INIT or timer runs
		// against a destroyed activity.
		isFinish = true;
		mWorkHandler.removeCallbacksAndMessages(null);
		aPlayerHandler.removeCallbacksAndMessages(null);
		// Release is posted to the work thread so it runs after any player call already running
		// there, and the thread quits only after release returns.
		mWorkHandler.post(new Runnable() {
			@Override
			public void run() {
				mVideoView.release(true);
				mVideoView = null;
				mWorkThread.quit();
			}
		});
		unregisterEventAndReceiver();
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DecodeEvent e) {
		logger.logInfo("DecodeEvent:" + e.decodeInfo.getPlayerType() + " " + e.decodeInfo.getDecodeType() + " " + e.isChanged);
		// Stores and persists the new decoder choice, resets the status texts, then replaces any
		// pending MSG_SWICH_DECODE so rapid changes lead to one switchPlayer call.
		mDecodeInfo = e.decodeInfo;
		DecodeInfoUtils.saveDecodeInfo(mContext, mDecodeInfo);
		logPlayerType();
		resetPlayerStatus();
		mWorkHandler.removeMessages(MSG_SWICH_DECODE);
		mWorkHandler.sendEmptyMessage(MSG_SWICH_DECODE);
		Toast.makeText(mContext,"Video decode changed successfully, please exit and re-enter",Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 依次按下 .13579 打开fps与p2p日志显示
		switch (keyCode) {
			// First pass records the debug key sequence; these keys still reach the second switch
			// below, so the digits also feed the channel number input.
			case KeyEvent.KEYCODE_1:
				mShowFpsKey = mShowFpsKey + "1";
				break;
			case KeyEvent.KEYCODE_3:
				mShowFpsKey = mShowFpsKey + "3";
				break;
			case KeyEvent.KEYCODE_5:
				mShowFpsKey = mShowFpsKey + "5";
				break;
			case KeyEvent.KEYCODE_7:
				mShowFpsKey = mShowFpsKey + "7";
				break;
			case KeyEvent.KEYCODE_9:
				mShowFpsKey = mShowFpsKey + "9";
				// Example: PERIOD, 1, 3, 5, 7, 9 builds ".13579" and enables the FPS and P2P logs;
				// a stray 1 before the period leaves "1.13579", which does not match, while any
				// unlisted key such as 0 empties the buffer.
				if (".13579".equals(mShowFpsKey)) {
					mShowFPS = true;
					mWorkHandler.sendEmptyMessage(MSG_PRINT_FPS);
					mShowDLLog = true;
					mWorkHandler.sendEmptyMessage(MSG_GET_P2PSTATUS);
				}
				break;
			case KeyEvent.KEYCODE_PERIOD:
				mShowFpsKey = mShowFpsKey + ".";
				break;
			default :
				mShowFpsKey = "";
				break;
		}
		isBox = true;
		// While the grid is up, BACK only hides it and shows the banner; every key returns false
		// here without reaching the switch below.
		if (mEpgView.getVisibility() == View.VISIBLE) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				mEpgView.setVisibility(View.INVISIBLE);
				toggleChannelState(true);
			}
			return false;
		}

		switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				toggleEpgView(false);
				toggleChannelState(false);
				// With LiveChannelPresenter.horEpg equal to 2, MENU opens the settings popup;
				// otherwise it goes straight to the decode popup.
				if(2 == LiveChannelPresenter.horEpg){
					if(mSettingsPopupWindow == null){
						mSettingsPopupWindow = new SettingsPopupWindow(mContext);
					}
					mSettingsPopupWindow.showAtLocation(relaMain, Gravity.CENTER, 0, 0);
					mSettingsPopupWindow.setOnDismissListener(new LivePlayerNewSettingsDismissListener(this));
				}else {
					showDecodePopup();
				}
				break;
			// Digits build a channel number in mNumberText; NUMBER_TO_SWITCH fires 3 s after the
			// last one.
			case KeyEvent.KEYCODE_0:
				appendNumberInput("0");
				break;
			case KeyEvent.KEYCODE_1:
				appendNumberInput("1");
				break;
			case KeyEvent.KEYCODE_2:
				appendNumberInput("2");
				break;
			case KeyEvent.KEYCODE_3:
				appendNumberInput("3");
				break;
			case KeyEvent.KEYCODE_4:
				appendNumberInput("4");
				break;
			case KeyEvent.KEYCODE_5:
				appendNumberInput("5");
				break;
			case KeyEvent.KEYCODE_6:
				appendNumberInput("6");
				break;
			case KeyEvent.KEYCODE_7:
				appendNumberInput("7");
				break;
			case KeyEvent.KEYCODE_8:
				appendNumberInput("8");
				break;
			case KeyEvent.KEYCODE_9:
				appendNumberInput("9");
				break;
			// F6 and INFO both open the complaint popup and show the banner.
			case KeyEvent.KEYCODE_F6:
			case KeyEvent.KEYCODE_INFO:
				showComplaintPopup();
				toggleChannelState(true);
				break;
			case KeyEvent.KEYCODE_ZOOM_OUT:
				showSearchDialog(null);
				return true;
			// BACK closes the list panel first, then the banner, and only with both gone starts
			// the double-press exit.
			case KeyEvent.KEYCODE_BACK:
				if(mListLinearLayout.getVisibility() == View.VISIBLE){
					toggleEpgView(false);
					return true;
				} else if(mChannelStateLinear.getVisibility()==View.VISIBLE){
					toggleChannelState(false);
					return true;
				} else{
					exitApp();
					return true;
				}
			// OK or Enter replaces the banner with the grid view when the list panel is GONE.
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				if(mListLinearLayout.getVisibility() == View.GONE){
					toggleChannelState(false);
					toggleEpgView(true);
				}
				break;
			// LEFT opens search and RIGHT opens the source list, but only while the list panel is
			// not showing.
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if(mListLinearLayout.getVisibility() != View.VISIBLE) {
					showSearchDialog(null);
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if(mListLinearLayout.getVisibility() != View.VISIBLE && null != now_video) {
					showResourcesPopup();
				}
				break;
			// UP/DOWN cancels any queued MSG_INIT so the previous channel is not started, then
			// only moves now_video; the start happens on key release in onKeyUp or through the
			// delayed SWITCH_CHAN_CHANNEL.
			case KeyEvent.KEYCODE_DPAD_UP:
				mWorkHandler.removeMessages(MSG_INIT);
				retries = 1;//重置
				isPlayed = false;
				switchChannel(true);
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				mWorkHandler.removeMessages(MSG_INIT);
				retries = 1;//重置
				isPlayed = false;
				switchChannel(false);
				break;
			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode,KeyEvent event){
		// The grid view keeps key releases as well.
		if(mEpgView.getVisibility() == View.VISIBLE) {
			return false;
		}
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:{
				// Releasing UP/DOWN with the list panel hidden starts the channel picked in
				// onKeyDown at once; with the panel shown it only restarts the 15 s hide timer.
				if(mListLinearLayout.getVisibility() != View.VISIBLE && now_video != null) {
					prepareToPlay();
				} else {
					aPlayerHandler.removeMessages(SHOW_LISTVIEW);
					aPlayerHandler.sendEmptyMessageDelayed(SHOW_LISTVIEW,TIME_OUT);
				}
			}
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}
	@Override
	public void onResume() {
		isFinish = false;
		super.onResume();
	}

	@Override
	public void onStop() {
		logger.logMessage("onStop..onStop");
		// Leaving the screen hides the grid and saves the playing positions; isFinish is set
		// before saveHistory runs.
		toggleEpgView(false);
		isFinish = true;
		saveHistory();
		super.onStop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev){
		// Any touch shows the banner and, unless it is already visible, the grid view.
		toggleChannelState(true);
		if(mEpgView.getVisibility() == View.VISIBLE){
			return super.onTouchEvent(ev);
		}

		toggleEpgView(true);
		return super.onTouchEvent(ev);
	}

	//投诉
	@SuppressLint("NewApi")
	public final void showComplaintPopup() {
		// Like the other popups it is built once and reused.
		if(mComplaintPopupWindow == null){
			mComplaintPopupWindow = new ComplaintPopupWindow(mContext);
		}
		mComplaintPopupWindow.showAtLocation(relaMain, Gravity.CENTER, 0, 0);
		if(null != now_video){
			// The alias is passed as a number when it parses; a non-numeric alias passes -1, and
			// with no channel at all the name is "-1" as well.
			try {
				mComplaintPopupWindow.initLiveData(now_video.getDname(), pathPos, Integer.valueOf(now_video.getAlias()));
			}catch (Exception e){
				mComplaintPopupWindow.initLiveData(now_video.getDname(), pathPos, -1);
			}
		}else {
			mComplaintPopupWindow.initLiveData("-1", pathPos, -1);
		}

		mComplaintPopupWindow.setOnDismissListener(
				new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						logger.logInfo("ComplaintPopupWindow.onDismiss");
					}
				});
	}

	//播放器类型
	@SuppressLint("NewApi")
	public final void showDecodePopup() {
		// Reuses one popup and refills it with the current mDecodeInfo on each show.
		if(mDecodePopupWindow == null){
			mDecodePopupWindow = new DecodePopupWindow(mContext);
		}
		mDecodePopupWindow.showAtLocation(relaMain, Gravity.CENTER, 0, 0);
		mDecodePopupWindow.initData(mDecodeInfo);
		mDecodePopupWindow.setOnDismissListener(
			new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					logger.logInfo("DecodePopupWindow.onDismiss");
				}
			});
	}

	//播放线路列表
	@SuppressLint("NewApi")
	public final void showResourcesPopup() {
		// Nothing happens without a channel; a channel with no parsable source lines shows the
		// empty-address error.
		if(null != now_video){
			List<ChannelUrlItem> firstUrlItems = LiveChannelPresenter.parseChannelUrls(now_video.getAlias(), now_video.getUrl());
			if(null != firstUrlItems && firstUrlItems.size() > 0) {
				int size = firstUrlItems.size();
				// The static mItemSize remembers the line count of the last popup. Example: the
				// previous channel had 3 lines and this one has 5, so 5 != 3 and a new popup is
				// built, with mItemSize set to 5 before that.
				int mSize = ResourcesPopupWindow.mItemSize;
				logger.logInfo("ResourcesPopupWindow:" + mResourcesPopupWindow + " " + size + "" + mSize);
				ResourcesPopupWindow.mItemSize = firstUrlItems.size();
				if (null == mResourcesPopupWindow || (size != mSize)) {
					mResourcesPopupWindow = new ResourcesPopupWindow(mContext);
				}
				mResourcesPopupWindow.showAtLocation(relaMain, Gravity.CENTER, 0, 0);
				mResourcesPopupWindow.initData(firstUrlItems, pathPos);
				mResourcesPopupWindow.setOnDismissListener(
						new PopupWindow.OnDismissListener() {
							@Override
							public void onDismiss() {
								logger.logInfo("ResourcesPopupWindow.onDismiss");
							}
						});
			}else {
				showError(mContext.getString(R.string.play_address_empty));
			}
		}
	}

	public final void prepareToPlay() {

		// Steps run in this order: cancel a pending delayed switch, clear the stats, mark
		// unprepared, show loading and banner, arm the 15 s automatic source switch, then replace
		// any queued MSG_INIT with a fresh one.
		aPlayerHandler.removeMessages(SWITCH_CHAN_CHANNEL);
		logger.logInfo("prepareToPlay");
		isAutoChangeResource = true;
		resetPlayerStatus();
		mOnPrepared = false;
		toggleLoading(true);
		toggleChannelState(true);
		scheduleAutoSwitchRetry(true);

		Message msg =  mWorkHandler.obtainMessage();
		msg.what = MSG_INIT;
		mWorkHandler.removeMessages(MSG_INIT);
		mWorkHandler.sendMessage(msg);
	}
	/**
	 * One-second delayed SWITCH_CHAN_CHANNEL; a second call within that second restarts the delay.
	 */
	public final void schedulePlayDelay(){
		aPlayerHandler.removeMessages(SWITCH_CHAN_CHANNEL);
		aPlayerHandler.sendEmptyMessageDelayed(SWITCH_CHAN_CHANNEL,1000);
	}
	/**
	 * Acts only once prepared; a pending pause request is replaced rather than queued twice, and
	 * startPlayback below does the same with MSG_START.
	 */
	public final void pausePlayback() {
		if (mOnPrepared) {
			Message msg =  mWorkHandler.obtainMessage();
			msg.what = MSG_ON_PAUSE;
			mWorkHandler.removeMessages(MSG_ON_PAUSE);
			mWorkHandler.sendMessage(msg);
		}
	}

	public final void startPlayback() {
		if (mOnPrepared) {
			Message msg =  mWorkHandler.obtainMessage();
			msg.what = MSG_START;
			mWorkHandler.removeMessages(MSG_START);
			mWorkHandler.sendMessage(msg);
		}
	}

	//搜索频道
	public final void showSearchDialog(String string) {
		// The dialog is created once with the shared dismiss listener; each show clears the
		// previous query, and a non-empty string starts a search for it straight away.
		if(null == searchChannelDialog) {
			searchChannelDialog = new SearchChannelDialog(mContext, DIALOG_SEARCH_CHANNEL_REQID);
			searchChannelDialog.setOnDismissListener(onDismissListener);
		}
		searchChannelDialog.clearData();
		searchChannelDialog.showDialog();
		if(!TextUtils.isEmpty(string)) {
			searchChannelDialog.speechSearch(string);
		}
	}

	@Override
	public void initView() {
		mContext = this;
		mLivePlayerPresenter = new EpgPresenter();
		mLivePlayerPresenter.view = this;
		// Grid item callbacks: focus moves to the row head, a focused programme fills mTvDesc, and
		// a long press plays the row's channel.
		mEpgView.setOnItemCommonClickListener(new CommonViewHolder.ClickListener() {
			@Override
			public void onItemFocusChange(View view, int currIndex) {
				logger.logInfo("onItemSelected:" + currIndex);
				view.findViewById(R.id.id_head_view).requestFocus();
			}

			@Override
			public void onItemClick(View view, int currIndex) {
				logger.logInfo("onItemClick:" + currIndex);
			}

			@Override
			public void onItemLongClick(View view, int currIndex) {
				logger.logInfo("onItemClick:" + currIndex);
			}

			@Override
			public void onObjectFocusChange(View view, Object object) {
				// Description text is "start--end    title", a line break, then the programme
				// description, with times turned into AM/PM form by EpgUtils.toAmPmTimes.
				if(object instanceof  EpgItem){
					EpgItem epgItem = (EpgItem)object;
					String[] epgTimes = EpgUtils.toAmPmTimes(epgItem.getTime());
					mTvDesc.setText(epgTimes[0] + "--" +  epgTimes[1] + "    " + epgItem.getTitle()
								+ "\r\n" + epgItem.getDesc());
				}

				// The channel alias is the tag of the ViewPager two parents above the focused
				// item.
				if (null != view) {
					ViewParent viewParent = view.getParent();
					if (viewParent instanceof LinearLayout) {
						ViewParent parent = ((LinearLayout) viewParent).getParent();
						if (parent instanceof ViewPager) {
							String alias = (String) ((ViewPager) parent).getTag();
							if (!TextUtils.isEmpty(alias)) {

								alias = alias.trim();
								// Only a change of alias schedules MSG_SHOW_TV_ICON, and each new
								// one replaces the pending one, so the icon updates 500 ms after
								// focus stops moving between channels.
								if (!alias.equals(mEpgViewAlias)) {
									mEpgViewAlias = alias;
									Message obtainMessage = aPlayerHandler.obtainMessage();
									obtainMessage.what = MSG_SHOW_TV_ICON;
									obtainMessage.obj = alias;
									aPlayerHandler.removeMessages(MSG_SHOW_TV_ICON);
									aPlayerHandler.sendMessageDelayed(obtainMessage, SHOW_TV_ICON_TIMEOUT);
								}
							}
						}
					}
				}
			}

			@Override
			public void onObjectLongClick(View view, Object object) {
				logger.logInfo("onChildItemClick");
				if (null != view) {
					ViewParent viewParent = view.getParent();
					if (viewParent instanceof LinearLayout) {
						ViewParent parent = ((LinearLayout) viewParent).getParent();
						if (parent instanceof ViewPager) {
							String alias = (String) ((ViewPager) parent).getTag();
							if (!TextUtils.isEmpty(alias)) {
								alias = alias.trim();

								// Scans only the rows now on screen and plays the first one whose
								// channel alias matches the pager tag.
								RecyclerView findViewById = mEpgView.findViewById(R.id.id_epg_move_rv);
								LinearLayoutManager layoutManager = (LinearLayoutManager) findViewById.getLayoutManager();
								int firstPos = layoutManager.findFirstVisibleItemPosition();
								int lastPos = layoutManager.findLastVisibleItemPosition();
								for (int i = firstPos; i <= lastPos; i++) {
									View view1 = layoutManager.findViewByPosition(i);
									RelativeLayout relativeLayout = view1.findViewById(R.id.id_head_view);
									Object layoutTag = relativeLayout.getTag();
									if (null != layoutTag && layoutTag instanceof LiveChannelAndEpg) {
										LiveChannelAndEpg liveChannelAndEpg = (LiveChannelAndEpg) layoutTag;
										if (alias.equals(liveChannelAndEpg.liveChannelInfo.getAlias())) {
											selectEpgChannelInstance(liveChannelAndEpg);
											return;
										}
									}
								}
							}
						}
					}
				}
			}
		});
	}

	public void onViewAttached() {

	}

	public void onViewDetached() {

	}
	/**
	 * Can run twice, from exitApp and again from onDestroy; unregisterReceiver throws on the
	 * second run and the catch absorbs it, while the handler clearing before it still runs.
	 */
	public final void unregisterEventAndReceiver()
	{
		try{
			epgHandler.removeCallbacksAndMessages(null);
			aPlayerHandler.removeCallbacksAndMessages(null);
			EventBus.getDefault().unregister(this);
			unregisterReceiver(mTimeReceiver);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void exitApp()
	{
		// Example: a first BACK at time t shows the toast and stores t; another BACK before t +
		// 2000 exits, one at t + 2500 only shows the toast again.
		if(System.currentTimeMillis()-exitTime > 2000)
		{
			Toast.makeText(getApplicationContext(), R.string.exit_tips, Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		}
		else
		{
			// Exit order: restart DLService's stream, drop the prepared and FPS timers, stop P2P,
			// stop playback, release the player, save positions, unregister, finish.
			isFinish = true;
			DLService.startDlStream();
			logger.logInfo("to finish");
			mWorkHandler.removeMessages(MSG_TVBUS_ON_PREPARED);
			mWorkHandler.removeMessages(MSG_PRINT_FPS);
			if(mWorkHandler != null){
				mWorkHandler.removeMessages(MSG_STOP_P2PSYNC);
				mWorkHandler.sendEmptyMessage(MSG_STOP_P2PSYNC);
			}
			mWorkHandler.removeMessages(MSG_GET_P2PSTATUS);
			Message msg =  mWorkHandler.obtainMessage();
			msg.what = MSG_ON_STOP;
			mWorkHandler.removeMessages(MSG_ON_STOP);
			mWorkHandler.sendMessage(msg);
			msg =  mWorkHandler.obtainMessage();
			msg.what = MSG_ON_DESTROY;
			mWorkHandler.removeMessages(MSG_ON_DESTROY);
			mWorkHandler.sendMessage(msg);

			saveHistory();
			unregisterEventAndReceiver();
			finish();
		}
	}
	/**
	 * Log label for the decoder choice. Example: player 2 with decode 1 gives "ijk sf"; player 1
	 * gives "mediaplayer" whatever the decode type; an unknown player gives an empty string.
	 */
	public final void logPlayerType(){
		String playerType = "";
		switch(mDecodeInfo.getPlayerType()){
			case 1:{
				playerType = "mediaplayer";
				break;
			}
			case 2:{
				playerType = "ijk";
				switch (mDecodeInfo.getDecodeType()){
					case 0:{
						playerType = playerType.concat(" hw");
						break;
					}
					case 1:{
						playerType = playerType.concat(" sf");
						break;
					}
					default:
						break;
				}
				break;
			}
			case 3:{
				playerType = "vov";
				switch (mDecodeInfo.getDecodeType()){
					case 0:{
						playerType = playerType.concat(" hw");
						break;
					}
					case 1:{
						playerType = playerType.concat(" sf");
						break;
					}
					default:
						break;
				}
				break;
			}
			default:{
				break;
			}
		}
		logger.logInfo(playerType);
	}
	/**
	 * Redraws the banner's programme line from now_video_epgList; all four texts are blanked first
	 * so old values do not stay when the list is empty or nothing matches.
	 */
	public final void updateEpgProgress(){
		try{
			mEpgfTime.setText("");
			mEpgeTime.setText("");
			mEpgdTitle.setText("");
			mEpgnTitle.setText("");
			// Now as a yyyyMMddHHmmss long in sDateFormat's time zone, comparable with the
			// programme start and end numbers.
			Date date = new Date();
			String sTimeInMillis = sDateFormat.format(date);
			currentTime = Long.valueOf(sTimeInMillis);
			if(now_video_epgList != null && now_video_epgList.size() > 0)  {
				firstEpgTitle = now_video_epgList.get(0).getTitle();
				boolean found =  false;
				for (int i = 0; i < now_video_epgList.size(); i++) {
					epgInfo = now_video_epgList.get(i);
					// One row after the programme on air is found, its title becomes the next
					// title and the scan stops.
					if (found) {
						mEpgnTitle.setText(epgInfo.getTitle());
						break;
					}
					String time = epgInfo.getTime();
					String[] epgTimes = EpgUtils.toAmPmTimes(time);
					// Time strings are split on "-" and need at least three parts; part 0 is taken
					// as the start and part 2 as the end, and items with fewer parts are skipped.
					String[] times = time.split("-");
					if (null != times && times.length > 2) {
						firstTime = Long.valueOf(times[0]);
						lastTime = Long.valueOf(times[2]);
						// An end number smaller than the start is still taken as the programme on
						// air, with the progress worked from absolute differences.
						if ((lastTime - firstTime) < 0) {//结束时间小于开始时间，按绝对值计算进度
							mEpgfTime.setText(epgTimes[0]);
							mEpgeTime.setText(epgTimes[1]);
							mEpgdTitle.setText(epgInfo.getTitle());
							found = true;
							epgCurrentPos = i;
							totalTime = Math.abs(lastTime - firstTime);
							diffTime = Math.abs(currentTime - firstTime);
							percentNum = (int) ((float) diffTime / totalTime * 100.0F + 0.5);
							bar.setProgress(percentNum);
						}else if ((firstTime <= currentTime) && (lastTime >= currentTime)) {// 当前节目单
							mEpgfTime.setText(epgTimes[0]);
							mEpgeTime.setText(epgTimes[1]);
							mEpgdTitle.setText(epgInfo.getTitle());
							found = true;
							epgCurrentPos = i;
							totalTime = lastTime - firstTime;
							diffTime = (currentTime - firstTime);
							percentNum = (int) ((float) diffTime / totalTime * 100.0F + 0.5);
							bar.setProgress(percentNum);
						} else if (firstTime > currentTime) {// 下一个要播放的节目单
							epgCurrentPos = i;
							mEpgeTime.setText(epgTimes[0]);
							mEpgnTitle.setText(epgInfo.getTitle());
							break;
						}
					}
				}
			}else {
				mEpgfTime.setText("");
				mEpgeTime.setText("");
				mEpgdTitle.setText("");
				mEpgnTitle.setText("");
			}
			// Runs after the loop so a channel name of the "name:programme" form can override the
			// programme title just set.
			updateChannelName();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Wires focus order and key handling for the list panel; onCreate calls it only when a channel
	 * was found.
	 */
	public final void setupListListeners() {
		// Any key on the panel restarts the 15 s auto-hide; keys are consumed while the panel is
		// visible so they do not reach onKeyDown.
		mListLinearLayout.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
			logger.logInfo("onKey:" + keyCode);
			scheduleHideChannelList(LivePlayerNewActivity.this);
			if(mListLinearLayout.getVisibility() == View.VISIBLE) {
				if(keyCode == KeyEvent.KEYCODE_BACK) {
					toggleEpgView(false);
				}
				return true;
			} else {
				return false;
			}
			}
		});
		//左侧分类
		mLeftMenuListView.setNextFocusLeftId(-1);	//设置左边焦点-1
		mLeftMenuListView.setNextFocusRightId(R.id.lv_rightprogram); //设置右边焦点,即进入右边
		mLeftMenuListView.setNextFocusUpId(-1);
		mLeftMenuListView.setNextFocusDownId(-1);
		mLeftMenuListView.setOnItemClickListener(mLeftMenuClickListener);
		mLeftMenuListView.setOnItemSelectedListener(mLeftMenuSelectedListener);
		// LEFT is swallowed at the leftmost list; RIGHT hides the category list and hands focus to
		// the channel list.
		mLeftMenuListView.setOnKeyListener(new View.OnKeyListener(){
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				scheduleHideChannelList(LivePlayerNewActivity.this);
				logger.logInfo("onKey:" + keyCode);
				switch (keyCode){
					case KeyEvent.KEYCODE_DPAD_LEFT:{
						return true;
					}
					case KeyEvent.KEYCODE_DPAD_RIGHT:{
						// Classify id 98 is the category the long-press handler treats as
						// favourites; with no favourites there is nothing to move to, so RIGHT is
						// swallowed.
						if(LiveChannelPresenter.favoriteAliases.isEmpty()){
							LiveCategory liveCategory = (LiveCategory) mLeftMenuListView.getSelectedItem();
							if(null != liveCategory && 98 == liveCategory.getClassifyId()) {
								return true;
							}
						}
						// Acting only on ACTION_DOWN keeps the key-up from repeating the step,
						// while both are consumed.
						if(event.getAction() == KeyEvent.ACTION_DOWN) {
							if (mLeftMenuListView.getVisibility() == View.VISIBLE) {
								logger.logInfo("onKey hide leftMenu");
								mLeftMenuListView.setVisibility(View.GONE);
								mRightProgramListView.setFocusable(true);
								mRightProgramListView.setFocusableInTouchMode(true);
								mRightProgramListView.requestFocus();
								rlRightarrow.setVisibility(View.VISIBLE);
								rlLeftarrow.setVisibility(View.VISIBLE);
							}
						}
						return true;
					}
					default:{
						break;
					}
				}
				return false;
			}
		});
		//右侧列表-节目列表
		mRightProgramListView.setNextFocusLeftId(R.id.lv_leftmenu);	//设置左边焦点Id,即进入左边
		mRightProgramListView.setNextFocusRightId(R.id.lv_epgdate); //设置右边焦点Id,即进入右边
		mRightProgramListView.setNextFocusUpId(-1);
		mRightProgramListView.setNextFocusDownId(-1);
		mRightProgramListView.setOnItemClickListener(mRightProgramClickListener);
		mRightProgramListView.setOnItemSelectedListener(mRightProgramSelectedListener);
		mRightProgramListView.setOnFocusChangeListener(mRightProgramFocusChangeListener);
		mRightProgramListView.setOnItemLongClickListener(mRightProgramLongClickListener);
		// LEFT brings back the category list at the selected category and hides the EPG panel;
		// RIGHT opens the date list at today and requests EPG for the highlighted channel.
		mRightProgramListView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				scheduleHideChannelList(LivePlayerNewActivity.this);
				switch (keyCode){
					case KeyEvent.KEYCODE_DPAD_LEFT:{
						if(event.getAction() == KeyEvent.ACTION_DOWN && mLeftMenuListView.getVisibility() != View.VISIBLE) {
							logger.logInfo("onKey show leftMenu");
							mLeftMenuListView.setVisibility(View.VISIBLE);
							mLeftMenuListView.setFocusable(true);
							mLeftMenuListView.setFocusableInTouchMode(true);
							mLeftMenuListView.requestFocus();
							mLeftMenuListView.setSelection(mSelectCurrentClassifyPos);
							mLeftMenuAdapter.setSelectedPosition(mSelectCurrentClassifyPos);
							epgHandler.sendEmptyMessage(MSG_EPG_HIDDEN);
							rlLeftarrow.setVisibility(View.GONE);
							rlRightarrow.setVisibility(View.VISIBLE);
						}
						return true;
					}
					case KeyEvent.KEYCODE_DPAD_RIGHT:{
						if(LiveChannelPresenter.favoriteAliases.isEmpty()){
							LiveCategory liveCategory = (LiveCategory) mLeftMenuListView.getSelectedItem();
							if(null != liveCategory && 98 == liveCategory.getClassifyId()) {
								return true;
							}
						}
						if(event.getAction() == KeyEvent.ACTION_DOWN){
							logger.logInfo("onKey show epg");
							mRightProgramSelectedToChangeEpg = false;
							mLeftMenuListView.setFocusable(false);
							mRightEpgDateListView.setVisibility(View.VISIBLE);
							mRightEpgDateListView.setSelection(EPG_DEF_POS);//设置默认选择元素
							mRightEpgDateListViewAdapter.setmSelected(EPG_DEF_POS);
							mRightEpgDateListViewAdapter.notifyDataSetChanged(EPG_DEF_POS);

							mRightEpgDateListView.requestFocus();
							// EPG is requested only for a numeric alias, a channel not flagged
							// ismatch and one that has EPG; a non-numeric alias throws and skips
							// the request.
							if(mCurLiveChannelInfo != null) {
								try {
									int mChannelAlias = Integer.valueOf(mCurLiveChannelInfo.getAlias());
									if(!mCurLiveChannelInfo.isIsmatch() && mCurLiveChannelInfo.isHasepg()) {
										requestEpgForChannel(mChannelAlias);
									}
								}catch (Exception e){
								}
							}
							rlRightarrow.setVisibility(View.GONE);
							rlLeftarrow.setVisibility(View.VISIBLE);
							mEpgRela.setVisibility(View.VISIBLE);
							mEpgDate.setVisibility(View.VISIBLE);
						}
						return true;
					}
				}
				return false;
			}
		});
		//日期
		mRightEpgDateListView.setNextFocusLeftId(R.id.lv_rightprogram);	//设置左边焦点Id,即进入左边
		mRightEpgDateListView.setNextFocusRightId(R.id.lv_epgmenu); //设置右边焦点Id,即进入右边
		mRightEpgDateListView.setNextFocusUpId(-1);
		mRightEpgDateListView.setNextFocusDownId(-1);
		mRightEpgDateListView.setOnItemSelectedListener(mRightEpgDateSelectedListener);
		mRightEpgDateListView.setOnFocusChangeListener(mRightEpgDateChangeListenerListener);
		mRightEpgDateListView.setOnItemClickListener(mRightEpgDateClickListener);
		// LEFT from the date list returns focus to the channel list and makes the programme list
		// unfocusable.
		mRightEpgDateListView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				scheduleHideChannelList(LivePlayerNewActivity.this);
				switch (keyCode){
					case KeyEvent.KEYCODE_DPAD_LEFT:{
						if(event.getAction() == KeyEvent.ACTION_DOWN && mEpgRela.getVisibility() == View.VISIBLE) {
							logger.logInfo("onKey hide epg");
							mRightProgramListView.setFocusable(true);
							mRightEpgInfo.setFocusable(false);
							mRightProgramListView.setFocusableInTouchMode(true);
							mRightProgramListView.requestFocus();
						}
						return true;
					}
				}
				return false;
			}
		});
		//节目
		mRightEpgInfo.setOnItemClickListener(mRightEpgInfoClickListener);
		mRightEpgInfo.setOnFocusChangeListener(mRightEpgInfoChangeListenerListener);

	}
	/**
	 * Click and selection both call switchClassify, which ignores a position already selected, so
	 * the two do not reload twice.
	 */
	public AdapterView.OnItemClickListener mLeftMenuClickListener = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			switchClassify(LivePlayerNewActivity.this,i);
		}
	};
	public AdapterView.OnItemSelectedListener mLeftMenuSelectedListener = new AdapterView.OnItemSelectedListener(){
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
			switchClassify(LivePlayerNewActivity.this,i);
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
			logger.logMessage("onNothingSelected");
		}
	};
    /**
     * Restores the category title whenever the channel list regains focus.
     */
    public View.OnFocusChangeListener mRightProgramFocusChangeListener = new View.OnFocusChangeListener()
    {
        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            if (hasFocus)
            {
                setTitleText(LivePlayerNewActivity.this, mTitle);
            }
        }
    };
	/**
	 * A long press toggles a channel in favourites, kept both in category index 1 and in
	 * LiveChannelPresenter.favoriteAliases, and adds or removes the channel's EPG server entry in
	 * step.
	 */
	public AdapterView.OnItemLongClickListener mRightProgramLongClickListener = new AdapterView.OnItemLongClickListener(){

		@Override
		public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
			int currentClassifyPos = mLeftMenuAdapter.getSelectedPosition();
			int classifyId = classifyList.get(currentClassifyPos).getClassifyId();
			LiveChannel mLiveChannel = rightProList.get(i);
			int originSize = rightProList.size();
			logger.logInfo("onItemLongClick:" + i + " " + currentClassifyPos + " " + classifyId);
			// Inside the favourites category (classify id 98) a long press always removes, except
			// for the channel being played.
			if(98 == classifyId){
				if(TextUtils.equals(now_video.getAlias(), rightProList.get(i).getAlias())) {
					Toast.makeText(mContext, R.string.video_dont_cancel_favorite, Toast.LENGTH_SHORT).show();
					return true;
				}
				EpgUtils.getInstance().removeEpgServer(mContext,rightProList.get(i).getAlias());
				LiveChannelPresenter.getChannels(1).remove(rightProList.get(i));
				LiveChannelPresenter.favoriteAliases.remove(rightProList.get(i).getAlias());
				LiveChannelPresenter.setFavoriteByAlias(mLiveChannel.getClassifyId(), mLiveChannel.getAlias(), false);
				mLeftMenuAdapter.notifyDataSetChanged();
				rightProList.clear();
				rightProList.addAll(LiveChannelPresenter.getChannels(currentClassifyPos));
				// originSize - 1 - i < 1 means the removed row was the last one. Example: with 4
				// rows, i = 3 gives 0, so row 2 is selected; with 1 row, i = 0 clears the
				// selection.
				if((originSize - 1 - i) < 1){
					if(i > 0){
						mRightProgramListView.setSelection(i - 1);
					}else{
						mRightProgramListView.setSelected(false);
					}
				}
				mRightProgramAdapter.notifyDataSetChanged(rightProList);
				// When the last favourite is removed, focus goes back to the category list as with
				// DPAD LEFT.
				if(rightProList.size() <= 0){
					logger.logInfo("onKey show leftMenu");
					mLeftMenuListView.setVisibility(View.VISIBLE);
					mLeftMenuListView.setFocusable(true);
					mLeftMenuListView.setFocusableInTouchMode(true);
					mLeftMenuListView.requestFocus();
					mLeftMenuListView.setSelection(mSelectCurrentClassifyPos);
					mLeftMenuAdapter.setSelectedPosition(mSelectCurrentClassifyPos);
					epgHandler.sendEmptyMessage(MSG_EPG_HIDDEN);
					rlLeftarrow.setVisibility(View.GONE);
					rlRightarrow.setVisibility(View.VISIBLE);
				}
			}else{
				// In other categories an empty favoriteAliases entry means the channel is not a
				// favourite yet, so it is added; otherwise it is removed.
				if(TextUtils.isEmpty(LiveChannelPresenter.favoriteAliases.get(mLiveChannel.getAlias()))){
					LiveChannelPresenter.getChannels(1).add(rightProList.get(i));
					LiveChannelPresenter.favoriteAliases.put(mLiveChannel.getAlias(),rightProList.get(i).getAlias());
					EpgUtils.getInstance().addEpgServer(mContext,rightProList.get(i).getAlias());
					LiveChannelPresenter.setFavoriteByAlias(mLiveChannel.getClassifyId(),mLiveChannel.getAlias(),true);
				}else{
					EpgUtils.getInstance().removeEpgServer(mContext,rightProList.get(i).getAlias());
					LiveChannelPresenter.getChannels(1).remove(rightProList.get(i));
					LiveChannelPresenter.favoriteAliases.remove(rightProList.get(i).getAlias());
					LiveChannelPresenter.setFavoriteByAlias(mLiveChannel.getClassifyId(),mLiveChannel.getAlias(),false);
				}
				mLeftMenuAdapter.notifyDataSetChanged();
				mRightProgramAdapter.notifyDataSetChanged(rightProList);
			}
			return true;
		}
	};

	/**
	 * Clicking the playing channel only shows the banner; any other channel resets to the first
	 * source line and starts. In both cases the panel's category becomes the playing one.
	 */
	public AdapterView.OnItemClickListener mRightProgramClickListener = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			logger.logInfo("onItemClick");
			mCurLiveChannelInfo = (LiveChannel) adapterView.getAdapter().getItem(i);
			toggleEpgView(false);
			if(null != now_video && null != rightProList) {
				mCurrentChannelPos = i;
				mCurrentClassifyPos = mSelectCurrentClassifyPos;
				logger.logMessage("now_video.getId() = " + now_video.getId());
				logger.logMessage("rightProList.get(pos).getId() = " + rightProList.get(i).getId());
				if(now_video.getId().equals(rightProList.get(i).getId())) {
					toggleChannelState(true);
				}else {
					pathPos = 0;
					now_video = rightProList.get(i);
					prepareToPlay();
				}
			}
		}
	};
	/**
	 * Highlighting a channel makes it the browsed channel; with the EPG panel open, the date list
	 * jumps to today and the new channel's EPG is requested, marked as list-driven.
	 */
	public AdapterView.OnItemSelectedListener mRightProgramSelectedListener = new AdapterView.OnItemSelectedListener(){
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
			logger.logInfo("onItemSelected");
			mCurLiveChannelInfo = (LiveChannel) adapterView.getAdapter().getItem(i);
			//如果右侧的EPG日期列表和左侧菜单都未显示，则焦点留在节目列表
			if(mRightEpgDateListView.getVisibility() == View.GONE && mLeftMenuListView.getVisibility() == View.GONE){
				mRightProgramListView.setFocusable(true);
				mRightProgramListView.setFocusableInTouchMode(true);
				mRightProgramListView.requestFocus();
			}
			mSelectCurrentChannelPos = i;
			toggleEpgView(true);
			setTitleText(LivePlayerNewActivity.this, mTitle);
			if (mEpgRela.getVisibility() == View.VISIBLE) {//实现右侧右选中对应上方更改
				mRightProgramSelectedToChangeEpg = true;
				mRightEpgDateListView.setVisibility(View.VISIBLE);
				mRightEpgDateListView.setSelection(EPG_DEF_POS);//设置默认选择元素
				mRightEpgDateListViewAdapter.setmSelected(EPG_DEF_POS);
				mRightEpgDateListViewAdapter.notifyDataSetChanged(EPG_DEF_POS);

				if (!TextUtils.isEmpty(mCurLiveChannelInfo.getAlias())) {
					try {
						int mChannelAlias = Integer.valueOf(mCurLiveChannelInfo.getAlias());
						if(!mCurLiveChannelInfo.isIsmatch() && mCurLiveChannelInfo.isHasepg()) {
							requestEpgForChannel(mChannelAlias); 	//异步调用
						}
					}catch (Exception e){
					}
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
		}
	};
	// 日期

	@SuppressLint("HandlerLeak")
	public Handler epgHandler = new Handler() {
		// Created with the no-argument constructor while the activity is built, so it handles
		// messages on the main looper.
		@Override
		public void handleMessage(Message msg) {
			// Both panels are shown first for every code; HIDDEN and unknown codes hide them again
			// below.
			mEpgRela.setVisibility(View.VISIBLE);
			mEpgDate.setVisibility(View.VISIBLE);

			logger.logInfo("epgHandler:" + msg.what);
			switch (msg.what) {
				case MSG_EPG_HIDDEN:
					mEpgRela.setVisibility(View.GONE);
					mEpgDate.setVisibility(View.GONE);
					mRightEpgInfo.setVisibility(View.GONE);
					mRightEpgDateListView.setVisibility(View.GONE);
					break;
				// Items whose time string contains mCurDate form the day's list; with today's row
				// selected the programme at epgCurrentPos is preselected, for other days none is.
				case MSG_EPG_SHOW:
					// 给节目列表填充当日的节目列表
					epgListOfOneDay.clear();
					for (int j = 0; j < epgList.size(); j++) {
						EpgItem e = epgList.get(j);
						if(e.getTime().trim().contains(mCurDate)) {
							epgListOfOneDay.add(e);
						}
					}
					mRightEpgAdapter.setData(epgListOfOneDay);
					mTvEpg1.setVisibility(View.GONE);
					mTvEpg2.setVisibility(View.GONE);

					mRightEpgInfo.setVisibility(View.VISIBLE);

					if(mRightEpgDateListView.getSelectedItemPosition() == EPG_DEF_POS || mRightEpgDateListViewAdapter.getmSelected() == EPG_DEF_POS)
					{
						mRightEpgInfo.setSelection(epgCurrentPos);
						mRightEpgAdapter.setDataWithSelection(epgListOfOneDay, epgCurrentPos);
					}else{// 默认不选中
						mRightEpgInfo.setSelection(0);
						mRightEpgAdapter.setDataWithSelection(epgListOfOneDay, -1);
					}
					break;
				case MSG_EPG_LOADING://节目列表填充正在加载
					mTvEpg1.setVisibility(View.VISIBLE);
					mTvEpg2.setVisibility(View.GONE);
					mRightEpgInfo.setVisibility(View.GONE);
					break;
				case MSG_EPG_LOADING_FAILED:
					mTvEpg1.setVisibility(View.GONE);
					mTvEpg2.setVisibility(View.VISIBLE);
					mRightEpgInfo.setVisibility(View.GONE);
					break;
				default:
					mEpgRela.setVisibility(View.GONE);
					mEpgDate.setVisibility(View.GONE);
					mRightEpgInfo.setVisibility(View.GONE);
					break;
			}
		}
	};
	/**
	 * Moving through the dates refilters the programme list for that day.
	 */
	public AdapterView.OnItemSelectedListener mRightEpgDateSelectedListener = new AdapterView.OnItemSelectedListener(){

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
			updateSelectedDate(LivePlayerNewActivity.this, i);
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
			mRightProgramListView.setFocusable(true);
			mRightProgramListView.setFocusableInTouchMode(true);
			logger.logMessage("onNothingSelected");
		}
	};
	/**
	 * Does nothing while epgList is empty, so mCurDate then keeps its previous value.
	 */
	public void showEpgOfDate(String mCurDate) {
		if(epgList != null && epgList.size() > 0) {
			this.mCurDate = mCurDate;//根据选择到的日期
			epgListOfOneDay.clear();
			for (int i = 0; i < epgList.size(); i++) {
				EpgItem item = epgList.get(i);
				if (item.getTime().trim().contains(this.mCurDate)) {
					epgListOfOneDay.add(item);
				}
			}
			mRightEpgAdapter.setData(epgListOfOneDay);
		}
	}
	/**
	 * Sets the banner's channel name; now_video must be non-null.
	 */
	public final void updateChannelName(){
		String mDname = now_video.getDname();
		int mLength = 0;
		if(null != mDname) {
			mLength = mDname.length();
		}
		// For ismatch channels a name like "News:Evening" splits into the channel name "News" and
		// the programme title "Evening"; with nothing after the colon the title is left as it was,
		// and without a colon the whole name is shown.
		if(now_video.isIsmatch()){
			if (!TextUtils.isEmpty(mDname)) {
				int mIndex = mDname.indexOf(":");
				if (-1 != mIndex) {
					String channelName = mDname.substring(0,mIndex);
					mIndex += 1;
					if(mIndex < mLength){
						mEpgdTitle.setText(mDname.substring(mIndex,mLength));
					}
					mChannelName.setText(channelName);
				}else {
					mChannelName.setText(mDname);
				}
			}else {
				mChannelName.setText(mDname);
			}
		}else {
			mChannelName.setText(mDname);
		}
	}

	/**
	 * Focus on the programme list makes the channel list unfocusable; focus on the date list,
	 * below, makes the channel and programme lists focusable again.
	 */
	public View.OnFocusChangeListener mRightEpgInfoChangeListenerListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			mRightProgramListView.setFocusable(false);
			mRightProgramListView.setFocusableInTouchMode(false);
		}
	};
	public View.OnFocusChangeListener mRightEpgDateChangeListenerListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			mRightProgramListView.setFocusable(true);
			mRightProgramListView.setFocusableInTouchMode(true);
			mRightEpgInfo.setFocusable(true);
			mRightEpgInfo.setFocusableInTouchMode(true);
		}
	};
	public AdapterView.OnItemClickListener mRightEpgInfoClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

		}
	};
	/**
	 * The adapter marks the clicked row first, so MSG_EPG_SHOW can tell whether today is the
	 * chosen date.
	 */
	public AdapterView.OnItemClickListener mRightEpgDateClickListener = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			mRightEpgDateListViewAdapter.setmSelected(i);
			updateSelectedDate(LivePlayerNewActivity.this,i);
		}
	};
	/**
	 * Click counterparts of the list-panel keys.
	 */
	public final void setupArrowListeners(){
		mLayMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleEpgView(false);
				toggleChannelState(false);
			}
		});
		// Same steps as DPAD RIGHT on the channel list: hide the categories, open the date list at
		// today and request EPG for the browsed channel.
		rlRightarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				mLeftMenuListView.setVisibility(View.GONE);
				rlLeftarrow.setVisibility(View.VISIBLE);
				rlRightarrow.setVisibility(View.GONE);
				mRightEpgDateListView.setVisibility(View.VISIBLE);
				mRightEpgDateListView.setSelection(EPG_DEF_POS);
				mRightEpgDateListViewAdapter.setmSelected(EPG_DEF_POS);
				mRightEpgDateListViewAdapter.notifyDataSetChanged(EPG_DEF_POS);
				if(mCurLiveChannelInfo != null) {
					try {
						int mChannelAlias = Integer.valueOf(mCurLiveChannelInfo.getAlias());
						if(!mCurLiveChannelInfo.isIsmatch() && mCurLiveChannelInfo.isHasepg()) {
							requestEpgForChannel(mChannelAlias);
						}
					}catch (Exception e){
					}
				}
			}
		});
		// Same as DPAD LEFT: show the categories and hide the EPG panel.
		rlLeftarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				mLeftMenuListView.setVisibility(View.VISIBLE);
				rlLeftarrow.setVisibility(View.GONE);
				rlRightarrow.setVisibility(View.VISIBLE);
				epgHandler.sendEmptyMessage(MSG_EPG_HIDDEN);

			}
		});
		// The settings area hides the overlays and opens the decode popup.
		linearSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toggleEpgView(false);
				toggleChannelState(false);
				showDecodePopup();
			}
		});
	}
    /**
     * Puts each status text back to its label with an empty value and clears the prepared counter,
     * resolution and buffering flag; runs before every play attempt and after a decoder change.
     */
    public final void resetPlayerStatus(){
        mTvStreamBuffering.setText(" ");
        mTvSpeed.setText("");
        mTvSpeed.append(mContext.getString(R.string.speed));
        mTvSpeed.append("0KBps");
        mTvStreamBuf.setText("");
        mTvStreamBuf.append(mContext.getString(R.string.stream_buf));
        mTvStreamBuf.append("");
        mTvPlayerErr.setText("");
        mTvPlayerErr.append(mContext.getString(R.string.player_err));
        mTvPlayerErr.append("");
        mTvStreamErr.setText("");
        mTvStreamErr.append(mContext.getString(R.string.stream_err));
        mTvStreamErr.append("");
        mTvStreamStart.setText(" ");
        mTvFps.setText("");
		mTvOnPrepared = 0;
		mResolution = "";
		mVideoBuffering = false;
    }
	/**
	 * Writes the playing positions for the next onCreate to restore; skipped for a channel whose
	 * classify id is -1, and each position is skipped while it is -1.
	 */
	public final void saveHistory(){
		logger.logMessage("saveHistory.... " + mCurrentClassifyPos + " " + mCurrentChannelPos);
		if(null != now_video && -1 != now_video.getClassifyId()) {
			if (-1 != mCurrentClassifyPos) {
				SharedPreferencesUtils.saveClassifyIdIndex(mContext, "" + mCurrentClassifyPos);
			}
			if (-1 != mCurrentChannelPos) {
				SharedPreferencesUtils.saveChannelIdIndex(mContext, "" + mCurrentChannelPos);
			}
		}
	}
	/**
	 * Schedules one MSG_GET_P2PSTATUS a second later, replacing any pending one; the branch
	 * handling it calls back here, so status is polled every second while logging is on and mCid
	 * is a positive number.
	 */
	public final void triggerP2pStatusUpdate() {
		if(mWorkHandler != null){
			Message message = mWorkHandler.obtainMessage();
			message.what = MSG_GET_P2PSTATUS;
			mWorkHandler.removeMessages(MSG_GET_P2PSTATUS);
			mWorkHandler.sendEmptyMessageDelayed(MSG_GET_P2PSTATUS, 1000);
		}
	}
	/**
	 * Starts this activity from any context; NEW_TASK lets a non-activity context launch it, and
	 * the extra keys must match those read in onCreate, "channelyPos" included.
	 */
	public static void startLivePlayer(Context context, int classifyPos, int channelPos){
		Intent intent = new Intent(context, LivePlayerNewActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("classifyPos", classifyPos);
		intent.putExtra("channelyPos", channelPos);
		context.startActivity(intent);
	}

	/**
	 * Debounced by 200 ms, a newer request replacing a pending one. The message carries the date
	 * in obj and the alias in arg1 and is handled by aPlayerHandler, the handler it is sent
	 * through.
	 */
	public void requestEpgDate(String mDate, int channelAlias) {
		Message msg = epgHandler.obtainMessage();
		msg.what = MSG_EPG_INIT_DATE;
		msg.obj = mDate;
		msg.arg1 = channelAlias;
		aPlayerHandler.removeMessages(MSG_EPG_INIT_DATE);
		aPlayerHandler.sendMessageDelayed(msg, 200);
	}

	/**
	 * Today's date as yyyyMMdd in the default time zone.
	 */
	public final void requestTodayEpg(int channelAlias) {
		todayStr = new SimpleDateFormat("yyyyMMdd").format(new Date());
		requestEpgDate(todayStr, channelAlias);
	}

	/**
	 * Same 200 ms debounce, so scrolling quickly through channels loads EPG only for the last one
	 * reached.
	 */
	public void requestEpgForChannel(int channelAlias) {
		Message msg = aPlayerHandler.obtainMessage();
		msg.what = MSG_EPG_INIT;
		msg.arg1 = channelAlias;
		aPlayerHandler.removeMessages(MSG_EPG_INIT);
		aPlayerHandler.sendMessageDelayed(msg, 200);
	}

	/**
	 * Same as the static setTitleText below, as an instance method.
	 */
	public final void updateTitle(String title) {
		if (mtvTitle != null) {
			mtvTitle.setText(title);
		}
	}

	/**
	 * Keeps at most 4 digits: "1234" followed by 5 restarts at "5". Each digit pushes
	 * NUMBER_TO_SWITCH 3 s further out, so the switch comes 3 s after the last key.
	 */
	public final void appendNumberInput(String number) {
		String current = mNumberText.getText().toString();
		if (current != null) {
			if (current.length() >= 4) {
				mNumberText.setText(number);
			} else {
				mNumberText.setText(mNumberText.getText() + number);
			}
		}
		aPlayerHandler.removeMessages(NUMBER_TO_SWITCH);
		aPlayerHandler.sendEmptyMessageDelayed(NUMBER_TO_SWITCH, 3000);
	}

	/**
	 * Hiding uses INVISIBLE, not GONE. Showing sets the grid up once, moves its pager to the
	 * current time and loads data at the playing position.
	 */
	public final void toggleEpgView(boolean show) {
		if (!show) {
			if (mEpgView.getVisibility() == View.VISIBLE) {
				mEpgView.setVisibility(View.INVISIBLE);
			}
		} else {
			if (mEpgView.getVisibility() != View.VISIBLE) {
				mEpgView.setVisibility(View.VISIBLE);
			}
			// One-time setup: a click plays the row's channel, a focus change schedules the TV
			// icon for that alias after 500 ms, and page changes keep the time header and every
			// visible row on the same page.
			if (!mEpgViewInited) {
				mEpgViewInited = true;
				mEpgView.init(mLivePlayerPresenter, new HRecyclerView.OnClickMyListener() {
					@Override
					public void onClick(View view, Object object) {
						logger.logInfo("onClick:" + object + " " + view.toString());
						if (object != null && object instanceof LiveChannelAndEpg) {
							selectEpgChannelInstance((LiveChannelAndEpg) object);
						}
					}

					@Override
					public void onFocusChange(View view, boolean hasFocus, Object object) {
						if (hasFocus && object != null && object instanceof LiveChannelAndEpg) {
							String alias = ((LiveChannelAndEpg) object).liveChannelInfo.getAlias();
							if (!TextUtils.isEmpty(alias)) {
								alias = alias.trim();
								if (!alias.equals(mEpgViewAlias)) {
									mEpgViewAlias = alias;
									Message obtainMessage = aPlayerHandler.obtainMessage();
									obtainMessage.what = MSG_SHOW_TV_ICON;
									obtainMessage.obj = alias;
									aPlayerHandler.removeMessages(MSG_SHOW_TV_ICON);
									aPlayerHandler.sendMessageDelayed(obtainMessage, SHOW_TV_ICON_TIMEOUT);
								}
							}
						}
					}

					@Override
					public void onLongClick(View view, Object object) {
						logger.logInfo("onLongClick:" + object + " " + view.toString());
					}
				}, new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						EpgView epgView = mEpgView;
						if (epgView != null) {
							ViewPager timePager = epgView.findViewById(R.id.id_epg_time_move);
							if (timePager != null) {
								int curTimeItem = timePager.getCurrentItem();
								logger.logInfo("ViewPager onPageSelected:" + position + " " + mPageSelectedPos + " curTimeItem:" + curTimeItem);
								// Only a real page change re-syncs the time pager and the visible
								// rows.
								if (mPageSelectedPos != position) {
									mPageSelectedPos = position;
									mEpgView.setViewPagerCurrentItem(position);
									timePager.setCurrentItem(position, false);
									LinearLayoutManager layoutManager = (LinearLayoutManager) ((RecyclerView) mEpgView.findViewById(R.id.id_epg_move_rv)).getLayoutManager();
									int firstPos = layoutManager.findFirstVisibleItemPosition();
									int lastPos = layoutManager.findLastVisibleItemPosition();
									// 同步所有可见行的节目横向分页
									for (int i = firstPos; i <= lastPos; i++) {
										View itemView = layoutManager.findViewByPosition(i);
										if (itemView != null) {
											SuperViewPager movePager = itemView.findViewById(R.id.id_move_layout);
											if (movePager != null) {
												movePager.setCurrentItem(position, false);
											}
										}
									}
									// The header date index is the page divided by 16 with integer
									// division; page 35, for instance, gives 2.
									mEpgView.updateHeadLeftDate(position / 16);
								}
							}
						}
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}
				});
			}
			mEpgView.setViewPagerCurrentItem(mEpgView.getNowOfCurrentItem());
			// Without a playing position the grid opens at the first channel of the first
			// category, and those become the current positions.
			if (-1 == mCurrentChannelPos) {
				mCurrentClassifyPos = 0;
				mCurrentChannelPos = 0;
			}
			mEpgView.initData(mCurrentClassifyPos, mCurrentChannelPos);
		}
	}

	/***********
	 *正在加载面板的单独控制
	 *******/
	public final void toggleLoading(boolean visible) {
		if (visible) {
			if (vodLoadAnimView.getVisibility() == View.GONE) {
				vodLoadAnimView.setVisibility(View.VISIBLE);
			}
		} else if (vodLoadAnimView.getVisibility() == View.VISIBLE) {
			vodLoadAnimView.setVisibility(View.GONE);
		}
	}

	/**
	 * Showing clears the banner's EPG, requests fresh EPG for now_video and redraws from what is
	 * held; the banner hides itself after 15 s through HIDE_CHANNEL_STATE, and each show restarts
	 * that timer.
	 */
	public final void toggleChannelState(boolean show) {
		if (show) {
			if (now_video != null) {
				try {
					// The list is cleared before the request, so updateEpgProgress below blanks
					// the old programme until onEpgSuccess refills it.
					now_video_epgList.clear();
					int mChannelAlias = Integer.valueOf(now_video.getAlias());
					if (!now_video.isIsmatch() && now_video.isHasepg()) {
						requestEpgForChannel(mChannelAlias);
					}
				} catch (Exception e) {
				}
			}
			updateEpgProgress();
			relaMain.setBackgroundDrawable(getResources().getDrawable(R.drawable.channal_display_bg));
			if (now_video != null) {
				mChannelOrder.setText(now_video.getOrder());
				updateChannelName();
			}
			mChannelStateLinear.setVisibility(View.VISIBLE);
			mRlError.setVisibility(View.VISIBLE);
			aPlayerHandler.removeMessages(HIDE_CHANNEL_STATE);
			aPlayerHandler.sendEmptyMessageDelayed(HIDE_CHANNEL_STATE, TIME_OUT);
		} else {
			relaMain.setBackgroundDrawable(null);
			aPlayerHandler.removeMessages(HIDE_CHANNEL_STATE);
			mChannelStateLinear.setVisibility(View.GONE);
			mRlError.setVisibility(View.GONE);
		}
	}

	/**
	 * Restarts the 15 s MSG_AUTO_SWITCH_RESOURCE timer, replacing any pending one.
	 */
	public final void scheduleAutoSwitchRetry(boolean force){
		aPlayerHandler.removeMessages(MSG_AUTO_SWITCH_RESOURCE);
		aPlayerHandler.sendEmptyMessageDelayed(MSG_AUTO_SWITCH_RESOURCE,TIME_OUT);
	}

	/**
	 * Moves now_video one channel up or down in the playing category with wraparound, shows its
	 * banner and schedules the start 1 s later.
	 */
	public final void switchChannel(boolean next) {
		try {
			// Ignored while the list panel is open or nothing plays.
			if (mListLinearLayout.getVisibility() == View.VISIBLE || now_video == null) {
				return;
			}
			rightProList.clear();
			rightProList.addAll(LiveChannelPresenter.getChannels(mCurrentClassifyPos));
			if (rightProList != null) {
				// Example with 10 channels: next from position 9 wraps to 0, previous from 0 wraps
				// to 9; an empty category makes get throw into the catch, leaving now_video as it
				// was.
				if (next) {
					if (mCurrentChannelPos + 1 < rightProList.size()) {
						mCurrentChannelPos++;
					} else {
						mCurrentChannelPos = 0;
					}
				} else if (mCurrentChannelPos - 1 >= 0) {
					mCurrentChannelPos--;
				} else {
					mCurrentChannelPos = rightProList.size() - 1;
				}
				now_video = rightProList.get(mCurrentChannelPos);
				try {
					int mChannelAlias = Integer.valueOf(now_video.getAlias());
					if (!now_video.isIsmatch() && now_video.isHasepg()) {
						requestEpgForChannel(mChannelAlias);
					}
				} catch (Exception e) {
				}
			}
			// A new channel always starts at its first source line.
			pathPos = 0;
			logger.logInfo(" ClassifyPos:" + mCurrentClassifyPos + " ChannelPos:" + mCurrentChannelPos + " size:"
					+ rightProList.size());
			toggleChannelState(true);
			aPlayerHandler.removeMessages(SWITCH_CHAN_CHANNEL);
			aPlayerHandler.sendEmptyMessageDelayed(SWITCH_CHAN_CHANNEL, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops the P2P session for mCid synchronously; with clearCid false the id is kept so
	 * resolvePlayUrl can log it before replacing it.
	 */
	public final void stopP2pPlay(boolean clearCid) {
		if (!TextUtils.isEmpty(mCid)) {
			MyApplication.instance.getP2PLiveModule().stopP2PPlaySynchronous(mCid);
			if (clearCid) {
				mCid = "";
			}
		}
	}

	/**
	 * Called when an EPG load starts: for the browsed channel it empties the list panel and shows
	 * the loading text, for the playing one it blanks the banner's programme line; now_video must
	 * be non-null.
	 */
	@Override
	public void onEpgStart(String alias) {
		logger.logInfo("getEpgStart:" + alias + " " + mCurDate + " now:" + (now_video != null ? now_video.getAlias() : null)
				+ " cur:" + (mCurLiveChannelInfo != null ? mCurLiveChannelInfo.getAlias() : null));
		if (mListLinearLayout.getVisibility() == View.VISIBLE && mRightEpgDateListView.getVisibility() == View.VISIBLE) {
			if (alias.equals(mCurLiveChannelInfo.getAlias())) {
				epgList.clear();
				epgListOfOneDay.clear();
				mRightEpgAdapter.notifyDataSetChanged();
			}
			// Focus goes to the date list only when the panel was opened with RIGHT, not while
			// scrolling the channel list.
			if (!mRightProgramSelectedToChangeEpg) {
				mRightEpgDateListView.requestFocus();
			}
			mTvEpg1.setText(R.string.loading);
			epgHandler.sendEmptyMessage(MSG_EPG_LOADING);
		}
		if (alias.equals(now_video.getAlias().trim())) {
			now_video_epgList.clear();
			updateEpgProgress();
		}
	}

	@Override
	public void onEpgError(String alias) {
		logger.logInfo("getEpgOnError:" + alias + " " + mCurDate + " now:" + (now_video != null ? now_video.getAlias() : null)
				+ " cur:" + (mCurLiveChannelInfo != null ? mCurLiveChannelInfo.getAlias() : null));
		// Failure is shown in the panel only when the date list has focus or the request came from
		// scrolling, and only for the browsed channel; a failure for another alias returns before
		// the banner check.
		if (mListLinearLayout.getVisibility() == View.VISIBLE
				&& (mRightEpgDateListView.isFocused() || mRightProgramSelectedToChangeEpg)) {
			if (!alias.equals(mCurLiveChannelInfo.getAlias())) {
				return;
			}
			epgList.clear();
			epgListOfOneDay.clear();
			mRightEpgAdapter.notifyDataSetChanged();
			epgHandler.sendEmptyMessage(MSG_EPG_LOADING_FAILED);
		}
		if (alias.equals(now_video.getAlias().trim())) {
			now_video_epgList.clear();
			updateEpgProgress();
		}
		// Unless the request came from scrolling, the banner is redrawn again at the end.
		if (!mRightProgramSelectedToChangeEpg) {
			updateEpgProgress();
		}
	}

	@Override
	public void onEpgSuccess(List<EpgItem> list, String alias) {
		logger.logInfo("getEpgOnSuccess:" + alias + " " + mCurDate + " now:" + (now_video != null ? now_video.getAlias() : null)
				+ " cur:" + (mCurLiveChannelInfo != null ? mCurLiveChannelInfo.getAlias() : null)
				+ " size:" + (list != null ? list.size() : null));
		// A non-null list fills the panel for the browsed channel and the banner for the playing
		// one; one alias can update both.
		if (list != null) {
			if (mListLinearLayout.getVisibility() == View.VISIBLE
					&& (mRightEpgDateListView.getVisibility() == View.VISIBLE || mRightProgramSelectedToChangeEpg)) {
				// While the panel is showing, results for any other channel are dropped, which
				// also skips the banner update below.
				if (mCurLiveChannelInfo == null || !alias.equals(mCurLiveChannelInfo.getAlias())) {
					return;
				}
				epgList.clear();
				epgList.addAll(list);
				// An empty list shows the empty-result text; a non-empty one lets MSG_EPG_SHOW
				// filter it by mCurDate.
				if (list.isEmpty()) {
					epgListOfOneDay.clear();
					mRightEpgAdapter.notifyDataSetChanged();
					mTvEpg1.setText(R.string.result_is_empty);
					mTvEpg1.setVisibility(View.VISIBLE);
				} else {
					epgHandler.sendEmptyMessage(MSG_EPG_SHOW);
				}
			}
			if (alias.equals(now_video.getAlias().trim())) {
				now_video_epgList.clear();
				now_video_epgList.addAll(list);
				updateEpgProgress();
			}
		} else {
			logger.logInfo("getEpgOnSuccess:" + alias + " LIST NULL");
			if (mListLinearLayout.getVisibility() == View.VISIBLE
					&& (mRightEpgDateListView.getVisibility() == View.VISIBLE || mRightProgramSelectedToChangeEpg)) {
				if (!alias.equals(mCurLiveChannelInfo.getAlias())) {
					return;
				}
				mTvEpg1.setText(R.string.result_is_empty);
				mTvEpg1.setVisibility(View.VISIBLE);
				epgList.clear();
				epgListOfOneDay.clear();
				mRightEpgAdapter.notifyDataSetChanged();
			}
			if (alias.equals(now_video.getAlias().trim())) {
				now_video_epgList.clear();
				updateEpgProgress();
			}
		}
		if (!mRightProgramSelectedToChangeEpg) {
			updateEpgProgress();
		}
	}

	@Override
	public void addDisposable(io.reactivex.disposables.Disposable disposable) {
		super.addDisposable(disposable);
	}

	/**
	 * Presenter errors are only logged; the EPG callbacks above update the screen.
	 */
	@Override
	public void onError(String s, ResponseThrowable throwable) {
		logger.logInfo(s + " " + throwable.code + " " + throwable.message);
	}

	/**
	 * Settings choice: id 0 opens the EPG style popup, id 1 the decode popup, and any other id
	 * does nothing.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SettingsEvent e) {
		logger.logInfo("SettingsEvent:" + e.info.getId() + " " + e.info.getDesc() + " " + e.isChanged);
		int id = e.info.getId();
		if (id != 0) {
			if (id == 1) {
				showDecodePopup();
			}
		} else {
			if (mEpgStylePopupWindow == null) {
				mEpgStylePopupWindow = new EpgStylePopupWindow(mContext);
			}
			mEpgStylePopupWindow.showAtLocation(relaMain, Gravity.CENTER, 0, 0);
			mEpgStylePopupWindow.initData();
			mEpgStylePopupWindow.setOnDismissListener(new LivePlayerNewEpgStyleDismissListener(this));
		}
	}

	/**
	 * Saves the EPG style as "0" or "1" for ids 0 and 1; the toast shows for every id.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EpgStyleEvent e) {
		logger.logInfo("EpgStyleEvent:" + e.info.getId() + " " + e.info.getDesc() + " " + e.isChanged);
		int id = e.info.getId();
		if (id != 0) {
			if (id == 1) {
				SharedPreferencesUtils.saveEpg(mContext, "1");
			}
		} else {
			SharedPreferencesUtils.saveEpg(mContext, "0");
		}
		Toast.makeText(mContext, R.string.epg_style_switch, Toast.LENGTH_SHORT).show();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ComplaintRetInfoEvent e) {
		logger.logInfo("ComplaintRetInfoEvent:" + e.desc);
		Toast.makeText(mContext, e.desc, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The chosen source line becomes pathPos and playback restarts on it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ChannelUrlItemEvent e) {
		logger.logInfo("ChannelUrlItemEvent:" + e.channelUrlItem.getPath() + " " + e.pathPos + " " + e.isChanged);
		pathPos = e.pathPos;
		prepareToPlay();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ChannelNameEvent e) {
		logger.logInfo("ChannelNameEvent:" + e.getChannelname());
		handleChannelNameEvent(e);
	}

	/**
	 * Closes the grid and every open popup, each in its own try so one failing dismiss does not
	 * stop the rest, then searches for the name; a null event or empty name does nothing.
	 */
	public final void handleChannelNameEvent(ChannelNameEvent event) {
		if (event != null && !TextUtils.isEmpty(event.getChannelname())) {
			toggleEpgView(false);
			try {
				if (mResourcesPopupWindow != null) {
					mResourcesPopupWindow.dismiss();
				}
			} catch (Exception e) {
			}
			try {
				if (mDecodePopupWindow != null) {
					mDecodePopupWindow.dismiss();
				}
			} catch (Exception e) {
			}
			try {
				if (mComplaintPopupWindow != null) {
					mComplaintPopupWindow.dismiss();
				}
			} catch (Exception e) {
			}
			try {
				if (mTimeZonePopupWindow != null) {
					mTimeZonePopupWindow.dismiss();
				}
			} catch (Exception e) {
			}
			try {
				if (mSettingsPopupWindow != null) {
					mSettingsPopupWindow.dismiss();
				}
			} catch (Exception e) {
			}
			try {
				if (mEpgStylePopupWindow != null) {
					mEpgStylePopupWindow.dismiss();
				}
			} catch (Exception e) {
			}
			showSearchDialog(event.getChannelname());
		}
	}

	/**
	 * Handles player commands on mWorkThread, one at a time in the order posted.
	 */
	class WorkHandler extends Handler{
		public WorkHandler(Looper looper){
			super(looper);
		}
		@Override
		public void handleMessage(Message msg) {
			logger.logMessage(" mWorkHandler msg.what="+msg.what);
			// Default delay in ms for MSG_TVBUS_ON_PREPARED, replaced by the configured
			// tvbus_prepared seconds times 1000 when positive; a setting of 20 gives 20000.
			long toPrepareTime = 60000;
			switch (msg.what)
			{
				// Builds the address for now_video at pathPos and hands it to VideoView.
				case MSG_INIT:{
					mBeginTime = System.currentTimeMillis();
					if(now_video == null){
						return;
					}
					List<ChannelUrlItem> items = LiveChannelPresenter.parseChannelUrls(now_video.getAlias(),now_video.getUrl());
					if(items != null && items.size() > 0) {
						String toPlayName;
						String toPlayUrl;
						// Past the last source line a fixed address is played instead of a channel
						// line.
						if (pathPos >= items.size()) {
							toPlayUrl = "tvbus://3Ek4AqkPkWXCkhEwyL3JgZqLcaWHNTfMu5RraRK7nvoPuvVEAsTDBqPTTPSeD";
							toPlayName = "Mantenance";
						} else {
							toPlayUrl = items.get(pathPos).getPath();
							toPlayName = items.get(pathPos).getName();
						}
						logger.logMessage("toPlay:" + now_video.getOrder() + "/" + now_video.getAlias() + " " + toPlayName + "--" + toPlayUrl);
						// An empty address shows a toast and stops without setting a source.
						if (TextUtils.isEmpty(toPlayUrl)) {
							Toast.makeText(mContext, R.string.play_address_empty, Toast.LENGTH_SHORT).show();
							return;
						}
						// The override file is read only on the first MSG_INIT; a missing file, an
						// empty file or a read error all store "1", meaning no override.
						if(null == mTvplayurl){
							String sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/tvplayurl";
							File file = new File(sdcard);
							if(file.isFile() && file.exists()){
								BufferedReader bf = null;
								try{
									FileReader fr = new FileReader(file);
									bf = new BufferedReader(fr);
									String line = bf.readLine();
									mTvplayurl = line.trim();
								}catch (Exception e){
									mTvplayurl = "1";
								}finally {
									if(bf != null){
										try{
											bf.close();
										}catch (Exception e){
										}
									}
								}
							}else{
								mTvplayurl = "1";
							}
						}
						// Any other value replaces the channel's address on every play from then
						// on.
						if(!TextUtils.isEmpty(mTvplayurl) && !"1".equals(mTvplayurl)){
							toPlayUrl = mTvplayurl;
						}
						try{
							Config config = DLService.config;
							if(config.getBuff().getTvbus_prepared() > 0){
								toPrepareTime = config.getBuff().getTvbus_prepared() * 1000;
							}
						}catch (Exception e){
						}
						logger.logInfo("tvbus_on_prepared:"+toPrepareTime);
						// The prepared check is armed before the source is set.
						sendTvbusPreparedMessage(LivePlayerNewActivity.this,toPrepareTime);
						mPlayUrl = toPlayUrl;
						int mProgramId;
						// With TVBUS_HARDWARE on, a numeric channel order from 30 to 40 inclusive
						// goes through resolvePlayUrl with the order as the channel id; a
						// non-numeric order counts as 0.
						if(AppConfig.TVBUS_HARDWARE){
							try{
								mProgramId = Integer.valueOf(now_video.getOrder());
							}catch (Exception e){
								mProgramId = 0;
							}
						}else{
							mProgramId = 0;
						}
						boolean mUseTvbus = false;
						if (AppConfig.TVBUS_HARDWARE && 30 <= mProgramId && 40 >= mProgramId) {
							mUseTvbus = true;
						}
						if(!mUseTvbus && !toPlayUrl.startsWith("dlbt://live")) {
							stopP2pPlay(true);
							mVideoView.setDataSource(mDecodeInfo.getPlayerType(),
								mDecodeInfo.getDecodeType(), toPlayUrl, 0);
						}else{
							// For dlbt addresses the id is parsed from the URL inside
							// resolvePlayUrl; a null or empty result ends here without saving
							// history.
							String playUrl = resolvePlayUrl(mUseTvbus?null:toPlayUrl,mUseTvbus?mProgramId:0);
							if(TextUtils.isEmpty(playUrl)){
								return;
							}
							mVideoView.setDataSource(mDecodeInfo.getPlayerType(), mDecodeInfo.getDecodeType(), playUrl, 0);
						}
						saveHistory();
						break;
					}
					// Reached only when the channel has no parsable source lines.
					showError(mContext.getString(R.string.play_address_empty));
					return;
				}
				// Swaps the player engine in place with the new decoder settings.
				case MSG_SWICH_DECODE:{
					mBeginTime = System.currentTimeMillis();
					if(mVideoView != null){
						mVideoView.switchPlayer(mDecodeInfo.getPlayerType(), mDecodeInfo.getDecodeType());
					}
					break;
				}
				case MSG_PAUSE:
				case MSG_ON_PAUSE:{
					if(mVideoView != null){
						mVideoView.pause();
					}
					break;
				}
				case MSG_START:
				case MSG_ON_RESUME:{
					if(mVideoView != null){
						mVideoView.start();
					}
					break;
				}
				// exitApp sends MSG_ON_STOP and MSG_ON_DESTROY back to back; the release(false)
				// here differs from the release(true) that onDestroy posts.
				case MSG_ON_STOP:{
					if(mVideoView != null){
						mVideoView.stopPlayback();
					}
					break;
				}
				case MSG_ON_DESTROY:{
					if(mVideoView != null){
						mVideoView.release(false);
					}
					break;
				}
				// Repeats every second while mShowFPS stays on.
				case MSG_PRINT_FPS:{
					if(mShowFPS){
						updatePlayerStats(mIjkMediaPlayer);
						if(mWorkHandler != null){
							mWorkHandler.sendEmptyMessageDelayed(MSG_PRINT_FPS, 1000);
						}
					}
					break;
				}
				// Fires after the prepare delay; if mTvOnPrepared is still exactly 1 then, a
				// buffering record covering the whole delay is saved with mBeginTime as its start.
				case MSG_TVBUS_ON_PREPARED:{
					try{
						Config config = DLService.config;
						if(config.getBuff().getTvbus_prepared() > 0){
							toPrepareTime = config.getBuff().getTvbus_prepared() * 1000;
						}
					}catch (Exception e){
					}
					logger.logInfo("tvbus_on_prepared:"+toPrepareTime+" "+mTvOnPrepared);
					if(1 == mTvOnPrepared){
						saveBuffering(LivePlayerNewActivity.this,toPrepareTime,mBeginTime,Buffering.TVBUS_ON_PREPARED);
					}
					break;
				}
				// Polls P2P status only for a positive numeric mCid; the text is set on the UI
				// thread and the next poll scheduled, while a zero, negative or non-numeric id
				// ends the loop.
				case MSG_GET_P2PSTATUS: {
					if(mShowDLLog){
						mP2pStatus = null;
						if(!TextUtils.isEmpty(mCid)){
							try {
								if(Integer.valueOf(mCid)>0){
									mP2pStatus = MyApplication.instance.getP2PLiveModule().getP2PStatusInfo(mCid);
									if(aPlayerHandler != null){
										aPlayerHandler.post(new Runnable() {
											@Override
											public void run() {
												if (null != mTvLog) {
													if(mTvLog.getVisibility() != View.VISIBLE){
														mTvLog.setVisibility(View.VISIBLE);
													}
													mTvLog.setText(""+mCid+" "+mResolution+" "+mP2pStatus);
													logger.logInfo(""+mCid+" "+mResolution+" "+mP2pStatus);
												}
											}
										});
									}
									triggerP2pStatusUpdate();
								}
							}catch (Exception e){
								e.printStackTrace();
							}
						}
					}
					break;
				}
				case MSG_STOP_P2PSYNC: {
					stopP2pPlay(true);
					break;
				}
				default:
					break;
			}
			// Passes on to Handler's default handling after each code.
			super.handleMessage(msg);
		}
	}
	/**
	 * Reads ijk statistics and shows them in mTvFps. Decoder 1 is labelled "SF", 2 "HW", others a
	 * space; bit rate is shown in kb/s, so 2500000 gives "2500.00 kbs".
	 */
	public final void updatePlayerStats(IjkMediaPlayer player){
		if(player != null && (player instanceof IjkMediaPlayer)){
			float videoOutputFps = player.getVideoOutputFramesPerSecond();
			float videoDecodeFps = player.getVideoDecodeFramesPerSecond();
			long videoCachedDuration = player.getVideoCachedDuration();
			long audioCachedDuration = player.getAudioCachedDuration();
			long videoCachedBytes = player.getVideoCachedBytes();
			long audioCachedBytes = player.getAudioCachedBytes();
			long tcpSpeed = player.getTcpSpeed();
			long bitRate = player.getBitRate();
			long seekLoadDuration = player.getSeekLoadDuration();
			int videoCacheDecoder = player.getVideoDecoder();
			String vcodecName = "";
			switch (videoCacheDecoder){
				case 1:{
					vcodecName = vcodecName + "SF";
					break;
				}
				case 2:{
					vcodecName = vcodecName + "HW";
					break;
				}
				default:{
					vcodecName = vcodecName + " ";
					break;
				}
			}
			String sVideoDecode = vcodecName + String.format(Locale.US, "\r\nfps %.2f / %.2f",
					videoDecodeFps,videoOutputFps);
			String sVideoCache = String.format(Locale.US, "\r\nv_cache %s, %s",
					DecodeInfoUtils.formatTime(videoCachedDuration), DecodeInfoUtils.formatSize(videoCachedBytes));
			String sAudioCache = String.format(Locale.US, "\na_cache %s, %s",
					DecodeInfoUtils.formatTime(audioCachedDuration), DecodeInfoUtils.formatSize(audioCachedBytes));
			String sSeekLoadCost = String.format(Locale.US, "\nseek_load_cost %d ms", seekLoadDuration);
			String sTcpSpeed = String.format(Locale.US, "\ntcp_speed %s", DecodeInfoUtils.formatSpeed(tcpSpeed, 1000));
			String sBitrate = String.format(Locale.US, "\nbit_rate %.2f kbs", bitRate / 1000f);
			final String fps = sVideoDecode + sVideoCache + sAudioCache +
					sSeekLoadCost + sTcpSpeed + sBitrate;
			// The text is built on the calling thread and only set inside runOnUiThread.
			runOnUiThread(new Runnable(){
				@Override
				public void run() {
					if(mTvFps != null){
						if(mTvFps.getVisibility() != View.VISIBLE){
							mTvFps.setVisibility(View.VISIBLE);
						}
						mTvFps.setText(fps);
					}
				}
			});
		}
	}
	/***********
	 *右侧epg选择直播
	 *******/
	public final void selectEpgChannelInstance(LiveChannelAndEpg liveChannelAndEpg) {

		// Makes the chosen grid channel both browsed and playing; the same channel only shows the
		// banner, another one starts at its first source line. The grid is hidden in every case,
		// even for null input.
		if(null != liveChannelAndEpg) {
			mCurLiveChannelInfo = liveChannelAndEpg.liveChannelInfo;

			toggleEpgView(false);
			if (null != now_video && null != rightProList) {
				mCurrentChannelPos = liveChannelAndEpg.liveChannelPosition;
				mSelectCurrentClassifyPos = mCurrentClassifyPos = liveChannelAndEpg.catePosition;
				logger.logMessage("now_video.getId() = " + now_video.getId());
				logger.logMessage("rightProList.get(pos).getId() = " + mCurLiveChannelInfo.getId());
				if (now_video.getId().equals(mCurLiveChannelInfo.getId())) {
					toggleChannelState(true);
				}else {
					pathPos = 0;
					now_video = liveChannelAndEpg.liveChannelInfo;
					prepareToPlay();
				}
			}
		}
		mEpgView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Returns the P2P play URL, or null when it cannot be had.
	 */
	public final String resolvePlayUrl(String url,int cid){
		long xtime = System.currentTimeMillis();
		// Initialises the P2P module; a non-zero result shows a toast and returns null.
		int init = MyApplication.instance.initTordarelP2PLive();
		logger.logInfo("init:"+init+" used ms:"+(System.currentTimeMillis()-xtime));
		String token = null;
		if(init != 0){
			Toast.makeText(mContext,"Live auth failed "+init,Toast.LENGTH_LONG).show();
		}else{
			// With a URL the channel id is parsed from it and the cid argument is ignored; a
			// negative id returns null.
			if(!TextUtils.isEmpty(url)){
				xtime = System.currentTimeMillis();
				cid = MyApplication.instance.getP2PLiveModule().parseCidFromDlbtUri(url);
				logger.logInfo("cid:"+cid+" used ms:"+(System.currentTimeMillis()-xtime));
			}
			if(cid < 0){
				Toast.makeText(this,"channel id invalid",Toast.LENGTH_SHORT).show();
				return null;
			}
			xtime = System.currentTimeMillis();
			// The previous session is stopped before mCid takes the new id, and a non-empty token
			// starts status polling.
			stopP2pPlay(false);
			logger.logInfo("stop:"+mCid+" "+cid+" used ms:"+(System.currentTimeMillis()-xtime));
			mCid = "" + cid;
			xtime = System.currentTimeMillis();
			// The P2P module is asked for the "token" URL of this id, and that string is returned
			// as the play URL.
			token = MyApplication.instance.getP2PLiveModule().getPlayUrl("token",""+cid);
			logger.logInfo("used ms:"+(System.currentTimeMillis()-xtime)+" url:"+token);
			if(TextUtils.isEmpty(token)){
				Toast.makeText(mContext, R.string.play_address_empty, Toast.LENGTH_SHORT).show();
			}else{
				triggerP2pStatusUpdate();
			}
		}
		return token;
	}

	/**
	 * On a time zone change sDateFormat follows the new zone, the presenter's EPG cache and
	 * running state are cleared, and today's EPG is requested again for the browsed and the
	 * playing channel; non-numeric aliases are skipped.
	 */
	public BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			logger.logInfo("action:" + action);
			if (action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
				sDateFormat.setTimeZone(java.util.TimeZone.getDefault());
				//清理缓存
				mLivePlayerPresenter.clearEpgCache();
				mLivePlayerPresenter.clearRunningStatus();
				if(mCurLiveChannelInfo != null) {
					try {
						requestTodayEpg(Integer.valueOf(mCurLiveChannelInfo.getAlias()));
					}catch (Exception e){
					}
				}
				if (now_video != null) {
					try {
						requestTodayEpg(Integer.valueOf(now_video.getAlias()));
					}catch (Exception e){
					}
				}
			}
		}
	};

	/**
	 * UI half of a retry: resets the stats and shows loading and the banner without touching any
	 * handler.
	 */
	public static void prepareToPlayRetry(LivePlayerNewActivity activity) {
		activity.logger.logInfo("prepareToPlayRetry");
		activity.resetPlayerStatus();
		activity.mOnPrepared = false;
		activity.toggleLoading(true);
		activity.toggleChannelState(true);
	}

	/**
	 * Steps to the next source line and schedules a play 1 s later. Example with 3 lines: pathPos
	 * 0 becomes 1, 1 becomes 2, and 2 becomes 3, which also sets isAutoChangeResource false; 3
	 * equals the line count, the case MSG_INIT serves with the fixed address.
	 */
	public static void autoChangeResource(LivePlayerNewActivity activity) {
		if (activity.now_video != null) {
			List<ChannelUrlItem> items = LiveChannelPresenter.parseChannelUrls(activity.now_video.getAlias(), activity.now_video.getUrl());
			if (items != null && items.size() > 0) {
				activity.logger.logInfo("Auto:" + activity.isAutoChangeResource + " " + activity.pathPos + " " + items.size());
				if (activity.isAutoChangeResource && activity.pathPos <= items.size()) {
					activity.pathPos++;
					if (activity.pathPos >= items.size()) {
						activity.isAutoChangeResource = false;
					}
					activity.schedulePlayDelay();
				}
			} else {
				activity.showError(activity.mContext.getString(R.string.play_address_empty));
			}
		}
	}

	/**
	 * Arms the 15 s automatic switch, queues MSG_INIT after delay in place of any queued one, and
	 * resets the UI on the main thread.
	 */
	public static void preparePlayDelayed(LivePlayerNewActivity activity, long delay) {
		if (activity.now_video != null) {
			List<ChannelUrlItem> items = LiveChannelPresenter.parseChannelUrls(activity.now_video.getAlias(), activity.now_video.getUrl());
			if (items != null && items.size() > 0) {
				activity.scheduleAutoSwitchRetry(true);
				Message msg = activity.mWorkHandler.obtainMessage();
				msg.what = activity.MSG_INIT;
				activity.mWorkHandler.removeMessages(activity.MSG_INIT);
				activity.mWorkHandler.sendMessageDelayed(msg, delay);
				activity.runOnUiThread(new LivePlayerNewPrepareRetry(activity));
			} else {
				activity.showError(activity.mContext.getString(R.string.play_address_empty));
			}
		}
	}

	/**
	 * Loads a category into the channel list unless it is already selected; a protected category
	 * (pwd non-empty and not "0" while isNeedPwd) shows an empty list.
	 */
	public static void switchClassify(LivePlayerNewActivity activity, int classifyPos) {
		if (activity.mSelectCurrentClassifyPos != classifyPos) {
			activity.mSelectCurrentClassifyPos = classifyPos;
			activity.mLeftMenuAdapter.setSelectedPosition(classifyPos);
			LiveCategory category = activity.classifyList.get(classifyPos);
			activity.toggleEpgView(true);
			try {
				activity.mTitle = category.getClassify();
				activity.updateTitle(activity.mTitle);
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.rightProList.clear();
			if (activity.isNeedPwd && !TextUtils.isEmpty(category.getPwd()) && !"0".equals(category.getPwd())) {
				activity.mRightProgramAdapter.notifyDataSetChanged();
			} else {
				activity.rightProList.addAll(LiveChannelPresenter.getChannels(classifyPos));
				// The adapter receives now_video's order, so now_video must be non-null here.
				activity.mRightProgramAdapter.notifyDataSetChanged(activity.now_video.getOrder());
				activity.mRightProgramListView.setSelection(0);
			}
		}
	}

	/**
	 * Turns a date-list row into a yyyyMMdd string and refilters the programme list.
	 */
	public static void updateSelectedDate(LivePlayerNewActivity activity, int position) {
		activity.mRightProgramListView.setFocusable(true);
		activity.mRightProgramListView.setFocusableInTouchMode(true);
		// Day strings are padded to two digits, so "7" becomes "07".
		String day = activity.epgDateList.get(position);
		if (day.length() < 2) {
			day = "0" + day;
		}
		activity.cDar.setTime(new Date());
		int year = activity.cDar.get(Calendar.YEAR);
		int month = activity.cDar.get(Calendar.MONTH) + 1;
		// 选中的日期跨月时调整年月
		if (position < activity.EPG_DEF_POS && Integer.valueOf(day).intValue()
				> Integer.valueOf(activity.epgDateList.get(activity.EPG_DEF_POS)).intValue()) {
			// A row before today with a larger day number belongs to the previous month, for
			// example "31" before today's "2"; January rolls back to December of the previous
			// year.
			if (--month == 0) {
				year--;
				month = 12;
			}
			String monthStr = "" + month;
		}
		// A row after today with a smaller day number belongs to the next month, for example "1"
		// after today's "30"; December rolls on to January of the next year.
		if (position > activity.EPG_DEF_POS && Integer.valueOf(day).intValue()
				< Integer.valueOf(activity.epgDateList.get(activity.EPG_DEF_POS)).intValue()) {
			if (++month == 13) {
				year++;
				month = 1;
			}
			String monthStr = "" + month;
		}
		// Year, then the month padded to two digits, then the day.
		activity.selectDateStr = year + (("" + month).length() < 2 ? "0" + month : "" + month) + day;
		activity.showEpgOfDate(activity.selectDateStr);
	}

	public static void setTitleText(LivePlayerNewActivity activity, String title) {
		if (activity.mtvTitle != null) {
			activity.mtvTitle.setText(title);
		}
	}

	/**
	 * Searches category 0 for a channel whose order string equals order; a match becomes the
	 * current position, and the panel list is reloaded with category 0 if another category was
	 * playing. Returns null when nothing matches.
	 */
	public static LiveChannel findChannelByOrder(LivePlayerNewActivity livePlayerNewActivity, String order) {
		LiveChannel liveChannel = null;
		if(livePlayerNewActivity.liveProList != null && livePlayerNewActivity.liveProList.size() > 0){
			for(int i = 0;i<livePlayerNewActivity.liveProList.size();i++){
				String liveOrder = livePlayerNewActivity.liveProList.get(i).getOrder();
				if(liveOrder.equals(order)){
					liveChannel = livePlayerNewActivity.liveProList.get(i);
					livePlayerNewActivity.mCurrentChannelPos = i;
					if(0 != livePlayerNewActivity.mCurrentClassifyPos){
						livePlayerNewActivity.mCurrentClassifyPos = 0;
						livePlayerNewActivity.rightProList.clear();
						livePlayerNewActivity.rightProList.addAll(LiveChannelPresenter.getChannels(livePlayerNewActivity.mCurrentClassifyPos));
					}
					break;
				}
			}
		}
		return liveChannel;
	}

	/**
	 * Replaces any pending prepared check with one that fires after toPrepareTime ms.
	 */
	public static void sendTvbusPreparedMessage(LivePlayerNewActivity behavior, long toPrepareTime) {
		Message msg =  behavior.mWorkHandler.obtainMessage();
		msg.what = behavior.MSG_TVBUS_ON_PREPARED;
		behavior.mWorkHandler.removeMessages(behavior.MSG_TVBUS_ON_PREPARED);
		behavior.mWorkHandler.sendMessageDelayed(msg,toPrepareTime);
	}

	/**
	 * Sets mCurDate and the panel title, then has the presenter load "pic/epg/<alias>.json" under
	 * LiveChannelPresenter.domain; alias 12 gives domain + "pic/epg/12.json".
	 */
	public static void updateEpgDate(LivePlayerNewActivity activity, String mDate,
			int mChannelAlias) {
		activity.logger.logInfo(" ClassifyPos:" + activity.mCurrentClassifyPos + " ChannelPos:" + activity.mCurrentChannelPos
				+ " CurrentClassifyPos:" + activity.mSelectCurrentClassifyPos + " CurrentChannelPos:" + activity.mSelectCurrentChannelPos
				+ " size:" + activity.rightProList.size() + " alias:" + mChannelAlias + " date:" + mDate);
		activity.mCurDate = mDate; // 根据选择到的日期
		if (null != activity.mCurLiveChannelInfo) {// 设置右侧节目单播放标题
			String title = activity.mCurLiveChannelInfo.getDname();
			activity.mEpgMenuTitle.setText(title.trim());
		}

		if (TextUtils.isEmpty("" + mChannelAlias)) {
			activity.epgList.clear();
			activity.epgListOfOneDay.clear();
			if (activity.mListLinearLayout.getVisibility() == View.VISIBLE
					&& activity.mRightProgramListView.isFocused() && activity.mEpgRela.getVisibility() != View.VISIBLE) {
				activity.epgHandler.sendEmptyMessage(activity.MSG_EPG_LOADING_FAILED);
			}
			if (TextUtils.isEmpty(activity.now_video.getAlias())) {
				activity.now_video_epgList.clear();
				activity.updateEpgProgress();
			}
		} else {
			String url = LiveChannelPresenter.domain + "pic/epg/" + mChannelAlias + ".json";
			activity.mLivePlayerPresenter.loadEpg(url, "" + mChannelAlias);
		}
	}

	/**
	 * Reports a buffering event to DLService when it lasted over 1000 ms and DLService allows that
	 * type and length.
	 */
	public static void saveBuffering(LivePlayerNewActivity livePlayerNewActivity, long bufferingtime , long bftime, Buffering mPlayerEventBuffering) {
		livePlayerNewActivity.logger.logInfo("saveBuffering used ms:"+bufferingtime);
		// Whole seconds, truncated: 2500 ms gives 2.
		long bufferingSeconds = bufferingtime / 1000;
		if(1000 < bufferingtime && DLService.isBufferingEnabled(Buffering.LIVE,mPlayerEventBuffering,bufferingSeconds)) {
			try{
				// The fixed fallback address is never reported.
				if (!"tvbus://3Ek4AqkPkWXCkhEwyL3JgZqLcaWHNTfMu5RraRK7nvoPuvVEAsTDBqPTTPSeD".equals(livePlayerNewActivity.mPlayUrl)) {
					UploadBufferings o = new UploadBufferings();
					o.setVideotype(0);
					o.setVideoid(Integer.valueOf(livePlayerNewActivity.now_video.getAlias()));
					o.setVideoName(livePlayerNewActivity.now_video.getDname());
					o.setUtctime(bftime/1000);
					o.setBuffering(bufferingSeconds);
					o.setSrc(livePlayerNewActivity.mPlayUrl.substring(0, livePlayerNewActivity.mPlayUrl.indexOf(":"))+"_"+livePlayerNewActivity.pathPos);
					o.setBufferingtype(mPlayerEventBuffering.getIndex());
					DLService.pushBuffering(o);
				}
			}catch (Exception e){
			}
		}
	}

	/**
	 * 15 s auto-hide for the list panel, restarted by each call.
	 */
	public static void scheduleHideChannelList(LivePlayerNewActivity activity) {
		activity.aPlayerHandler.removeMessages(activity.SHOW_LISTVIEW);
		activity.aPlayerHandler.sendEmptyMessageDelayed(activity.SHOW_LISTVIEW, 15000);
	}

	/**
	 * 2 s timer for the missing-channel hint after number input, restarted by each call.
	 */
	public static void scheduleNoChannelHint(LivePlayerNewActivity activity) {
		activity.aPlayerHandler.removeMessages(activity.NUMBER_TO_SWITCH_NOCHANNEL);
		activity.aPlayerHandler.sendEmptyMessageDelayed(activity.NUMBER_TO_SWITCH_NOCHANNEL, 2000);
	}

	/**
	 * Same 15 s timer as scheduleAutoSwitchRetry.
	 */
	public static void scheduleAutoSwitchResource(LivePlayerNewActivity activity, boolean force) {
		activity.aPlayerHandler.removeMessages(activity.MSG_AUTO_SWITCH_RESOURCE);
		activity.aPlayerHandler.sendEmptyMessageDelayed(activity.MSG_AUTO_SWITCH_RESOURCE, 15000);
	}

	/**
	 * Removes the pending prepared check; triggerAutoSwitchResource below runs the source switch
	 * at once instead of after 15 s.
	 */
	public static void cancelTvbusPreparedMessage(LivePlayerNewActivity activity) {
		activity.mWorkHandler.removeMessages(activity.MSG_TVBUS_ON_PREPARED);
	}

	public static void cancelAutoSwitchResource(LivePlayerNewActivity activity) {
		activity.aPlayerHandler.removeMessages(activity.MSG_AUTO_SWITCH_RESOURCE);
	}

	public static void triggerAutoSwitchResource(LivePlayerNewActivity activity) {
		activity.aPlayerHandler.removeMessages(activity.MSG_AUTO_SWITCH_RESOURCE);
		activity.aPlayerHandler.sendEmptyMessage(activity.MSG_AUTO_SWITCH_RESOURCE);
	}

	/**
	 * Static accessors from here on let code holding the activity read and set its fields; each
	 * setter returns the value it stored.
	 */
	public static String getTvplayurl(LivePlayerNewActivity activity) {
		return activity.mTvplayurl;
	}

	public static String getPlayUrl(LivePlayerNewActivity activity) {
		return activity.mPlayUrl;
	}

	public static String getEpgViewAlias(LivePlayerNewActivity activity) {
		return activity.mEpgViewAlias;
	}

	public static DecodeInfo getDecodeInfo(LivePlayerNewActivity activity) {
		return activity.mDecodeInfo;
	}

	public static VideoView getVideoView(LivePlayerNewActivity activity) {
		return activity.mVideoView;
	}

	public static void accessSaveHistory(LivePlayerNewActivity activity) {
		activity.saveHistory();
	}

	public static boolean isShowFps(LivePlayerNewActivity activity) {
		return activity.mShowFPS;
	}

	public static IjkMediaPlayer getIjkMediaPlayer(LivePlayerNewActivity activity) {
		return activity.mIjkMediaPlayer;
	}

	public static WorkHandler getWorkHandler(LivePlayerNewActivity activity) {
		return activity.mWorkHandler;
	}

	public static int getTvOnPrepared(LivePlayerNewActivity activity) {
		return activity.mTvOnPrepared;
	}

	/**
	 * Post-increment, so it returns the count before the increment: 0 on the first call after
	 * resetPlayerStatus.
	 */
	public static int incrementTvOnPrepared(LivePlayerNewActivity activity) {
		return activity.mTvOnPrepared++;
	}

	public static Handler getPlayerHandler(LivePlayerNewActivity activity) {
		return activity.aPlayerHandler;
	}

	public static boolean isShowDlLog(LivePlayerNewActivity activity) {
		return activity.mShowDLLog;
	}

	public static String getP2pStatus(LivePlayerNewActivity activity) {
		return activity.mP2pStatus;
	}

	public static String getCid(LivePlayerNewActivity activity) {
		return activity.mCid;
	}

	public static String getResolution(LivePlayerNewActivity activity) {
		return activity.mResolution;
	}

	public static void accessTriggerP2pStatusUpdate(LivePlayerNewActivity activity) {
		activity.triggerP2pStatusUpdate();
	}

	public static boolean getIsPlayed(LivePlayerNewActivity activity) {
		return activity.isPlayed;
	}

	public static int getRetries(LivePlayerNewActivity activity) {
		return activity.retries;
	}

	/**
	 * Also post-increment: the first call after an UP/DOWN reset returns 1.
	 */
	public static int incrementRetries(LivePlayerNewActivity activity) {
		return activity.retries++;
	}

	public static TvBusInfo getTvBusInfo(LivePlayerNewActivity activity) {
		return activity.mTvBusInfo;
	}

	public static Gson getGson(LivePlayerNewActivity activity) {
		return activity.mGson;
	}

	public static boolean isVideoBuffering(LivePlayerNewActivity activity) {
		return activity.mVideoBuffering;
	}

	public static Logger getLogger(LivePlayerNewActivity activity) {
		return activity.logger;
	}

	public static long getIjkBegintime(LivePlayerNewActivity activity) {
		return activity.mIjkBegintime;
	}

	public static EpgPresenter getPresenter(LivePlayerNewActivity activity) {
		return activity.mLivePlayerPresenter;
	}

	public static long getBufferingBeginTime(LivePlayerNewActivity activity) {
		return activity.mBufferingBeginTime;
	}

	public static void accessPrepareToPlay(LivePlayerNewActivity activity) {
		activity.prepareToPlay();
	}

	public static boolean getIsFinish(LivePlayerNewActivity activity) {
		return activity.isFinish;
	}

	public static int setCurrentChannelPos(LivePlayerNewActivity activity, int currentChannelPos) {
		activity.mCurrentChannelPos = currentChannelPos;
		return currentChannelPos;
	}

	public static int getPathPos(LivePlayerNewActivity activity) {
		return activity.pathPos;
	}

	public static Context getActivityContext(LivePlayerNewActivity activity) {
		return activity.mContext;
	}

	public static int setPageSelectedPos(LivePlayerNewActivity activity, int pageSelectedPos) {
		activity.mPageSelectedPos = pageSelectedPos;
		return pageSelectedPos;
	}

	public static LiveChannel getCurLiveChannelInfo(LivePlayerNewActivity activity) {
		return activity.mCurLiveChannelInfo;
	}

	public static int getEpgDefPos(LivePlayerNewActivity activity) {
		return activity.EPG_DEF_POS;
	}

	public static RightEpgDateAdapter getRightEpgDateAdapter(LivePlayerNewActivity activity) {
		return activity.mRightEpgDateListViewAdapter;
	}

	public static int getSelectCurrentClassifyPos(LivePlayerNewActivity activity) {
		return activity.mSelectCurrentClassifyPos;
	}

	public static LeftMenuAdapter getLeftMenuAdapter(LivePlayerNewActivity activity) {
		return activity.mLeftMenuAdapter;
	}

	public static Handler getEpgHandler(LivePlayerNewActivity activity) {
		return activity.epgHandler;
	}

	public static String getMenuTitle(LivePlayerNewActivity activity) {
		return activity.mTitle;
	}

	public static List getClassifyList(LivePlayerNewActivity activity) {
		return activity.classifyList;
	}

	public static List getRightProList(LivePlayerNewActivity activity) {
		return activity.rightProList;
	}

	public static RightProgramAdapter getRightProgramAdapter(LivePlayerNewActivity activity) {
		return activity.mRightProgramAdapter;
	}

	public static List getEpgListOfOneDay(LivePlayerNewActivity activity) {
		return activity.epgListOfOneDay;
	}

	public static List getEpgList(LivePlayerNewActivity activity) {
		return activity.epgList;
	}

	public static String getCurDate(LivePlayerNewActivity activity) {
		return activity.mCurDate;
	}

	public static EpgListAdapter getRightEpgAdapter(LivePlayerNewActivity activity) {
		return activity.mRightEpgAdapter;
	}

	public static int getEpgCurrentPos(LivePlayerNewActivity activity) {
		return activity.epgCurrentPos;
	}

	public static LiveChannel getNowVideo(LivePlayerNewActivity activity) {
		return activity.now_video;
	}

	public static void accessShowDecodePopup(LivePlayerNewActivity activity) {
		activity.showDecodePopup();
	}

	public static int getPageSelectedPos(LivePlayerNewActivity activity) {
		return activity.mPageSelectedPos;
	}

	public static long getBeginTime(LivePlayerNewActivity activity) {
		return activity.mBeginTime;
	}

	public static void accessToggleEpgView(LivePlayerNewActivity activity, boolean show) {
		activity.toggleEpgView(show);
	}

	public static void accessToggleChannelState(LivePlayerNewActivity activity, boolean show) {
		activity.toggleChannelState(show);
	}

	public static boolean setRightProgramSelectedToChangeEpg(LivePlayerNewActivity activity, boolean selectedToChangeEpg) {
		activity.mRightProgramSelectedToChangeEpg = selectedToChangeEpg;
		return selectedToChangeEpg;
	}

	public static String setTvplayurl(LivePlayerNewActivity activity, String tvplayurl) {
		activity.mTvplayurl = tvplayurl;
		return tvplayurl;
	}

	public static int setCurrentClassifyPos(LivePlayerNewActivity activity, int currentClassifyPos) {
		activity.mCurrentClassifyPos = currentClassifyPos;
		return currentClassifyPos;
	}

	public static int setSelectCurrentChannelPos(LivePlayerNewActivity activity, int selectCurrentChannelPos) {
		activity.mSelectCurrentChannelPos = selectCurrentChannelPos;
		return selectCurrentChannelPos;
	}

	public static String setP2pStatus(LivePlayerNewActivity activity, String p2pStatus) {
		activity.mP2pStatus = p2pStatus;
		return p2pStatus;
	}

	public static String setResolution(LivePlayerNewActivity activity, String resolution) {
		activity.mResolution = resolution;
		return resolution;
	}

	public static int setRetries(LivePlayerNewActivity activity, int retries) {
		activity.retries = retries;
		return retries;
	}

	public static int setPathPos(LivePlayerNewActivity activity, int pathPos) {
		activity.pathPos = pathPos;
		return pathPos;
	}

	public static LiveChannel setNowVideo(LivePlayerNewActivity activity, LiveChannel nowVideo) {
		activity.now_video = nowVideo;
		return nowVideo;
	}

	public static void accessRequestTodayEpg(LivePlayerNewActivity activity, int channelAlias) {
		activity.requestTodayEpg(channelAlias);
	}

	public static void accessStopP2pPlay(LivePlayerNewActivity activity, boolean clearCid) {
		activity.stopP2pPlay(clearCid);
	}

	public static String setPlayUrl(LivePlayerNewActivity activity, String playUrl) {
		activity.mPlayUrl = playUrl;
		return playUrl;
	}

	public static String setEpgViewAlias(LivePlayerNewActivity activity, String epgViewAlias) {
		activity.mEpgViewAlias = epgViewAlias;
		return epgViewAlias;
	}

	public static boolean setIsPlayed(LivePlayerNewActivity activity, boolean isPlayed) {
		activity.isPlayed = isPlayed;
		return isPlayed;
	}

	public static boolean setVideoBuffering(LivePlayerNewActivity activity, boolean videoBuffering) {
		activity.mVideoBuffering = videoBuffering;
		return videoBuffering;
	}

	public static boolean setOnError(LivePlayerNewActivity activity, boolean onError) {
		activity.mOnError = onError;
		return onError;
	}

	public static LiveChannel setCurLiveChannelInfo(LivePlayerNewActivity activity, LiveChannel curLiveChannelInfo) {
		activity.mCurLiveChannelInfo = curLiveChannelInfo;
		return curLiveChannelInfo;
	}

	public static String accessResolvePlayUrl(LivePlayerNewActivity activity, String url, int cid) {
		return activity.resolvePlayUrl(url, cid);
	}

	public static void accessShowError(LivePlayerNewActivity activity, String message) {
		activity.showError(message);
	}

	public static long setIjkBegintime(LivePlayerNewActivity activity, long ijkBegintime) {
		activity.mIjkBegintime = ijkBegintime;
		return ijkBegintime;
	}

	public static boolean setOnPrepared(LivePlayerNewActivity activity, boolean onPrepared) {
		activity.mOnPrepared = onPrepared;
		return onPrepared;
	}

	public static long setBeginTime(LivePlayerNewActivity activity, long beginTime) {
		activity.mBeginTime = beginTime;
		return beginTime;
	}

	public static void accessUpdatePlayerStats(LivePlayerNewActivity activity, IjkMediaPlayer player) {
		activity.updatePlayerStats(player);
	}

	public static long setBufferingBeginTime(LivePlayerNewActivity activity, long bufferingBeginTime) {
		activity.mBufferingBeginTime = bufferingBeginTime;
		return bufferingBeginTime;
	}

	public static IjkMediaPlayer setIjkMediaPlayer(LivePlayerNewActivity activity, IjkMediaPlayer ijkMediaPlayer) {
		activity.mIjkMediaPlayer = ijkMediaPlayer;
		return ijkMediaPlayer;
	}

	public static void accessSelectEpgChannel(LivePlayerNewActivity activity, LiveChannelAndEpg liveChannelAndEpg) {
		activity.selectEpgChannelInstance(liveChannelAndEpg);
	}

	public static TvBusInfo setTvBusInfo(LivePlayerNewActivity activity, TvBusInfo tvBusInfo) {
		activity.mTvBusInfo = tvBusInfo;
		return tvBusInfo;
	}

	//返回对话框结果
	private class MyDialogDismissListener implements DialogInterface.OnDismissListener {
		/**
		 * Handles dialogs that share onDismissListener by their request id; only the search dialog
		 * leads to an action.
		 */
		@Override
		public void onDismiss(DialogInterface dialog) {
			if (null == dialog) {
				return;
			}
			// Every dialog given this listener must be a BaseDialog, or the cast throws.
			BaseDialog mBaseDialog = (BaseDialog) dialog;
			logger.logMessage("getRequestId:" + mBaseDialog.getRequestId());
			switch (mBaseDialog.getRequestId()) {
				case DIALOG_SEARCH_CHANNEL_REQID: {//搜索
					SearchChannelDialog mSearchChannelDialog = (SearchChannelDialog) dialog;
					if (null != mSearchChannelDialog.getLiveProgram()) {
						now_video = mSearchChannelDialog.getLiveProgram();
						// The picked channel's position is its order minus 1 in category 0, so
						// order "12" gives position 11, and it plays from its first source line.
						mCurrentChannelPos = Integer.valueOf(now_video.getOrder()) - 1;
						mCurrentClassifyPos = 0;
						pathPos = 0;
						prepareToPlay();
					}
					break;
				}
				default:
					break;
			}

		}
	}
}
