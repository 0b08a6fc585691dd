/*
 * Runs a screen of three linked lists: categories, dates, and the items of the chosen category for
 * the chosen date. When a category is focused or clicked, a delayed handler message is posted, and
 * any earlier one is cancelled first. When that message runs, refreshCliList clears the shown
 * items and asks ChannelPresenter to load the category. The RevListener callbacks fill the lists,
 * and the items are filtered by the selected date into mRevCliListOfDay, which is the list the
 * item adapter shows. A time-change receiver and a ChannelNameEvent subscription re-run the date
 * refresh and category selection, and the loading animation is reference-counted across requests.
 */
package com.privavel.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import app.domain.ChannelPresenter;
import app.domain.ReloadCallback;
import app.view2.RevListener;

import com.hutv.R;
import com.lzy.base.BaseMvpActivity;
import com.lzy.base.ResponseThrowable;
import com.privavel.adapter.RevCateAdapter;
import com.privavel.adapter.RevCliAdapter;
import com.privavel.adapter.RevDateAdapter;
import com.privavel.bean.ChannelNameEvent;
import com.privavel.bean.http.RevCateTvlist;
import com.privavel.bean.http.RevCli;
import com.privavel.bean.http.RevDate;
import com.privavel.service.DLService;
import com.privavel.service.TimeChangedReceiver;
import com.privavel.util.Logger;
import com.privavel.view.StatusBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NewApi")
public class HomeRevActivity extends BaseMvpActivity<ChannelPresenter>
        implements RevListener, View.OnFocusChangeListener, View.OnClickListener {
    public Logger logger = Logger.getInstance();

    /**
     * What mHandler handles: arg1 carries the list position and arg2 the category rid.
     */
    public static final int MSG_REV_CATE_FOCUS_CHANGE = 1002;
    public static final int MSG_REV_DATE_FOCUS_CHANGE = 1003;

    /**
     * Delay in milliseconds before a category selection triggers a load. In selectChannelByName, a
     * timeout equal to this value also marks the call as coming from the EventBus event.
     */
    public final long TIME_OUT = 200L;

    public Context mContext;

    public String mApkDownUrl;

    @BindView(R.id.status_bar)
    public StatusBar mStatusBar;

    @BindView(R.id.loading_iv)
    public ImageView mLoadingAnim;
    /**
     * Number of showLoading calls not yet matched by hideLoading.
     */
    public int mLoading = 0;

    @BindView(R.id.lv_revcate)
    public ListView mLvRevCate;
    public RevCateAdapter mRevCateAdapter;
    public List<RevCateTvlist> mRevCateList;

    @BindView(R.id.gv_revdate)
    public GridView mGvRevDate;
    public RevDateAdapter mRevDateAdapter;
    public List<RevDate> mRevDateList;

    @BindView(R.id.lv_revcli)
    public ListView mLvRevCli;
    public RevCliAdapter mRevCliAdapter;
    /**
     * Full item list of the current category, as last accepted by onCliLoaded; it is handed to
     * ChannelPresenter.channels when an item is clicked.
     */
    public List<RevCli> mRevCliList;
    /**
     * The item adapter is built on this same instance, so filtering clears and refills it in place
     * rather than reassigning it.
     */
    public List<RevCli> mRevCliListOfDay;

    /**
     * catelist中选中的rid
     */
    public int mRevCateRid;

    /**
     * datelist中选中日期和位置
     */
    public String mCurDatetime;
    /**
     * Position of mCurDatetime in the date grid, reused to re-apply the filter when new items
     * arrive.
     */
    public int mDatePosition;

    public ChannelPresenter mHomePresenter;

    /**
     * 时间变化监听器
     */
    public TimeChangedReceiver mTimeChangedReceiver;

    public boolean isFinishing = false;

    public long exitTime = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        logger.logInfo("onBackPressed");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_rev);

        // 注册EventBus，用来接收ChannelNameEvent
        EventBus.getDefault().register(this);

        // On a time change, reloads the dates and, once a category has been chosen (rid above
        // zero), that category's items.
        mTimeChangedReceiver = new TimeChangedReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                logger.logInfo("onReceive:" + intent.getAction() + " " + mHomePresenter);
                if (mHomePresenter != null) {
                    mHomePresenter.refreshDates();
                    if (mRevCateRid > 0) {
                        mHomePresenter.loadChannels("" + mRevCateRid);
                    }
                }
            }
        };
        mTimeChangedReceiver.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed category message so refreshCliList does not run after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        mTimeChangedReceiver.unregister();

        EventBus.getDefault().unregister(this); // 解除EventBus注册
    }

    @Subscribe(threadMode = ThreadMode.MAIN)// 在ui线程执行
    public void onEventMainThread(ChannelNameEvent event) {
        logger.logInfo("ChannelNameEvent:" + event.getChannelname());
        // Passing TIME_OUT means that, when no category matches, the selection moves to the
        // computed position instead of posting a load of the first category.
        selectChannelByName(event, TIME_OUT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        // Kept for launching the player from the item click listener.
        mContext = this;

        mStatusBar.setFocusable(false);
        mStatusBar.updateLogo(null);

        mRevCateList = new ArrayList<>();
        mRevCateAdapter = new RevCateAdapter(this, mRevCateList);
        mLvRevCate.setAdapter(mRevCateAdapter);

        mRevDateList = new ArrayList<>();
        mRevDateAdapter = new RevDateAdapter(this, mRevDateList);
        mGvRevDate.setAdapter(mRevDateAdapter);

        // The adapter is bound to the filtered day list, not to mRevCliList.
        mRevCliListOfDay = new ArrayList<>();
        mRevCliAdapter = new RevCliAdapter(this, mRevCliListOfDay);
        mLvRevCli.setAdapter(mRevCliAdapter);

        // Focus and click take the same path: store the rid and post a debounced load.
        // Integer.valueOf throws NumberFormatException if getRid is not numeric.
        mLvRevCate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                logger.logInfo("onItemSelected:" + position);
                int rid = Integer.valueOf(((RevCateTvlist) parent.getAdapter().getItem(position)).getRid());
                mRevCateRid = rid;
                postCateSelect(position, rid, TIME_OUT);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mLvRevCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                logger.logInfo("onItemClick:" + position);
                int rid = Integer.valueOf(((RevCateTvlist) parent.getAdapter().getItem(position)).getRid());
                mRevCateRid = rid;
                postCateSelect(position, rid, TIME_OUT);
            }
        });

        // Stores the date and its position so onCliLoaded can re-apply the same filter later.
        mGvRevDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String datetime = ((RevDate) parent.getAdapter().getItem(position)).getDatetime();
                logger.logInfo("onItemSelected:" + position + " " + datetime);
                mCurDatetime = datetime;
                mDatePosition = position;
                mRevDateAdapter.focusSet(true, position);
                filterCliListByDate(datetime, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        mGvRevDate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String datetime = ((RevDate) parent.getAdapter().getItem(position)).getDatetime();
                logger.logInfo("onItemClick:" + position + " " + datetime);
                mCurDatetime = datetime;
                mDatePosition = position;
                mRevDateAdapter.focusSet(true, position);
                filterCliListByDate(datetime, position);
            }
        });

        mLvRevCli.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mLvRevCli.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                logger.logInfo("onItemClick:" + position);

                // The player receives the full category list through the static field, not only
                // the day's subset, plus the clicked item's id.
                RevCli revcli = (RevCli) parent.getAdapter().getItem(position);
                if (revcli != null) {
                    String url = revcli.getUrl();
                    String id_str = revcli.getId();

                    logger.logInfo("onItemClick:" + id_str + " " + url);

                    ChannelPresenter.channels = mRevCliList;
                    RevPlayerActivity.launch(mContext, id_str);
                }
            }
        });

        // The presenter's view is assigned directly, and fetchUtcDefault is only called if the
        // presenter reports the view as attached.
        mHomePresenter = new ChannelPresenter();
        mHomePresenter.view = this;
        mHomePresenter.refreshDates();
        if (mHomePresenter.isViewAttached()) {
            mHomePresenter.loader.fetchUtcDefault(new ReloadCallback(mHomePresenter), mHomePresenter.view, true, true);
        }
    }

    /**
     * Called from both onCateTvLoaded and onDateLoaded, so it only acts once a date and a
     * non-empty category list are both present, whichever arrives last. A pending
     * DLService.channelNameEvent picks the category by name; otherwise the first category is
     * loaded with no delay.
     */
    public final void selectDefaultCate() {
        if (!TextUtils.isEmpty(mCurDatetime) && mRevCateList != null && mRevCateList.size() > 0) {
            // 重新开启进入当前频道列表刷新，判断按名字进行定位或强制加载进行定位
            ChannelNameEvent channelNameEvent = DLService.channelNameEvent;
            if (channelNameEvent != null) {
                selectChannelByName(channelNameEvent, 0);
            } else {
                postCateSelect(0, Integer.valueOf(mRevCateList.get(0).getRid()), 0);
            }
        }
    }

    /**
     * Keeps items whose start or end date equals date exactly. For example, an item with sdate A
     * and edate B is shown when filtering A or B and dropped for any other date. date must not be
     * null.
     */
    public final void filterCliListByDate(String date, int position) {
        if (mRevDateAdapter != null) {
            mRevDateAdapter.focusSet(true, position);
        }

        mRevCliListOfDay.clear();
        if (mRevCliList != null) {
            logger.logInfo("itemInfo:" + mRevCliList.size() + " filter:" + date);
            for (RevCli cli : mRevCliList) {
                String sdate = cli.getSdate();
                String edate = cli.getEdate();
                if (date.equals(sdate) || date.equals(edate)) {
                    mRevCliListOfDay.add(cli);
                }
            }
        }

        if (mRevDateAdapter != null) {
            mRevCliAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        // With two overlapping requests, the first call (count 1) starts the animation and the
        // second (count 2) changes nothing.
        mLoading++;
        logger.logInfo("showLoading:" + mLoading);
        if (1 == mLoading) {
            mLoadingAnim.setVisibility(View.VISIBLE);
            AnimationDrawable loadingAnim = (AnimationDrawable) mLoadingAnim.getBackground();
            loadingAnim.start();
        }
    }

    @Override
    public void hideLoading() {
        mLoading--;
        logger.logInfo("hideLoading:" + mLoading);
        // Stopping at zero or below means extra hide calls, such as from onError, still leave the
        // indicator hidden.
        if (mLoading <= 0) {
            AnimationDrawable loadingAnim = (AnimationDrawable) mLoadingAnim.getBackground();
            loadingAnim.stop();
            mLoadingAnim.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }

    /**
     * Created during field initialisation with no explicit Looper, so messages are handled on the
     * thread that builds the activity.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {// 此方法在ui线程运行
            logger.logMessage("handle msg:" + msg.what);
            switch (msg.what) {
                case MSG_REV_CATE_FOCUS_CHANGE:
                    logger.logMessage("handle msg:" + msg.what + " " + msg.arg1 + " " + msg.arg2);
                    int rid = msg.arg2;
                    refreshCliList(msg.arg1, String.valueOf(rid));
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Removing the pending message first means only the last selection within the delay is loaded.
     * For example, moving across five categories 100 ms apart loads only the fifth, 200 ms after
     * the last move.
     */
    public final void postCateSelect(int position, int rid, long time) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_REV_CATE_FOCUS_CHANGE;
        msg.arg1 = position;
        msg.arg2 = rid;
        mHandler.removeMessages(MSG_REV_CATE_FOCUS_CHANGE);
        mHandler.sendMessageDelayed(msg, time);
    }

    @Override
    public void addDisposable(io.reactivex.disposables.Disposable subscription) {
        super.addDisposable(subscription);
    }

    @Override
    public void onError(String err, ResponseThrowable error) {
        logger.logInfo(error.code + " " + error.message);
        super.showMessage(err + " " + error.code + " " + error.message);
        // Lowers the loading count so a failed request does not keep the indicator running.
        hideLoading();
    }

    @Override
    public void onCateTvLoaded(List<RevCateTvlist> list) {
        logger.logInfo("getRevCateSuccess:");

        if (list != null && list.size() > 0) {
            mRevCateList = list;

            mRevCateAdapter.notifyDataSetChanged(list);

            selectDefaultCate();
        }
    }

    @Override
    public void onDateLoaded(List<RevDate> list) {
        logger.logInfo("getRevDateSuccess:");

        if (list != null && list.size() > 0) {
            // A new date list resets the selection to its first entry.
            mCurDatetime = list.get(0).getDatetime();
            mDatePosition = 0;
            mRevDateList = list;

            mRevDateAdapter.notifyDataSetChanged(list);

            selectDefaultCate();
        }
    }

    @Override
    public void onCliLoaded(String rid, List<RevCli> list) {
        logger.logInfo("getRevCliSuccess:" + rid + "|" + mRevCateRid + " " + (list != null ? list.size() : null));

        // Responses for any rid other than the currently selected one are dropped, for instance a
        // late reply for a category that was passed over quickly. An empty list is accepted and
        // empties the view.
        if (list != null && rid.equals("" + mRevCateRid)) {
            logger.logInfo("getRevCliSuccess:" + rid + " update");
            mRevCliList = list;
            if (mCurDatetime != null) {
                filterCliListByDate(mCurDatetime, mDatePosition);
            }
        }
    }

    /**
     * Highlights the category and clears the shown items at once, so old items never sit under the
     * new category. The new items appear only when onCliLoaded delivers this rid.
     */
    private void refreshCliList(int pos, String rid) {
        mRevCateAdapter.focusSet(true, pos);
        mRevCliListOfDay.clear();
        mRevCliAdapter.notifyDataSetChanged();
        mHomePresenter.loadChannels(rid);
    }

    /**
     * Normalises the name by trimming, removing spaces and lowercasing, then takes the first
     * category whose searchname contains it. For example, " News 24" becomes "news24" and matches
     * a searchname of "news24hd". When nothing matches, selectpos is the list size, or 0 if the
     * name or the list is empty.
     */
    public final void selectChannelByName(ChannelNameEvent event, long timeout) {
        if (event != null) {
            String channelName = event.getChannelname();
            int selectpos = 0;
            boolean hasfind = false;

            if (!TextUtils.isEmpty(channelName)) {
                String channelname = channelName.trim().replace(" ", "").toLowerCase();
                if (mRevCateList != null && mRevCateList.size() > 0) {
                    int i;
                    int count = mRevCateList.size();
                    for (i = 0; i < count; i++) {
                        RevCateTvlist currentCate = mRevCateList.get(i);
                        if (currentCate != null) {
                            String searchname = currentCate.getSearchname();
                            if (!TextUtils.isEmpty(searchname) && searchname.contains(channelname)) {
                                hasfind = true;
                                break;
                            }
                        }
                    }
                    // 未找到时为列表长度
                    selectpos = i;
                }
            }

            if (hasfind) {
                mLvRevCate.setSelection(selectpos);
            } else {
                // Calls from selectDefaultCate, with timeout 0, load the first category instead.
                // Event calls set the selection to selectpos.
                if (TIME_OUT != timeout) {
                    postCateSelect(
                            0,
                            Integer.valueOf(mRevCateList.get(0).getRid()),
                            timeout);
                } else {
                    mLvRevCate.setSelection(selectpos);
                }
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeRevActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
    }
}
