/*
 * A dropdown popup lists time zones as radio-style rows and sets the tapped zone as the device
 * zone. The constructor loads the zone list from ZonePicker and builds a parallel list of labels,
 * so row i and entry i in mTimeZones describe the same zone. It then inflates the layout, finds
 * the ListView and wires the click handler, which also creates the adapter and marks the starting
 * row. initData can be called later to re-mark the row of whatever zone is current. A tap changes
 * the zone only if a different row was picked, and then closes the popup.
 */
package com.privavel.view.popupwindow;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.hutv.R;
import com.privavel.adapter.RadioTextAdapter;
import com.privavel.util.Logger;
import com.privavel.util.ZonePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class TimeZonePopupWindow extends PopupWindow {
    public Logger logger = Logger.getInstance();
    //Items
    public List<HashMap<String, Object>> mTimeZones;
    //UI
    public Context mContext;
    public LayoutInflater mInflater;
    public View mContentView;
    public ListView mListView;
    public RadioTextAdapter mAdapter;
    /**
     * Row of the zone that was current when the list was last marked; tapping this row changes
     * nothing.
     */
    public int mInitPos = 0;
    /**
     * Row last marked as chosen: either the starting row or the last one tapped.
     */
    public int mSelPos = 0;
    //Data
    public ArrayList<String> mInfos = new ArrayList<String>(84);
    /**
     * Re-reads the default zone and marks its row, creating and attaching the adapter first if it
     * does not exist yet. It resets mSelPos so the next tap is compared with the fresh position.
     */
    public void initData() {
        logger.logInfo("TimeZone: " + Calendar.getInstance().getTimeZone());

        mInitPos = ZonePicker.findZonePosition(mTimeZones, Calendar.getInstance().getTimeZone());
        if (mAdapter == null){
            mAdapter = new RadioTextAdapter(mContext, mInfos);
            mListView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged(mInitPos, mInfos);
        mListView.setSelection(mInitPos);
        mSelPos = mInitPos;
    }

    private void initListener() {
        // Row positions index both mInfos and mTimeZones, so the tapped position picks the
        // matching zone id.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    String key = (String) adapterView.getAdapter().getItem(position);
                    mSelPos = position;
                    logger.logInfo("OnItemClick: " + mSelPos + " vs " + mInitPos);
                    mAdapter.notifyDataSetChanged(position, mInfos);
                    // Choosing the already-current row skips the zone change but still closes the
                    // popup.
                    if (mSelPos != mInitPos){
                        logger.logInfo("TimeZone:+ " + Calendar.getInstance().getTimeZone());
                        String timezoneID = (String) mTimeZones.get(position).get("id");
                        AlarmManager alarm = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                        // AlarmManager.setTimeZone changes the system default zone; if it throws,
                        // the catch below shows the message as a toast.
                        alarm.setTimeZone(timezoneID);
                        TimeZone timeZone = TimeZone.getTimeZone(timezoneID);
                        logger.logInfo("TimeZone:- " + Calendar.getInstance().getTimeZone());

                    }
                } catch (Exception ex) {
                    Toast.makeText(mContext, ex.getMessage(), Toast.LENGTH_SHORT).show();;
                }
                // This runs after the try and catch, so the popup closes on every tap, including
                // one whose zone change failed.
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

        // Builds the adapter over mInfos and marks the starting row, so the list is filled as soon
        // as the constructor finishes.
        if (mAdapter == null){
            mAdapter = new RadioTextAdapter(mContext, mInfos);
            mListView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged(mInitPos, mInfos);
        mListView.setSelection(mInitPos);
        mSelPos = mInitPos;
    }

    private void initTimeZone() {
        // Each entry is a map that is read below by its "id", "name" and "gmt" keys.
        mTimeZones = ZonePicker.getZoneList(mContext, false);
        mInfos = new ArrayList<String>(mTimeZones.size());
        mInitPos = ZonePicker.findZonePosition(mTimeZones, Calendar.getInstance().getTimeZone());
        if (mTimeZones != null && mTimeZones.size() > 0 ){
            for (int i=0; i<mTimeZones.size(); i++){
                final HashMap<String, Object> dictionary = mTimeZones.get(i);
                // Each label joins the zone's name and GMT text with one space, in list order.
                String value = (String) dictionary.get("name") + " " + (String) dictionary.get("gmt");
                logger.logInfo( i + "=> pos." + mInitPos + " " + value);
                mInfos.add(value);
            }

        }
    }

    private void initView() {

        mListView = mContentView.findViewById(R.id.lv_first);

    }

    /**
     * Order matters here. Zones and labels must exist before initListener builds the adapter, and
     * initView must find mListView before initListener uses it.
     */
    public TimeZonePopupWindow(Context context) {
        super(context);
        logger.logInfo("TimeZonePopupWindow");
        mContext = context;
        mInfos.clear();
        initTimeZone();

        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.p_timezone_pop, null);
        this.setContentView(mContentView);
        // getDimension returns pixels as a float, and the cast drops any fraction.
        int w = (int) context.getResources().getDimension(R.dimen.dp_120);
        this.setWidth(w);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.ReviewsPopupWindow);

        // A ColorDrawable with no color set is transparent, so the popup has no visible backdrop
        // of its own.
        ColorDrawable dw = new ColorDrawable();
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // Consume touches outside the popup
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true ends handling of the outside touch here; every other event goes
                // on to normal dispatch.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        initView();
        initListener();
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
