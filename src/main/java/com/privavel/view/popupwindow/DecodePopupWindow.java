/*
 * Shows a small list of decode choices, loaded once from DecodeInfoUtils in the constructor, and
 * reports the user's pick over EventBus. The caller must call initData with the choice currently
 * in use before the list is shown or clicked. initData attaches the adapter on first use,
 * remembers that choice in mPassDecodeInfo, and marks and scrolls to its row. A click compares the
 * picked item's player type and decode type with the remembered ones, posts a DecodeEvent only
 * when either differs, and then closes the popup.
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
import com.privavel.adapter.DecodeInfoAdapter;
import com.privavel.bean.DecodeEvent;
import com.privavel.bean.DecodeInfo;
import com.privavel.util.DecodeInfoUtils;
import com.privavel.util.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 解码类型
 */

public class DecodePopupWindow extends PopupWindow {


    public Logger logger= Logger.getInstance();

    public ListView mDecodeListView;
    public DecodeInfoAdapter mDecodeInfoAdapter;

    public ArrayList<DecodeInfo> mDecodeInfos;

    public Context mContext;
    /**
     * Choice passed to initData. The click and selection handlers dereference it, so it must be
     * set before the list takes input, and clicks never change it.
     */
    public DecodeInfo mPassDecodeInfo;

    public View mContentView;
    public LayoutInflater mInflater;

    public DecodePopupWindow(Context context) {
        super(context);
        logger.logInfo( "DecodePopupWindow" );
        this.mContext=context;
        // The list is filled only here, and later initData calls reuse it, so a different
        // DecodeInfoUtils result shows up only in a newly built popup.
        mDecodeInfos=new ArrayList<>(5);
        mDecodeInfos.clear();
        mDecodeInfos.addAll(DecodeInfoUtils.getDecodeInfos(mContext));
        mInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);

        // 加载popup window的布局样式
        mContentView = mInflater.inflate(R.layout.p_decode_pop, null);
        setContentView(mContentView);

        // 设置宽
        setWidth( (int) context.getResources().getDimension(R.dimen.dp_68));
        // 设置高
        setHeight( (int) context.getResources().getDimension(R.dimen.dp_40));
        // 设置动画
        setAnimationStyle(R.style.ReviewsPopupWindow);
        // 设置背景，响应touch事件
        setBackgroundDrawable( new ColorDrawable() );
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Returning true for ACTION_OUTSIDE consumes the event before PopupWindow's own handling,
        // so a touch outside does not close the popup. Every other event returns false and is
        // handled normally.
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

    }

    /**
     * Scans every row and keeps the last one whose player type and decode type both match
     * mPassDecodeInfo, for example row 3 when rows 1 and 3 match. With no match it returns 0, so
     * the first row is marked.
     */
    private int getPosition(){
        int selectedPosition=0;
        for (int i = 0; i < mDecodeInfos.size(); i++) {
            if (mDecodeInfos.get(i).getPlayerType() == mPassDecodeInfo.getPlayerType()
                    && mDecodeInfos.get(i).getDecodeType() == mPassDecodeInfo.getDecodeType()){
                selectedPosition=i;
            }
        }
        return selectedPosition;
    }

    private void initListener(){

        mDecodeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DecodeInfo decodeInfo=(DecodeInfo)parent.getAdapter().getItem(position);

                logger.logInfo("OnItemClick: "+decodeInfo.getPlayerType()+"-"+decodeInfo.getDecodeType()+" vs "
                        +mPassDecodeInfo.getPlayerType()+"-"+mPassDecodeInfo.getDecodeType());

                // The clicked position goes to the adapter before the comparison, so the row is
                // marked even when the pick equals the current choice.
                mDecodeInfoAdapter.notifyDataSetChanged(position,mDecodeInfos);

                // Posting only on a change keeps a click on the current choice from triggering a
                // switch. Either way the popup is dismissed afterwards.
                if (decodeInfo.getPlayerType()!= mPassDecodeInfo.getPlayerType()
                        || decodeInfo.getDecodeType()!=mPassDecodeInfo.getDecodeType()){
                    DecodeEvent event=new DecodeEvent(decodeInfo,true);
                    EventBus.getDefault().post(event);
                }
                    dismiss();

            }
        });

        mDecodeListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Moving the selection only logs and never posts an event.
                DecodeInfo decodeInfo=(DecodeInfo)parent.getAdapter().getItem(position);

                logger.logInfo("onItemSelected: "+decodeInfo.getPlayerType()
                        +"-"+decodeInfo.getDecodeType()+" vs "
                        +mPassDecodeInfo.getPlayerType()+"-"+mPassDecodeInfo.getDecodeType());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    private void initView(){
        mDecodeListView=mContentView.findViewById(R.id.lv_first);

    }

    /**
     * A null argument is ignored and leaves the list as it was. The adapter is created on the
     * first non-null call and reused afterwards.
     */
    public void initData(DecodeInfo decodeInfo){
        if (decodeInfo == null) {
            return;
        }
        mPassDecodeInfo=decodeInfo;
        if (mDecodeInfoAdapter==null){
            mDecodeInfoAdapter=new DecodeInfoAdapter(mContext,mDecodeInfos);
            mDecodeListView.setAdapter(mDecodeInfoAdapter);
        }

        int seasonPosition=getPosition();
        if (-1!=seasonPosition){
            mDecodeInfoAdapter.notifyDataSetChanged(seasonPosition,mDecodeInfos);

            mDecodeListView.setSelection(seasonPosition);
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
