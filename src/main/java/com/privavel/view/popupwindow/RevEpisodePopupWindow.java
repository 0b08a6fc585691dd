/*
 * Shows replay episodes in one list beside a list of dates, and filters the episodes by the chosen
 * date. Both show overrides reload the data first from the static ChannelPresenter.channels and
 * ChannelPresenter.dates fields, so the window always opens with the full, unfiltered episode
 * list. Clicking or moving the selection onto a date rebuilds mRevCliListOfDay in place, and the
 * episode adapter reads from that list. Clicking a playable episode that is not the current one
 * posts a RevEpisodeEvent and closes the window. updateData stores the current episode's index,
 * which takes effect at the next show.
 */
package com.privavel.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.util.helper.HttpRequestHelper;
import app.domain.ChannelPresenter;

import com.hutv.R;
import com.privavel.adapter.RevCliAdapter;
import com.privavel.adapter.RevDateAdapter;
import com.privavel.bean.RevEpisodeEvent;
import com.privavel.bean.http.RevCli;
import com.privavel.bean.http.RevDate;
import com.privavel.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A popup window that lists the replay episodes, filtered by the selected date.
 */

public class RevEpisodePopupWindow extends PopupWindow {
    public Context mContext;
    public View mContentView;
    public LayoutInflater mInflater;
    /**
     * The episode list and its adapter
     */
    public RevCliAdapter mRevCliAdapter;
    public ListView mEpisodeListView;
    public List<RevCli> mPassInfos;
    /**
     * An index into the full list mPassInfos, not into the filtered day list. It is used both to
     * scroll on show and to ignore clicks on the episode already playing.
     */
    public int mEpPosition;

    /**
     * The episodes of the selected day, filtered from mPassInfos
     */
    public List<RevCli> mRevCliListOfDay = new ArrayList<>();

    /**
     * The date list and its adapter
     */
    public ListView mRevDateListView;
    public RevDateAdapter mRevDateAdapter;
    public boolean isFirstShow = false;
    public Logger logger = Logger.getInstance();

    public RevEpisodePopupWindow(Context context) {
        super(context);
        logger.logInfo("EpisodePopupWindow");
        mContext = context;
        isFirstShow = true;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating the menu UI
        mContentView = mInflater.inflate(R.layout.p_rev_episode_pop, null);
        this.setContentView(mContentView);
        // The width of the menu
        this.setWidth((int) context.getResources().getDimension(R.dimen.dp_120));
        // The height of the menu
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Set the menu animation
        this.setAnimationStyle(R.style.ReviewsPopupWindow);
        // Sets the background of the menu item
        this.setBackgroundDrawable(new ColorDrawable());
        // Can click outside the pop-up window and the menu, and the pop-up window will disappearable
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // Set touch event response
        this.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the ACTION_OUTSIDE event is detected, return to true
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;// Does not respond to events
            }
        });

        initView();
        initListener();
    }

    /**
     * The initialization data
     */
    private void initData() {
        // Called on every show. Copying all episodes into the day list drops any date filter
        // chosen during an earlier showing.
        List<RevCli> infos = ChannelPresenter.channels;

        if (infos != null) {
            mPassInfos = infos;
            mRevCliListOfDay.clear();
            mRevCliListOfDay.addAll(mPassInfos);
            HttpRequestHelper.logSize(infos, HttpRequestHelper.newBuilder("initData:"), logger);

            if (mRevCliAdapter == null) {
                mRevCliAdapter = new RevCliAdapter(mContext, mRevCliListOfDay);
                mEpisodeListView.setAdapter(mRevCliAdapter);
            } else {
                // The adapter already holds mRevCliListOfDay, so refreshing it with that same list
                // is enough.
                mRevCliAdapter.notifyDataSetChanged(mRevCliListOfDay);
            }

            // The day list equals the full list at this point, so mEpPosition points at the right
            // row here. After a date filter it would not match.
            mEpisodeListView.setSelection(mEpPosition);
        }

        // The date adapter is created once, from whatever ChannelPresenter.dates holds on the
        // first show. It is then set on the list again on every show.
        if (mRevDateAdapter == null) {
            mRevDateAdapter = new RevDateAdapter(mContext, ChannelPresenter.dates);
        }
        mRevDateListView.setAdapter(mRevDateAdapter);
    }

    /***
     * All control event initialization in the menu
     */
    private void initListener() {
        /**
         * Clicking an episode posts it and closes the window
         */
        mEpisodeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RevCli info = (RevCli) parent.getAdapter().getItem(position);

                // A click is ignored, and the window stays open, when the item is null, has an
                // empty URL, or matches the current episode. The last check uses indexOf on the
                // full list, so it compares by equals against mEpPosition.
                if (info != null && !TextUtils.isEmpty(info.getUrl()) && mPassInfos.indexOf(info) != mEpPosition) {
                    RevEpisodeEvent event = new RevEpisodeEvent(info, true);
                    EventBus.getDefault().post(event);
                    dismiss();
                }
            }
        });

        /**
         * Clicking or selecting a date filters the episode list by that date
         */
        mRevDateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RevDate info = (RevDate) parent.getAdapter().getItem(position);
                String at = info.getDatetime();
                logger.logInfo("onItemClick:" + position + " " + at);
                // Marks the clicked date as focused. updateRevCliOfDay sets the same focus again
                // before it filters.
                mRevDateAdapter.focusSet(true, position);
                updateRevCliOfDay(at, position);
            }
        });

        // Selection changes, such as moving with a remote's arrow keys, filter exactly as a click
        // does. The episode list therefore follows the highlighted date without a confirming
        // click.
        mRevDateListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                RevDate info = (RevDate) parent.getAdapter().getItem(position);
                String at = info.getDatetime();
                logger.logInfo("onItemClick:" + position + " " + at);
                mRevDateAdapter.focusSet(true, position);
                updateRevCliOfDay(at, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /***
     * Initialize control binding
     */
    private void initView() {
        mEpisodeListView = mContentView.findViewById(R.id.lv_first);
        mRevDateListView = mContentView.findViewById(R.id.lv_second);
    }


    /**
     * Keeps only the episodes whose start or end date equals the given date.
     */
    private void updateRevCliOfDay(String filter, int position) {
        if (mRevDateAdapter != null) {
            mRevDateAdapter.focusSet(true, position);
        }
        mRevCliListOfDay.clear();
        if (mPassInfos != null) {
            List<RevCli> tempList = mPassInfos;
            logger.logInfo("itemInfo:" + tempList.size() + " filter:" + filter);
            for (RevCli itemInfo: tempList) {
                if (filter.equals(itemInfo.getSdate()) || filter.equals(itemInfo.getEdate())) {
                    logger.logInfo("itemInfo:" + itemInfo.getId() + " " + itemInfo.getName());
                    mRevCliListOfDay.add(itemInfo);
                }
            }
        }
        if (mRevCliAdapter != null) {
            // The list was changed in place, so the argument-less refresh is used instead of
            // passing a list.
            mRevCliAdapter.notifyDataSetChanged();
        }
    }

    public void setFirstShow() {
        isFirstShow = true;
    }

    /**
     * Only stores the index. Nothing is redrawn until the next showAsDropDown or showAtLocation
     * calls initData.
     */
    public void updateData(int position) {
        mEpPosition = position;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The data is loaded before the window is shown, so it never appears with stale or empty
        // lists.
        initData();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        initData();
        super.showAtLocation(parent, gravity, x, y);
    }
}
