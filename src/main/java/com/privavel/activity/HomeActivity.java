/*
 * Runs the home screen of a TV app. Six title TextViews sit above a ViewPager holding six
 * fragments: focusing or clicking a title selects the matching page, and a page change marks the
 * matching title selected. A HomePresenter loads home data, ads and upgrade info and answers
 * through the HomeDataListener callbacks, which post recommendation data on EventBus, open an
 * upgrade screen or put the first ad's text on the status bar. One Handler, built in the
 * constructor, runs the delayed jobs: the first-run parental control prompt, an upgrade recheck
 * after an UpgradeEvent and an account-expiry relogin. Back must be pressed twice within two
 * seconds to exit, which pauses downloads and closes the activity stack.
 */
package com.privavel.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import app.view2.HomeDataListener;

import app.domain.HomePresenter;
import app.domain.StringCallbackAdapter;
import app.crypto.CryptoUtil;
import app.util.helper.HttpRequestHelper;
import io.reactivex.disposables.Disposable;

import com.lanvelor.model.VodRecmdDataResp;
import com.hutv.R;
import com.lzy.base.BaseMvpActivity;
import com.lzy.base.ResponseThrowable;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.privavel.adapter.MainFragmentAdapter;
import com.privavel.base.ActivityStackManager;
import com.privavel.base.MyApplication;
import com.privavel.bean.AdInfo;
import com.privavel.bean.UpgradeEvent;
import com.privavel.bean.http.AccountInfo;
import com.privavel.bean.http.Upgrade;
import com.privavel.fragment.AboutFragment;
import com.privavel.fragment.BaseFragment;
import com.privavel.fragment.LiveFragment;
import com.privavel.fragment.MoviesFragment;
import com.privavel.fragment.NewestFragment;
import com.privavel.fragment.RecommendFragment;
import com.privavel.fragment.SeriesFragment;
import com.privavel.util.Configs;
import com.privavel.util.Logger;
import com.privavel.util.SharedPreferencesUtils;
import com.privavel.view.FocusLayout;
import com.privavel.view.StatusBar;
import com.privavel.view.popupwindow.ParentalControlPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

@SuppressLint({"NewApi", "HandlerLeak"})
public class HomeActivity extends BaseMvpActivity<HomePresenter> implements HomeDataListener, View.OnFocusChangeListener, View.OnClickListener {
    // Created in the constructor, so it already exists when onCreate schedules MSG_CHECK_ACCOUNT
    // and when onResume schedules MSG_PARENTAL_CONTROL; the three MSG_ codes below are the only
    // cases its switch handles.
    public Handler mHandler;
    public final int MSG_PARENTAL_CONTROL = 1006;
    public final int MSG_UPGRADE_EVENT = 1007;
    public final int MSG_CHECK_ACCOUNT = 1008;
    @BindView(R.id.loading_iv)
    public ImageView mLoadingAnim;
    @BindView(R.id.title_livetv)
    public TextView title_livetv;
    @BindView(R.id.title_recommend)
    public TextView title_recommend;
    @BindView(R.id.title_newest)
    public TextView title_newest;
    @BindView(R.id.title_movies)
    public TextView title_movies;
    @BindView(R.id.title_series)
    public TextView title_series;
    @BindView(R.id.title_about)
    public TextView title_about;
    @BindView(R.id.status_bar)
    public StatusBar mStatusBar;

    // Assigned in initView; the handler reads it through getContext to fetch the adult password
    // and to build the parental control popup.
    public Context mContext;
    public Logger logger = Logger.getInstance();
    /**
     * 加载中，当多个界面在请求时，控制loading动画
     */
    public int mLoading = 0;
    // Set by onDestroy or by a confirmed exit; once true, focus changes, tab switches and
    // UpgradeEvents return early.
    public boolean isFinishing = false;
    /**
     * 返回键按下的时间
     */
    public long exitTime = 0;
    /**
     * 分页
     */
    @BindView(R.id.main_viewPager)
    public ViewPager mViewPager;
    // Page fragments kept in title order, index 0 live TV through 5 about; setTabSelected,
    // switchTabByView and the fragments.get(currentItem) calls all depend on this order.
    public LiveFragment liveTVFragment;
    public RecommendFragment recommendFragment;
    public NewestFragment newestFragment;
    public MoviesFragment moviesFragment;
    public SeriesFragment seriesFragment;
    public AboutFragment aboutFragment;
    public List<BaseFragment> fragments;
    public MainFragmentAdapter fragmentAdapter;

    /**
     * 获取首页的数据
     */
    public HomePresenter mHomePresenter;

    // Wires the six titles, overlays a FocusLayout, builds the pager and starts the home data
    // load. It uses the bound views without null checks, so the bindings must already be in place
    // when it runs.
    @Override
    public void initView() {
        mContext = this;

        mStatusBar.setFocusable(false);
        mStatusBar.updateLogo(null);

        title_livetv.setOnFocusChangeListener(this);
        title_recommend.setOnFocusChangeListener(this);

        title_newest.setOnFocusChangeListener(this);
        title_movies.setOnFocusChangeListener(this);
        title_series.setOnFocusChangeListener(this);
        title_about.setOnFocusChangeListener(this);

        title_livetv.setOnClickListener(this);
        title_recommend.setOnClickListener(this);
        title_newest.setOnClickListener(this);
        title_movies.setOnClickListener(this);
        title_series.setOnClickListener(this);
        title_about.setOnClickListener(this);

        // The FocusLayout follows every global focus change in the window and is added as an
        // overlay that covers the whole content; pageListener hides it while the pager scrolls.
        mFocusLayout = new FocusLayout(this);
        mFocusLayout.setUseAnime(false);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(mFocusLayout);
        addContentView(mFocusLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        liveTVFragment = new LiveFragment();
        recommendFragment = new RecommendFragment();
        newestFragment = new NewestFragment();
        moviesFragment = new MoviesFragment();
        seriesFragment = new SeriesFragment();
        aboutFragment = new AboutFragment();

        fragments = new ArrayList<>();
        fragments.add(liveTVFragment);
        fragments.add(recommendFragment);
        fragments.add(newestFragment);
        fragments.add(moviesFragment);
        fragments.add(seriesFragment);
        fragments.add(aboutFragment);

        fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(fragmentAdapter);
        fragmentAdapter.setFragments(fragments);
        // A limit of 6 with six pages keeps every fragment alive, because at most 5 pages are ever
        // offscreen, so switching tabs never rebuilds a page.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.addOnPageChangeListener(pageListener);

        // Starts on live TV, and focusing its title also runs onFocusChange, which selects page 0
        // again.
        mViewPager.setCurrentItem(0);
        title_livetv.requestFocus();

        //获取首页的数据
        mHomePresenter = new HomePresenter();
        // The presenter's view is assigned directly, and isViewAttached then gates the first cache
        // load.
        mHomePresenter.view = this;
        if (mHomePresenter.isViewAttached()) {
            mHomePresenter.cache.fetchUtcDefault(new StringCallbackAdapter(mHomePresenter), mHomePresenter.view, true, true);
        }
        // Ads are requested once, 60 000 ms after start-up, and the latest data once, at 120 000
        // ms. Both runnables are posted to the status bar view, so they run on the main thread,
        // and each reads the presenter only when it fires.
        mStatusBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                HomePresenter presenter = getHomePresenter(HomeActivity.this);
                if (presenter.isViewAttached()) {
                    presenter.loadAds(true);
                }
            }
        }, 60 * 1000L);
        mStatusBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                getHomePresenter(HomeActivity.this).loadLatest();
            }
        }, 2 * 60 * 1000L);
    }

    // Sets the layout, registers for EventBus events such as UpgradeEvent and prepares the
    // download service before anything is shown.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        EventBus.getDefault().register(this);
        // Downloads go to a vcached folder under the public Downloads directory and run one at a
        // time, since the core pool size is 1. Tasks saved by DownloadManager are restored into
        // OkDownload.
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String dlFolder = downloadDir.getAbsolutePath() + "/vcached";
        OkDownload.getInstance().setFolder(dlFolder);
        OkDownload.getInstance().getThreadPool().setCorePoolSize(1);
        OkDownload.restore(DownloadManager.getInstance().getAll());

        // It is a first run when nothing is stored yet. Storing "0" at once makes every later
        // launch non-first, and onResume reads the flag to schedule the parental prompt.
        mFirstRun = TextUtils.isEmpty(SharedPreferencesUtils.getFirstRun(HomeActivity.this));
        SharedPreferencesUtils.saveFirstRun(HomeActivity.this, 0 + "");

        // When accounts are enabled, a relogin is scheduled after the account's vdays. For
        // example, getVdays() of 3 gives 3 * 24 * 60 * 60 * 1000 = 259 200 000 ms; the 24L keeps
        // the product in long arithmetic.
        if (Configs.isAccount) {
            AccountInfo accountInfo = MyApplication.instance.getsAccountInfo();
            if (accountInfo != null) {
                long delay = accountInfo.getVdays() * 24L * 60 * 60 * 1000;
                mHandler.obtainMessage().what = MSG_CHECK_ACCOUNT;
                // Removing any pending check first leaves at most one queued.
                mHandler.removeMessages(MSG_CHECK_ACCOUNT);
                mHandler.sendEmptyMessageDelayed(MSG_CHECK_ACCOUNT, delay);
            }
        }
    }

    // Debounces upgrade events: each one cancels the pending MSG_UPGRADE_EVENT and re-arms it 3000
    // ms out, so a burst produces a single loadLatest call 3 s after the last event. Nothing is
    // queued before initView has created the presenter.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpgradeEvent event) {
        logger.logInfo("UpgradeEvent:");
        if (isFinishing == true) {
            return;
        }
        if (event == null) {
            return;
        }
        if (mHomePresenter != null) {
            if (mHandler != null) {
                mHandler.removeMessages(MSG_UPGRADE_EVENT);
            }
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(MSG_UPGRADE_EVENT, 3000);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only on the first run, the parental prompt is shown 500 ms after resuming; clearing the
        // flag stops later resumes from scheduling it again.
        if (mFirstRun) {
            mFirstRun = false;
            mHandler.removeMessages(MSG_PARENTAL_CONTROL);
            mHandler.sendEmptyMessageDelayed(MSG_PARENTAL_CONTROL, 500);
        }
    }

    // Created lazily by the handler on the first prompt and reused after that.
    public ParentalControlPopupWindow mParentalControlPopupWindow;
    public FocusLayout mFocusLayout;
    // Starts true, but onCreate overwrites it from stored preferences before onResume reads it.
    public boolean mFirstRun = true;

    // Clears every title's highlight; used together with setTabSelected, which then marks one
    // title.
    public final void clearTitleSelection() {
        title_livetv.setSelected(false);
        title_recommend.setSelected(false);
        title_newest.setSelected(false);
        title_movies.setSelected(false);
        title_series.setSelected(false);
        title_about.setSelected(false);
    }

    /**
     * 根据当前 ViewPager 中滑动的页面，去切换 title 上面的状态。
     *
     * @param position 当前页面的下标，从0开始
     */
    public final void setTabSelected(int position) {
        // Positions outside 0..5 leave every title unselected.
        switch (position) {
            case 0:
                title_livetv.setSelected(true);
                break;
            case 1:
                title_recommend.setSelected(true);
                break;
            case 2:
                title_newest.setSelected(true);
                break;
            case 3:
                title_movies.setSelected(true);
                break;
            case 4:
                title_series.setSelected(true);
                break;
            case 5:
                title_about.setSelected(true);
                break;
            default:
                break;
        }
    }

    // Keeps the title highlight in step with the pager: on each page selection all titles are
    // cleared, then the matching one is marked.
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            clearTitleSelection();
            setTabSelected(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        // While the pager moves, the focus overlay is hidden; once the pager is idle, the overlay
        // moves to the newly focused view and shows again.
        @Override
        public void onPageScrollStateChanged(int i) {
            if (i == ViewPager.SCROLL_STATE_IDLE) {
                mFocusLayout.reSetPosition();
                mFocusLayout.setVisibility(View.VISIBLE);
            } else {
                mFocusLayout.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Set after the base teardown, so later focus changes and UpgradeEvents are ignored.
        isFinishing = true;
    }

    /**
     * 重写返回键方法
     *
     * @param keyCode 点击的键
     * @param event   点击的事件
     * @return 返回键时为 true
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and sent to the two-press exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        logger.logInfo("onBackPressed");
    }

    /**
     * 显示加载中动画，支持异步多线程加载数据时，同时显示加载中动画
     * 可以调用多次，表示同时请求多次数据
     * 需要跟hideLoading对应调用，否则可能会出现一直显示加载中的情况
     */
    @Override
    public void showLoading() {
        // The counter lets requests overlap: the animation starts only when the count goes from 0
        // to 1. For example, two calls leave mLoading at 2, and only the first started the
        // animation.
        mLoading++;

        HttpRequestHelper.appendAndLog(HttpRequestHelper.newBuilder("showLoading:"), mLoading, logger);
        if (1 == mLoading) {
            mLoadingAnim.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) mLoadingAnim.getBackground();
            animationDrawable.start();
        }
    }

    /**
     * 隐藏加载中动画
     */
    @Override
    public void hideLoading() {
        // The animation stops only when the count returns to 0; with two requests pending, the
        // first hide leaves it at 1 and still running.
        mLoading--;
        HttpRequestHelper.appendAndLog(HttpRequestHelper.newBuilder("hideLoading:"), mLoading, logger);
        if (0 == mLoading) {
            AnimationDrawable animationDrawable = (AnimationDrawable) mLoadingAnim.getBackground();
            animationDrawable.stop();
            mLoadingAnim.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void addDisposable(Disposable b) {
        super.addDisposable(b);
    }

    @Override
    public void onError(String s, ResponseThrowable throwable) {
        // Logs the code and message, then shows them after s through the base class's showError.
        logger.logInfo(HttpRequestHelper.newBuilder("").append(throwable.code).append(" ").append(throwable.message).toString());
        super.showError(s + " " + throwable.code + " " + throwable.message);
    }

    @Override
    public void onRecmdData(VodRecmdDataResp vodIndex) {

        logger.logInfo(HttpRequestHelper.newBuilder("getVodIndexSuccess:").append(vodIndex.toString()).toString());
        // The data is not used here; it is posted on EventBus so any subscriber to
        // VodRecmdDataResp receives it.
        EventBus.getDefault().post(vodIndex);
    }

    @Override
    public void onUpgrade(Upgrade upgrade) {
        logger.logInfo("getUpgradeOnSuccess");
        // UpgradeActivity opens only for a non-blank URL; a null reply, a null URL or a
        // whitespace-only URL is ignored.
        if (upgrade == null || upgrade.getUrl() == null || upgrade.getUrl().trim().length() <= 0) {
            return;
        }
        UpgradeActivity.start8(mContext, upgrade);
    }

    @Override
    public void onAdList(List<AdInfo> list) {
        logger.logInfo("getAdListOnSuccess");
        // Only the first ad is shown, with its own text and duration; a null or empty list leaves
        // the status bar as it was.
        if (list == null || list.size() <= 0) {
            return;
        }
        if (mStatusBar != null) {
            mStatusBar.setScrollMode(103, 3);
            AdInfo ad = list.get(0);
            mStatusBar.updateText(ad.getText(), ad.getDuration());
        }
    }

    @Override
    public void onClick(View view) {
        // Selects the clicked title's page, then scrolls that page's fragment back to the top.
        switchTabByView(view);
        int currentItem = mViewPager.getCurrentItem();
        fragments.get(currentItem).scrollViewScrollUp();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // A null title_recommend means the bindings were cleared, so nothing is touched.
        if (isFinishing == true || title_recommend == null) {
            return;
        }
        // On gaining focus the title switches the pager, all highlights are cleared and the page
        // scrolls up. On losing focus that title is marked selected, so the current tab stays
        // highlighted while focus moves into the page. The cast holds because only the six title
        // TextViews register this listener.
        if (hasFocus) {
            switchTabByView(view);
            clearTitleSelection();
            if (mViewPager != null) {
                int currentItem = mViewPager.getCurrentItem();
                fragments.get(currentItem).scrollViewScrollUp();
            }
        } else {
            // 失去焦点的标题保持选中状态
            ((TextView) view).setSelected(true);
        }
    }

    // Maps a title id to its page index 0..5; other views change nothing.
    public final void switchTabByView(View view) {
        if (isFinishing == true || mViewPager == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_livetv:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.title_recommend:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.title_newest:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.title_movies:
                mViewPager.setCurrentItem(3);
                break;
            case R.id.title_series:
                mViewPager.setCurrentItem(4);
                break;
            case R.id.title_about:
                mViewPager.setCurrentItem(5);
                break;
            default:
                break;
        }
    }

    /**
     * 退出应用
     */
    public void exitApp() {
        // The first press, or one more than 2000 ms after the last, only shows a tip and records
        // the time; a second press within 2000 ms exits. For example, presses at 0 and 1500 ms
        // exit, while presses at 0 and 2500 ms show the tip twice.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), R.string.exit_tips, Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            logger.logInfo("to finish");
            isFinishing = true;
            // Before leaving, it drops every pending handler message, unregisters the status bar
            // receiver, pauses all downloads and unregisters each task under its tag, then closes
            // every activity on the stack.
            mHandler.removeCallbacksAndMessages(null);
            if (mStatusBar != null) {
                mStatusBar.unregReceiver();
            }
            OkDownload instance = OkDownload.getInstance();
            instance.pauseAll();
            for (DownloadTask task : instance.getTaskMap().values()) {
                task.unRegister(task.progress.tag);
            }
            ActivityStackManager.getInstance().appExit();
        }
    }


    public HomeActivity() {
        // The no-argument Handler binds to the looper of the thread that constructs the activity,
        // and its messages run there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_PARENTAL_CONTROL:
                        // The prompt appears only while no adult password is stored. The popup is
                        // created once and reused, centered in the window with title_movies as the
                        // anchor view.
                        String m = SharedPreferencesUtils.getAdultPwd(getContext(HomeActivity.this));
                        if (TextUtils.isEmpty(m)) {
                            if (getParentalControlPopupWindow(HomeActivity.this) == null) {
                                setParentalControlPopupWindow(HomeActivity.this,new ParentalControlPopupWindow(getContext(HomeActivity.this)));
                            }
                            getParentalControlPopupWindow(HomeActivity.this).showAtLocation(title_movies, Gravity.CENTER, 0, 0);
                            getParentalControlPopupWindow(HomeActivity.this).setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    logger.logInfo("ParentalControl.onDismiss");
                                }
                            });
                        } else {
                            return;
                        }
                    break;
                    case MSG_UPGRADE_EVENT:
                        // Target of the debounce in onEventMainThread; skipped while the presenter
                        // is still null.
                        if (getHomePresenter(HomeActivity.this) != null) {
                            getHomePresenter(HomeActivity.this).loadLatest();
                        }
                        break;
                    case MSG_CHECK_ACCOUNT:
                        // Fires once the account's vdays have passed: it overwrites
                        // CryptoUtil.account, then reopens MainActivity with Configs.APP_RELOGIN.
                        CryptoUtil.account = "0123456789abcdef";
                        //重新打开 MainActivity
                        MainActivity.launch(HomeActivity.this, Configs.APP_RELOGIN);
                        break;
                }
            }
        };
    }
    // These static accessors give the anonymous handler and runnables access to fields through an
    // explicit instance.
    public static Context getContext(HomeActivity homeActivity){
        return homeActivity.mContext;
    }
    public static ParentalControlPopupWindow getParentalControlPopupWindow(HomeActivity homeActivity){
        return homeActivity.mParentalControlPopupWindow;
    }
    public static FocusLayout getFocusLayout(HomeActivity homeActivity) {
        return  homeActivity.mFocusLayout;
    }

    public static HomePresenter getHomePresenter(HomeActivity homeActivity) {
        return homeActivity.mHomePresenter;
    }
    public static void resetTitles(HomeActivity homeActivity){
        homeActivity.clearTitleSelection();
    }
    public static void updateTabSelection(HomeActivity homeActivity, int position) {
        homeActivity.setTabSelected(position);
    }
    // Returns the popup it stores so the caller can use it at once.
    public static ParentalControlPopupWindow setParentalControlPopupWindow(HomeActivity homeActivity, ParentalControlPopupWindow parentalControlPopupWindow) {
        homeActivity.mParentalControlPopupWindow = parentalControlPopupWindow;
        return parentalControlPopupWindow;
    }

    // Opens HomeActivity with a plain explicit intent that carries no extras.
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }
}
