/*
 * Shows a loading screen while the live channel list is fetched and a TVBusEvent is awaited, then
 * opens the home screen. initView starts the list request through the presenter. onLiveListSuccess
 * and the EventBus handler each log their latency, report it when slow, and call
 * navigateWhenReady. That method moves on only when the list is loaded and
 * StreamBroadcastReceiver.initData holds a channel id; if only the list is ready, it starts a
 * one-second timer that keeps the loading text and animation up. Navigation, the back press and
 * onDestroy each take the activity off the EventBus.
 */
package com.privavel.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.contract.LiveIndexView;
import app.domain.LiveCallback;
import app.domain.LiveChannelPresenter;
import app.domain.TokenTimeManager;

import com.hutv.R;
import com.lzy.base.BaseMvpActivity;
import com.lzy.base.ResponseThrowable;
import com.privavel.base.ActivityStackManager;
import com.privavel.base.CrashConfig;
import com.privavel.base.MyApplication;
import com.privavel.bean.Buffering;
import com.privavel.bean.TVBusEvent;
import com.privavel.service.StreamBroadcastReceiver;
import com.privavel.util.Logger;
import com.privavel.util.RxTimerUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 直播加载页：直播列表和播放流都就绪后进入首页
 */
@SuppressLint("NewApi")
public class LiveIndexActivity extends BaseMvpActivity<LiveChannelPresenter> implements LiveIndexView {
    @BindView(R.id.loading_iv)
    public ImageView mLoadingAnim;

    @BindView(R.id.text_info)
    public TextView mtv_info;

    public LiveChannelPresenter mLiveIndexPresenter;
    public Context mContext;
    public Logger logger = Logger.getInstance();

    /**
     * Count of outstanding showLoading calls not yet matched by hideLoading; the animation runs
     * while it is above zero.
     */
    public int mLoading = 0;
    /**
     * Handle of the current startTimer interval, kept so a new timer or onDestroy can cancel it.
     */
    public Disposable mDisposable;
    /**
     * Set only by onLiveListSuccess; navigateWhenReady does nothing while it is false.
     */
    public boolean mLiveListLoaded = false;
    /**
     * Start time of the list request, used by onLiveListSuccess to measure how long it took.
     */
    public long mGetLiveListTime = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // navigateWhenReady or onBackPressed may already have unregistered, so check before
        // unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

	@Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TVBusEvent event) {
        // Time since the stream was initialised; e.g. an event 12000 ms later falls between 10000
        // and 300000 and is reported, while 8000 ms is only logged.
        long delay = System.currentTimeMillis() - CrashConfig.sInitStreamTime;
        String message = MyApplication.sUID + " " + TokenTimeManager.lastMessage + " " + delay;
        logger.logInfo("TVBusEvent:" + message);
        if (10000 < delay && 300000 > delay) {
            MyApplication.instance.reportError(Buffering.TVBUS.getName(), message);
        }

        // This event and onLiveListSuccess both re-check readiness, so either may arrive first.
        navigateWhenReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveindex);
        // Needed for onEventMainThread to receive TVBusEvent; undone in navigateWhenReady,
        // onBackPressed or onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mContext = this;
        mLiveIndexPresenter = new LiveChannelPresenter();
        // Attach this activity as the presenter's view before the attached check and the fetch
        // below.
        mLiveIndexPresenter.view = this;
        // Recorded just before the request so onLiveListSuccess measures the fetch time.
        mGetLiveListTime = System.currentTimeMillis();
        LiveChannelPresenter presenter = mLiveIndexPresenter;
        if (presenter.isViewAttached()) {
            presenter.channelHelper.fetchUtcDefault(new LiveCallback(presenter), presenter.view, true, true);
        }
    }

    public final void navigateWhenReady() {
        String channelId = StreamBroadcastReceiver.initData;
        logger.logInfo("init..." + channelId + " " + mLiveListLoaded + " " + LiveChannelPresenter.sInitStatus);
        // Both a channel id from StreamBroadcastReceiver and the loaded list are required to leave
        // this screen.
        if (!TextUtils.isEmpty(channelId) && mLiveListLoaded) {
            // Unregister before leaving so later TVBusEvents don't re-enter this method on a
            // finishing activity.
            EventBus.getDefault().unregister(this);
            HomeActivity.start(LiveIndexActivity.this);
            finish();
        } else if (mLiveListLoaded) {
            // List is ready but no channel yet: tick every 1000 ms; ticks count from 0, so the
            // first one, after one second, adds dots to the text, and every tick raises the
            // loading count.
            startTimer(1000, new RxTimerUtil.TickListener() {
                @Override
                public void onTick(long duration) {
                    if (0 == duration) {
                        mtv_info.setText(LiveIndexActivity.this.getString(R.string.loadlist) + "...");
                    }
                    showLoading();
                }
            });
            // Shown at once; the first tick later replaces it with the dotted form.
            mtv_info.setText(getString(R.string.loadlist));
        }
    }

    @Override
    public void showLoading() {
        mLoading++;
        logger.logInfo("showLoading:" + mLoading);
        // Only the step from 0 to 1 starts the frame animation; further calls just count.
        if (1 == mLoading) {
            mLoadingAnim.setVisibility(View.VISIBLE);
            // The ImageView background must be an AnimationDrawable or this cast throws.
            AnimationDrawable mLoadingAni = (AnimationDrawable) mLoadingAnim.getBackground();
            mLoadingAni.start();
        }
    }

    @Override
    public void hideLoading() {
        mLoading--;
        logger.logInfo("hideLoading:" + mLoading);
        // Stop and hide only when the last outstanding show has been matched.
        if (0 == mLoading) {
            AnimationDrawable mLoadingAni = (AnimationDrawable) mLoadingAnim.getBackground();
            mLoadingAni.stop();
            mLoadingAnim.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void attachDisposable(Disposable disposable) {
        super.attachDisposable(disposable);
    }

    @Override
    public void onLiveListSuccess() {
        // Latency of the list request; e.g. 7000 ms is reported, being above 5000 and below
        // 300000, while 3000 ms is only logged.
        long delay = System.currentTimeMillis() - mGetLiveListTime;
        String message = MyApplication.sUID + " " + TokenTimeManager.lastMessage + " " + delay;
        logger.logInfo("getLiveListOnSuccess:" + message);
        if (5000 < delay && 300000 > delay) {
            MyApplication.instance.reportError(Buffering.LIVE_LIST.getName(), message);
        }

        // Mark the list ready before re-checking so navigateWhenReady can either proceed or start
        // waiting.
        mLiveListLoaded = true;
        navigateWhenReady();
    }
	
    @Override
    public void showError(String errorMsg, ResponseThrowable e) {
        // Guarded because the bound TextView is nulled when the bindings are cleared.
        if (mtv_info != null) {
            mtv_info.setText(errorMsg + " " + e.code + " " + e.message);
        }
    }

    public static void start6(Context context) {
        Intent intent = new Intent(context, LiveIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        logger.logInfo("onBackPressed");
        EventBus.getDefault().unregister(this);
        // Closes the whole app rather than returning to an earlier screen.
        ActivityStackManager.InstanceHolder.sInstance.appExit();
    }

    /**
     * 开启定时任务
     * @param duration      间隔时间
     * @param tickListener  监听
     */
    public void startTimer(long duration, final RxTimerUtil.TickListener tickListener) {
        // Only one timer runs at a time; the previous one is cancelled first.
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // interval emits 0, 1, 2 and so on, one every duration ms, off the main thread, so ticks
        // are moved to the main thread before they touch views.
        Observable.interval(duration, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d2) {
                        // Keep the handle so the next startTimer or onDestroy can cancel this
                        // timer.
                        mDisposable = d2;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (null != tickListener) {
                            tickListener.onTick(aLong);
                        }
                    }

                    // Errors are ignored; the timer simply stops ticking.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
