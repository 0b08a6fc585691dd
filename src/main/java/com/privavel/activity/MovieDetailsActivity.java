/*
 * Shows the detail screen for one drama. It reads the drama from the launching intent and asks
 * DramaPresenter to load its videos and metadata, then fills the screen when onVideoLoaded calls
 * back. The video list mConcatVideos is filled only by that callback. The play, complaint and
 * video-grid actions all read it, so before the load the play button does nothing and the
 * complaint popup shows a no-data toast. Play starts the first video, or offers to resume one when
 * the position database holds a saved position for a listed video id. Each start fills the static
 * VodFilterPresenter.intentInfo before launching VodPlayerActivity, and records a history row
 * unless videoType is 6.
 */
package com.privavel.activity;

import app.util.DetailLauncher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import app.view2.DramaVideoListener;
import app.domain.DramaPresenter;
import app.domain.VodFilterPresenter;

import com.lanvelor.model.DramaInfo;
import com.lanvelor.model.DramaVideoResp;
import com.lanvelor.model.VideoInfo;
import com.lanvelor.model.VodDramaRecmdInfo;
import com.hutv.R;
import com.lzy.base.BaseMvpActivity;
import com.lzy.base.ResponseThrowable;
import com.privavel.adapter.DramaInfoAdapter;
import com.privavel.adapter.EpisodesGridAdapter;
import com.privavel.bean.DramaFavorite;
import com.privavel.bean.DramaHistory;
import com.privavel.bean.VodIntentInfo;
import com.privavel.bean.VodPositionStatus;
import com.privavel.dao.FavoriteDao;
import com.privavel.dao.HistoryDao;
import com.privavel.dao.PositionVodDB;
import com.privavel.util.Configs;
import com.privavel.util.DeviceUtil;
import com.privavel.util.Logger;
import com.privavel.view.MyDialog;
import com.privavel.view.MyScrollView;
import com.privavel.view.TitleBar;
import com.privavel.view.popupwindow.ComplaintPopupWindow;
import com.privavel.view.roundimage.EasyRoundImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 影视详情
 *
 */
@SuppressLint("NewApi")
public class MovieDetailsActivity extends BaseMvpActivity<DramaPresenter>
        implements DramaVideoListener {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.video_iv)
    public EasyRoundImageView img_mv;
    @BindView(R.id.video_name_tv)
    public TextView video_name_tv;
    @BindView(R.id.video_info_score_tv)
    public TextView video_info_score_tv;
    @BindView(R.id.video_score_tv)
    public TextView video_score_tv;
    @BindView(R.id.loading_iv)
    public ImageView mLoadingAnim;
    @BindView(R.id.vod_video_des)
    public TextView tv_description;
    @BindView(R.id.video_des)
    public TextView video_des;

    @BindView(R.id.release_time_tv)
    public TextView release_time_tv;// 上映时间
    @BindView(R.id.video_long_tv)
    public TextView video_long_tv;// 影片长度
    @BindView(R.id.video_director_tv)
    public TextView video_director_tv;// 导演
    @BindView(R.id.video_area_tv)
    public TextView video_area_tv;// 产地
    @BindView(R.id.video_type_tv)
    public TextView video_type_tv;// 类型
    @BindView(R.id.video_star_tv)
    public TextView video_star_tv;// 演员

    @BindView(R.id.video_language)
    public TextView  video_language;
    @BindView(R.id.video_language_grid)
    public GridView  videoLanguageGrid;
    /**
     * Adapter over mConcatVideos, created in initView and refreshed from onVideoLoaded with the
     * same list instance.
     */
    public EpisodesGridAdapter
              episodesGridAdapter;

    @BindView(R.id.complaint_status)
    public ImageView complaint_status;
    @BindView(R.id.fav_status)
    public ImageView fav_status;
    @BindView(R.id.play_status)
    public ImageView play_status;

    /**
     * Null means the drama is not a favorite; addFavorite keeps this field and the fav_status icon
     * in step.
     */
    public DramaFavorite dramaFavorite;
    /**
     * Last history row written by playEpisode, or the stored one loaded in initView.
     */
    public DramaHistory  dramaHistory;

    public Context      mContext;
    public DramaPresenter      mVodDetailsPresenter;
    /**
     * Videos received in onVideoLoaded, appended with addAll. The grid adapter, playVideo,
     * showComplaintPop and the player's intentInfo all use this same list.
     */
    public List<VideoInfo>      mConcatVideos  = new ArrayList<VideoInfo>();
    /**
     * Recommendation list, replaced in onVideoLoaded after the current drama is removed from it.
     */
    public List<DramaInfo>    vodVideos = new ArrayList<DramaInfo>();
    public String       title;
    public DramaInfo dramaInfo;
    public DramaVideoResp mDramaVideoResp;

    /**
     * Read from the intent with default 1. The value 6 turns off both favorite toggling and
     * history recording.
     */
    public int           videoType;

    @BindView(R.id.recommend_ll)
    public LinearLayout          recommend_ll;
    @BindView(R.id.recommend_hsv)
    public HorizontalScrollView  recommend_hsv;
    @BindView(R.id.recommend_more)
    public GridView              recommend_more;
    public DramaInfoAdapter    videoInfoAdapter;
    /**
     * Pixel step of one recommendation column plus spacing, set in onVideoLoaded. It stays 0 until
     * then, so the selection scroll has no effect before data arrives.
     */
    public int            recommendScrollWith = 0;

    public Logger        logger             = Logger.getInstance();

    public ComplaintPopupWindow     mComplaintPopupWindow;
    @BindView(R.id.scrollView)
    public MyScrollView        scrollView;

    /**
     * Saved playback positions. Opened in onCreate and closed in onDestroy; playVideo queries it
     * by drama id.
     */
    public PositionVodDB          voddber;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets ctx be a non-activity context. initView reads the three extras
     * back under these same keys, and reads dramaInfo with getSerializableExtra.
     */
    public static void startDetails(Context ctx,String title, int videoType,
            DramaInfo dramaInfo) {
        Intent it = new Intent(ctx, MovieDetailsActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("title", title);
        it.putExtra("videoType", videoType);
        it.putExtra("dramaInfo",dramaInfo);
        ctx.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The position database is opened here so it is ready before any play click, and it stays
        // open for the activity's lifetime.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movies_details);
        voddber = new PositionVodDB(this);
        voddber.open();
    }

    @Override
    public void onDestroy() {
        // Releases the title bar's receiver, then closes the database opened in onCreate, before
        // the base teardown runs.
        if(titlebar != null){
            titlebar.unregReceiver();
        }
        voddber.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        logger.logInfo("onBackPressed");
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back collapses the expanded description video_des if it is showing. Only a
        // Back with the description hidden reaches the default handling.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if (video_des.getVisibility() == View.VISIBLE) {
                video_des.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        mContext = this;
        Intent it = getIntent();
        // dramaInfo drives everything below: the title, the favorite and history lookups, the
        // poster and the presenter load.
        dramaInfo =  (DramaInfo)(it.getSerializableExtra("dramaInfo"));
        if(null== dramaInfo){
            finish();
        }
        title = it.getStringExtra("title");
        // Default 1 applies when the launcher passed no videoType.
        videoType = it.getIntExtra("videoType", 1);

        // The video grid shows five columns. It stays hidden until onVideoLoaded finds more than
        // one entry.
        videoLanguageGrid.setNumColumns(5);
        episodesGridAdapter = new
                EpisodesGridAdapter(MovieDetailsActivity.this, mConcatVideos);
        videoLanguageGrid.setAdapter(episodesGridAdapter);
        videoLanguageGrid
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        logger.logMessage("OnConcatGridItemClickListener");
                        // A grid click always plays from the start; -1 means no resume position.
                        VideoInfo videoInfo = mConcatVideos.get(position);
                        logger.logMessage("selectpos:"+episodesGridAdapter.getSelectPosition());
                        playEpisode(videoInfo,-1);
                    }
                });

        recommend_more.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Opens the chosen recommendation through DetailLauncher with the recommend title
                // and that drama's own type, then finishes this screen.
                DramaInfo video = videoInfoAdapter.getItem(position);
                String title = getResources().getString(R.string.main_title_recommend);
                DetailLauncher.launchDetail(mContext,video,title,video.getMtype());
                finish();
            }

        });
        recommend_more.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                // The first three items need no scroll. Past them, the strip shifts by one column
                // step per item: with a step of 200 px, selecting position 5 scrolls to x = 400.
                if (position >= 3) {
                    recommend_hsv.scrollTo((position - 3) * recommendScrollWith,
                            0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        recommend_more.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // DPAD_UP from the recommendation row brings the outer scroll view back to the
                // top. Returning false lets the grid still handle the key normally.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    scrollView.scrollTo(0, 0);
                }
                return false;
            }
        });
        // Hidden until onVideoLoaded decides whether there are enough videos and a positive rating
        // to show.
        videoLanguageGrid.setVisibility(View.GONE);
        video_info_score_tv.setVisibility(View.INVISIBLE);
        play_status.requestFocus();
        // Setting view to this routes the load results back through the DramaVideoListener
        // callbacks: onVideoLoaded, onError and the loading indicators.
        mVodDetailsPresenter = new DramaPresenter();
        mVodDetailsPresenter.view = this;
        mVodDetailsPresenter.loadDrama(videoType, dramaInfo);
        // Without a title extra, the drama name alone is used. Otherwise the two are joined, e.g.
        // "Movies" and "Alpha" give "Movies - Alpha".
        if (TextUtils.isEmpty(title)) {
            title = dramaInfo.getDname();
        } else {
            title += " - " + dramaInfo.getDname();
        }
        titlebar.setTitle(title);

        // The favorite lookup by drama id picks the initial icon; addFavorite flips it afterwards.
        dramaFavorite = FavoriteDao.getInstance().getDramaFavoriteByDramaId(
                dramaInfo.getDid());
        if (dramaFavorite == null) {
            fav_status.setImageResource(R.drawable.favorite);
        } else {
            fav_status.setImageResource(R.drawable.favorited);
        }
        dramaHistory = HistoryDao.getInstance()
                .getDramaHistoryByDramaId(dramaInfo.getDid());

        // The poster is loaded only when an image path exists. The path is trimmed and prefixed
        // with Configs.VODPIC_URL, and a placeholder shows until the load ends.
        if(!TextUtils.isEmpty(dramaInfo.getImage()))
            Glide.with(mContext).load(Configs.VODPIC_URL+dramaInfo.getImage().trim())
            .placeholder(R.drawable.pic_loading).into(img_mv);
        video_name_tv.setText(dramaInfo.getDname());

    }

    @OnClick(R.id.play_status)
    public void playVideo(View view) {
        // Nothing happens until onVideoLoaded has supplied at least one video.
        if (mConcatVideos == null || mConcatVideos.size()==0)
            return;
        VideoInfo info = null;
        int videoId = -1;
        int position = -1;
        // Saved position for this drama id, or null when none was stored.
        VodPositionStatus vps = voddber.get(dramaInfo.getDid(), 1, null);
        if(vps != null){
            for (int j = 0; j < mConcatVideos.size()&& j<mConcatVideos.size(); j++) {
                videoId = vps.vodid;
                // Takes the first listed video whose id equals the saved vodid, together with the
                // saved position.
                if(videoId == mConcatVideos.get(j).getVideoid()){
                    info = mConcatVideos.get(j);
                    position = vps.position;
                    break;
                }
            }
        }
        // With no saved position, or a saved id that matches no listed video, the first entry
        // plays from the start.
        if(info == null){
            info = mConcatVideos.get(0);
            if (info != null) {
                playEpisode(info,-1);
            }
        }else{
            final VideoInfo resumeInfo = info;
            final int resumePosition = position;
            // The saved position is shown in the dialog text. Confirming resumes playback; cancel
            // only closes the dialog, so nothing plays.
            String destext = DetailLauncher.formatTime(position);
            MyDialog.Builder builder = new MyDialog.Builder(mContext);
            builder.setMessage(getString(R.string.vodplay_text1)+"\r\n"+destext);
            builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(resumeInfo != null){
                        dialog.dismiss();
                        // The stored position is divided by 1000 before it reaches the player,
                        // e.g. 95000 becomes 95.
                        playEpisode(resumeInfo,resumePosition/1000);
                    }else{
                        Toast.makeText(mContext,getString(R.string.Nomovie2),Toast.LENGTH_SHORT).show();
                    }
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * 收藏节目单
     */
    @OnClick(R.id.fav_status)
    public void addFavorite(View view) {
        // Toggles the favorite state on each click. Clicks are ignored when there is no drama or
        // when videoType is 6.
        if (dramaInfo == null)
            return;
        if(videoType == 6){
            return;
        }
        if (dramaFavorite == null) {
            // A new favorite is built from dramaInfo with category id 1 and an empty category
            // name. It is stamped with the current time as "yyyy-MM-dd HH:mm:ss", saved, and the
            // filled icon is shown.
            dramaFavorite = DetailLauncher.toFavorite(dramaInfo);
            dramaFavorite.setCateid(1);
            dramaFavorite.setCate("");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sdf.format(new Date(System.currentTimeMillis()));
            dramaFavorite.setDate(date);
            FavoriteDao.getInstance().saveOrUpdateDramaFavorite(dramaFavorite);
            fav_status.setImageResource(R.drawable.favorited);
        } else {
            // Clearing the field as well as deleting the row by drama id makes the next click add
            // the favorite again.
            dramaFavorite = null;
            FavoriteDao.getInstance().deleteDramaFavoriteByDramaId(
                    dramaInfo.getDid());
            fav_status.setImageResource(R.drawable.favorite);
        }
    }

    /**
     * 反馈
     */
    @OnClick(R.id.complaint_status)
    public void showComplaintPop(View view) {
        logger.logInfo("showComplaintPop");

        // The popup is created once and reused on later clicks.
        if(mComplaintPopupWindow==null){
            mComplaintPopupWindow = new ComplaintPopupWindow(mContext);
        }
        mComplaintPopupWindow.showAtLocation(complaint_status, Gravity.CENTER, 0, 0);
        // The form is prefilled from the first video's season, episode and episode tag. With no
        // videos loaded the popup still opens, but a no-data toast appears and no data is filled
        // in.
        if (mConcatVideos != null && mConcatVideos.size()!=0 ) {
            VideoInfo info = mConcatVideos.get(0);
            int season = info.getSeason();
            int episode = info.getEpisode();
            String epTags = info.getEp_tag();
            mComplaintPopupWindow.initVodData(dramaInfo.getDname(), season,
                    episode, epTags, dramaInfo.getDid());
            mComplaintPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    logger.logInfo("ComplaintPopupWindow.onDismiss");
                }
            });
        }else{
            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data), Toast.LENGTH_SHORT)
            .show();
        }
    }

    @Override
    public void showLoading() {
        // The loading view's background must be an AnimationDrawable, because both this method and
        // hideLoading cast it.
        mLoadingAnim.setVisibility(View.VISIBLE);
        AnimationDrawable rocketAnimation = (AnimationDrawable) mLoadingAnim
                .getBackground();
        rocketAnimation.start();
    }

    @Override
    public void hideLoading() {
        mLoadingAnim.setVisibility(View.GONE);
        AnimationDrawable rocketAnimation = (AnimationDrawable) mLoadingAnim
                .getBackground();
        rocketAnimation.stop();
    }

    @Override
    public void addDisposable(io.reactivex.disposables.Disposable d) {
        super.addDisposable(d);
    }

    @Override
    public void onError(String method, ResponseThrowable e) {
        // Logs the error code and message, then shows them to the user prefixed by the presenter
        // method name.
        logger.logInfo(""+e.code+" "+e.message);
        super.showMessage(method +" "+e.code+" "+e.message);
    }

    @Override
    public void onVideoLoaded(DramaVideoResp liveVideoResp,int order) {

        logger.logInfo("getVodDetailsSuccess:"+order);
        // Keeps the whole response; its recommendation part is read again at the end of this
        // method.
        this.mDramaVideoResp = liveVideoResp;
        DramaVideoResp vodDetailsInfo = this.mDramaVideoResp;
        List<VideoInfo> vodVideos = vodDetailsInfo.getDrama_info();

        // Each metadata row is formatted through its string resource. An empty value is replaced
        // by a single space, so the label still appears without a value.
        String tmpstr = vodDetailsInfo.getLanguage();
        if (!TextUtils.isEmpty(tmpstr)) {
            String vod_language = String
                    .format(getResources().getString(R.string.video_language), tmpstr);
            video_language.setText(vod_language);
        }else{
            String vod_language = String
                    .format(getResources().getString(R.string.video_language), " ");
            video_language.setText(vod_language);
        }

        // The grid is shown only when there is more than one entry, because a single video needs
        // no choice. The entries are still appended so the play button can use them.
        if (vodVideos != null && vodVideos.size() > 0) {
            if (vodVideos.size() > 1) {
                videoLanguageGrid.setVisibility(View.VISIBLE);
            } else {
                videoLanguageGrid.setVisibility(View.GONE);
            }
            mConcatVideos.addAll(vodVideos);
            episodesGridAdapter.notifyDataSetChanged(mConcatVideos);
        } else {
            videoLanguageGrid.setVisibility(View.GONE);
        }

        // 简介
        if (!TextUtils
                .isEmpty(vodDetailsInfo.getDesc())) {
            // The short view is capped at two lines. The full text goes into video_des, which
            // shows while the short view has focus or after a click toggles it, and which
            // onKeyDown hides on Back.
            tv_description.setText(vodDetailsInfo.getDesc());
            video_des.setText(vodDetailsInfo.getDesc());
            logger.logInfo("LineCount:"+tv_description.getLineCount());
            tv_description.setMaxLines(2);
            tv_description.setFocusable(true);
            tv_description.setFocusableInTouchMode(true);
            tv_description.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    logger.logInfo("onFocusChange:"+hasFocus);
                    if (hasFocus) {
                        video_des.setVisibility(View.VISIBLE);
                    } else {
                        video_des.setVisibility(View.GONE);
                    }
                }
            });
            tv_description.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    logger.logInfo("onClick:"+v);
                    if (video_des.getVisibility() == View.GONE) {
                        video_des.setVisibility(View.VISIBLE);
                    } else {
                        video_des.setVisibility(View.GONE);
                    }
                }
            });
        }
        String tmpstr2 = vodDetailsInfo.getRdate();
        if (!TextUtils.isEmpty(tmpstr2)) {
            String vod_release_time_tv = String
                    .format(getResources().getString(R.string.video_release_time), tmpstr2);
            release_time_tv.setText(vod_release_time_tv);
        }else{
            String vod_release_time_tv = String
                    .format(getResources().getString(R.string.video_release_time), " ");
            release_time_tv.setText(vod_release_time_tv);
        }

        String tmpstr3 = vodDetailsInfo.getDuration();
        if (!TextUtils.isEmpty(tmpstr3)) {
            String vod_long_tv = String
                    .format(getResources().getString(R.string.video_long2), tmpstr3);
            video_long_tv.setText(vod_long_tv);
        }else{
            String vod_long_tv = String
                    .format(getResources().getString(R.string.video_long2), " ");
            video_long_tv.setText(vod_long_tv);
        }

        String tmpstr4 = vodDetailsInfo.getDirector();
        if (!TextUtils.isEmpty(tmpstr4)) {
            String vod_director_tv = String
                    .format(getResources().getString(R.string.video_director), tmpstr4);
            video_director_tv.setText(vod_director_tv);
        }else{
            String vod_director_tv = String
                    .format(getResources().getString(R.string.video_director), " ");
            video_director_tv.setText(vod_director_tv);
        }

        String tmpstr5 = vodDetailsInfo.getCountry();
        if (!TextUtils.isEmpty(tmpstr5)) {
            String vod_area_tv = String
                    .format(getResources().getString(R.string.video_area), tmpstr5);
            video_area_tv.setText(vod_area_tv);
        }else{
            String vod_area_tv = String
                    .format(getResources().getString(R.string.video_area), " ");
            video_area_tv.setText(vod_area_tv);
        }

        String tmpstr6 = vodDetailsInfo.getCatename();
        String vod_type_tv;

        if (!TextUtils.isEmpty(tmpstr6)) {
            // Drops the "All Genres," entry from the category list, e.g. "All Genres,Action,Drama"
            // becomes "Action,Drama".
            tmpstr6 = tmpstr6.replace("All Genres,","");
            vod_type_tv = String
                    .format(getResources().getString(R.string.video_type), tmpstr6);
            video_type_tv.setText(vod_type_tv);
        }else{
            vod_type_tv = String
                    .format(getResources().getString(R.string.video_type), " ");
            video_type_tv.setText(vod_type_tv);
        }

        String tmpstr7 = vodDetailsInfo.getActors();
        if (!TextUtils.isEmpty(tmpstr7)) {
            String vod_star_tv = String.format(getResources().getString(R.string.video_star), tmpstr7);
            video_star_tv.setText(vod_star_tv);
        }else{
            String vod_star_tv = String
                    .format(getResources().getString(R.string.video_star), " ");
            video_star_tv.setText(vod_star_tv);
        }

        // The score is shown only when the rating parses to a number above 0, and the short score
        // caps its text at "10". A non-numeric rating makes Float.valueOf throw; the catch then
        // leaves the score row hidden, as initView set it.
        String ratingval = vodDetailsInfo.getRtval();
        logger.logInfo("ratingval:"+ratingval);
        try {
            if (!TextUtils.isEmpty(ratingval)
                    && !(Float.valueOf(ratingval) <= 0)) {
                if (Float.valueOf(ratingval) >= 10) {
                    video_info_score_tv.setText("10");
                } else {
                    video_info_score_tv.setText(ratingval);
                }
                String ratingvalmax = TextUtils.isEmpty(ratingval) ?
                        String.format(getResources().getString(R.string.video_score), " ") :
                        String.format(getResources().getString(R.string.video_score), ratingval);
                // The last slash splits the formatted score. The part before it is coloured and
                // the part after it is shrunk to 0.7 size, so a text like "7.5/10" gets a coloured
                // "7.5" and a smaller "10".
                int index = ratingvalmax.lastIndexOf("/");

                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);// 斜杠后的文字缩小为普通字符大小的0.7倍

                SpannableString lSpannableString = new SpannableString(ratingvalmax);// 文本
                lSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f5c518")), // 改变部分文字的颜色
                        0, index,// 从0开始到斜杠之前
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                lSpannableString.setSpan(sizeSpan, index + 1, ratingvalmax.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                video_score_tv.setText(lSpannableString);
                video_info_score_tv.setVisibility(View.VISIBLE);
            } else {
                video_info_score_tv.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
        // When there are no recommendations the method returns here and the recommendation row
        // keeps its layout visibility.
        VodDramaRecmdInfo recmdInfo = this.mDramaVideoResp.getDrama_recmd_info();
        if (recmdInfo != null) {
            List<DramaInfo> recmds = recmdInfo.getDrama_list();
            if(recmds == null || recmds.size()==0)
                return;
            // 推荐列表中去掉当前节目
            for (int i=0; i<recmds.size(); i++) {
                // Removes only the first entry with the same drama id so the current drama is not
                // recommended to itself. Breaking right after the removal keeps the index loop
                // valid.
                if (dramaInfo.getDid() == recmds.get(i).getDid()) {
                    recmds.remove(i);
                    break;
                }
            }
            this.vodVideos = recmds;
            recommend_ll.setVisibility(View.VISIBLE);
            int itemNum = this.vodVideos.size();
            // The item width in dp is multiplied by the screen density to get the pixel column
            // width, then the spacing is added to give one column step. For example, 54 at density
            // 2 gives 108 px, and spacing 3 makes a step of 111.
            int videoWidth = DeviceUtil.px2dp(mContext, getResources()
                    .getDimension(R.dimen.dp_54));
            int spacingWidth = DeviceUtil.px2dp(mContext, getResources()
                    .getDimension(R.dimen.dp_3));
            DisplayMetrics density = new DisplayMetrics();
            MovieDetailsActivity.this.getWindowManager().getDefaultDisplay()
            .getMetrics(density);
            float tmpDensity = density.density;
            float videoItemAllWidth = videoWidth * tmpDensity;
            float videoItemWidth = videoItemAllWidth + spacingWidth;
            recommendScrollWith = (int) (videoItemWidth);
            // The grid width is the item count times the step, e.g. 5 × 111 = 555 px. The
            // HorizontalScrollView can then scroll the whole row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) (itemNum * videoItemWidth),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            recommend_more.setLayoutParams(params);
            recommend_more.setColumnWidth((int) videoItemAllWidth);
            recommend_more.setHorizontalSpacing(spacingWidth);
            // Without stretching and with one column per item, every recommendation sits in a
            // single row at a fixed width.
            recommend_more.setStretchMode(GridView.NO_STRETCH);
            recommend_more.setNumColumns(itemNum);

            videoInfoAdapter = new DramaInfoAdapter(mContext, this.vodVideos);
            recommend_more.setAdapter(videoInfoAdapter);
            videoInfoAdapter.notifyDataSetChanged(this.vodVideos);
        }

    }

    /**
     * A recordpos of -1 starts from the beginning; otherwise it is the resume point from
     * playVideo's dialog. The value is passed to startPlayer in both position arguments.
     */
    public final void playEpisode(VideoInfo videoInfo, int recordpos) {
        try {
            String p2purl = videoInfo.getP2purl();
            int season = videoInfo.getSeason();
            int episode = videoInfo.getEpisode();
            // A video without a p2p url cannot play, so only a no-data toast appears and no
            // history is written.
            if (TextUtils.isEmpty(p2purl)) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data), Toast.LENGTH_SHORT)
                .show();
            } else {
                // The player takes its data from this shared static object, which is changed in
                // place. Every field must be set before startPlayer runs. The season is forced to
                // 0, and the season info and season map are cleared.
                VodIntentInfo intentInfo = VodFilterPresenter.intentInfo;
                intentInfo.setDramaInfo(dramaInfo);
                intentInfo.setSeasonInfos(null);
                intentInfo.setSeasonMap(null);
                intentInfo.setVideoInfos(mConcatVideos);
                intentInfo.setVideoid(videoInfo.getVideoid());
                intentInfo.setSeason(0);
                intentInfo.setEpisode(episode);
                intentInfo.setEpTag(videoInfo.getEp_tag());
                intentInfo.setUrl(p2purl);
                intentInfo.setP2sp(videoInfo.getP2sp());
                intentInfo.setDelP2sp(videoInfo.getDelp2sp());
                intentInfo.setTracker(videoInfo.getTracker());
                intentInfo.setSubtitle(videoInfo.getSubtitle());
                intentInfo.setFsize(videoInfo.getFsize());
                VodFilterPresenter.intentInfo = intentInfo;
                VodPlayerActivity.startPlayer(mContext,
                        recordpos,recordpos);

                // History is recorded after the player starts, unless videoType is 6, using
                // DeviceUtil's default date format. The saved row also replaces the dramaHistory
                // field.
                if (this.videoType != 6) {
                    SimpleDateFormat sdf = DeviceUtil.DEFAULT_SDF;
                    String date = sdf.format(new Date(System.currentTimeMillis()));
                    dramaHistory = DetailLauncher
                            .toHistory(dramaInfo, videoInfo);
                    dramaHistory.setDate(date);
                    HistoryDao.getInstance().saveOrUpdateDramaHistory(
                            dramaHistory);
                }
            }
        } catch (Exception e) {
            // Any exception while filling the intent data or starting the player is only logged at
            // debug level, and the user sees no message.
            logger.logDebug(e.toString());
        }
    }
}
