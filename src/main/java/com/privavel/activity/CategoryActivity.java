/*
 * Shows a category list beside a paged grid of dramas for one video type, with an optional filter
 * by category, region and release date. Selections in the left list are debounced on the
 * main-thread mHandler and become content requests posted to mWorkHandler, which runs on a
 * background HandlerThread. There, each request first checks the presenter's page cache and
 * replays any hit to the view callbacks; on a miss it flags the request key and then fetches
 * through tokenCache. The onCateLoaded, onDramaLoaded and onDramaPageLoaded callbacks switch to
 * the UI thread and apply only lists that still match the current category or filter. Filter
 * choices arrive as a FilterEvent over EventBus, and the shared filterEvent field decides which
 * cache keys loadNextPage pages through.
 */
package com.privavel.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseView;
import app.view2.CategoryView;
import app.domain.ListSuccessCallback;
import app.domain.PageRequest;
import app.domain.PagedCallback;
import app.domain.FilterPageRequest;
import app.domain.FilterRequest;
import app.domain.VodFilterPresenter;

import com.lanvelor.model.DramaInfo;
import com.lanvelor.model.FilterCategory;
import com.lanvelor.model.FilterRdate;
import com.lanvelor.model.FilterRegion;
import com.lanvelor.model.VodCateInfo;
import com.lanvelor.model.VodFilterDataResp;
import com.hutv.R;
import com.lzy.base.BaseMvpActivity;
import com.lzy.base.ResponseThrowable;
import com.privavel.adapter.CateListViewAdapter;
import com.privavel.adapter.DramaInfoAdapter;
import com.privavel.bean.FilterEvent;
import com.privavel.util.CommonConstant;
import com.privavel.util.Logger;
import com.privavel.view.MyGridView;
import com.privavel.view.TitleBar;
import com.privavel.view.popupwindow.FilterPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import app.util.DetailLauncher;

@SuppressLint("NewApi")
public class CategoryActivity extends BaseMvpActivity<VodFilterPresenter> implements CategoryView {
    /**
     * Column count that the down-key check in OnGridVodKeyListener uses to find the grid's last
     * row.
     */
    public static final int VOD_GRID_COLUMN = 5;
    /**
     * Static, so it is shared by every instance; while true, the key handlers swallow every key
     * except Back and grid item clicks are ignored.
     */
    public static boolean isLoading;
    public Logger logger = Logger.getInstance();
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.iv_arrow_down)
    public ImageView iv_arrow_down;
    @BindView(R.id.category_menu_listView)
    public ListView cateListView;
    @BindView(R.id.category_gridView)
    public MyGridView mGridVodShow;
    @BindView(R.id.loading_iv)
    public ImageView mLoadingAnim;
    @BindView(R.id.tv_empty)
    public TextView tv_empty;
    public String title = "";
    public CateListViewAdapter cateListViewAdapter;
    /**
     * Currently selected category. It is first set from the first loaded category in onCateLoaded
     * and replaced in selectCategory; onDramaLoaded, playDrama and loadNextPage read it.
     */
    public VodCateInfo cateInfo;
    public boolean mCateListUpdate = false;
    /**
     * Replaced as a whole by onCateLoaded; while it is still empty, the next category result
     * counts as the first load.
     */
    public List<VodCateInfo> mCategoryInfos = new ArrayList<VodCateInfo>();
    /**
     * What codes for mHandler (focus change, enable focus) and for mWorkHandler (load a category's
     * first page).
     */
    public static final int MSG_CATE_FOCUS_CHANGE = 1002;
    public static final int MSG_SET_FOCUS = 1003;
    public static final int MSG_GET_CONTENT_LIST = 1004;
    /**
     * Debounce delay in ms for category focus changes: each new selection removes the pending
     * message, so only the last selection within 300 ms is acted on.
     */
    public final long TIME_OUT = 300L;
    /**
     * Items currently shown in the grid. Both load callbacks replace it with the delivered list,
     * and the down-key check uses its size.
     */
    public List<DramaInfo> mDramaInfos = new ArrayList<DramaInfo>();
    public DramaInfoAdapter dramaInfoAdapter;
    public ExecutorService mCachedThreadPool = Executors.newSingleThreadExecutor();
    public List<DramaInfo> mTmpDramaInfos = new ArrayList<DramaInfo>();
    /**
     * Handler on mWorkThread's looper, so cache lookups and fetch setup run off the UI thread.
     */
    public CategoryActivity.WorkHandler mWorkHandler;
    public HandlerThread mWorkThread;

    @BindView(R.id.search_ll)
    public LinearLayout searchView;
    @BindView(R.id.left_search_tv)
    public TextView searchText;
    @BindView(R.id.filter_ll)
    public LinearLayout filterView;
    @BindView(R.id.filter_tv)
    public TextView filterText;

    /**
     * Current filter state. selectCategory zeroes its ids to clear the filter, and isFilter()
     * chooses between the filter and category branches of loadNextPage.
     */
    public FilterEvent filterEvent = new FilterEvent();
    public List<FilterCategory> mCategorys = new ArrayList<FilterCategory>();
    public List<FilterRegion> mRegions = new ArrayList<FilterRegion>();
    public List<FilterRdate> mRdates = new ArrayList<FilterRdate>();
    public int pageNo = 0;
    public boolean isLoadFinish = false;
    public boolean isNoMoreTips = false;
    public VodFilterPresenter mCategoryPresenter;
    public FilterPopupWindow filterPopupWindow;
    /**
     * Holds the presenter's filterData that is handed to the popup on each open.
     */
    public VodFilterDataResp vodFilterDataResp;

    /**
     * Defaults to 1 and is overwritten from the intent in initView; type 6 hides the filter button
     * and keeps it unfocusable.
     */
    public int videoType = 1;
    public Context mContext;
    @BindView(R.id.category_ll)
    public LinearLayout cateGoryView;

    public Handler mHandler;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * messages sent to mHandler are handled on that thread.
     */
    public CategoryActivity() {
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                logger.logMessage("handle msg:" + msg.what);
                switch (msg.what) {
                    case MSG_CATE_FOCUS_CHANGE:
                        // arg1 carries the list position from the selection or click listener that
                        // posted the message.
                        final int focusposition = msg.arg1;
                        selectCategory(focusposition);
                        break;
                    // Sent 500 ms after the first category list arrives, so the search and filter
                    // buttons only become focusable once the list has taken focus.
                    case MSG_SET_FOCUS:
                        updateFocusable();

                        break;
                }
            }
        };
    }

    /**
     * Undoes the setFocusable(false) calls in initView; for video type 6 the filter stays
     * unfocusable because initView hid it.
     */
    private void updateFocusable() {
        searchView.setFocusable(true);
        searchView.setFocusableInTouchMode(true);
        if (videoType == 6) {
            filterView.setFocusable(false);
            filterView.setFocusableInTouchMode(false);

        } else {
            filterView.setFocusable(true);
            filterView.setFocusableInTouchMode(true);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The thread must be started before getLooper(), which waits for the thread's looper and
        // returns null if the thread is not alive.
        mWorkThread = new HandlerThread(CategoryActivity.class.getSimpleName());
        mWorkThread.start();

        mWorkHandler = new CategoryActivity.WorkHandler(mWorkThread.getLooper());
        setContentView(R.layout.activity_category);
        // Registers for FilterEvent deliveries; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any pending debounced focus changes so none run after destruction.
        mHandler.removeCallbacksAndMessages(null);
        // Failures here are ignored; quit() stops the work looper and discards messages still
        // queued on it.
        try {
            mWorkHandler.removeCallbacksAndMessages(null);
            mWorkThread.quit();
        } catch (Exception e) {

        }
    }

    /**
     * Runs on the main thread. It copies the three filter ids, resets the page to 0 and, when a
     * filter is active, loads page 1: a cache hit goes straight to onDramaPageLoaded, otherwise
     * the key is flagged before fetching so a repeat event is not sent while one request is still
     * pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FilterEvent filterEvent) {
        // 日志记录
        logger.logMessage("FilterEvent:" + filterEvent.cateid + " " + filterEvent.regionid + " " + filterEvent.rdateid + " " + filterEvent.pageNo);
        if (titlebar != null) {
            // Marks filter mode in the title and colours the filter label; selectCategory restores
            // the label colour.
            titlebar.setTitle(title + " - " + getResources().getString(R.string.category_filter));
            filterText.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        // 保存筛选参数
        this.filterEvent.cateid = filterEvent.cateid;
        this.filterEvent.regionid = filterEvent.regionid;
        this.filterEvent.rdateid = filterEvent.rdateid;
        // Paging always restarts at 0, whatever pageNo the incoming event carries.
        this.filterEvent.pageNo = 0;
        if (this.filterEvent.isFilter()) {
            // 请求筛选结果第一页，有缓存时直接回调
            int pageSize = CommonConstant.pageSize;
            int cateid = filterEvent.cateid;
            int regionid = filterEvent.regionid;
            int rdateid = filterEvent.rdateid;
            if (mCategoryPresenter.isViewAttached()) {
                boolean requesting = mCategoryPresenter.isFlaggedSix(videoType, cateid, regionid, rdateid, 1, pageSize);
                if (mCategoryPresenter.containsDramasSix(videoType, cateid, regionid, rdateid, 1, pageSize)) {
                    // Used only for the log line; e.g. videoType 1, cate 3, region 0, rdate 2 and
                    // pageSize 20 give "1_3_0_2_20_1".
                    String cacheKey = videoType + "_" + cateid + "_" + regionid + "_" + rdateid + "_" + pageSize + "_" + 1;
                    List<DramaInfo> list = mCategoryPresenter.getDramasSix(videoType, cateid, regionid, rdateid, 1, pageSize);
                    mCategoryPresenter.logger.logMessage("isFromCached:" + cacheKey + " size:" + list.size());
                    BaseView view = mCategoryPresenter.view;
                    if (view != null) {
                        ((CategoryView) view).onDramaPageLoaded(list, videoType, cateid, regionid, rdateid);
                    }
                } else if (!requesting) {
                    // buildKeySix takes page and pageSize before the three filter ids, a different
                    // order from the isFlaggedSix and containsDramasSix calls above.
                    mCategoryPresenter.flagCache6.put(mCategoryPresenter.buildKeySix(videoType, 1, pageSize, cateid, regionid, rdateid), true);
                    mCategoryPresenter.tokenCache.fetchUtcDefault(new FilterRequest(mCategoryPresenter, videoType, pageSize, cateid, regionid, rdateid),
                            mCategoryPresenter.view, true, false);
                }
            }
        }
    }

    /**
     * While isLoading is set, every key except Back is consumed here. Zoom-out opens search from
     * anywhere in the activity.
     */
    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        if (isLoading) {
            if (KeyEvent.KEYCODE_BACK != keyCoder) {//屏蔽除了返回键之外的所有按键
                return true;
            }
            //获取用户点击的是返回键
            super.onKeyDown(keyCoder, event);
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_ZOOM_OUT) {
            gotoSearchActivity(null);
            return true;
        }
        return super.onKeyDown(keyCoder, event);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context; initView reads both
     * extras back.
     */
    public static void start2(Context context, String title, int videoType) {

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("videoType", videoType);
        intent.setClass(context, CategoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * Count of outstanding loads so that nested show and hide calls balance. The spinner starts
     * only when the count reaches 1 and stops only at 0; e.g. show, show, hide leaves 1 and the
     * animation keeps running. The count changes on the caller's thread but is checked inside the
     * UI-thread runnable, so that check sees its value at run time.
     */
    public int mLoading = 0;

    @Override
    public void showLoading() {
        mLoading++;
        logger.logInfo("showLoading:" + mLoading);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingAnim != null) {
                    if (1 == mLoading) {
                        mLoadingAnim.setVisibility(View.VISIBLE);
                        // The loading view's background must be an AnimationDrawable, or this cast
                        // throws.
                        AnimationDrawable anim = (AnimationDrawable) mLoadingAnim.getBackground();
                        anim.start();
                    }
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        mLoading--;
        logger.logInfo("hideLoading:" + mLoading);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingAnim != null) {
                    if (0 == mLoading) {
                        AnimationDrawable anim = (AnimationDrawable) mLoadingAnim.getBackground();
                        anim.stop();
                        mLoadingAnim.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }


    @Override
    public void addDisposable(Disposable disposable) {
        super.addDisposable(disposable);

    }

    /**
     * Shows the tag, code and message on the UI thread, then calls hideLoading to balance the
     * showLoading of the failed request.
     */
    @Override
    public void onError(final String tag, final ResponseThrowable responseThrowable) {
        logger.logInfo("" + responseThrowable.code + " " + responseThrowable.message);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingAnim != null) {
                    CategoryActivity.super.showMessage("" + tag + " " + responseThrowable.code + " " + responseThrowable.message);
                }
            }
        });
        hideLoading();
    }

    @Override
    public void initView() {
        // Reads the launch extras, wires the grid and category list, creates the presenter and
        // posts the first category-list request to the work thread.
        mContext = this;
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // Falls back to type 1 when the extra is missing.
        videoType = intent.getIntExtra("videoType", 1);
        if (videoType == 6) {
            filterView.setVisibility(View.GONE);
        }
       iv_arrow_down.setVisibility(View.INVISIBLE);
        dramaInfoAdapter = new DramaInfoAdapter(this, mDramaInfos);
        mGridVodShow.setAdapter(dramaInfoAdapter);
        mGridVodShow.setOnKeyListener(new CategoryActivity.OnGridVodKeyListener());
        mGridVodShow.setOnItemClickListener(new CategoryActivity.OnGridVodOnItemClickListener());
        mGridVodShow.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging starts when the last adapter item is visible. Each trigger removes and
                // re-posts MSG_PAGE_NEXT with a 1500 ms delay, so a burst of scroll events yields
                // a single loadNextPage.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // Needed for an empty grid: getLastVisiblePosition() is then -1, which
                        // equals getCount() - 1 = -1, so without this check an empty grid would
                        // request a page.
                        if (view.getCount() > 0) {
                            logger.logInfo("onScrollStateChanged pageNext:" + view.getLastVisiblePosition() + " " + view.getCount());
                            mWorkHandler.removeMessages(MSG_PAGE_NEXT);
                            mWorkHandler.sendEmptyMessageDelayed(MSG_PAGE_NEXT, PAGE_NEXT_TIME_OUT);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int lastitem, int visibleItemCount, int allItemCount) {
                // onScroll fires repeatedly during a fling; the same remove-and-repost keeps it to
                // one pending page request.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (view.getCount() > 0) {
                        logger.logInfo("onScroll pageNext:" + view.getLastVisiblePosition() + " " + view.getCount());
                        mWorkHandler.removeMessages(MSG_PAGE_NEXT);
                        mWorkHandler.sendEmptyMessageDelayed(MSG_PAGE_NEXT, PAGE_NEXT_TIME_OUT);
                    }
                }
            }
        });

        cateListViewAdapter = new CateListViewAdapter(this, mCategoryInfos);
        cateListView.setAdapter(cateListViewAdapter);
        cateListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                   public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                                       logger.logInfo("onItemSelected:" + position);
                                                       // The down arrow shows while items remain below;
                                                       // e.g. with 8 categories, position 7 hides it.
                                                       if (position < mCategoryInfos.size() - 1) {
                                                           setArrowVisible(true);
                                                       } else {
                                                           setArrowVisible(false);
                                                       }
                                                       logger.logInfo("position=" + cateListView.getLastVisiblePosition() + "， firstVisibleItem=" + cateListView.getFirstVisiblePosition());

                                                       // Selection changes are debounced on mHandler with
                                                       // TIME_OUT before selectCategory runs.
                                                       Message msgfocus = new Message();
                                                       msgfocus.what = MSG_CATE_FOCUS_CHANGE;
                                                       msgfocus.arg1 = position;
                                                       mHandler.removeMessages(MSG_CATE_FOCUS_CHANGE);
                                                       mHandler.sendMessageDelayed(msgfocus, TIME_OUT);
                                                   }

                                                   public void onNothingSelected(AdapterView<?> adapterView) {
                                                   }
                                               }
        );
        cateListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops, the arrow hides only if the last category is visible.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        setArrowVisible(false);
                    } else {
                        setArrowVisible(true);
                    }
                    logger.logInfo("position=" + view.getLastVisiblePosition() + "， firstVisibleItem=" + cateListView.getFirstVisiblePosition() + ", visibleItemCount=" + cateListView.getLastVisiblePosition() + ", totalItemCount=" + view.getCount());
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        cateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                logger.logInfo("onItemClick:" + position);
                // Clicks post the same message code as selections, so a click and a selection of
                // one position collapse into a single selectCategory.
                Message msgfocus = new Message();
                msgfocus.what = MSG_CATE_FOCUS_CHANGE;
                msgfocus.arg1 = position;
                mHandler.removeMessages(MSG_CATE_FOCUS_CHANGE);
                mHandler.sendMessageDelayed(msgfocus, TIME_OUT);
            }
        });
        // Kept unfocusable until MSG_SET_FOCUS so that initial focus lands on the category list.
        searchView.setFocusable(false);
        filterView.setFocusable(false);
        mCategoryPresenter = new VodFilterPresenter();
        // The view is attached by setting the field directly; isViewAttached() guards every later
        // request.
        mCategoryPresenter.view = this;
        if (mWorkHandler != null) {
            // Fetch the category list on the work thread.
            mWorkHandler.sendEmptyMessage(MSG_GET_CATE_LIST);
        }
    }


    @Override
    public void onCateLoaded(List<VodCateInfo> cateList, int videoType) {
        logger.logMessage("getVodCateListSuccess:" + videoType + " " + cateList.size());

        // Evaluated on the calling thread, before the runnable replaces mCategoryInfos.
        final boolean firstinit = (mCategoryInfos.size() == 0);
        final List<VodCateInfo> vodCateInfos = cateList;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCategoryInfos = vodCateInfos;
                if (cateListView != null) {
                    cateListViewAdapter.notifyDataSetChanged(vodCateInfos);

                    // Only the first load selects position 0, sets cateInfo and requests its
                    // content after 300 ms; later loads just refresh the list.
                    if (firstinit) {
                        mHandler.sendEmptyMessageDelayed(MSG_SET_FOCUS, 500);
                        cateListView.setSelection(0);
                        cateInfo = mCategoryInfos.get(0);
                        requestContent(cateInfo.getCateid(), 300);
                    }
                }
            }
        });
    }


    @Override
    public void onDramaLoaded(List<DramaInfo> dramaInfos, int videoType, int cateid) {
        logger.logInfo("getVodContentListSuccess:" + videoType + " " + cateid + " " + dramaInfos.size());
        final int cached_cate = cateid;
        final List<DramaInfo> vodList = dramaInfos;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int focus_cate = cateInfo.getCateid();
                // 只显示当前选中分类的结果
                if (cached_cate == focus_cate) {
                    mDramaInfos = vodList;
                    if (titlebar != null) {
                        dramaInfoAdapter.notifyDataSetChanged(vodList);
                        titlebar.setTitle(title + " - " + cateInfo.getCatename());
                        int total = cateInfo.getTotal();
                        // A total of -1 shows only the label, without a number.
                        if (-1 == total) {
                            titlebar.setPage("" + getString(R.string.total));
                        } else {
                            titlebar.setPage(getString(R.string.total) + (total));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDramaPageLoaded(List<DramaInfo> dramaInfos, int videoType, int typeid, int regionid, int dateid) {
        logger.logInfo("getVodFilterSuccess:" + videoType + " " + typeid + " " + regionid + " " + dateid + " " + dramaInfos.size());
        final int cached_cate = typeid;
        final int cached_reg = regionid;
        final int cached_rdate = dateid;
        final List<DramaInfo> vodList = dramaInfos;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 只显示当前筛选条件的结果
                if (filterEvent.cateid == cached_cate && filterEvent.regionid == cached_reg && filterEvent.rdateid == cached_rdate) {
                    mDramaInfos = vodList;
                    if (titlebar != null) {
                        dramaInfoAdapter.notifyDataSetChanged(vodList);
                        int total = vodList.size();
                        if (-1 == total) {
                            titlebar.setPage("" + getString(R.string.total));
                        } else {
                            titlebar.setPage(getString(R.string.total) + (total));
                        }
                    }
                }
            }
        });
    }


    private void setArrowVisible(boolean isVisible) {
        if (isVisible) {
            iv_arrow_down.setVisibility(View.VISIBLE);
        } else {
            iv_arrow_down.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each call removes any pending content request, so only the latest cateid is fetched. Delays
     * used: 0 from selectCategory and 300 ms on first load.
     */
    public final void requestContent(final int cateid, long timeOut) {
        Message msgfocus = mWorkHandler.obtainMessage();
        msgfocus.what = MSG_GET_CONTENT_LIST;
        msgfocus.arg1 = cateid;

        mWorkHandler.removeMessages(MSG_GET_CONTENT_LIST);
        mWorkHandler.sendMessageDelayed(msgfocus, timeOut);
    }

    /**
     * Clears the filter and restores the label colour on every selection, but requests content
     * only when the focused category differs from cateInfo, so selecting the same category again
     * does not refetch.
     */
    private void selectCategory(final int focusposition) {
        filterText.setTextColor(getResources().getColor(R.color.color_F1F1F1));
        // 清除筛选状态
        filterEvent.cateid = 0;
        filterEvent.regionid = 0;
        filterEvent.rdateid = 0;
        filterEvent.pageNo = 0;
        // 更新cate状态及加载内容
        if (cateInfo.getCateid() != cateListViewAdapter.getItem(focusposition).getCateid()) {
            cateListViewAdapter.focusSet(true, focusposition);
            cateInfo = cateListViewAdapter.getItem(focusposition);
            requestContent(cateInfo.getCateid(), 0);
        }
    }

    @OnClick(R.id.filter_ll)

    public void showFilterWindow(View v) {
        if (filterPopupWindow == null) {
            filterPopupWindow = new FilterPopupWindow(this.mContext);
        }
        // 首次使用时组装筛选数据
        if (mCategoryPresenter.filterData == null) {
            mCategoryPresenter.filterData = new VodFilterDataResp();
            mCategoryPresenter.filterData.setCategory(mCategoryPresenter.categories);
            mCategoryPresenter.filterData.setRdate(mCategoryPresenter.rdates);
            mCategoryPresenter.filterData.setRegion(mCategoryPresenter.regions);
        }
        vodFilterDataResp = mCategoryPresenter.filterData;
        filterPopupWindow.setVodFilterDataResp(vodFilterDataResp);
        filterPopupWindow.setFilterEvent(filterEvent);

        // 设置window显示的位置
        filterPopupWindow.showAtLocation(filterView, Gravity.BOTTOM, 0, 0);
        // If the popup closes with no filter chosen, the category focus mark cleared below is
        // restored.
        filterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!filterEvent.isFilter()) {
                    cateListViewAdapter.focusSet(true, cateListView.getSelectedItemPosition());
                }
            }
        });
        cateListViewAdapter.focusSet(false, cateListView.getSelectedItemPosition());// 清除标识
    }

    @OnClick(R.id.search_ll)
    public void gotoSearchActivity(View v) {
        SearchActivity.launch(mContext, title, videoType, null);
    }

    /**
     * Enforces the isLoading key block on the grid and stops the down key from leaving the last
     * row.
     */
    private class OnGridVodKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (isLoading) {
                if (KeyEvent.KEYCODE_BACK != keyCode) {//屏蔽除了返回键之外的所有按键
                    return true;
                }
                //返回键不拦截
                return false;
            }
            // 只处理按下事件
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            switch (keyCode) {
                // Up is not consumed, so focus can move normally.
                case KeyEvent.KEYCODE_DPAD_UP:
                    break;
                case KeyEvent.KEYCODE_PAGE_DOWN:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // 已在最后一行时拦截向下键
                    if ((mDramaInfos.size() % VOD_GRID_COLUMN == 0
                            &&
                            mGridVodShow.getSelectedItemPosition() >=
                                    mDramaInfos.size() - VOD_GRID_COLUMN)
                            ||
                            (mDramaInfos.size() % VOD_GRID_COLUMN != 0
                                    &&
                                    mGridVodShow.getSelectedItemPosition() >=
                                            mDramaInfos.size() - mDramaInfos.size() % VOD_GRID_COLUMN)) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_ZOOM_OUT:
                    gotoSearchActivity(null);
                    return true;
                default:
                    // Other keys go to MyGridView's media-key handling, whose return value decides
                    // consumption.
                    return ((MyGridView) v).mediaPreviousNextToPageUpDown(v, keyCode, event);
            }
            return false;
        }
    }

    /**
     * The detail title uses cateInfo's name even in filter mode, because applying a filter does
     * not change cateInfo.
     */
    public final void playDrama(DramaInfo channel) {
        String vod_title = title + " - " + cateInfo.getCatename();
        DetailLauncher.launchDetail(mContext, channel, vod_title, channel.getMtype());
    }

    private class OnGridVodOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicks are ignored while isLoading is set.
            if (!isLoading) {
                DramaInfo vodItem = dramaInfoAdapter.getItem(position);
                playDrama(vodItem);
            }
        }
    }


    /**
     * Debounce delay in ms before a next-page request after reaching the grid's end.
     */
    public final long PAGE_NEXT_TIME_OUT = 1500L;

    /**
     * What codes on mWorkHandler; they differ from MSG_GET_CONTENT_LIST, so each removeMessages
     * call cancels only its own kind.
     */
    public final int MSG_PAGE_NEXT = 65285;
    public final int MSG_GET_CATE_LIST = 65286;

    /**
     * Runs on mWorkThread. The presenter's cache lookups and fetch setup happen here, and results
     * reach the UI through the view callbacks, which switch to the UI thread.
     */
    class WorkHandler extends Handler {
        public WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PAGE_NEXT:
                    loadNextPage();
                    break;
                // First page for category arg1: a cache hit is replayed to onDramaLoaded;
                // otherwise the key is flagged before fetching so a pending request is not
                // duplicated.
                case MSG_GET_CONTENT_LIST: {
                    int arg1 = msg.arg1;
                    logger.logMessage("handle msg cateid:" + arg1);
                    int pageSize = CommonConstant.pageSize;
                    if (mCategoryPresenter.isViewAttached()) {
                        boolean requesting = mCategoryPresenter.isFlagged(videoType, arg1, 1, pageSize);
                        if (mCategoryPresenter.containsDramas(videoType, arg1, 1, pageSize)) {
                            // Used for logging only; this key has a leading underscore and no
                            // filter ids.
                            String cacheKey = "_" + videoType + "_" + arg1 + "_" + pageSize + "_" + 1;
                            List<DramaInfo> list = mCategoryPresenter.getDramas(videoType, arg1, 1, pageSize);
                            mCategoryPresenter.logger.logMessage("isFromCached:" + cacheKey + " size:" + list.size());
                            BaseView view = mCategoryPresenter.view;
                            if (view != null) {
                                ((CategoryView) view).onDramaLoaded(list, videoType, arg1);
                            }
                        } else if (!requesting) {
                            // The plain-category flag goes into the same flagCache6 map that the
                            // filter path uses, but with a four-part key built by buildKey.
                            mCategoryPresenter.flagCache6.put(mCategoryPresenter.buildKey(videoType, arg1, 1, pageSize), true);
                            mCategoryPresenter.tokenCache.fetchUtcDefault(new PagedCallback(mCategoryPresenter, videoType, arg1, pageSize),
                                    mCategoryPresenter.view, true, false);
                        }
                    }
                }
                break;
                case MSG_GET_CATE_LIST: {
                    if (mCategoryPresenter.isViewAttached()) {
                        // Fetches the category list through tokenCache.
                        mCategoryPresenter.tokenCache.fetchUtcDefault(new ListSuccessCallback(mCategoryPresenter, videoType),
                                mCategoryPresenter.view, true, false);
                    }
                }
                break;
            }
        }
    }

    /**
     * Requests the page after the last one recorded for the current filter or category. The filter
     * branch keys by "videoType_cate_region_rdate" in flagCache and countCache; the category
     * branch keys by "videoType_cate" in loadedFlags and pageCountByKey. A missing entry returns
     * null, and the unboxing throws; the exception is caught, leaving noMore false and page 0.
     * E.g. a stored count of 2 requests page 3, and no entry requests page 1.
     */
    private void loadNextPage() {
        if (filterEvent.isFilter()) {
            int pageSize = CommonConstant.pageSize;
            int cateid = filterEvent.cateid;
            int regionid = filterEvent.regionid;
            int rdateid = filterEvent.rdateid;
            if (mCategoryPresenter.isViewAttached()) {
                String noMoreKey = videoType + "_" + cateid + "_" + regionid + "_" + rdateid;
                boolean noMore = false;
                try {
                    noMore = mCategoryPresenter.flagCache.get(noMoreKey).booleanValue();
                } catch (Exception e) {
                    // 没有记录时按未加载完处理
                }
                // When the stored flag is true, no further page is requested.
                if (!noMore) {
                    String pageKey = videoType + "_" + cateid + "_" + regionid + "_" + rdateid;
                    int page = 0;
                    try {
                        page = mCategoryPresenter.countCache.get(pageKey).intValue();
                    } catch (Exception e) {
                        // 没有记录时从第一页开始
                    }
                    int nextPage = page + 1;
                    boolean requesting = mCategoryPresenter.isFlaggedSix(videoType, cateid, regionid, rdateid, nextPage, pageSize);
                    // Same cache-or-fetch pattern as the first page, with nextPage in place of 1.
                    if (mCategoryPresenter.containsDramasSix(videoType, cateid, regionid, rdateid, nextPage, pageSize)) {
                        String cacheKey = videoType + "_" + cateid + "_" + regionid + "_" + rdateid + "_" + pageSize + "_" + nextPage;
                        List<DramaInfo> list = mCategoryPresenter.getDramasSix(videoType, cateid, regionid, rdateid, nextPage, pageSize);
                        mCategoryPresenter.logger.logMessage("isFromCached:" + cacheKey + " size:" + list.size());
                        BaseView view = mCategoryPresenter.view;
                        if (view != null) {
                            ((CategoryView) view).onDramaPageLoaded(list, videoType, cateid, regionid, rdateid);
                        }
                    } else if (!requesting) {
                        mCategoryPresenter.flagCache6.put(mCategoryPresenter.buildKeySix(videoType, nextPage, pageSize, cateid, regionid,
                                rdateid), true);
                        mCategoryPresenter.tokenCache.fetchUtcDefault(new FilterPageRequest(mCategoryPresenter, videoType, nextPage, pageSize, cateid, regionid,
                                rdateid), mCategoryPresenter.view, true, false);
                    }
                }
            }
        } else {
            // No filter is active, so pages follow the selected category.
            int cateid = cateInfo.getCateid();
            int pageSize = CommonConstant.pageSize;
            if (mCategoryPresenter.isViewAttached()) {
                String noMoreKey = videoType + "_" + cateid;
                boolean noMore = false;
                try {
                    noMore = mCategoryPresenter.loadedFlags.get(noMoreKey).booleanValue();
                } catch (Exception e) {
                    // 没有记录时按未加载完处理
                }
                if (!noMore) {
                    String pageKey = videoType + "_" + cateid;
                    int page = 0;
                    try {
                        page = mCategoryPresenter.pageCountByKey.get(pageKey).intValue();
                    } catch (Exception e) {
                        // 没有记录时从第一页开始
                    }
                    int nextPage = page + 1;
                    boolean requesting = mCategoryPresenter.isFlagged(videoType, cateid, nextPage, pageSize);
                    if (mCategoryPresenter.containsDramas(videoType, cateid, nextPage, pageSize)) {
                        // Used for logging only; it matches the key format in WorkHandler.
                        String cacheKey = "_" + videoType + "_" + cateid + "_" + pageSize + "_" + nextPage;
                        List<DramaInfo> list = mCategoryPresenter.getDramas(videoType, cateid, nextPage, pageSize);
                        mCategoryPresenter.logger.logMessage("isFromCached:" + cacheKey + " size:" + list.size());
                        BaseView view = mCategoryPresenter.view;
                        if (view != null) {
                            ((CategoryView) view).onDramaLoaded(list, videoType, cateid);
                        }
                    } else if (!requesting) {
                        mCategoryPresenter.flagCache6.put(mCategoryPresenter.buildKey(videoType, cateid, nextPage, pageSize), true);
                        mCategoryPresenter.tokenCache.fetchUtcDefault(new PageRequest(mCategoryPresenter, videoType, cateid, nextPage, pageSize),
                                mCategoryPresenter.view, true, false);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        logger.logInfo("onBackPressed");
    }
}
