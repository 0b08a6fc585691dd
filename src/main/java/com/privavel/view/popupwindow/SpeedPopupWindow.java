/*
 * Offers three fixed speed options and saves a newly chosen one to shared preferences, instead of
 * posting an event. The adapter is created lazily in initData, so the list stays empty until
 * initData has been called. initData must also run before any click or selection, because both
 * listeners read mPassSpeedInfo. Choosing a different speed stores its id as a string and shows a
 * toast; every click closes the window.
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
import android.widget.Toast;

import app.util.helper.HttpRequestHelper;

import com.hutv.R;
import com.privavel.adapter.SpeedInfoAdapter;
import com.privavel.bean.SpeedInfo;
import com.privavel.util.Logger;
import com.privavel.util.SharedPreferencesUtils;

import java.util.ArrayList;

/**
 * A popup window that lists the speed options and saves the selected one.
 */

public class SpeedPopupWindow extends PopupWindow {
    public Context mContext;
    public View mContentView;
    public LayoutInflater mInflater;
    public ListView mDecodeListView;
    public SpeedInfoAdapter mSpeedInfoAdapter;
    /**
     * Holds the three options added in the constructor, with ids 1, 2 and 3. The ids are what gets
     * saved and compared.
     */
    public ArrayList<SpeedInfo> mSpeedInfos = new ArrayList<>(3);
    public SpeedInfo mPassSpeedInfo;
    public Logger logger = Logger.getInstance();

    public SpeedPopupWindow(Context context) {
        super(context);
        logger.logInfo(SpeedPopupWindow.class.getSimpleName());
        mContext = context;
        // id 1: fastest, 2: faster, 3: fast
        mSpeedInfos.clear();
        mSpeedInfos.add(new SpeedInfo(1, mContext.getString(R.string.speed_fastest)));
        mSpeedInfos.add(new SpeedInfo(2, mContext.getString(R.string.speed_faster)));
        mSpeedInfos.add(new SpeedInfo(3, mContext.getString(R.string.speed_fast)));

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating the menu UI
        mContentView = mInflater.inflate(R.layout.p_decode_pop, null);
        this.setContentView(mContentView);
        // The width of the menu
        this.setWidth((int) context.getResources().getDimension(R.dimen.dp_68));
        // The height of the menu
        this.setHeight((int) mContext.getResources().getDimension(R.dimen.dp_40));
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

    /**
     * Returns the index of the last option whose id equals mPassSpeedInfo's. It falls back to 0,
     * the fastest option, when none matches. For example, a passed id of 3 gives index 2.
     */
    private int getPosition(){
        int position = 0;
        for(int i = 0; i < mSpeedInfos.size(); i++){
            SpeedInfo tempInfo = mSpeedInfos.get(i);
            if (tempInfo.getId() == mPassSpeedInfo.getId()){
                position = i;
            }
        }
        return position;
    }

    /***
     * Initialization of all control events in the menu
     */
    private void initListener() {
        mDecodeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SpeedInfo info = (SpeedInfo) parent.getAdapter().getItem(position);
                // Reads mPassSpeedInfo, so a click before initData has set it would throw here.
                logger.logInfo("OnItemClick: "+info.getId()+"-"+info.getDesc()+" vs "+
                        mPassSpeedInfo.getId()+"-"+mPassSpeedInfo.getDesc());
                // The clicked row is marked in the adapter before the window closes, whether or
                // not the speed changed.
                mSpeedInfoAdapter.notifyDataSetChanged(position, mSpeedInfos);
                if (info.getId() != mPassSpeedInfo.getId()){
                    // The id is turned into a string through a builder with an empty prefix. For
                    // example, id 2 is saved as "2".
                    SharedPreferencesUtils.saveSpeedCfg(mContext, HttpRequestHelper.newBuilder("")
                            .append(info.getId()).toString());
                    // Only the preference is written here. As the message says, the new speed is
                    // not applied until the screen is re-entered.
                    Toast.makeText(mContext, "Speed changed successfully, please exit and re-enter", Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        });
        mDecodeListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection change only logs. Nothing is saved until a row is clicked.
                SpeedInfo info = (SpeedInfo) parent.getAdapter().getItem(position);
                logger.logInfo("onItemSelected: "+info.getId()+"-"+info.getDesc()+" vs "+
                        mPassSpeedInfo.getId()+"-"+mPassSpeedInfo.getDesc());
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
        mDecodeListView = mContentView.findViewById(R.id.lv_first);
    }


    /**
     * A null info is ignored, leaving any earlier state and adapter as they were. On the first
     * non-null call the adapter is created and bound. Every call then marks and scrolls to the
     * matching option.
     */
    public void initData(SpeedInfo info) {
        if(info != null) {
            mPassSpeedInfo = info;
            if (mSpeedInfoAdapter == null) {
                mSpeedInfoAdapter = new SpeedInfoAdapter(mContext, mSpeedInfos);
                mDecodeListView.setAdapter(mSpeedInfoAdapter);
            }

            int position = getPosition();
            if (-1 != position) {
                mSpeedInfoAdapter.notifyDataSetChanged(position, mSpeedInfos);
                mDecodeListView.setSelection(position);
            }
        }

    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Delegates directly. Unlike the episode popup, showing does not reload any data, so
        // initData must be called by the caller.
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

}
