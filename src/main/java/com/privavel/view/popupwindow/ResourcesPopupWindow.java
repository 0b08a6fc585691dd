/*
 * Shows a channel's resource URLs in a small popup list and reports a newly picked one through
 * EventBus. The row count must be stored with setItemSize before construction, because the
 * constructor reads it once to size the window's height. After construction, initData binds the
 * list, clamps the current index and scrolls to it. A click on a row other than the stored index
 * posts a ChannelUrlItemEvent, and every click closes the window.
 */
package com.privavel.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.hutv.R;
import com.privavel.adapter.ChannelUrlItemAdapter;
import com.privavel.bean.ChannelUrlItem;
import com.privavel.bean.ChannelUrlItemEvent;
import com.privavel.util.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A popup window that lists the resource URLs of a channel and posts the selected one.
 */

public class ResourcesPopupWindow extends PopupWindow {
    public Context mContext;
    public View mContentView;
    public LayoutInflater mInflater;
    public ListView mListView;
    public ChannelUrlItemAdapter mAdapter;
    public List<ChannelUrlItem> mInfos;
    public int mPassIndex;
    /**
     * Static, so one value is shared by every instance. It is read only when a window is
     * constructed, so changing it later does not resize windows that already exist. If it is never
     * set, it stays 0 and the window height is 0.
     */
    public static int mItemSize;
    public Logger logger = Logger.getInstance();

    public ResourcesPopupWindow(Context context) {
        super(context);
        logger.logInfo("ResourcesPopupWindow");
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating the menu UI
        mContentView = mInflater.inflate(R.layout.p_decode_pop, null);
        this.setContentView(mContentView);
        // The width of the menu
        this.setWidth((int) context.getResources().getDimension(R.dimen.dp_68));
        // The height of the menu
        this.setHeight((int) context.getResources().getDimension(R.dimen.dp_14) * mItemSize);
        // Set animation
        this.setAnimationStyle(R.style.ReviewsPopupWindow);
        // Set the background of the menu item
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

    /***
     * Initialization of all control events in the menu
     */
    private void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChannelUrlItem info = (ChannelUrlItem) parent.getAdapter().getItem(position);
                logger.logInfo("onItemClick: " + position + " vs " + mPassIndex);
                // The adapter is refreshed with the clicked position before anything is posted, so
                // the row is marked even when nothing is sent.
                mAdapter.notifyDataSetChanged(position, mInfos);
                // Picking the row that is already current only closes the window. Only a different
                // row produces an event.
                if (position != mPassIndex){
                    ChannelUrlItemEvent event = new ChannelUrlItemEvent(info, position, true);
                    EventBus.getDefault().post(event);
                }
                dismiss();
            }
        });
        mListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                logger.logInfo("onItemSelected: " + position + " vs " + mPassIndex);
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
        mListView = mContentView.findViewById(R.id.lv_first);
    }

    public static int getItemSize(){
        return mItemSize;
    }

    public static void setItemSize(int itemSize){
        mItemSize = itemSize;
    }


    /**
     * A null list is ignored, and all state is left unchanged. The adapter is created on the first
     * non-null call; later calls reuse it and pass it the new list together with the index.
     */
    public void initData(List<ChannelUrlItem> infos, int index) {
        if(infos != null) {
            mPassIndex = index;
            mInfos = infos;
            // Clamps an index that is too large to the last row. For example, with 5 items and
            // index 7, both index and mPassIndex become 4. For an empty list both become -1.
            if (index >= infos.size()) {
                index = infos.size() - 1;
                mPassIndex = infos.size() - 1;
            }
            if (mAdapter == null) {
                mAdapter = new ChannelUrlItemAdapter(mContext, infos);
                mListView.setAdapter(mAdapter);
            }
            mAdapter.notifyDataSetChanged(index, infos);
            mListView.setSelection(index);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

}
