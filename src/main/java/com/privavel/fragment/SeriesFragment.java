/*
 * Shows the series recommendations: four drama slots filled from the hottest list of a
 * VodRecmdDataResp that arrives over EventBus, plus a tile for all series. Data comes in through
 * onEventMainThread, which draws it and keeps it so lazyLoad can draw it again. lazyLoad draws
 * only after onCreateView has found the views and set isPrepared, and only while isVisible is
 * true. A click on a slot opens the detail of the drama that slot holds; a click on the all tile
 * opens the category screen for TV series.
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
 * 剧集列表
 */
public class SeriesFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Takes the first drama of the hottest list; the three slots below take the second to fourth.
     */
    public HorMainFrameLayout series_banner;//big Banner drama info
    public SmallMainFrameLayout series_zero_fl;//Small drama info
    public BigMainFrameLayout series_one_fl;//Big drama info
    public BigMainFrameLayout series_two_fl;//Big drama info
    public FrameLayout series_all_fl;

    /**
     * Set once onCreateView has found the views; until then lazyLoad draws nothing.
     */
    public boolean isPrepared;
    public Context context;
    /**
     * Last response received by event, kept so lazyLoad can draw it when the fragment becomes
     * visible after the data came in.
     */
    public VodRecmdDataResp sVodRecmdDataResp;
    public HorizontalScrollView series_scrollView;

    @Override
    public void lazyLoad() {
        // Both must hold: the views exist only after onCreateView, and isVisible is inherited from
        // the base class.
        if (!isPrepared || !isVisible)
            return;
        initSeriesRecommend(sVodRecmdDataResp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = LayoutInflater.from(context).inflate(R.layout.fragment_series, null);
        title = getResources().getString(R.string.fav_series); //剧集==title
        // Undone in onDestroy; from here on onEventMainThread gets each posted VodRecmdDataResp.
        EventBus.getDefault().register(this);

        series_all_fl = view.findViewById(R.id.series_all_fl);
        series_banner = view.findViewById(R.id.series_banner);
        series_zero_fl = view.findViewById(R.id.series_zero_fl);
        series_one_fl = view.findViewById(R.id.series_one_fl);
        series_two_fl = view.findViewById(R.id.series_two_fl);
        series_scrollView = view.findViewById(R.id.series_scrollView);
        series_all_fl.setOnClickListener(this);
        series_banner.setOnClickListener(this);
        series_zero_fl.setOnClickListener(this);
        series_one_fl.setOnClickListener(this);
        series_two_fl.setOnClickListener(this);
        // Must be set before lazyLoad, which would otherwise return at once; data that arrived
        // earlier is drawn now.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    private void initSeriesRecommend(VodRecmdDataResp sVodRecmdDataResp) {
        // With no response or no series section, the slots keep what they showed before.
        if (sVodRecmdDataResp == null || sVodRecmdDataResp.getSeries() == null)
            return;
        List<DramaInfo> hotest_series_list = sVodRecmdDataResp.getSeries().getHottest();
        // Slots fill in order and only as far as the list reaches: a list of two sets the banner
        // and series_zero_fl and leaves the other two as they were.
        if (hotest_series_list != null) {
            if (hotest_series_list.size() > 0)
                series_banner.setDramaInfo(hotest_series_list.get(0));
            if (hotest_series_list.size() > 1)
                series_zero_fl.setDramaInfo(hotest_series_list.get(1));
            if (hotest_series_list.size() > 2)
                series_one_fl.setDramaInfo(hotest_series_list.get(2));
            if (hotest_series_list.size() > 3)
                series_two_fl.setDramaInfo(hotest_series_list.get(3));
        }
    }

    private void showDetails(DramaInfo dramaInfo) {
        // A slot never filled holds no drama, and a drama whose id is not positive is skipped, so
        // such clicks do nothing.
        if (dramaInfo != null && dramaInfo.getDid() > 0) {
            DetailLauncher.launchDetail(context, dramaInfo, title, dramaInfo.getMtype());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.series_all_fl:
                // Opens the TV series category with the fragment title as its heading.
                CategoryActivity.start2(context, title, DramaInfo.TVSERIVES);
                break;
            case R.id.series_banner:
                showDetails(series_banner.getDramaInfo());
                break;
            case R.id.series_zero_fl:
                showDetails(series_zero_fl.getDramaInfo());
                break;
            case R.id.series_one_fl:
                showDetails(series_one_fl.getDramaInfo());
                break;
            case R.id.series_two_fl:
                showDetails(series_two_fl.getDramaInfo());
                break;
        }
    }

    /**
     * 接收剧集数据
     * @param sVodRecmdDataResp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VodRecmdDataResp sVodRecmdDataResp) {
        // Stored before drawing so a later lazyLoad redraws the same data.
        this.sVodRecmdDataResp = sVodRecmdDataResp;
        initSeriesRecommend(sVodRecmdDataResp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void scrollViewScrollUp() {
        // Null until onCreateView has run.
        if (series_scrollView != null)
            series_scrollView.scrollTo(0, 0);
    }
}
