/*
 * Offers two programme-guide styles, classic with id 0 and new style with id 1, in a list sized to
 * their count. Clicking an item posts an EpgStyleEvent for it and then closes the popup. The
 * adapter is already attached in the constructor, so either initData overload only marks and
 * scrolls to a row. One overload matches a passed EpgStyleInfo by id, and the other reads the
 * stored style from SharedPreferencesUtils. The popup reuses the decode popup's layout and list
 * id.
 */
package com.privavel.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.hutv.R;
import com.privavel.adapter.EpgStyleInfoAdapter;
import com.privavel.bean.EpgStyleEvent;
import com.privavel.bean.EpgStyleInfo;
import com.privavel.util.Logger;
import com.privavel.util.SharedPreferencesUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播节目单样式
 */

public class EpgStylePopupWindow extends PopupWindow {


    public Logger logger= Logger.getInstance();

    public ListView mListView;
    public EpgStyleInfoAdapter mAdapter;

    public ArrayList<EpgStyleInfo> mInfos;

    public Context mContext;
    public EpgStyleInfo mPassInfo;

    public View mContentView;
    public LayoutInflater mInflater;

    public EpgStylePopupWindow(Context context) {
        super(context);
        logger.logInfo( "DecodePopupWindow" );
        this.mContext=context;
        // The ids 0 and 1 equal the items' positions in this list. initData() relies on that when
        // it uses the stored value directly as a position.
        mInfos=new ArrayList<>(2);
        mInfos.clear();
        EpgStyleInfo epg1=new EpgStyleInfo(0,mContext.getString(R.string.classic_epg));
        mInfos.add(epg1);
        EpgStyleInfo epg2=new EpgStyleInfo(1,mContext.getString(R.string.new_style_epg));
        mInfos.add(epg2);
        mInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);

        // 加载popup window的布局样式
        mContentView = mInflater.inflate(R.layout.p_decode_pop, null);
        setContentView(mContentView);

        // 设置宽
        setWidth( (int) context.getResources().getDimension(R.dimen.dp_68));
        // 设置高
        int itemHeight=(int) context.getResources().getDimension(R.dimen.dp_14);
        // Height grows with the row count, so two items give twice the dp_14 dimension.
        setHeight( mInfos.size() * itemHeight);

        // 设置动画
        setAnimationStyle(R.style.ReviewsPopupWindow);
        // 设置背景，响应touch事件
        setBackgroundDrawable( new ColorDrawable() );
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Consuming ACTION_OUTSIDE stops PopupWindow from closing on an outside touch. All other
        // events pass through.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()==event.ACTION_OUTSIDE){
                    return true;
                }
                return false;
            }
        });
        // 初始化组件
        initView();

        // 初始化事件监听
        initListener();

        // The adapter is attached here so the list has rows even if no initData overload is
        // called. The null checks in those overloads then find it already set.
        if (mAdapter==null){
            mAdapter=new EpgStyleInfoAdapter(mContext,mInfos);
            mListView.setAdapter(mAdapter);
        }

    }

    /**
     * Returns the last row whose id equals mPassInfo's, or 0 when none matches. mPassInfo must be
     * set first, which initData(EpgStyleInfo) does before calling this.
     */
    private int getPosition(){
        int selectedPosition=0;
        for (int i = 0; i < mInfos.size(); i++) {
            if (mInfos.get(i).getId() == mPassInfo.getId()){
                selectedPosition=i;
            }
        }
        return selectedPosition;
    }

    private void initListener(){

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EpgStyleInfo info=(EpgStyleInfo)parent.getAdapter().getItem(position);
                // Every click posts, even on the style already in use, because no comparison with
                // mPassInfo is made.
                EpgStyleEvent event=new EpgStyleEvent(info,true);
                EventBus.getDefault().post(event);
                dismiss();

            }
        });

        mListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    private void initView(){
        mListView=mContentView.findViewById(R.id.lv_first);

    }

    /**
     * A null info is ignored without changing the marked row.
     */
    public void initData(EpgStyleInfo info){
        if (info == null) {
            return;
        }
        mPassInfo=info;
        if (mAdapter==null){
            mAdapter=new EpgStyleInfoAdapter(mContext,mInfos);
            mListView.setAdapter(mAdapter);
        }

        int selectedPosition=getPosition();
        if (-1!=selectedPosition){
            mAdapter.notifyDataSetChanged(selectedPosition,mInfos);
            mListView.setSelection(selectedPosition);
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

    /**
     * Falls back to position 1, the new style, when nothing is stored. A stored "0" becomes
     * position 0, the classic style. A value that does not parse as an integer throws inside the
     * try, and the exception is swallowed, leaving the row marks as they were.
     */
    public void initData() {
        String epgStyle= SharedPreferencesUtils.getEpg(mContext);

        if (mAdapter==null){
            mAdapter=new EpgStyleInfoAdapter(mContext,mInfos);
            mListView.setAdapter(mAdapter);
        }
        try {
            int selectedPosition=1;
            if (!TextUtils.isEmpty(epgStyle)){
                selectedPosition=Integer.valueOf(epgStyle);
            }

            if (-1!=selectedPosition){
                mAdapter.notifyDataSetChanged(selectedPosition,mInfos);
                mListView.setSelection(selectedPosition);
            }
        }catch (Exception e){
        }

    }
}
