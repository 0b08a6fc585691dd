/*
 * Lists two fixed settings entries and posts the clicked one through EventBus. The constructor
 * builds the entries, sizes the height to them and binds the adapter, so the list is filled as
 * soon as the window exists. initData then only marks and scrolls to the entry whose id matches
 * the given info. Every click posts a SettingsEvent and closes the window.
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
import com.privavel.adapter.SettingsInfoAdapter;
import com.privavel.bean.SettingsEvent;
import com.privavel.bean.SettingsInfo;
import com.privavel.util.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * A popup window that lists the settings entries and posts the selected one.
 */

public class SettingsPopupWindow extends PopupWindow {
    public Context mContext;
    public View mContentView;
    public LayoutInflater mInflater;
    public ListView mListView;
    public SettingsInfoAdapter mAdapter;
    /**
     * Holds exactly the two entries added in the constructor, with ids 0 and 1. getPosition
     * searches it by id.
     */
    public ArrayList<SettingsInfo> mInfos = new ArrayList<>(2);
    public SettingsInfo mPassInfo;
    public Logger logger = Logger.getInstance();

    public SettingsPopupWindow(Context context) {
        super(context);
        logger.logInfo("DecodePopupWindow");
        mContext = context;
        // id 0: EPG style, id 1: decode
        mInfos.clear();
        SettingsInfo epg_style = new SettingsInfo(0, mContext.getString(R.string.epg_style));
        mInfos.add(epg_style);
        SettingsInfo decode = new SettingsInfo(1, mContext.getString(R.string.decode));
        mInfos.add(decode);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating the menu UI
        mContentView = mInflater.inflate(R.layout.p_decode_pop, null);
        this.setContentView(mContentView);
        // The width of the menu
        this.setWidth((int) context.getResources().getDimension(R.dimen.dp_68));
        // The height of the menu
        int height = (int) context.getResources().getDimension(R.dimen.dp_14);
        int size = mInfos.size();
        this.setHeight(size * height);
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
        // This is always null here because the object is just being built. The adapter is
        // therefore bound during construction, and the matching branch in initData does not run
        // after this.
        if (mAdapter == null) {
            mAdapter = new SettingsInfoAdapter(mContext, mInfos);
            mListView.setAdapter(mAdapter);
        }
    }

    /**
     * A linear scan by id that returns the last matching index. If no entry matches, the result
     * stays 0, so the first entry is marked. mPassInfo must already be set by initData, or the
     * comparison throws.
     */
    private int getPosition(){
        int position = 0;
        for(int i = 0; i < mInfos.size(); i++){
            SettingsInfo tempInfo = mInfos.get(i);
            if (tempInfo.getId() == mPassInfo.getId()){
                position = i;
            }
        }
        return position;
    }

    /***
     * Initialization of all control events in the menu
     */
    private void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SettingsInfo info = (SettingsInfo) parent.getAdapter().getItem(position);
                SettingsEvent event = new SettingsEvent(info, true);
                EventBus.getDefault().post(event);
                dismiss();
            }
        });
        mListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /***
     * Initialize control binding
     */
    private void initView() {
        mListView = mContentView.findViewById(R.id.lv_first);
    }


    /**
     * A null info is ignored. Otherwise it becomes the reference for getPosition.
     */
    public void initData(SettingsInfo info) {
        if(info != null) {
            mPassInfo = info;
            if (mAdapter == null) {
                mAdapter = new SettingsInfoAdapter(mContext, mInfos);
                mListView.setAdapter(mAdapter);
            }
            // For example, passing the entry with id 1 gives position 1, so the second row is
            // marked and scrolled to.
            int position = getPosition();
            if (-1 != position) {
                mAdapter.notifyDataSetChanged(position, mInfos);
                mListView.setSelection(position);
            }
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
