/*
 * Recommend page with up to three movies and three series, each set shown in a banner and two
 * small tiles, plus entries for favorites and history. Data arrives as a VodRecmdDataResp over
 * EventBus, which is registered in onCreateView and unregistered in onDestroy. Each event is
 * stored and filled in at once, and lazyLoad refills from the stored response once the views exist
 * and the fragment is visible. Clicks open the details of a tile's drama, or the favorites or
 * history screen.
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
import com.lanvelor.model.VodRecmdTypeResp;
import com.hutv.R;
import com.privavel.activity.FavoriteActivity;
import com.privavel.activity.HistoryActivity;
import com.privavel.view.HorMainFrameLayout;
import com.privavel.view.SmallMainFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐：推荐的电影和剧集，收藏和历史入口
 */
public class RecommendFragment extends BaseFragment implements View.OnClickListener {

    public HorMainFrameLayout recommend_movie_banner;//big Banner drama info
    public SmallMainFrameLayout recommend_movie_one_fl;//Small drama info
    public SmallMainFrameLayout recommend_movie_two_fl;//Small drama info
    public HorMainFrameLayout recommend_series_banner;//big Banner drama info
    public SmallMainFrameLayout recommend_series_one_fl;//Small drama info
    public SmallMainFrameLayout recommend_series_two_fl;//Small drama info
    public HorizontalScrollView recommend_scrollView;

    /**
     * Becomes true only after every view is found, so lazyLoad never fills tiles that are still
     * null.
     */
    public boolean isPrepared;
    public Context context;
    /**
     * The last response received, kept so lazyLoad can fill the tiles again later.
     */
    public VodRecmdDataResp sVodRecmdDataResp;

    @Override
    public void lazyLoad() {
        // Returns when the views are not ready, the fragment is not visible, or no data has
        // arrived yet.
        if (!isPrepared || !isVisible || sVodRecmdDataResp == null)
            return;
        initRecommend(sVodRecmdDataResp.getMovies(), recommend_movie_banner, recommend_movie_one_fl, recommend_movie_two_fl);
        initRecommend(sVodRecmdDataResp.getSeries(), recommend_series_banner, recommend_series_one_fl, recommend_series_two_fl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = LayoutInflater.from(context).inflate(R.layout.fragment_recommend, null);
        title = getResources().getString(R.string.main_title_recommend); //推荐==title
        // Registered here and unregistered in onDestroy, so events are received only between the
        // two.
        EventBus.getDefault().register(this);

        recommend_movie_banner = view.findViewById(R.id.recommend_movie_banner);
        recommend_movie_one_fl = view.findViewById(R.id.recommend_movie_one_fl);
        recommend_movie_two_fl = view.findViewById(R.id.recommend_movie_two_fl);
        recommend_series_banner = view.findViewById(R.id.recommend_series_banner);
        recommend_series_one_fl = view.findViewById(R.id.recommend_series_one_fl);
        recommend_series_two_fl = view.findViewById(R.id.recommend_series_two_fl);
        recommend_scrollView = view.findViewById(R.id.recommend_scrollView);
        // All eight views share this one listener; onClick tells them apart by id.
        for (int id : new int[]{R.id.recommend_movie_banner, R.id.recommend_movie_one_fl, R.id.recommend_movie_two_fl,
                R.id.recommend_series_banner, R.id.recommend_series_one_fl, R.id.recommend_series_two_fl,
                R.id.recommend_favorite_fl, R.id.recommend_history_fl}) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Set just before lazyLoad, so data that arrived earlier is shown now.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    private void initRecommend(VodRecmdTypeResp typeResp, HorMainFrameLayout banner, SmallMainFrameLayout one, SmallMainFrameLayout two) {
        // A null type response or a null list leaves the tiles unchanged.
        List<DramaInfo> recommend_list = typeResp == null ? null : typeResp.getRecommend();
        if (recommend_list == null)
            return;
        // Item 0 goes to the banner and items 1 and 2 to the small tiles. With only two items, the
        // second tile keeps whatever it showed before.
        if (recommend_list.size() > 0)
            banner.setDramaInfo(recommend_list.get(0));
        if (recommend_list.size() > 1)
            one.setDramaInfo(recommend_list.get(1));
        if (recommend_list.size() > 2)
            two.setDramaInfo(recommend_list.get(2));
    }

    private void showDetails(DramaInfo dramaInfo) {
        // A null drama or a did of zero or less is ignored, so clicking an empty tile does
        // nothing.
        if (dramaInfo != null && dramaInfo.getDid() > 0) {
            DetailLauncher.launchDetail(context, dramaInfo, title, dramaInfo.getMtype());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recommend_movie_banner:
            case R.id.recommend_series_banner:
                // These casts rely on the layout giving these ids to those view types.
                showDetails(((HorMainFrameLayout) view).getDramaInfo());
                break;
            case R.id.recommend_movie_one_fl:
            case R.id.recommend_movie_two_fl:
            case R.id.recommend_series_one_fl:
            case R.id.recommend_series_two_fl:
                showDetails(((SmallMainFrameLayout) view).getDramaInfo());
                break;
            case R.id.recommend_favorite_fl:
                FavoriteActivity.startFavoriteActivity(context);
                break;
            case R.id.recommend_history_fl:
                // Favorites and history open their own screens and need no drama data.
                HistoryActivity.start4(context);
                break;
        }
    }

    /**
     * 接收推荐数据
     * @param sVodRecmdDataResp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VodRecmdDataResp sVodRecmdDataResp) {
        // The response is stored for lazyLoad and the tiles are also filled straight away.
        this.sVodRecmdDataResp = sVodRecmdDataResp;
        initRecommend(sVodRecmdDataResp.getMovies(), recommend_movie_banner, recommend_movie_one_fl, recommend_movie_two_fl);
        initRecommend(sVodRecmdDataResp.getSeries(), recommend_series_banner, recommend_series_one_fl, recommend_series_two_fl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, no more recommend events reach the fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void scrollViewScrollUp() {
        // Scrolls back to the left edge; the null check covers calls made before the view exists.
        if (recommend_scrollView != null)
            recommend_scrollView.scrollTo(0, 0);
    }
}
