/*
 * Shows the newest content in two tile groups filled from one VodRecmdDataResp. Newest movies go
 * to newest_banner, newest_banner_two, newest_one_fl and newest_two_fl. Newest series go to
 * newest_banner_three, newest_three_fl, newest_four_fl and newest_five_fl. Data comes through
 * setVodRecmdDataResp, which stores only, or an EventBus event on the main thread, which stores
 * and draws both groups. lazyLoad draws the stored response once the view exists and the fragment
 * is visible. Clicking any tile opens the detail page for its drama through DetailLauncher.
 */
package com.privavel.fragment;

import app.util.DetailLauncher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.lanvelor.model.DramaInfo;
import com.lanvelor.model.VodRecmdDataResp;
import com.hutv.R;
import com.privavel.view.BigMainFrameLayout;
import com.privavel.view.HorMainFrameLayout;
import com.privavel.view.SmallMainFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 最新显示类型
 */
public class NewestFragment extends BaseFragment implements View.OnClickListener {

    public HorMainFrameLayout newest_banner;//big Banner drama info
    public BigMainFrameLayout newest_banner_two;//big Banner drama info
    public HorMainFrameLayout newest_banner_three;//big Banner drama info
    public SmallMainFrameLayout newest_one_fl;//Small drama info
    public SmallMainFrameLayout newest_two_fl;//Small drama info
    public SmallMainFrameLayout newest_three_fl;//Small drama info
    public SmallMainFrameLayout newest_four_fl;//Small drama info
    public BigMainFrameLayout newest_five_fl;//Big drama info
    public HorizontalScrollView newest_scrollView;

    /**
     * Becomes true at the end of onCreateView. Together with isVisible from BaseFragment, it gates
     * lazyLoad.
     */
    public boolean isPrepared;
    public Context context;
    /**
     * Holds the last response so that lazyLoad can draw it after the views exist.
     */
    public VodRecmdDataResp sVodRecmdDataResp;

    @Override
    public void lazyLoad() {
        logger.logMessage("isPrepared:" + isPrepared + " isVisible:" + isVisible);
        if (!isPrepared || !isVisible)
            return;
        // Both groups are filled from the same response, each independently of the other's list
        // size.
        initMovieRecommend(sVodRecmdDataResp);
        initSeriesRecommend(sVodRecmdDataResp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();
        view = LayoutInflater.from(context).inflate(R.layout.fragment_newest, null);
        // The title is passed to DetailLauncher for every tile click.
        title = getResources().getString(R.string.main_title_newest); //最新==title

        EventBus.getDefault().register(this);

        initView();
        initListener();
        isPrepared = true;
        // Draws a response stored before the view was created, provided the fragment is already
        // visible.
        lazyLoad();
        return view;
    }

    private void initView() {
        newest_banner = view.findViewById(R.id.newest_banner);
        newest_banner_two = view.findViewById(R.id.newest_banner_two);
        newest_banner_three = view.findViewById(R.id.newest_banner_three);
        newest_one_fl = view.findViewById(R.id.newest_one_fl);
        newest_two_fl = view.findViewById(R.id.newest_two_fl);
        newest_three_fl = view.findViewById(R.id.newest_three_fl);
        newest_four_fl = view.findViewById(R.id.newest_four_fl);
        newest_five_fl = view.findViewById(R.id.newest_five_fl);
        newest_scrollView = view.findViewById(R.id.newest_scrollView);
    }

    private void initListener() {
        newest_banner.setOnClickListener(this);
        newest_banner_two.setOnClickListener(this);
        newest_banner_three.setOnClickListener(this);
        newest_one_fl.setOnClickListener(this);
        newest_two_fl.setOnClickListener(this);
        newest_three_fl.setOnClickListener(this);
        newest_four_fl.setOnClickListener(this);
        newest_five_fl.setOnClickListener(this);
    }

    /**
     * Fills the four movie tiles in order, one item per tile. A null response or null list leaves
     * them unchanged, and tiles without an item keep earlier content.
     */
    private void initMovieRecommend(VodRecmdDataResp sVodRecmdDataResp) {
        if (sVodRecmdDataResp == null)
            return;
        List<DramaInfo> newest_movies_list = sVodRecmdDataResp.getMovies().getNewest();
        if (newest_movies_list != null) {
            // For example, 2 movies take the "> 1" branch: newest_banner gets item 0 and
            // newest_banner_two gets item 1. Items past index 3 are not shown.
            if (newest_movies_list.size() > 3) {
                newest_banner.setDramaInfo(newest_movies_list.get(0));
                newest_banner_two.setDramaInfo(newest_movies_list.get(1));
                newest_one_fl.setDramaInfo(newest_movies_list.get(2));
                newest_two_fl.setDramaInfo(newest_movies_list.get(3));
            } else if (newest_movies_list.size() > 2) {
                newest_banner.setDramaInfo(newest_movies_list.get(0));
                newest_banner_two.setDramaInfo(newest_movies_list.get(1));
                newest_one_fl.setDramaInfo(newest_movies_list.get(2));
            } else if (newest_movies_list.size() > 1) {
                newest_banner.setDramaInfo(newest_movies_list.get(0));
                newest_banner_two.setDramaInfo(newest_movies_list.get(1));
            } else if (newest_movies_list.size() > 0) {
                newest_banner.setDramaInfo(newest_movies_list.get(0));
            }
        }
    }

    /**
     * Works the same way as initMovieRecommend but reads getSeries().getNewest(), so an empty
     * series list leaves only the series tiles untouched.
     */
    private void initSeriesRecommend(VodRecmdDataResp sVodRecmdDataResp) {

        if (sVodRecmdDataResp == null)
            return;
        List<DramaInfo> newest_series_list = sVodRecmdDataResp.getSeries().getNewest();
        if (newest_series_list != null) {
            // With 4 or more series, items 0 to 3 go to newest_banner_three, newest_three_fl,
            // newest_four_fl and newest_five_fl in that order.
            if (newest_series_list.size() > 3) {
                newest_banner_three.setDramaInfo(newest_series_list.get(0));
                newest_three_fl.setDramaInfo(newest_series_list.get(1));
                newest_four_fl.setDramaInfo(newest_series_list.get(2));
                newest_five_fl.setDramaInfo(newest_series_list.get(3));
            } else if (newest_series_list.size() > 2) {
                newest_banner_three.setDramaInfo(newest_series_list.get(0));
                newest_three_fl.setDramaInfo(newest_series_list.get(1));
                newest_four_fl.setDramaInfo(newest_series_list.get(2));
            } else if (newest_series_list.size() > 1) {
                newest_banner_three.setDramaInfo(newest_series_list.get(0));
                newest_three_fl.setDramaInfo(newest_series_list.get(1));
            } else if (newest_series_list.size() > 0) {
                newest_banner_three.setDramaInfo(newest_series_list.get(0));
            }
        }
    }

    /**
     * 跳转详情页
     * @param dramaInfo drama info
     */
    private void showDetails(DramaInfo dramaInfo) {

        // Only a missing DramaInfo is skipped here. Unlike the movies screen, there is no id check
        // before launching.
        if (dramaInfo == null)
            return;

        DetailLauncher.launchDetail(context, dramaInfo, title, dramaInfo.getMtype());
    }

    @Override
    public void onClick(View view) {
        // A single listener serves all eight tiles, and the view id picks which tile's DramaInfo
        // is opened.
        switch (view.getId()) {

            case R.id.newest_banner:
                showDetails(newest_banner.getDramaInfo());
                break;
            case R.id.newest_banner_two:
                showDetails(newest_banner_two.getDramaInfo());
                break;
            case R.id.newest_banner_three:
                showDetails(newest_banner_three.getDramaInfo());
                break;
            case R.id.newest_one_fl:
                showDetails(newest_one_fl.getDramaInfo());
                break;
            case R.id.newest_two_fl:
                showDetails(newest_two_fl.getDramaInfo());
                break;
            case R.id.newest_three_fl:
                showDetails(newest_three_fl.getDramaInfo());
                break;
            case R.id.newest_four_fl:
                showDetails(newest_four_fl.getDramaInfo());
                break;
            case R.id.newest_five_fl:
                showDetails(newest_five_fl.getDramaInfo());
                break;
        }
    }

    /**
     * 接收推荐数据
     * @param sVodRecmdDataResp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VodRecmdDataResp sVodRecmdDataResp) {
        // Storing the response keeps it for later lazyLoad calls, and both groups are redrawn
        // immediately.
        this.sVodRecmdDataResp = sVodRecmdDataResp;
        initMovieRecommend(sVodRecmdDataResp);
        initSeriesRecommend(sVodRecmdDataResp);
    }

    /**
     * 避免内存泄露
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from EventBus so no further responses are delivered to it after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void setVodRecmdDataResp(VodRecmdDataResp sVodRecmdDataResp) {
        // Stores the response without drawing it. Drawing waits for lazyLoad.
        this.sVodRecmdDataResp = sVodRecmdDataResp;
    }

    @Override
    public void scrollViewScrollDown() {
        if (newest_scrollView != null) {
            newest_scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    @Override
    public void scrollViewScrollUp() {
        // Guards calls made before onCreateView has found the scroll view. scrollTo(0, 0) returns
        // it to the start.
        if (newest_scrollView != null)
            newest_scrollView.scrollTo(0, 0);
    }
}
