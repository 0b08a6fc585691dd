/*
 * Shows movie recommendations as a banner and four tiles, filled from the hottest-movies list of a
 * VodRecmdDataResp. Data arrives either through setVodRecmdDataResp, which only stores it, or
 * through an EventBus event on the main thread, which stores and draws it at once. lazyLoad
 * redraws the stored data once the view exists and the fragment is visible. Tile clicks open a
 * detail page for the tile's drama. The "all" tile opens CategoryActivity with this fragment's
 * title and 1.
 */
package com.privavel.fragment;

import app.util.DetailLauncher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.lanvelor.model.DramaInfo;
import com.lanvelor.model.VodRecmdDataResp;
import com.hutv.R;
import com.privavel.activity.CategoryActivity;
import com.privavel.view.BigMainFrameLayout;
import com.privavel.view.HorMainFrameLayout;
import com.privavel.view.SmallMainFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电影列表
 */
public class MoviesFragment extends BaseFragment implements View.OnClickListener {

    public BigMainFrameLayout movies_one_fl;//Big drama info
    public BigMainFrameLayout movies_three_fl;//Big drama info
    public BigMainFrameLayout movies_two_fl;//Big drama info
    public SmallMainFrameLayout movies_zero_fl;//Small drama info
    public HorMainFrameLayout movies_banner;//big Banner drama info
    public FrameLayout movies_all_fl;

    /**
     * Set at the end of onCreateView. lazyLoad does nothing until it is true and isVisible from
     * BaseFragment is also true.
     */
    public boolean isPrepared;
    public Context context;
    /**
     * The last response received. It is kept so lazyLoad can draw data that arrived before the
     * views existed.
     */
    public VodRecmdDataResp sVodRecmdDataResp;
    public HorizontalScrollView movies_scrollView;

    @Override
    public void lazyLoad() {
        logger.logMessage("isPrepared:" + isPrepared + " isVisible:" + isVisible);
        if (!isPrepared || !isVisible)
            return;
        initMovieRecommend(sVodRecmdDataResp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();
        view = LayoutInflater.from(context).inflate(R.layout.fragment_movies, null);
        // The title is passed on to both DetailLauncher and CategoryActivity.
        title = getResources().getString(R.string.main_title_movies); //影院==title

        EventBus.getDefault().register(this);

        initView();
        initListener();
        isPrepared = true;
        // Called here so a response stored through setVodRecmdDataResp before the view was created
        // is drawn right away when visible.
        lazyLoad();
        return view;
    }

    private void initView() {
        movies_all_fl = view.findViewById(R.id.movies_all_fl);
        movies_banner = view.findViewById(R.id.movies_banner);
        movies_zero_fl = view.findViewById(R.id.movies_zero_fl);
        movies_one_fl = view.findViewById(R.id.movies_one_fl);
        movies_two_fl = view.findViewById(R.id.movies_two_fl);
        movies_three_fl = view.findViewById(R.id.movies_three_fl);
        movies_scrollView = view.findViewById(R.id.movies_scrollView);
    }

    private void initListener() {
        movies_all_fl.setOnClickListener(this);
        movies_banner.setOnClickListener(this);
        movies_zero_fl.setOnClickListener(this);
        movies_one_fl.setOnClickListener(this);
        movies_two_fl.setOnClickListener(this);
        movies_three_fl.setOnClickListener(this);
    }

    /**
     * Fills tiles in the fixed order banner, zero, one, two, three, using as many list items as
     * exist. A null response or null list changes nothing. Tiles without a matching item keep
     * whatever they showed before.
     */
    private void initMovieRecommend(VodRecmdDataResp sVodRecmdDataResp) {

        if (sVodRecmdDataResp == null)
            return;
        List<DramaInfo> hotest_movies_list = sVodRecmdDataResp.getMovies().getHottest();
        if (hotest_movies_list != null) {
            // For example, a list of 3 items takes the "> 2" branch: banner gets item 0, zero gets
            // 1, and one gets 2, while two and three are untouched. Items past index 4 are never
            // shown.
            if (hotest_movies_list.size() > 4) {
                movies_banner.setDramaInfo(hotest_movies_list.get(0));
                movies_zero_fl.setDramaInfo(hotest_movies_list.get(1));
                movies_one_fl.setDramaInfo(hotest_movies_list.get(2));
                movies_two_fl.setDramaInfo(hotest_movies_list.get(3));
                movies_three_fl.setDramaInfo(hotest_movies_list.get(4));
            } else if (hotest_movies_list.size() > 3) {
                movies_banner.setDramaInfo(hotest_movies_list.get(0));
                movies_zero_fl.setDramaInfo(hotest_movies_list.get(1));
                movies_one_fl.setDramaInfo(hotest_movies_list.get(2));
                movies_two_fl.setDramaInfo(hotest_movies_list.get(3));
            } else if (hotest_movies_list.size() > 2) {
                movies_banner.setDramaInfo(hotest_movies_list.get(0));
                movies_zero_fl.setDramaInfo(hotest_movies_list.get(1));
                movies_one_fl.setDramaInfo(hotest_movies_list.get(2));
            } else if (hotest_movies_list.size() > 1) {
                movies_banner.setDramaInfo(hotest_movies_list.get(0));
                movies_zero_fl.setDramaInfo(hotest_movies_list.get(1));
            } else if (hotest_movies_list.size() > 0) {
                movies_banner.setDramaInfo(hotest_movies_list.get(0));
            }
        }
    }

    private void showDetails(DramaInfo dramaInfo) {
        // A tile that was never filled or has a non-positive id does not launch anything.
        if (dramaInfo != null && dramaInfo.getDid() > 0) {
            DetailLauncher.launchDetail(context, dramaInfo, title, dramaInfo.getMtype());
        }
    }

    @Override
    public void onClick(View view) {
        // One listener serves all six tiles, so the view id decides which tile's DramaInfo is
        // used.
        switch (view.getId()) {
            case R.id.movies_all_fl:
                CategoryActivity.start2(context, title, 1);
                break;
            case R.id.movies_banner:
                showDetails(movies_banner.getDramaInfo());
                break;
            case R.id.movies_zero_fl:
                showDetails(movies_zero_fl.getDramaInfo());
                break;
            case R.id.movies_one_fl:
                showDetails(movies_one_fl.getDramaInfo());
                break;
            case R.id.movies_two_fl:
                showDetails(movies_two_fl.getDramaInfo());
                break;
            case R.id.movies_three_fl:
                showDetails(movies_three_fl.getDramaInfo());
                break;
        }
    }

    /**
     * 接收影院数据
     * @param sVodRecmdDataResp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VodRecmdDataResp sVodRecmdDataResp) {
        // Stored as well as drawn, so a later lazyLoad redraws the same data.
        this.sVodRecmdDataResp = sVodRecmdDataResp;
        initMovieRecommend(sVodRecmdDataResp);
    }

    /**
     * 避免内存泄露
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only stores the response. It is drawn on the next lazyLoad or onCreateView.
     */
    public void setVodRecmdDataResp(VodRecmdDataResp sVodRecmdDataResp) {
        this.sVodRecmdDataResp = sVodRecmdDataResp;
    }

    @Override
    public void scrollViewScrollDown() {
        if (movies_scrollView != null) {
            movies_scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    @Override
    public void scrollViewScrollUp() {
        // The null check covers calls made before onCreateView has found the scroll view.
        // scrollTo(0, 0) returns to the start.
        if (movies_scrollView != null)
            movies_scrollView.scrollTo(0, 0);
    }
}
