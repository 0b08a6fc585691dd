/*
 * Builds a program guide: a row of channel categories, a header of half-hour time slots and
 * channel program rows inside an HRecyclerView. Callers run init first, which builds the header
 * and looks up child views. initData then loads the categories and channels, computes the current
 * day and a seven-day list, creates or refreshes the program adapter and writes the
 * category-and-date label. Clicking another category swaps the channel list, resets the channel
 * position and recomputes the current 90-minute slot. The fields carry the selected category,
 * channel, date and slot between these steps.
 */
package com.privavel.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.domain.EpgPresenter;
import app.domain.LiveChannelPresenter;

import com.hutv.R;
import com.privavel.adapter.CommonViewHolder;
import com.privavel.adapter.EpgRVAdapter;
import com.privavel.adapter.QuickAdapter;
import com.privavel.adapter.VH;
import com.privavel.bean.LiveChannelAndEpg;
import com.privavel.bean.TimeInfo;
import com.privavel.bean.http.LiveCategory;
import com.privavel.bean.http.LiveChannel;
import com.privavel.util.Logger;
import com.privavel.view.popupwindow.TimeZonePopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class EpgView extends RelativeLayout {

    public Logger logger = Logger.getInstance();
    public LayoutInflater mInflater;
    public Context mContext;
    public TimeTickReceiver mTimeTickReceiver;//时间变化广播

    //以下是左侧分类用
    public int mCatePosSel;//已选择的分类的位置
    /**
     * Horizontal category row, looked up and configured in initView.
     */
    public RecyclerView mCateRv;
    public QuickAdapter mCateQuickAdapter;
    /**
     * Category list taken from LiveChannelPresenter.categories by initData; null until then.
     */
    public List<LiveCategory> classifyList = null;

    public QuickAdapter mDateQuickAdapter;//这个为了日期的
    public int mDayPosSel;

    /**
     * Kept so updateHeadLeftDate can rebuild the label when only the date changes.
     */
    public String mLeftCateName; //左侧已选择的分类名

    //以下是右侧节目单用
    public List<LiveChannel> liveProList = null;
    /**
     * Replaced with a new list, not modified, on each category change.
     */
    public List<LiveChannel> rightProList = new ArrayList<>();//按分类过滤后的频道列表
    /**
     * One wrapper per channel in rightProList, in the same order, rebuilt by initEpgItem.
     */
    public List<LiveChannelAndEpg> mLiveChannelAndEpgList;
    /**
     * Grid holding the time header and the channel rows, assigned in initView.
     */
    public HRecyclerView mHRecyclerView;
    /**
     * Index of the 90-minute slot to show, set by getNowOfCurrentItem or setViewPagerCurrentItem
     * and handed to the adapter after every rebuild.
     */
    public int mViewPagerCurrentItem;

    /**
     * Created once by initEpgItem and reused for later data changes.
     */
    public EpgRVAdapter mEpgRVAdapter;

    public SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy h:mm");
    /**
     * Eight-digit day key that initDate compares against mEpgDate to notice that the day has
     * changed.
     */
    public SimpleDateFormat epgformat = new SimpleDateFormat("yyyyMMdd");
    public String mEpgDate;//用于跟踪日期变化的，比如从下午11点59到12点的时刻，从23点到0点的时候。
    public List<Date> mDays;//这个用于日期选择的七天
    /**
     * initData resets this to null, and initLeftHead falls back to today while it is null.
     */
    public Date mDateSel;//所选择的日期

    /**
     * 48 half-hour labels starting at midnight, filled by initView.
     */
    public List<TimeInfo> mTimeInfoList;


    public EpgPresenter mLivePlayerPresenter;

    /* 监听,点击,列表*/
    public HRecyclerView.OnClickMyListener mOnClickMyListener;
    public ViewPager.OnPageChangeListener mOnPageChangeListener;

    public CommonViewHolder.ClickListener mCommonClickListener;


    /**
     * Logging scroll listener built in initView and attached to the grid in initEpgItem.
     */
    public RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * Row of the selected channel, passed to the grid before each adapter update; category clicks
     * reset it to 0.
     */
    public int mCurrentChannelPos;
    /**
     * Set by category clicks and preferred by initLeftHead over the name looked up by position.
     */
    public LiveCategory mCateSel;
    public TextView mTvDesc;
    public TimeZonePopupWindow mTimeZonePopupWindow;

    public EpgView(Context context) {
        this(context, null);
    }

    public EpgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EpgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Must run before anything touches mHRecyclerView or mCateRv, because those references are
     * assigned only here. Builds the header labels, two per hour, in 12-hour form.
     */
    private void initView() {
        String[] liveChannelId = new String[49];//表头的时间文字
        int index = 0;
        if(mTimeInfoList == null) {
            mTimeInfoList = new ArrayList<>(48);
        }
        // Hours 1 to 11 keep their number with AM, and hours 13 to 23 drop 12 and take PM, so 13
        // gives "1:00 PM". Hours 0 and 12 are forced to "12:.. AM" and "12:.. PM", because the
        // arithmetic alone would give "0" and the AM suffix for them.
        for(int i= 0; i <24; i++) {
            for(int j=0;j<2;j++) {
                TimeInfo mTimeInfo = new TimeInfo();
                if(j==0){
                    String stime = (i<13)?(""+i+":00 AM"):(""+(i-12)+":00 PM");
                    if(i==0){
                        stime = "12:00 AM";
                    }
                    if(12 == i) {
                        stime = "12:00 PM";
                    }
                    mTimeInfo.setStime(stime);
                    liveChannelId[index++] = stime;
                } else {
                    String stime = (i<13)?(""+i+":30 AM"):(""+(i-12)+":30 PM");
                    if(i==0){
                        stime = "12:30 AM";
                    }
                    if(12 == i) {
                        stime = "12:30 PM";
                    }
                    mTimeInfo.setStime(stime);
                    liveChannelId[index++] = stime;
                }

                mTimeInfoList.add(mTimeInfo);
            }

        }

        mHRecyclerView = findViewById(R.id.id_hrecyclerview);

        mHRecyclerView.setHeaderListData("", liveChannelId);

        // -1 is View.NO_ID, so these directions have no explicit focus target and the default
        // focus search applies.
        mHRecyclerView.setNextFocusDownId(-1);
        mHRecyclerView.setNextFocusLeftId(-1);
        mHRecyclerView.setNextFocusRightId(-1);

        mTvDesc = findViewById(R.id.tv_desc);

        mCateRv = findViewById(R.id.rv_first);
        LinearLayoutManager ll = new LinearLayoutManager(mContext);
        ll.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCateRv.setLayoutManager(ll);

        mCateRv.setNextFocusLeftId(-1);
        mCateRv.setNextFocusRightId(-1);
        mCateRv.setNextFocusUpId(-1);
        // Pressing down from the category row moves focus to the view with id id_head_view.
        mCateRv.setNextFocusDownId(R.id.id_head_view);

        // Only logs the scroll state name and the first and last visible positions.
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                String str = null;
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        str = "IDLE";
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        str = "DRAGGING";
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        str = "SETTLING";
                        break;
                }

                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                int x = layoutManager.findFirstVisibleItemPosition();
                int y = layoutManager.findLastVisibleItemPosition();
                logger.logInfo("RecyclerView onScrollStateChanged:" + newState + " " + str + " " + x + " " + y);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        };
    }

    /**
     * The category adapter is built once over classifyList; later calls leave the existing adapter
     * in place.
     */
    private void initCateData(final int position) {
        //加载实际数据
        if (mCateQuickAdapter == null) {
            mCateQuickAdapter = new QuickAdapter(classifyList) {
                @Override
                public void convert(VH helper, Object item, int position) {
                    final LinearLayout flMain = (LinearLayout) helper.findView(R.id.fl_main);
                    final TextView tvName = (TextView) helper.findView(R.id.tv_title);

                    // The row position is stored as the view's tag so the click handler can tell
                    // which category was clicked.
                    flMain.setTag(position);
                    flMain.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = (int) v.getTag();
                            logger.logInfo("onClick:" + pos + " " + mCatePosSel);
                            // Clicking the already selected category does nothing, so the rows are
                            // not reloaded.
                            if (pos == mCatePosSel) {
                                return;
                            }
                            mCatePosSel = pos;

                            mCurrentChannelPos = 0;//频道位置归零
                            //在右侧更换数据
                            mCateSel = classifyList.get(mCatePosSel);
                            // The channel list and current slot must change before initEpgItem
                            // rebuilds the rows, and mCateSel must be set before initLeftHead
                            // reads its name.
                            rightProList = LiveChannelPresenter.getChannels(pos);
                            mViewPagerCurrentItem = getNowOfCurrentItem();//计算当前
                            initLeftHead(pos);
                            initEpgItem(pos);
                        }
                    });
                    if (item instanceof LiveCategory) {
                        tvName.setText(((LiveCategory) item).getClassify());
                    }
                }

                @Override
                public int getLayoutId(int i) {
                    return R.layout.cate_item;
                }

            };
            mCateRv.setAdapter(mCateQuickAdapter);
        }
    }

    /**
     * @param pos    从0开始
     * @param offset 从0开始
     */
    public static Date getPastDate(int pos, int offset) {
        TimeZone.setDefault(TimeZone.getDefault());//设置当前时区
        Calendar date = Calendar.getInstance();
        // Shifts the current moment back pos days while keeping the time of day, so a negative pos
        // moves forward. The default lenient Calendar rolls past the year boundary, so day 1 minus
        // 1 becomes the last day of the previous year.
        date.set(Calendar.DAY_OF_YEAR, date.get(Calendar.DAY_OF_YEAR) - pos);//天数

        Date today = date.getTime();
        return today;
    }

    /**
     * mDays is rebuilt only on the first call or when the yyyyMMdd key differs from the stored
     * one, so repeated calls on the same day keep the existing list.
     */
    private void initDate() {
        TimeZone.setDefault(TimeZone.getDefault());//设置当前时区
        Date today = Calendar.getInstance().getTime();
        String epgDate = epgformat.format(today);
        boolean changeDate = false;
        if (mEpgDate == null) {
            mEpgDate = epgDate;
            changeDate = true;
        } else {
            if (!epgDate.equals(mEpgDate)) {
                mEpgDate = epgDate;
                changeDate = true;
            }
        }
        logger.logInfo("changeDate:" + changeDate);
        //初始化7天的日期
        if (changeDate) {

            mDays = new ArrayList<>(7);
            mDays.clear();

            for (int i = 0; i < 7; i++) {
                // Negating i makes getPastDate move forward, so mDays holds today followed by the
                // next six days.
                Date d = getPastDate(-i, 0);
                mDays.add(d);
            }
        }
    }

    /**
     * Reads mEpgDate, so initDate must have run first. Each wrapper records the channel, the date,
     * the category position and its own row index, with null passed as the second argument.
     */
    private void initEpgItem(int cPos) {
        mLiveChannelAndEpgList = new ArrayList<>(rightProList.size());
        for (int i = 0; i < rightProList.size(); i++) {
            LiveChannelAndEpg ciap = new LiveChannelAndEpg(rightProList.get(i), null, mEpgDate, cPos, i);
            mLiveChannelAndEpgList.add(ciap);
        }

        // The adapter and its listeners are bound only on the first call; later calls keep that
        // binding and just swap the data.
        if (mEpgRVAdapter == null) {

            mEpgRVAdapter = new EpgRVAdapter(mContext, mLiveChannelAndEpgList, R.layout.item_layout_rv,
                    mCommonClickListener, mOnClickMyListener, mOnPageChangeListener);

            // On both paths the selected row reaches the grid before the new data does.
            mHRecyclerView.setRvSelectedPos(mCurrentChannelPos);
            mHRecyclerView.setAdapter(mEpgRVAdapter, mOnScrollListener, mOnPageChangeListener);
        } else {

            mHRecyclerView.setRvSelectedPos(mCurrentChannelPos);
            mEpgRVAdapter.changeDataSet(mLiveChannelAndEpgList);
        }
        // Runs on both paths, so the shown slot matches mViewPagerCurrentItem after every rebuild.
        mEpgRVAdapter.setCurrentItem(mViewPagerCurrentItem);
    }

    private void updateTimeZone() {

    }

    /**
     * Builds the label "category   (date)    ", with mCateSel's name taking precedence over the
     * entry at pos. The result is stored in mLeftCateName for later date-only updates.
     */
    private void initLeftHead(int pos) {
        String date = mEpgDate;
        mLeftCateName = classifyList.get(pos).getClassify();
        // This local pattern shadows the epgformat field and yields the day, the abbreviated month
        // and a four-digit year.
        SimpleDateFormat epgformat = new SimpleDateFormat("dd-MMM-yyyy");
        String sendText = "";
        if (mDateSel != null) {
            sendText = epgformat.format(mDateSel);
        } else {
            TimeZone.setDefault(TimeZone.getDefault());//设置当前时区
            Date today = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()).getTime();
            sendText = epgformat.format(today);
        }
        if (mCateSel != null) {
            mLeftCateName = mCateSel.getClassify();
        }
        logger.logInfo(sendText + " " + mLeftCateName);

        mHRecyclerView.updateLeftHead(mLeftCateName + "   (" + sendText + ")    ");
    }

    public class TimeTickReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            logger.logInfo("TimeTick");
            updateTimeZone();
        }
    }

    /**
     * 计算当前时间距今天零点经过了多少个90分钟时段
     *
     * @return 时段下标
     */
    public int getNowOfCurrentItem() {
        TimeZone.setDefault(TimeZone.getDefault());//设置当前时区
        Date today = Calendar.getInstance().getTime();
        String epgDate = epgformat.format(today);
        SimpleDateFormat formats = new SimpleDateFormat("yyyyMMddHHmmss");
        int index = 0;
        try {
            // Midnight is rebuilt by parsing today's yyyyMMdd key with 000000 appended. The
            // elapsed milliseconds are divided by 5,400,000 (90 minutes) and truncated, so 14:00
            // gives 840 / 90 = 9. If parsing fails, the result stays 0.
            Date date2 = formats.parse(epgDate + "000000");
            long time = today.getTime() - date2.getTime();
            index = (int) (time / (90 * 60 * 1000));
        } catch (ParseException e) {

        }

        return index;
    }

    /**
     * 初始化节目单界面
     */
    public void init(EpgPresenter livePlayerPresenter, HRecyclerView.OnClickMyListener onClickMyListener,
                     ViewPager.OnPageChangeListener onPageChangeListener) {

        // These listeners are handed to the program adapter only when initEpgItem first creates
        // it, so they must be set here before initData runs.
        mLivePlayerPresenter = livePlayerPresenter;
        mOnClickMyListener = onClickMyListener;
        mOnPageChangeListener = onPageChangeListener;

        logger.logInfo("init");
        initView();

        logger.logInfo("EpgView.Create");
    }

    public void setViewPagerCurrentItem(int mViewPagerCurrentItem) {
        // Before the adapter exists only the field is stored, and initEpgItem applies it later.
        this.mViewPagerCurrentItem = mViewPagerCurrentItem;
        if (mEpgRVAdapter != null) {
            mEpgRVAdapter.setCurrentItem(mViewPagerCurrentItem);
        }
    }

    public void initData(int catePos, int currentChannelPos) {
        // Must run after init. Loads the channels and categories for catePos, keeps the caller's
        // channel position and resets the date to today. The steps below run in this order because
        // initEpgItem needs mEpgDate from initDate, and initLeftHead needs classifyList.
        mCatePosSel = catePos;
        mCurrentChannelPos = currentChannelPos;
        rightProList = LiveChannelPresenter.getChannels(catePos);
        classifyList = LiveChannelPresenter.categories;
        logger.logInfo("initData:" + catePos + " " + currentChannelPos);
        mDateSel = null;//重置日期
        //初始化左侧数据
        initCateData(catePos);
        initDate();
        initEpgItem(catePos);
        initLeftHead(catePos);

    }

    public void setOnItemCommonClickListener(CommonViewHolder.ClickListener listener) {
        mCommonClickListener = listener;
    }

    public void updateHeadLeftDate(int position) {
        // Shows the day at position in mDays next to the name from the last initLeftHead.
        // Positions at or past the list size, or calls made before init and initDate, change
        // nothing.
        if (mDays != null && mHRecyclerView != null) {
            if (position < mDays.size()) {
                SimpleDateFormat epgformat = new SimpleDateFormat("dd-MMM-yyyy");
                String sendText = epgformat.format(mDays.get(position));
                mHRecyclerView.updateLeftHead(mLeftCateName + "   (" + sendText + ")    ");
            }
        }
    }

    public void regTimeTick() {
        IntentFilter intent = new IntentFilter();
        // ACTION_TIME_TICK is delivered each minute only to receivers registered at runtime, which
        // is why this one is registered in code.
        intent.addAction(Intent.ACTION_TIME_TICK);//注册时间变化，每分钟时候
        mTimeTickReceiver = new TimeTickReceiver();
        mContext.registerReceiver(mTimeTickReceiver, intent);
    }
}
