/*
 * Shows a season list and an episode list for the item described by the shared
 * VodFilterPresenter.intentInfo, and reports a newly chosen episode over EventBus. Each call to
 * showAsDropDown or showAtLocation first runs initData, which rereads that shared info, builds new
 * adapters for both lists and marks the current season and episode. Clicking a season, or
 * selecting one after the first selection callback, swaps the episode list for that season's
 * videos from the season map. Clicking an episode that differs from the current one updates the
 * shared info, posts an EpisodeEvent and closes the popup.
 */
package com.privavel.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.domain.VodFilterPresenter;

import com.lanvelor.model.VideoInfo;
import com.hutv.R;
import com.privavel.adapter.SeasonGridViewAdapter;
import com.privavel.adapter.SeriesGridAdapter;
import com.privavel.bean.EpisodeEvent;
import com.privavel.bean.SeasonInfo;
import com.privavel.bean.VodIntentInfo;
import com.privavel.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 剧集列表
 */

public class EpisodePopupWindow extends PopupWindow {


    public Logger logger= Logger.getInstance();

    public ListView mSeasonListView;
    public SeasonGridViewAdapter mSeasonAdapter;

    public ListView mEpisodeListView;
    public SeriesGridAdapter mEpisodeAdapter;

    public Context mContext;
    /**
     * These are copies taken from the shared intent info by initData. mPassSeason and mPassEpisode
     * are what episode clicks compare against, and they are refreshed only when the popup is shown
     * again.
     */
    public List<SeasonInfo> mPassSeasonInfos;
    public Map<Integer, List<VideoInfo>> mPassSeasonMap;
    public int mPassSeason;
    public int mPassEpisode;
    public String mPassEpTag;

    public View mContentView;
    public LayoutInflater mInflater;

    /**
     * Season number and episode number taken from the last clicked or selected row. The season is
     * the number SeasonInfo carries, not a list position.
     */
    public int mSeason;
    public int mEpisode;

    /**
     * Set by the constructor and by setFirstShow. The season list's next selection callback only
     * clears it instead of reloading episodes.
     */
    public boolean isFirstShow;
    public EpisodePopupWindow(Context context) {
        super(context);
        logger.logInfo( "EpisodePopupWindow" );
        this.mContext=context;
        isFirstShow=true;
        mInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);

        // 加载popup window的布局样式
        mContentView = mInflater.inflate(R.layout.p_episode_pop, null);
        setContentView(mContentView);

        // 设置宽
        setWidth( (int) context.getResources().getDimension(R.dimen.dp_68));
        // 设置高
        setHeight( ViewGroup.LayoutParams.MATCH_PARENT);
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

    }

    /**
     * Replaces the episode rows with the given season's videos. It scrolls back to the top only
     * when there is at least one video, since an empty list has no row 0.
     */
    private void changeSeasonMenu(int season) {
        List<VideoInfo> videoInfos = getVideoInfo(season);
        mEpisodeAdapter.notifyDataSetChanged(videoInfos);
        if (null != videoInfos && videoInfos.size() > 0) {
            mEpisodeListView.setSelection(0);
        }
    }

    /**
     * Uses the season number as a key into mPassSeasonMap and returns that map's own list, or a
     * new empty list when the map or key is missing, so callers never get null. For example,
     * season 2 with entries only for 1 and 3 yields an empty list.
     */
    private List<VideoInfo> getVideoInfo(int indSeason){

        List<VideoInfo> videoInfos=new ArrayList<>();
        if (null!=mPassSeasonMap){
            List<VideoInfo> seasonVideos=mPassSeasonMap.get(indSeason);
            if (null!=seasonVideos){

                return seasonVideos;
            }
        }


        return videoInfos;
    }
    /**
     * Runs on every show. If the shared info is null, it returns early and both lists keep the
     * adapters they had before, or none on the first show. Otherwise both adapters are rebuilt, so
     * row marks from an earlier show are discarded.
     */
    private void initData(){
        VodIntentInfo vodIntentInfo=VodFilterPresenter.intentInfo;
        if (vodIntentInfo==null){

            return;
        }
        logger.logInfo( "initData" );
        mPassSeasonInfos =vodIntentInfo.getSeasonInfos();
        mPassSeasonMap=vodIntentInfo.getSeasonMap();

        mPassSeason=vodIntentInfo.getSeason();
        mPassEpisode=vodIntentInfo.getEpisode();
        mPassEpTag=vodIntentInfo.getEpTag();


        mEpisodeAdapter = new SeriesGridAdapter(mContext, getVideoInfo(mPassSeason),
                R.layout.series_textgrid_item_player);
        mEpisodeListView.setAdapter(mEpisodeAdapter);

        // A position of -1 leaves the episode list unscrolled. The season position below follows
        // the same rule.
        int episodePosition=vodIntentInfo.getEpisodePosition(mPassSeason,mPassEpisode,mPassEpTag);
        if (-1!=episodePosition){

            mEpisodeListView.setSelection(episodePosition);
        }

        // Both lists are built from mPassSeason, so the episodes shown belong to the season that
        // gets marked.
        mSeasonAdapter = new SeasonGridViewAdapter(mContext, mPassSeasonInfos,
                R.layout.item_season_info_player);
        mSeasonListView.setAdapter(mSeasonAdapter);

        int seasonPosition=vodIntentInfo.getSeasonPosition(mPassSeason);
        if (-1!=seasonPosition){
            mSeasonAdapter.notifyDataSetChanged(seasonPosition,mPassSeasonInfos);

            mSeasonListView.setSelection(seasonPosition);
        }
    }

    private void initListener(){

        mSeasonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                logger.logInfo("isFirstShow:"+isFirstShow);
                SeasonInfo seasonInfo=(SeasonInfo)parent.getAdapter().getItem(position);
                // A season click only changes the episodes shown. Nothing is posted, and the popup
                // stays open until an episode is chosen.
                mSeason =seasonInfo.getSeason();
                logger.logInfo("OnItemClick:"+position+" "+ mSeason +" "+seasonInfo.getSeasonName());

                mSeasonAdapter.notifyDataSetChanged(position,mPassSeasonInfos);

                changeSeasonMenu(mSeason);
            }
        });

        mSeasonListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                logger.logInfo("isFirstShow:"+isFirstShow);
                // Apart from the first callback after setFirstShow, a selection acts like a season
                // click and reloads the episodes for that season.
                if (!isFirstShow){
                    SeasonInfo seasonInfo=(SeasonInfo)parent.getAdapter().getItem(position);
                    mSeason =seasonInfo.getSeason();

                    logger.logInfo("onItemSelected:"+position+" "+ mSeason +" "+seasonInfo.getSeasonName());
                    mSeasonAdapter.notifyDataSetChanged(position,mPassSeasonInfos);

                    changeSeasonMenu(mSeason);
                }else {
                    isFirstShow=false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mEpisodeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoInfo videoInfo=(VideoInfo)parent.getAdapter().getItem(position);

                mEpisode =videoInfo.getEpisode();
                int season =videoInfo.getSeason();
                logger.logInfo("OnItemClick: "+season+" - "+ mEpisode +" vs "
                        + mPassSeason +" "+ mPassEpisode);

                // Clicking the episode passed in, with the same season and episode, does nothing
                // and leaves the popup open. For example, with 1-3 passed in, clicking 2-3 differs
                // in season, so the switch goes ahead.
                if (season != mPassSeason
                        || mEpisode !=mPassEpisode){

                    VodIntentInfo vodIntentInfo=VodFilterPresenter.intentInfo;
                    // Without shared info the click is dropped. No event is posted and the popup
                    // stays open.
                    if (vodIntentInfo==null){
                        return;
                    }
                    // The shared info is updated before the event is posted, so it already holds
                    // the chosen video when subscribers receive the event.
                    vodIntentInfo.update(videoInfo);

                    EpisodeEvent event=new EpisodeEvent(videoInfo,true);
                    EventBus.getDefault().post(event);

                    dismiss();
                }
            }
        });
        mEpisodeListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection only records the episode number and logs it. Only a click changes
                // the episode.
                mEpisode =((VideoInfo)parent.getAdapter().getItem(position)).getEpisode();
                int season =((VideoInfo)parent.getAdapter().getItem(position)).getSeason();
                logger.logInfo("onItemSelected: "+season +" - "+ mEpisode +" vs "
                        +mPassSeason +" "+mPassEpisode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    private void initView(){
        mSeasonListView=mContentView.findViewById(R.id.lv_first);
        mEpisodeListView=mContentView.findViewById(R.id.lv_second);

    }

    /**
     * Call this before showing the popup again so that the first season selection callback of the
     * new show is skipped, as it is after construction.
     */
    public void setFirstShow(){
        isFirstShow=true;
    }
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Data is loaded before the superclass shows the popup, so the lists are filled when it
        // appears.
        initData();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        initData();
        super.showAtLocation(parent, gravity, x, y);
    }
}
