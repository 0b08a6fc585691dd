/*
 * Drives a remote-control search screen. Keypad buttons, hardware key codes and EventBus name
 * events all build the query in the shared StringBuilder sb, and updateInputView copies it into
 * the input field. submitSearch posts the query to WorkHandler on a background HandlerThread after
 * a delay. The handler either delivers a cached first page from SearchRepository or starts a
 * fetch, and results return through onDramaListLoaded, which swaps the lists and refreshes the
 * grid on the UI thread. Scrolling to the last grid item posts a delayed next-page message that
 * loadNextPage serves the same way, and clickFilter narrows the loaded list by bit flags.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseView;
import app.view2.DramaListListener;
import app.domain.SearchResultCallback;
import app.domain.SearchRepository;
import app.domain.SearchRetryCallback;

import com.lanvelor.model.DramaInfo;
import com.hutv.R;
import com.lzy.base.BaseMvpActivity;
import com.lzy.base.ResponseThrowable;
import com.privavel.adapter.DramaInfoAdapter;
import com.privavel.bean.SpeedInfo;
import com.privavel.bean.VideoNameEvent;
import com.privavel.util.CommonConstant;
import com.privavel.util.Logger;
import com.privavel.util.SharedPreferencesUtils;
import com.privavel.view.MyGridView;
import com.privavel.view.TitleBar;
import com.privavel.view.popupwindow.SpeedPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;

import app.util.DetailLauncher;

@SuppressLint("NewApi")
public class SearchActivity extends BaseMvpActivity<SearchRepository> implements DramaListListener {

    /**
     * Current result list. onDramaListLoaded replaces it with each delivered list rather than
     * appending, so a later page takes the place of the earlier one in the grid.
     */
    public List<DramaInfo> mDramaInfos = new ArrayList<>();
    public Logger logger = Logger.getInstance();
    /**
     * The query text itself. Every input path edits this builder and then calls updateInputView,
     * which writes it into search_keybord_input. The EditText is only written, never read back.
     */
    public StringBuilder sb = new StringBuilder();
    /**
     * Defaults to 1 and is overridden by the "videoType" extra in initView. It is passed to every
     * repository call. In clickFilter it seeds the action filter bits, and only the value 0 lets
     * ctv_item1 and ctv_item2 take part.
     */
    public int videoType = 1;
    @BindView(R.id.loading_iv)
    public ImageView mLoadingAnim;
    public SearchRepository mSearchPresenter;

    @BindView(R.id.search_result)
    public MyGridView mGridVodShow;
    @BindView(R.id.search_keybord_input)
    public EditText search_keybord_input;
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.search_empty_text)
    public TextView tv_search_empty_text;

    @BindView(R.id.ctv_item1)
    public CheckedTextView ctv_item1;
    @BindView(R.id.ctv_item2)
    public CheckedTextView ctv_item2;
    @BindView(R.id.ctv_item3)
    public CheckedTextView ctv_item3;
    @BindView(R.id.ctv_item4)
    public CheckedTextView ctv_item4;
    @BindView(R.id.ctv_item5)
    public CheckedTextView ctv_item5;

    @BindView(R.id.ll_filter)
    public LinearLayout ll_filter;
    @BindView(R.id.ll_filter_videotype)
    public LinearLayout ll_filter_videotype;
    /**
     * Either the same list object as mDramaInfos (set in initView, onDramaListLoaded or an
     * unfiltered clickFilter) or a new list built by clickFilter. The grid key listener reads its
     * size to find the last row.
     */
    public List<DramaInfo> mFilterDramaInfos;
    /**
     * Last submitted query. submitSearch ignores a non-empty query equal to this, and nothing here
     * resets it.
     */
    public String mPreInput = "";
    public DramaInfoAdapter mDramaInfoAdapter;
    public SpeedPopupWindow mSpeedPopupWindow;
    public Context mContext;
    public WorkHandler mWorkHandler;
    public HandlerThread mWorkThread;
    /**
     * Query that loadNextPage pages through; set only by submitSearch.
     */
    public String mCurInput;
    public String title ="";
    /**
     * Set false in initView. When true, onDramaListLoaded routes new results through clickFilter
     * instead of showing them unfiltered. It is also handed to the search callbacks.
     */
    public boolean mHasSpeech;
    /**
     * Items per grid row as assumed by the last-row check in OnGridVodKeyListener.
     */
    public final static int VOD_GRID_COLUMN = 4;
    /**
     * Delay in milliseconds before MSG_PAGE_NEXT fires. Each new scroll event removes the pending
     * message first, so only the last event's timer survives.
     */
    public final long PAGE_NEXT_TIME_OUT = 1500;
    public String mVideoName;

    @OnClick({R.id.ctv_item1, R.id.ctv_item2, R.id.ctv_item3, R.id.ctv_item4, R.id.ctv_item5})
    public void clickFilter(CheckedTextView view) {
        logger.logInfo("clickFilter");
        if (view != null) {
            logger.logInfo("clickFilter:" + view.getId());
            switch (view.getId()) {
            case R.id.ctv_item1:
            case R.id.ctv_item2:
                boolean isChecked = view.isChecked();
                logger.logInfo("isChecked: " + isChecked);
                view.toggle();
                isChecked = view.isChecked();
                logger.logInfo("isChecked: " + isChecked);
                view.setSelected(isChecked);
                break;

            case R.id.ctv_item3:
            case R.id.ctv_item4:
            case R.id.ctv_item5:
                isChecked = view.isChecked();
                logger.logInfo("isChecked: " + isChecked);
                view.toggle();
                isChecked = view.isChecked();
                logger.logInfo("isChecked: " + isChecked);
                view.setSelected(isChecked);

            default:
                break;
            }
        }

        // Indices 0 to 2 (items 3, 4, 5 with bits 4, 8, 16) feed defaultFilter. Indices 3 and 4
        // (items 1, 2 with bits 1, 2) feed actionTypeFilter.
        CheckedTextView[] childs = {ctv_item3, ctv_item4, ctv_item5, ctv_item1, ctv_item2};
        int[] childPropertys = {4, 8, 16, 1, 2};
        final int childCount = childs.length;
        // actionTypeFilter starts at videoType, so it is non-zero whenever videoType is. For
        // example, with videoType 2 and ctv_item4 checked, actionTypeFilter is 2 and defaultFilter
        // is 8, so an item with filterType 10 is kept and one with filterType 2 is dropped. With
        // videoType 0 and only ctv_item1 checked, the filters are 1 and 0, which keeps every item
        // whose filterType has bit 1.
        int actionTypeFilter = videoType, defaultFilter = 0;
        for (int i = 0; i < childCount; i++) {
            CheckedTextView checkedTextView = childs[i];
            // only the first three filters apply unless every video type is shown
            if (videoType != 0 && (3 == i)) {
                break;
            }
            if (checkedTextView.isChecked()) {
                if (i > 2) {
                    actionTypeFilter |= childPropertys[i];
                } else {
                    defaultFilter |= childPropertys[i];
                }
            }
        }
        logger.logInfo("filter:" + actionTypeFilter + " " + defaultFilter);

        // Both masks are zero only when videoType is 0 and no box is checked. In that case the
        // unfiltered list is shared by reference.
        if ((defaultFilter == 0) && (actionTypeFilter == 0)) {
            mFilterDramaInfos = mDramaInfos;
        } else {
            mFilterDramaInfos = new ArrayList<>();
            for (DramaInfo dramaInfo : mDramaInfos) {
                int filterType = dramaInfo.getFilterType();
                if (actionTypeFilter == 0) {
                    if ((filterType & defaultFilter) != 0) {
                        mFilterDramaInfos.add(dramaInfo);
                    }
                } else {
                    if ((filterType & actionTypeFilter) != 0) {
                        if ((filterType & defaultFilter) != 0) {
                            mFilterDramaInfos.add(dramaInfo);
                        } else if (defaultFilter == 0) {
                            mFilterDramaInfos.add(dramaInfo);
                        }
                    }
                }
            }
        }
        logger.logInfo("filter:" + ((mFilterDramaInfos != null) ? mFilterDramaInfos.size() : null));
        // A non-empty result is handed to the adapter. An empty one invalidates the adapter
        // instead.
        if ((mFilterDramaInfos != null) && (mFilterDramaInfos.size() > 0)) {
            mDramaInfoAdapter.notifyDataSetChanged(mFilterDramaInfos);
        } else {
            mDramaInfoAdapter.notifyDataSetInvalidated();
        }

        // mFilterDramaInfos was assigned just above, so the count shown here is the filtered size.
        if (mFilterDramaInfos.size() == 0) {
            titlebar.setPage(getString(R.string.total) + "0");
        } else {
            titlebar.setPage(getString(R.string.total) + mFilterDramaInfos.size());
        }

    }

    /**
     * Handles on-screen keypad views. Any view other than clear, delete and search appends its
     * tag. A view with no tag makes StringBuilder append the text "null".
     */
    public void doClick(View view) {
        switch (view.getId()) {
        case R.id.search_keybord_full_clear: {
            clearInput();
            break;
        }
        case R.id.search_keybord_full_del: {
            int len = sb.length();
            if (len > 0) {
                sb.deleteCharAt(len - 1);
                updateInputView();
            }
            break;
        }
        case R.id.search_keybord_sp: {
            submitSearch();
            break;
        }

        default:
            final Object tag = view.getTag();
            sb.append(tag);
            updateInputView();
            break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        logger.logInfo("onBackPressed");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The worker thread must be running before its looper is taken, and the handler is bound
        // to that looper. Search and paging work therefore runs off the UI thread.
        mWorkThread = new HandlerThread(SearchActivity.class.getSimpleName());
        mWorkThread.start();
        mWorkHandler = new WorkHandler(mWorkThread.getLooper());
        // Registration lets onEventMainThread receive VideoNameEvent. onDestroy undoes it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_search);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (titlebar != null) {
            titlebar.unregReceiver();
        }
        // Pending search and paging messages are removed before the looper quits, so none run
        // after the screen is gone. Any exception here is ignored.
        try {
            mWorkHandler.removeCallbacksAndMessages(null);
            mWorkThread.quit();
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoNameEvent event) {
        logger.logInfo("VideoNameEvent:" + event.getVideoname());
        String videoname = event.getVideoname();
        if (!TextUtils.isEmpty(videoname)) {
            clearInput();
            sb.append(videoname);
            updateInputView();
            submitSearch();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the listed keys return true and are consumed. All others return false without
        // calling super. PERIOD clears the query here and again in onKeyUp.
        boolean result = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            SearchActivity.this.finish();

            break;
        case KeyEvent.KEYCODE_DEL: {
            int len = sb.length();
            if (len > 0) {
                sb.deleteCharAt(len - 1);
                updateInputView();
            }
            break;
        }
        case KeyEvent.KEYCODE_ZOOM_OUT: {
            submitSearch();
            break;
        }
        case KeyEvent.KEYCODE_PERIOD: {
            clearInput();
            break;
        }
        default:
            result = false;
            break;
        }
        return result;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_0:
            sb.append("0");
            break;
        case KeyEvent.KEYCODE_1:
            sb.append("1");
            break;
        case KeyEvent.KEYCODE_2:
            sb.append("2");
            break;
        case KeyEvent.KEYCODE_3:
            sb.append("3");
            break;
        case KeyEvent.KEYCODE_4:
            sb.append("4");
            break;
        case KeyEvent.KEYCODE_5:
            sb.append("5");
            break;
        case KeyEvent.KEYCODE_6:
            sb.append("6");
            break;
        case KeyEvent.KEYCODE_7:
            sb.append("7");
            break;
        case KeyEvent.KEYCODE_8:
            sb.append("8");
            break;
        case KeyEvent.KEYCODE_9:
            sb.append("9");
            break;

        case KeyEvent.KEYCODE_A:
            sb.append("A");
            break;
        case KeyEvent.KEYCODE_B:
            sb.append("B");
            break;
        case KeyEvent.KEYCODE_C:
            sb.append("C");
            break;
        case KeyEvent.KEYCODE_D:
            sb.append("D");
            break;
        case KeyEvent.KEYCODE_E:
            sb.append("E");
            break;
        case KeyEvent.KEYCODE_F:
            sb.append("F");
            break;
        case KeyEvent.KEYCODE_G:
            sb.append("G");
            break;
        case KeyEvent.KEYCODE_H:
            sb.append("H");
            break;
        case KeyEvent.KEYCODE_I:
            sb.append("I");
            break;
        case KeyEvent.KEYCODE_J:
            sb.append("J");
            break;

        case KeyEvent.KEYCODE_K:
            sb.append("K");
            break;
        case KeyEvent.KEYCODE_L:
            sb.append("L");
            break;
        case KeyEvent.KEYCODE_M:
            sb.append("M");
            break;
        case KeyEvent.KEYCODE_N:
            sb.append("N");
            break;

        case KeyEvent.KEYCODE_O:
            sb.append("O");
            break;
        case KeyEvent.KEYCODE_P:
            sb.append("P");
            break;
        case KeyEvent.KEYCODE_Q:
            sb.append("Q");
            break;
        case KeyEvent.KEYCODE_R:
            sb.append("R");
            break;
        case KeyEvent.KEYCODE_S:
            sb.append("S");
            break;
        case KeyEvent.KEYCODE_T:
            sb.append("T");
            break;
        case KeyEvent.KEYCODE_U:
            sb.append("U");
            break;
        case KeyEvent.KEYCODE_V:
            sb.append("V");
            break;

        case KeyEvent.KEYCODE_W:
            sb.append("W");
            break;
        case KeyEvent.KEYCODE_X:
            sb.append("X");
            break;
        case KeyEvent.KEYCODE_Y:
            sb.append("Y");
            break;
        case KeyEvent.KEYCODE_Z:
            sb.append("Z");
            break;
        case KeyEvent.KEYCODE_CLEAR:
        case KeyEvent.KEYCODE_PERIOD: {
            int len = sb.length();
            if (len > 0) {
                sb.delete(0, len);
            }
            break;
        }
        default:
            break;
        }
        updateInputView();
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private class OnGridVodKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down events are handled. Keys other than down and page-down go to
            // MyGridView's own paging method.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN && keyCode != KeyEvent.KEYCODE_PAGE_DOWN) {
                return ((MyGridView) v).mediaPreviousNextToPageUpDown(v, keyCode, event);
            } else {
                // The field is resynced from sb before the row test. For example, with 10 items,
                // 10 % 4 is 2 and the last row starts at index 8, so down on positions 8 or 9 is
                // consumed. With 8 items the last row starts at 4. With 0 items the bound is -4,
                // so the key is always consumed.
                String input = sb.toString();
                search_keybord_input.setText(input);
                // consume the key when the selection is already in the last row
                return (((mFilterDramaInfos.size() % VOD_GRID_COLUMN != 0) && (mGridVodShow.getSelectedItemPosition() >= mFilterDramaInfos.size() - mFilterDramaInfos.size() % VOD_GRID_COLUMN))
                    || (((mFilterDramaInfos.size() % VOD_GRID_COLUMN == 0) && (mGridVodShow.getSelectedItemPosition() >= mFilterDramaInfos.size() - VOD_GRID_COLUMN))));
            }
        }

    }

    private class OnGridVodItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // The item comes from the grid's adapter, so the position indexes whichever list the
            // adapter was last given. The details screen receives the screen title and the item's
            // mtype.
            DramaInfo dramaInfo = (DramaInfo)parent.getAdapter().getItem(position);
            logger.logMessage("gridview onItemClick,pos:" + position +  " " + dramaInfo.getDid());
            DetailLauncher.launchDetail(mContext, dramaInfo, title, dramaInfo.getMtype());
        }

    }

    @Override
    public void initView() {
        // Intent extras set the title, type and name; videoType defaults to 1. mVideoName is read
        // here but not used anywhere else in this class.
        mContext = this;
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        videoType = intent.getIntExtra("videoType", 1);
        mVideoName = intent.getStringExtra("videoname");
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(R.string.main_search);
        } else {
            title += " - " + getResources().getString(R.string.main_search);
        }
        titlebar.setTitle(title);
        tv_search_empty_text.setVisibility(View.INVISIBLE);
        mDramaInfoAdapter = new DramaInfoAdapter(this, mDramaInfos);
        // The filtered list starts as the same object as the result list, so clearing one clears
        // the other until clickFilter builds a copy.
        mFilterDramaInfos = mDramaInfos;
        mGridVodShow.setAdapter(mDramaInfoAdapter);
        mGridVodShow.setOnItemClickListener(new OnGridVodItemClickListener());
        mGridVodShow.setOnKeyListener(new OnGridVodKeyListener());
        mGridVodShow.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires whenever the last item is visible in a non-empty grid. Removing the
                // pending message first folds a burst of scroll callbacks into one page request,
                // sent 1500 ms after the last one.
                if ((view.getLastVisiblePosition() == view.getCount() - 1) && view.getCount() > 0) {
                    logger.logInfo("onScroll pageNext:" + view.getLastVisiblePosition() + " " + view.getCount());
                    mWorkHandler.removeMessages(MSG_PAGE_NEXT);
                    mWorkHandler.sendEmptyMessageDelayed(MSG_PAGE_NEXT, PAGE_NEXT_TIME_OUT);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // A scrollState of 0 is SCROLL_STATE_IDLE, so this catches the grid settling on
                // its last item.
                if (scrollState == 0 && (view.getLastVisiblePosition() == view.getCount() - 1) && view.getCount() > 0) {
                    logger.logInfo("onScrollStateChanged pageNext:" + view.getLastVisiblePosition() + " " + view.getCount());
                    mWorkHandler.removeMessages(MSG_PAGE_NEXT);
                    mWorkHandler.sendEmptyMessageDelayed(MSG_PAGE_NEXT, PAGE_NEXT_TIME_OUT);
                }

            }
        });

        // Every id listed here must exist in activity_search, because findViewById is dereferenced
        // directly. Each of these views gets a listener that turns a SPACE key-down into a space
        // in the query.
        int[] resIds =
            {R.id.search_keybord_full_clear, R.id.search_keybord_full_del, R.id.search_keybord_sp, R.id.btn_a, R.id.btn_b, R.id.btn_c, R.id.btn_d,
             R.id.btn_e, R.id.btn_f, R.id.btn_g, R.id.btn_h, R.id.btn_i, R.id.btn_j, R.id.btn_k, R.id.btn_m, R.id.btn_n, R.id.btn_l, R.id.btn_o,
             R.id.btn_p, R.id.btn_q, R.id.btn_r, R.id.btn_s, R.id.btn_t, R.id.btn_u, R.id.btn_v, R.id.btn_w, R.id.btn_x, R.id.btn_y, R.id.btn_z,
             R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.bt_dot};

        for (int i = 0; i < resIds.length; i++) {
            findViewById(resIds[i]).setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_SPACE) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                        sb.append(" ");
                        updateInputView();
                        return true;
                    }

                    return false;
                }
            });

        }

        // The repository's view field is set to this activity. The worker code later casts
        // presenter.view to DramaListListener to deliver results here.
        mSearchPresenter = new SearchRepository();
        mSearchPresenter.view = this;
        mHasSpeech = false;
        ll_filter.setVisibility(View.GONE);
        ll_filter_videotype.setVisibility(View.GONE);

    }

    /**
     * Empties the query and refreshes the field. mPreInput is left unchanged.
     */
    public final void clearInput() {
        int len = sb.length();
        if (len > 0) {
            sb.delete(0, len);
        }
        updateInputView();
    }

    /**
     * handleMessage switches on these same literal values, so changing a constant here requires
     * changing its case label too.
     */
    public final int MSG_TO_SEARCH = 0x00FF01;
    public final int MSG_PAGE_NEXT = 0x00FF02;

    /**
     * An empty query shows the keyboard hint toast and sends nothing.
     */
    public final void submitSearch() {
        String str = sb.toString();
        if (TextUtils.isEmpty(str)) {
            Toast.makeText(SearchActivity.this, R.string.keyboard_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        logger.logError("readyToSearch str:" + str + " " + mPreInput);
        if ((!TextUtils.isEmpty(mPreInput)) && str.equals(mPreInput)) {
            return;
        }

        // The grid is reset to the top and both lists are emptied before the new query is posted.
        // When the lists are the same object, this clears one list.
        mPreInput = str;
        tv_search_empty_text.setVisibility(View.INVISIBLE);
        mGridVodShow.setSelection(0);
        mGridVodShow.scrollTo(0, 0);
        mDramaInfos.clear();
        mFilterDramaInfos.clear();

        search_keybord_input.setText(str);
        mCurInput = str;
        if (str != null) {
            Message message = mWorkHandler.obtainMessage();
            message.what = MSG_TO_SEARCH;
            message.obj = str;
            // Any not-yet-run search is dropped, so only the last query within the 500 ms delay
            // reaches the worker.
            mWorkHandler.removeMessages(MSG_TO_SEARCH);
            mWorkHandler.sendMessageDelayed(message, 500);
        }
    }

    /**
     * Writes sb into the input field. For the "123123" code, it also builds the speed popup once
     * and reuses it afterwards.
     */
    public final void updateInputView() {
        String str = sb.toString();

        search_keybord_input.setText(str);
        if (!TextUtils.isEmpty(str)) {
            // typing "123123" opens the speed settings popup
            if ("123123".equals(str)) {
                if (null == mSpeedPopupWindow) {
                    mSpeedPopupWindow = new SpeedPopupWindow(mContext);
                }
                mSpeedPopupWindow.showAtLocation(mGridVodShow, Gravity.CENTER, 0, 0);
                // The stored setting maps as follows: empty or "1" gives level 1 (fastest), "2"
                // gives level 2 and "3" gives level 3. Any other stored value leaves speedInfo
                // null when it is passed to initData.
                String speedCfg = SharedPreferencesUtils.getSpeedCfg(mContext);
                SpeedInfo speedInfo = null;
                if (TextUtils.isEmpty(speedCfg)) {
                    speedInfo = new SpeedInfo(1, getString(R.string.speed_fastest));
                } else if ("1".equals(speedCfg)) {
                    speedInfo = new SpeedInfo(1, getString(R.string.speed_fastest));
                } else if ("2".equals(speedCfg)) {
                    speedInfo = new SpeedInfo(2, getString(R.string.speed_faster));
                } else if ("3".equals(speedCfg)) {
                    speedInfo = new SpeedInfo(3, getString(R.string.speed_fast));
                }
                mSpeedPopupWindow.initData(speedInfo);
                mSpeedPopupWindow.setOnDismissListener(new SearchSpeedDismissListener(this));
            }

        }
    }

    /**
     * Runs on mWorkThread. Fields of the activity are read into locals at the start of each
     * message.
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
            // MSG_TO_SEARCH: loads page 1 for the query carried in msg.obj. Nothing happens if the
            // repository's view is no longer attached.
            case 0x00FF01: {
                String str = (String)msg.obj;
                SearchRepository presenter = mSearchPresenter;
                int type = videoType;
                int pageSize = CommonConstant.pageSize;
                boolean hasSpeech = mHasSpeech;
                if (!presenter.isViewAttached()) {
                    break;
                }
                // The in-flight flag is read before the cache check. A cached page goes straight
                // to onDramaListLoaded, which moves to the UI thread, and cacheKey is used only
                // for the log line.
                boolean loading = presenter.isDone(type, str, 1, pageSize);
                if (presenter.isCached(type, str, 1, pageSize)) {
                    String cacheKey = "_" + type + "_" + str + "_" + pageSize + "_" + 1;
                    List<DramaInfo> list = presenter.getCachedList(type, str, 1, pageSize);
                    presenter.logger.logInfo("isFromCached:" + cacheKey + " size:" + list.size());
                    BaseView view = presenter.view;
                    if (view != null) {
                        ((DramaListListener) view).onDramaListLoaded(list, type, str);
                    }
                    break;
                }
                // The key is marked in doneFlags before the fetch starts, so a repeated message
                // for the same query and page does not start a second request while the first is
                // flagged.
                if (!loading) {
                    presenter.doneFlags.put(presenter.buildCacheKey(type, str, 1, pageSize), true);
                    presenter.searchHelper.fetchUtcDefault(new SearchRetryCallback(presenter, type, str, pageSize, hasSpeech, 1, 1, 1, 0),
                            presenter.view, true, false);
                }
                break;
            }
            // MSG_PAGE_NEXT, posted by the scroll listener.
            case 0x00FF02: {
                loadNextPage();
                break;
            }
            default:
                break;
            }
        }
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mLoadingAnim) {
                    mLoadingAnim.setVisibility(View.VISIBLE);
                    ((AnimationDrawable)mLoadingAnim.getBackground()).start();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mLoadingAnim) {
                    mLoadingAnim.setVisibility(View.INVISIBLE);
                    ((AnimationDrawable)mLoadingAnim.getBackground()).stop();
                }
            }
        });
    }

    /**
     * Runs on the worker thread for mCurInput. For type 1 and query "AB", both lookups use the key
     * "1_AB".
     */
    private void loadNextPage() {
        if (!TextUtils.isEmpty(mCurInput)) {
            SearchRepository presenter = mSearchPresenter;
            int type = videoType;
            String input = mCurInput;
            int pageSize = CommonConstant.pageSize;
            boolean hasSpeech = mHasSpeech;
            if (presenter.isViewAttached()) {
                String noMoreKey = "" + type + "_" + input;
                boolean noMoreData = false;
                try {
                    // If the lookup throws, for example when there is no entry to unbox,
                    // noMoreData stays false and paging continues.
                    noMoreData = presenter.flagCache.get(noMoreKey).booleanValue();
                } catch (Exception e) {
                }
                if (!noMoreData) {
                    String pageKey = "" + type + "_" + input;
                    int page = 0;
                    try {
                        // countCache holds the last page loaded. If it has no entry, page stays 0
                        // and page 1 is requested; a stored 2 requests page 3.
                        page = presenter.countCache.get(pageKey).intValue();
                    } catch (Exception e) {
                    }
                    int nextPage = page + 1;
                    // Same order as the first-page path: a cached page is delivered directly,
                    // otherwise a SearchResultCallback fetch starts unless that page is already
                    // flagged in doneFlags.
                    boolean loading = presenter.isDone(type, input, nextPage, pageSize);
                    if (presenter.isCached(type, input, nextPage, pageSize)) {
                        String cacheKey = "_" + type + "_" + input + "_" + pageSize + "_" + nextPage;
                        List<DramaInfo> list = presenter.getCachedList(type, input, nextPage, pageSize);
                        presenter.logger.logInfo("isFromCached:" + cacheKey + " size:" + list.size());
                        BaseView view = presenter.view;
                        if (view != null) {
                            ((DramaListListener) view).onDramaListLoaded(list, type, input);
                        }
                    } else if (!loading) {
                        presenter.doneFlags.put(presenter.buildCacheKey(type, input, nextPage, pageSize), true);
                        presenter.searchHelper.fetchUtcDefault(new SearchResultCallback(presenter, type, input, nextPage, pageSize, hasSpeech,
                                1, 1, 1, 0), presenter.view, true, false);
                    }
                }
            }
        }
    }

    @Override
    public void addDisposable(Disposable d) {
        super.addDisposable(d);
    }

    @Override
    public void onError(String msg, ResponseThrowable e) {
        // The error text is shown on the UI thread only while the loading view is bound.
        // hideLoading is posted after it.
        logger.logInfo(e.code + " " + e.message);
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if (null != mLoadingAnim) {
                    showBaseError(msg + " " + e.code + " " + e.message);
                }
            }
        });
        hideLoading();
    }

    @Override
    public void onDramaListLoaded(final List<DramaInfo> searchList, final int videoType, final String videoName) {
        logger.logInfo("getVodSearchSuccess:" + videoType + " " + videoName + " " + searchList.size());
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mDramaInfos = searchList;
                mFilterDramaInfos = searchList;
                // When mHasSpeech is set, clickFilter reapplies the checked boxes and updates the
                // count but leaves the title unchanged. Otherwise the full list is shown and the
                // title gains the searched name.
                if (mHasSpeech) {
                    clickFilter(null);
                } else if (titlebar != null) {
                    mDramaInfoAdapter.notifyDataSetChanged(searchList);
                    titlebar.setTitle(title + " - " + videoName);
                    if (searchList.size() == 0) {
                        titlebar.setPage(getString(R.string.total) + "0");
                    } else {
                        titlebar.setPage(getString(R.string.total) + searchList.size());
                    }
                }
            }
        });
    }

    /**
     * Static entry point. FLAG_ACTIVITY_NEW_TASK allows a non-activity context to start the
     * screen. The extra keys here must match the ones initView reads.
     */
    public static void launch(Context context, String title, int videoType, String videoName) {

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("videoType", videoType);
        intent.putExtra("videoname", videoName);
        intent.setClass(context, SearchActivity.class);
        context.startActivity(intent);
    }
}
