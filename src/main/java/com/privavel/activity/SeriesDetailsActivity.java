/*
 * Shows the detail screen for one TV series on a D-pad driven display. The series arrives in the
 * launching intent, and the presenter is asked for its episodes. onVideoLoaded groups the returned
 * episodes by season into seasonInfos and seasonMap, which every paging and playback method reads
 * afterwards. Seasons and episodes sit in two one-row grids that are paged by hand; the page
 * numbers, page counts and in-page positions are shared fields that key listeners, arrow buttons
 * and selection callbacks keep in step. Playing an episode fills the static
 * VodFilterPresenter.intentInfo, starts the player and records history, and the play button first
 * offers to resume from a saved position.
 */
package com.privavel.activity;

import app.util.DetailLauncher;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
import com.privavel.adapter.SeasonGridViewAdapter;
import com.privavel.adapter.SeriesGridAdapter;
import com.privavel.bean.DramaFavorite;
import com.privavel.bean.DramaHistory;
import com.privavel.bean.SeasonInfo;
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
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's DramaVideoListener. initView calls loadDrama after installing empty grid
 * adapters, and onVideoLoaded later replaces those adapters with filled ones.
 */
@SuppressLint("NewApi")
public class SeriesDetailsActivity extends BaseMvpActivity<DramaPresenter> implements DramaVideoListener{
	/**
	 * Set to this in initView and used wherever a Context is needed, including inside the
	 * anonymous listeners.
	 */
	public Context mContext;
	/**
	 * Created in initView, with its view pointed at this activity so its callbacks land here.
	 */
	public DramaPresenter mVodDetailsPresenter;
	/**
	 * The last response passed to onVideoLoaded; it also supplies the recommendation list.
	 */
	public DramaVideoResp mDramaVideoResp;
	/**
	 * Its background is cast to AnimationDrawable in initView, showLoading and hideLoading, so the
	 * layout must give it an animation-list background.
	 */
	@BindView(R.id.loading_iv) public ImageView mLoadingAnim;
	
	@BindView(R.id.video_iv) public EasyRoundImageView img_mv;
	@BindView(R.id.video_name_tv) public TextView video_name_tv;
	/**
	 * Shows the description clamped to two lines; video_des below holds the same text in full.
	 */
	@BindView(R.id.vod_video_des) public TextView tv_description;
	@BindView(R.id.video_director_tv) public TextView video_director_tv;
	@BindView(R.id.video_type_tv) public TextView video_type_tv;
	@BindView(R.id.video_star_tv) public TextView video_star_tv;
	@BindView(R.id.video_long_tv) public TextView video_long_tv;
	@BindView(R.id.video_area_tv) public TextView video_area_tv;
	@BindView(R.id.release_time_tv) public TextView release_time_tv;
	@BindView(R.id.video_info_score_tv) public TextView video_info_score_tv;
	@BindView(R.id.video_score_tv) public TextView video_score_tv;
	@BindView(R.id.recommend_more) public GridView recommend_more;
	@BindView(R.id.recommend_hsv) public HorizontalScrollView recommend_hsv;
	@BindView(R.id.recommend_ll) public LinearLayout recommend_ll;
	@BindView(R.id.episode_list) public GridView episodeGridView;
	@BindView(R.id.season_list) public GridView seasonGridView;
	@BindView(R.id.play_status) public ImageView play_status;
	@BindView(R.id.fav_status) public ImageView fav_status;
	@BindView(R.id.complaint_status) public ImageView complaint_status;
	@BindView(R.id.complaint_tips) public TextView complaint_tips;
	@BindView(R.id.video_language) public TextView video_language;
	@BindView(R.id.ll_arrow_left) public ImageView ll_arrow_left;
	@BindView(R.id.ll_arrow_right) public ImageView ll_arrow_right;
	@BindView(R.id.ll_episode_arrow_left) public ImageView ll_episode_arrow_left;
	@BindView(R.id.ll_episode_arrow_right) public ImageView ll_episode_arrow_right;
	@BindView(R.id.titlebar) public TitleBar titlebar;
	@BindView(R.id.scrollView) public MyScrollView scrollView;
	/**
	 * The full description; while it is visible, Back hides it instead of leaving the screen.
	 */
	@BindView(R.id.video_des) public TextView video_des;
	
	/**
	 * One-based index of the season page shown; paging keeps it between 1 and mSeasonPageSize.
	 */
	public int mSeasonPage = 1;
	/**
	 * One-based index of the episode page shown, reset to 1 whenever a season is selected.
	 */
	public int mEpisodePage = 1;
	/**
	 * Number of season pages, computed in onVideoLoaded; 0 until data arrives, which hides both
	 * season arrows.
	 */
	public int mSeasonPageSize = 0;
	/**
	 * Number of episode pages for mSeason, recomputed as a side effect of every getEpisodeListPage
	 * call.
	 */
	public int mEpisodePageSize = 0;
	/**
	 * Index of the focused cell within the current season page, from 0 to
	 * SEASON_DOG_GRID_COLUMN-1.
	 */
	public int mSeasonPosition = 0;
	/**
	 * Index of the focused cell within the current episode page; set to the last column when
	 * paging back and to 0 when paging forward.
	 */
	public int mEpisodePosition = 0;
	/**
	 * Season number whose episodes are listed; -1 means none is chosen yet, and onVideoLoaded then
	 * picks the first sorted season.
	 */
	public int mSeason = -1;
	/**
	 * Episode number last focused; -1 at start, 0 after a season change.
	 */
	public int mEpisode = -1;
	/**
	 * Column counts of the two grids, which also serve as the number of items per page. They are
	 * static, so every instance shares them and each initView overwrites them from the screen
	 * width.
	 */
	public static int SEASON_DOG_GRID_COLUMN = 20;
	public static int EPISODE_DOG_GRID_COLUMN = 20;
	@BindView(R.id.ll_season_navigation) public RelativeLayout ll_season_navigation;
	
	/**
	 * The series being shown, read from the intent; initView finishes the activity when it is
	 * missing.
	 */
	public DramaInfo dramaInfo;
	/**
	 * Defaults to 1 when the extra is absent; the value 6 skips both favorites and history writes.
	 */
	public int videoType;
	public String title;
	/**
	 * One entry per distinct season in the response, sorted in onVideoLoaded; paging slices this
	 * list.
	 */
	public List<SeasonInfo> seasonInfos =new ArrayList<SeasonInfo>();
	/**
	 * Season number to that season's episodes, each list sorted in onVideoLoaded.
	 */
	public Map<Integer, List<VideoInfo>> seasonMap =new HashMap<Integer, List<VideoInfo>>();
	
	/**
	 * Non-null exactly while this series is stored as a favorite; addFavorite toggles it together
	 * with the database row.
	 */
	public DramaFavorite dramaFavorite;
	/**
	 * Loaded in initView and replaced by each playback in playVideoInfo.
	 */
	public DramaHistory dramaHistory;
	/**
	 * Recommended series with the current one removed; backs the recommendation grid.
	 */
	public List<DramaInfo> vodVideos = new ArrayList<>();

	public SeriesGridAdapter episodeAdapter;
	public SeasonGridViewAdapter seasonAdapter;
	public DramaInfoAdapter videoInfoAdapter;
	/**
	 * Pixel width of one recommendation item plus spacing, used to scroll the recommendation row.
	 */
	public int recommendScrollWith = 0;
	public int mScreenWidth;
	public Logger logger=Logger.getInstance();
	/**
	 * Complaint mode: while true, choosing an episode opens the complaint popup instead of playing
	 * it.
	 */
	public boolean mComplaintTips = false;

	/**
	 * Store of saved playback positions, opened in onCreate and closed in onDestroy.
	 */
	public PositionVodDB voddber;

	/**
	 * 进入剧集详情
	 */
	public static void start7(Context context, String title, int videoType, DramaInfo dramaInfo) {
		// NEW_TASK lets callers start this screen from a context that is not an Activity; the
		// three extra keys must match what initView reads.
		Intent intent = new Intent(context, SeriesDetailsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("title",title);
		intent.putExtra("videoType", videoType);
		intent.putExtra("dramaInfo",dramaInfo);
		context.startActivity(intent);
	}	

	// 供其他文件中的监听类调用
	public static List accessSeasonInfos(SeriesDetailsActivity activity) {
		return activity.seasonInfos;
	}

	/**
	 * Returns the live seasonMap field itself.
	 */
	public static Map accessSeasonMap(SeriesDetailsActivity activity) {
		return activity.seasonMap;
	}

	/**
	 * Lets outside listeners start playback through the same path as a click, complaint mode
	 * included.
	 */
	public static void accessPlayVideoInfo(SeriesDetailsActivity activity, VideoInfo videoInfo, int startplaypos) {
		activity.playVideoInfo(videoInfo, startplaypos);
	}
	
	@Override
	public void initView(){
		mContext = this;
		Intent intent = getIntent();
		// Without a series nothing can be shown, so the activity finishes before any view is
		// wired.
		dramaInfo = (DramaInfo) intent.getSerializableExtra("dramaInfo");	
		if(dramaInfo == null){
			finish();
			return;
		}
		title = intent.getStringExtra("title");
		videoType = intent.getIntExtra("videoType", 1);

		// The three sizes come back from DeviceUtil.px2dp and are multiplied by density below to
		// get pixel widths per cell.
		int itemSeasonWidth = DeviceUtil.px2dp(mContext, getResources().getDimension(R.dimen.dp_28));
		int itemEpisodeWidth = DeviceUtil.px2dp(mContext, getResources().getDimension(R.dimen.dp_23));
		int horizontalSpacing = DeviceUtil.px2dp(mContext, getResources().getDimension(R.dimen.dp_3));

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		float density = displayMetrics.density;
		mScreenWidth = displayMetrics.widthPixels;
		// Each cell's pixel width includes one spacing gap; for example, 28 + 3 units at density
		// 2.0 gives 62 px.
		int itemSeasonWidthPixels = (int)((itemSeasonWidth + horizontalSpacing) * density);
		int itemEpisodeWidthPixels = (int)((itemEpisodeWidth + horizontalSpacing) * density);
		logger.logInfo(new StringBuilder().append(" ")
				.append(mScreenWidth).append(" ")
				.append(displayMetrics.heightPixels).append(" ")
				.append(density).append(" ")
				.append(itemSeasonWidth).append(" ")
				.append(itemSeasonWidthPixels).append(" ")
				.append(mScreenWidth/itemSeasonWidthPixels).append(" ")
				.append(itemEpisodeWidth).append(" ")
				.append(itemEpisodeWidthPixels).append(" ")
				.append(mScreenWidth/itemEpisodeWidthPixels).append(" ")
				.append(seasonGridView.getWidth()).append(" ")
				.append(episodeGridView.getWidth()).toString());
		// One cell's width is subtracted before dividing, leaving room for a cell's worth of
		// margin; a 1920 px screen with 62 px season cells gives (1920-62)/62 = 29 columns, and
		// with 52 px episode cells gives (1920-52)/52 = 35.
		SEASON_DOG_GRID_COLUMN = (mScreenWidth - itemSeasonWidthPixels)/itemSeasonWidthPixels;
		EPISODE_DOG_GRID_COLUMN = (mScreenWidth - itemEpisodeWidthPixels)/itemEpisodeWidthPixels;

		// Starts the loading animation at once; hideLoading stops it when the presenter finishes.
		AnimationDrawable anim = (AnimationDrawable) mLoadingAnim.getBackground();
        anim.start();
		
		seasonGridView.setNumColumns(SEASON_DOG_GRID_COLUMN);
		seasonGridView.setColumnWidth(itemSeasonWidthPixels);
		seasonGridView.setHorizontalSpacing(horizontalSpacing);
		seasonGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		// Starts empty; onVideoLoaded installs a filled adapter.
		seasonAdapter = new SeasonGridViewAdapter(this, new ArrayList<SeasonInfo>());
		seasonGridView.setAdapter(seasonAdapter);
		// Both clicks and focus moves go to selectSeason, so moving the D-pad across seasons
		// reloads the episode grid.
		seasonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				logger.logInfo(new StringBuilder().append("onItemClick:").append(position).toString());
				selectSeason(adapterView,view,position,id);
			}
		});
		seasonGridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				logger.logInfo(new StringBuilder().append("onItemSelected:").append(position).toString());
				selectSeason(adapterView,view,position,id);
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		// Pages the season grid by hand, because each page is a single row. Left on the first cell
		// of a later page shows the previous page with focus on its last column. Right on the last
		// column, when more pages exist, shows the next page with focus on its first cell.
		// Returning true consumes the key so the grid does not move focus as well; otherwise false
		// lets the grid move it while mSeasonPosition follows.
		seasonGridView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				logger.logInfo(new StringBuilder().append("onKey:")
					.append(event.toString()).append(" ")
					.append(mSeasonPageSize).append(" ")
					.append(mSeasonPage).append(" ")
					.append(mSeasonPosition).toString());
				if(event.getAction()==KeyEvent.ACTION_DOWN){
					switch(keyCode){
						case KeyEvent.KEYCODE_DPAD_LEFT:
							if(mSeasonPosition > 0){
								mSeasonPosition--;
							}else if(1 < mSeasonPage){
								mSeasonPage--;
								if(mSeasonPage>=0){
									mSeasonPosition=SEASON_DOG_GRID_COLUMN-1;
									// The adapter receives both the index to highlight and the
									// page's slice of seasons.
									seasonAdapter.notifyDataSetChanged(SEASON_DOG_GRID_COLUMN-1, getSeasonInfo(mSeasonPage));
									seasonGridView.setSelection(SEASON_DOG_GRID_COLUMN-1);
									return true;
								}
							}
							break;
						case KeyEvent.KEYCODE_DPAD_RIGHT:
							if(mSeasonPosition < SEASON_DOG_GRID_COLUMN-1){
								mSeasonPosition++;
							}else {
								if(mSeasonPageSize > mSeasonPage){
									mSeasonPage++;
									if(mSeasonPageSize >= mSeasonPage){
										mSeasonPosition=0;
										seasonAdapter.notifyDataSetChanged(0, getSeasonInfo(mSeasonPage));
										seasonGridView.setSelection(0);
										return true;
									}
								}
							}
							break;
						default:
							break;
					}
				}
				return false;
			}
		});
		episodeGridView.setNumColumns(EPISODE_DOG_GRID_COLUMN);
		episodeGridView.setColumnWidth(itemEpisodeWidthPixels);
		episodeGridView.setHorizontalSpacing(horizontalSpacing);
		episodeGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		episodeAdapter = new SeriesGridAdapter(this, new ArrayList<VideoInfo>());
		episodeGridView.setAdapter(episodeAdapter);
		// A click plays the episode (force true), while a focus change below only records the
		// position.
		episodeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				logger.logInfo(new StringBuilder().append("onItemClick:").append(position).toString());
				episodeOpt(SeriesDetailsActivity.this,adapterView,view,position,id,true);
			}
		});
		episodeGridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				logger.logInfo(new StringBuilder().append("onItemSelected:").append(position).toString());
				episodeOpt(SeriesDetailsActivity.this,adapterView,view,position,id,false);
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		// Pages the episode grid with the same edge rules as the season grid, drawing pages from
		// mSeason's list.
		episodeGridView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				logger.logInfo(new StringBuilder().append("onKey:")
						.append(event.toString()).append(" ")
						.append(mEpisodePageSize).append(" ")
						.append(mEpisodePage).append(" ")
						.append(mEpisodePosition).toString());
				if(event.getAction()==KeyEvent.ACTION_DOWN){
					switch(keyCode){
						case KeyEvent.KEYCODE_DPAD_LEFT:
							if(mEpisodePosition > 0){
								mEpisodePosition--;
							}else if(1 < mEpisodePage){
								mEpisodePage--;
								if(mEpisodePage>=0){
									mEpisodePosition=EPISODE_DOG_GRID_COLUMN-1;
									episodeAdapter.notifyDataSetChanged(getEpisodeListPage(mEpisodePage, mSeason));
									episodeGridView.setSelection(EPISODE_DOG_GRID_COLUMN-1);
									return true;
								}
							}
							break;
						case KeyEvent.KEYCODE_DPAD_RIGHT:
							if(mEpisodePosition < EPISODE_DOG_GRID_COLUMN-1){
								mEpisodePosition++;
							}else {
								if(mEpisodePageSize > mEpisodePage){
									mEpisodePage++;
									if(mEpisodePageSize >= mEpisodePage){
										mEpisodePosition=0;
										episodeAdapter.notifyDataSetChanged(getEpisodeListPage(mEpisodePage, mSeason));
										episodeGridView.setSelection(0);
										return true;
									}
								}
							}
							break;
						default:
							break;
					}
				}
				return false;
			}
		});
		// Opens the chosen recommendation's own detail screen under the recommendation title, then
		// finishes this one so the stack does not grow.
		recommend_more.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	
				DramaInfo vodVideo = videoInfoAdapter.getItem(position);
				String title = getResources().getString(R.string.main_title_recommend);
				DetailLauncher.launchDetail(mContext, vodVideo, title, vodVideo.getMtype());
				finish();
			}
		});
		recommend_more.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {	
				// Once focus passes the fourth item, the row scrolls so the focused item stays
				// visible; with 111 px items, position 5 scrolls to x = 222.
				if(position>=3){
					recommend_hsv.scrollTo((position-3) * recommendScrollWith, 0);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {				
			}
		});
		recommend_more.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Up from the recommendations scrolls the page back to the top; returning false
				// still lets focus move.
				if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP){
					scrollView.scrollTo(0, 0);
				}
				return false;
			}
		});
		
		// Hidden until onVideoLoaded finds a positive rating.
		video_info_score_tv.setVisibility(View.INVISIBLE);
		play_status.requestFocus();

		mVodDetailsPresenter = new DramaPresenter();
		// The presenter's view must be set before loadDrama so its callbacks have a target.
		mVodDetailsPresenter.view = this;
			
		mVodDetailsPresenter.loadDrama(videoType, dramaInfo);

		// The screen title is the series name alone, or the caller's title followed by " - " and
		// the name.
		if(TextUtils.isEmpty(title)){
			title = dramaInfo.getDname();
		}else {
			title += (" - " + dramaInfo.getDname());
		}
		titlebar.setTitle(title);

		// The icon reflects whether a favorite row already exists for this series id.
		dramaFavorite = FavoriteDao.getInstance().getDramaFavoriteByDramaId(dramaInfo.getDid());
		if(dramaFavorite == null){
			fav_status.setImageResource(R.drawable.favorite);		
		}else {
			fav_status.setImageResource(R.drawable.favorited);
		}
		
		dramaHistory = HistoryDao.getInstance().getDramaHistoryByDramaId(dramaInfo.getDid());
		
		// The poster loads only when an image path is present, appended trimmed to
		// Configs.VODPIC_URL, with a placeholder shown until it arrives.
		if(!TextUtils.isEmpty(dramaInfo.getImage())){
				((RequestBuilder) Glide.with(mContext).load(Configs.VODPIC_URL+dramaInfo.getImage().trim())
					.placeholder(R.drawable.pic_loading))
					.into(img_mv);
		}
		video_name_tv.setText(dramaInfo.getDname());
	}
	
	/**
	 * 显示播放链接异常投诉弹窗
	 */
	@SuppressLint("NewApi")
	public final void showComplaintPopup(int season,int episode, String ep_tag){
		// The popup is created once and reused on later opens; it is shown centred, then filled
		// with the series name, season, episode, tag and id.
		if(mComplaintPopupWindow == null){
			mComplaintPopupWindow = new ComplaintPopupWindow(mContext);
		}
		mComplaintPopupWindow.showAtLocation(complaint_status, Gravity.CENTER, 0, 0);
		String vodname = dramaInfo.getDname();
		mComplaintPopupWindow.initVodData(vodname, season, episode, ep_tag, dramaInfo.getDid());
		mComplaintPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				logger.logInfo("ComplaintPopupWindow.onDismiss");
			}
		});
	}
	
	public ComplaintPopupWindow mComplaintPopupWindow;
	
	@OnClick(R.id.add_favorite) public void addFavorite(View view){
		// Nothing happens for type 6 or a missing series. Otherwise the click toggles: with no
		// favorite it builds one (category id 1, empty category, current time as yyyy-MM-dd
		// HH:mm:ss), saves it and shows the filled icon; with one it deletes the row by series id
		// and clears the field.
		if(dramaInfo!=null&& videoType != 6){		
			if(dramaFavorite == null){
				dramaFavorite = DetailLauncher.toFavorite(dramaInfo);
				dramaFavorite.setCateid(1);
				dramaFavorite.setCate("");
				
				SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	            String date = sdf.format(new Date(System.currentTimeMillis()));
				dramaFavorite.setDate(date);
				
				FavoriteDao.getInstance().saveOrUpdateDramaFavorite(dramaFavorite);
				fav_status.setImageResource(R.drawable.favorited);
			}else {
				dramaFavorite = null;
				FavoriteDao.getInstance().deleteDramaFavoriteByDramaId(dramaInfo.getDid());
				fav_status.setImageResource(R.drawable.favorite);
			}
		}
	}

	@OnClick(R.id.complaint_status) public void showComplaintPop(View view){
		logger.logInfo("showComplaintPop");
		// Flips complaint mode; the tips text is visible exactly while the mode is on.
		if(mComplaintTips){
			mComplaintTips = false;
		}else {
			mComplaintTips = true;
		}
		complaint_tips.setVisibility(mComplaintTips?View.VISIBLE:View.GONE);
	}
	
	@OnClick(R.id.preEpisode) public void preEpisode(View view){
		// Button version of the Left-edge paging in the episode key listener; on page 1 only the
		// arrows are refreshed.
		if(1 < this.mEpisodePage){
			this.mEpisodePage--;
			if(mEpisodePage>=0){
					mEpisodePosition=EPISODE_DOG_GRID_COLUMN-1;
					episodeAdapter.notifyDataSetChanged(getEpisodeListPage(mEpisodePage, mSeason));
					episodeGridView.setSelection(EPISODE_DOG_GRID_COLUMN-1);
			}	
		}
		
		updateEpisodeArrows();
	}
	
	@OnClick(R.id.nextEpisode) public void nextEpisode(View view){
		// Button version of the Right-edge paging; the last page stays put.
		if(this.mEpisodePageSize > this.mEpisodePage){
			this.mEpisodePage++;
			if(this.mEpisodePageSize >= this.mEpisodePage){
				mEpisodePosition=0;
				episodeAdapter.notifyDataSetChanged(getEpisodeListPage(mEpisodePage, mSeason));
				episodeGridView.setSelection(0);
			}
		}
		
		updateEpisodeArrows();
	}

	public final void updateEpisodeArrows(){
		// The right arrow shows while a further page exists and the left arrow hides on page 1, so
		// page 2 of 3 shows both. With no pages, both arrows are hidden regardless.
		if(this.mEpisodePage+1 <= this.mEpisodePageSize){
			ll_episode_arrow_right.setVisibility(View.VISIBLE);
		}else {
			ll_episode_arrow_right.setVisibility(View.INVISIBLE);
		}
		if(mEpisodePage == 1){
			ll_episode_arrow_left.setVisibility(View.INVISIBLE);
		}else{
			ll_episode_arrow_left.setVisibility(View.VISIBLE);
		}
		if(this.mEpisodePageSize < 1){
			ll_episode_arrow_left.setVisibility(View.INVISIBLE);
			ll_episode_arrow_right.setVisibility(View.INVISIBLE);
		}
	}


	@OnClick(R.id.playvideo) public void playVideo(View view){
		// Before any season is loaded there is nothing to play.
		if(this.seasonInfos==null || this.seasonInfos.size()==0)return;
		PositionVodDB voddber2 = this.voddber;
		// Looks up the saved playback record for this series by its id.
		VodPositionStatus status=voddber2.get(dramaInfo.getDid(),1,null);
		int startPos=-1;
		VideoInfo videoInfo=null;
		List<VideoInfo> videos = null;
		if(status!=null){
			// Finds the episode list of the saved season, then the saved episode in it, taking the
			// saved position only on a match.
			for(int i=0;this.seasonInfos!=null && i<this.seasonInfos.size();i++){
				if(status.season!=this.seasonInfos.get(i).getSeason())continue;
				SeasonInfo seasonInfo = this.seasonInfos.get(i);
				videos = this.seasonMap.get(seasonInfo.getSeason());
				break;
			}
			for(int i=0;videos!=null && i<videos.size();i++){
				if(status.episode == videos.get(i).getEpisode()){
					videoInfo = videos.get(i);
					startPos=status.position;
					break;
				}
			}
		}
		// With no usable record, the first episode of the first sorted season plays from -1 with
		// no prompt.
		if(videoInfo==null){
			SeasonInfo seasonInfo = this.seasonInfos.get(0);
			videos = this.seasonMap.get(seasonInfo.getSeason());
			if(videos!=null&&videos.size()>0){
				videoInfo=videos.get(0);
			}
			if(videoInfo!=null){
				playVideoInfo(videoInfo,-1);
			}
		}else{
		// With a record, a dialog shows the season, episode tag and formatted position. Confirm
		// goes to SeriesDetailsResumeListener with the episode and position; cancel goes to
		// SeriesDetailsPlayFromStartListener.
		String setting=getString(R.string.season)+videoInfo.getSeason()+"-Ep"+videoInfo.getEp_tag()+" "+DetailLauncher.formatTime(startPos);	
		MyDialog.Builder builder = new MyDialog.Builder(this.mContext);
        builder.setMessage(getString(R.string.vodplay_text1)+"\r\n"+setting);
        builder.setPositiveButton(getString(R.string.confirm), 
                new SeriesDetailsResumeListener(this, videoInfo, startPos));
        builder.setNegativeButton(getString(R.string.cancel), 
                new SeriesDetailsPlayFromStartListener(this));
        builder.create().show();
		}
	}
	public void preSeason(View view){
		// Shows the previous season page with focus on its last column, then loads the episodes of
		// that column's season. Moving back to page 2 with 29 columns reads index 2*29-1 = 57, the
		// last season on page 2.
		if(1 < this.mSeasonPage){
			this.mSeasonPage--;
			if(mSeasonPage>=0){
				mSeasonPosition=SEASON_DOG_GRID_COLUMN-1;
				seasonAdapter.notifyDataSetChanged(SEASON_DOG_GRID_COLUMN-1, getSeasonInfo(mSeasonPage));
				seasonGridView.setSelection(SEASON_DOG_GRID_COLUMN-1);
				loadEpisodes(1, seasonInfos.get(mSeasonPage*SEASON_DOG_GRID_COLUMN-1).getSeason());
			}	
			
		}
		
		updateSeasonArrows();
	}
	
	public void nextSeason(View view){
		// Shows the next season page with focus on its first cell and loads that season; moving to
		// page 2 with 29 columns reads index (2-1)*29 = 29.
		if(this.mSeasonPageSize > this.mSeasonPage){
			this.mSeasonPage++;
			if(this.mSeasonPageSize >= this.mSeasonPage){
				mSeasonPosition=0;
				seasonAdapter.notifyDataSetChanged(0, getSeasonInfo(mSeasonPage));
				seasonGridView.setSelection(0);
				loadEpisodes(1, seasonInfos.get((mSeasonPage-1)*SEASON_DOG_GRID_COLUMN).getSeason());
			}
		}
		
		updateSeasonArrows();
	}
	
	public final void updateSeasonArrows(){
		// Same arrow rules as updateEpisodeArrows, applied to the season page count.
		if(this.mSeasonPage+1 <= this.mSeasonPageSize){
			ll_arrow_right.setVisibility(View.VISIBLE);
		}else {
			ll_arrow_right.setVisibility(View.INVISIBLE);
		}
		if(mSeasonPage == 1){
			ll_arrow_left.setVisibility(View.INVISIBLE);
		}else{
			ll_arrow_left.setVisibility(View.VISIBLE);
		}
		if(this.mSeasonPageSize < 1){
			ll_arrow_left.setVisibility(View.INVISIBLE);
			ll_arrow_right.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 播放
	 */
	public final void playVideoInfo(VideoInfo videoInfo, int startplaypos){
		// Any exception during setup or launch is only logged at debug level, and the user sees
		// nothing.
		try{
			String url = videoInfo.getP2purl();
			int season= videoInfo.getSeason();
			int episode = videoInfo.getEpisode();
			String epTag = videoInfo.getEp_tag(); 
			
			// Complaint mode takes priority: the popup opens for this episode and playback is
			// skipped.
			if(mComplaintTips){
				showComplaintPopup(season,episode,epTag);
				return;
			}
			// An episode without a URL shows a toast and does not start the player.
			if(TextUtils.isEmpty(url)){
				Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
				return;
			}
			// Everything but the start position goes through the static
			// VodFilterPresenter.intentInfo, so it is filled completely before
			// VodPlayerActivity.start. The video list is set to null and the season list and map
			// are passed instead.
			VodIntentInfo intentInfo = VodFilterPresenter.intentInfo;
			intentInfo.setDramaInfo(dramaInfo);
			intentInfo.setSeasonInfos(seasonInfos);
			intentInfo.setSeasonMap(seasonMap);
			intentInfo.setVideoInfos(null);
			intentInfo.setVideoid(videoInfo.getVideoid());
			intentInfo.setSeason(season);
			intentInfo.setEpisode(episode);
			intentInfo.setEpTag(videoInfo.getEp_tag());
			intentInfo.setUrl(url);
			intentInfo.setP2sp(videoInfo.getP2sp());
			intentInfo.setDelP2sp(videoInfo.getDelp2sp());
			intentInfo.setTracker(videoInfo.getTracker());
			intentInfo.setSubtitle(videoInfo.getSubtitle());
			intentInfo.setFsize(videoInfo.getFsize());
			
			VodFilterPresenter.intentInfo = intentInfo;
			VodPlayerActivity.start(mContext,startplaypos,startplaypos);

			// History is written after the player starts, except for type 6, stamped with
			// DeviceUtil.DEFAULT_SDF.
			if(videoType != 6){
				SimpleDateFormat sdf= DeviceUtil.DEFAULT_SDF;
			    String date = sdf.format(new Date(System.currentTimeMillis()));
				dramaHistory = DetailLauncher.toHistory(dramaInfo, videoInfo);
				dramaHistory.setDate(date);
				HistoryDao.getInstance().saveOrUpdateDramaHistory(dramaHistory);
			}
		}catch(Exception ex)
		{
			logger.logDebug(ex.toString());
		}
	}
	
	public final void selectSeason(AdapterView<?> adapterView, View view, int position, long id){
		// The item comes from the current adapter, so position is relative to the season page
		// shown.
		SeasonInfo seasonInfo = (SeasonInfo) adapterView.getAdapter().getItem(position);	
		mSeason = seasonInfo.getSeason();
		logger.logInfo(new StringBuilder().append("seasonOpt:").append(position).append(" ")
				.append(mSeason).append(" ")
				.append(seasonInfo.getSeasonName()).toString());
		// Choosing a season restarts episode paging at page 1 with no episode chosen; loadEpisodes
		// then recomputes mEpisodePageSize.
		mSeasonPosition = position;
		mEpisodePosition = 0;
		mEpisodePage = 1;
		mEpisodePageSize = 0;
		mEpisodePosition = 0;
		mEpisode = 0;
		seasonAdapter.notifyDataSetChanged(position, getSeasonInfo(mSeasonPage));
		loadEpisodes(1, mSeason);
		updateSeasonArrows();
	}
	
	public final void loadEpisodes(int PageNo, int Season){
		// getEpisodeListPage also updates mEpisodePageSize as a side effect; the first cell is
		// selected only when the page has items.
		List<VideoInfo> dramaInfos = getEpisodeListPage(PageNo, Season);	
		episodeAdapter.notifyDataSetChanged(dramaInfos);
		if(dramaInfos.size()>0){
			episodeGridView.setSelection(0);
		}
	}
	
	/**
	 * Records the focused episode and adopts its season as mSeason; only clicks (force) start
	 * playback. The log line shows the episode's season before mSeason is overwritten.
	 */
	public static void episodeOpt(SeriesDetailsActivity activity, AdapterView adapterView, View view, int position, long id, boolean force){
		activity.mEpisodePosition = position;
		VideoInfo videoInfo = (VideoInfo) adapterView.getAdapter().getItem(position);	
		activity.mEpisode = videoInfo.getEpisode();
		int season = videoInfo.getSeason();
		activity.logger.logInfo(new StringBuilder().append("episodeOpt:").append(position).append(" ")
				.append(season).append(" - ")
				.append(activity.mEpisode).append(" vs ")
				.append(activity.mSeason).append("-")
				.append(activity.mEpisode).toString());
		activity.mSeason = season;
		if(force){
			activity.playVideoInfo(videoInfo, -1);
		}
		activity.updateEpisodeArrows();
	}
	
	/**
	 * Season List
	 */
	public final List<SeasonInfo> getSeasonInfo(int PageNo){
		// Returns a new list holding indices (PageNo-1)*columns up to PageNo*columns, cut off at
		// the list end. With 45 seasons and 29 columns, page 2 holds indices 29 to 44, 16 seasons.
		// A page past mSeasonPageSize yields an empty list.
		List<SeasonInfo> seasonList = new ArrayList<SeasonInfo>();
		if(PageNo <= mSeasonPageSize){
			logger.logInfo(new StringBuilder().append("getSeasonInfo: PageNo.")
					.append(PageNo).append(" PageSize.")
					.append(mSeasonPageSize).append(" AllSize.")
					.append(seasonInfos.size()).toString());
			int begin = (PageNo-1)*SEASON_DOG_GRID_COLUMN;
			int end = PageNo*SEASON_DOG_GRID_COLUMN;
			for(int i=begin; i<end && i<seasonInfos.size(); i++){
				logger.logInfo(new StringBuilder().append("")
					.append(seasonInfos.get(i).getSeason()).append(" ")
					.append(seasonInfos.get(i).getSeasonName()).toString());
				seasonList.add(seasonInfos.get(i));
			}
		}
		
		return seasonList;
	}
	/**
	 * Episode List
	 */
	public final List<VideoInfo> getEpisodeListPage(int PageNo, int Season){
		// First recomputes mEpisodePageSize for the season as a ceiling division: 70 episodes at
		// 35 columns give 2 pages, 71 give 3, 1 to 35 give 1, and none gives 0. It then slices the
		// requested page the same way getSeasonInfo does.
		List<VideoInfo> videoList = new ArrayList<VideoInfo>();
		List<VideoInfo> _videoList = null;
		if(this.seasonMap!=null){
			_videoList = this.seasonMap.get(Season);
			if(_videoList!=null && _videoList.size()>EPISODE_DOG_GRID_COLUMN){
				if(_videoList.size()%EPISODE_DOG_GRID_COLUMN==0){
					mEpisodePageSize = _videoList.size()/EPISODE_DOG_GRID_COLUMN;
				}else{
					mEpisodePageSize = _videoList.size()/EPISODE_DOG_GRID_COLUMN + 1;
				}
			}else{
				if(_videoList.size()>0){
					mEpisodePageSize = 1;
				}else{
					mEpisodePageSize = 0;
				}
				
			}
		}else {
			mEpisodePageSize = 0;
		}
		if(PageNo <= mEpisodePageSize){
			logger.logInfo(new StringBuilder().append("getVideoInfo: PageNo.")
					.append(PageNo).append(" PageSize.")
					.append(mEpisodePageSize).append(" AllSize.")
					.append(_videoList.size()).toString());
			int begin = (PageNo-1)*EPISODE_DOG_GRID_COLUMN;
			int end = PageNo*EPISODE_DOG_GRID_COLUMN;
			for(int i=begin; i<end && i<_videoList.size(); i++){
				logger.logInfo(new StringBuilder().append("")
						.append(_videoList.get(i).getSeason()).append(" - ")
						.append(_videoList.get(i).getEpisode()).toString());
				videoList.add(_videoList.get(i));
			}
		}
		
		return videoList;
	}
	
	@Override
	public void showLoading() {
		mLoadingAnim.setVisibility(View.VISIBLE);
		AnimationDrawable anim = (AnimationDrawable) mLoadingAnim.getBackground();
        anim.start();
	}

	@Override
	public void hideLoading() {
		// Hides the loading view and stops its animation.
		mLoadingAnim.setVisibility(View.GONE);
		AnimationDrawable anim = (AnimationDrawable) mLoadingAnim.getBackground();
        anim.stop();
	}

	@Override
	public void onSubscribe(io.reactivex.disposables.Disposable d) {
		super.onSubscribe(d);
	}

	@Override
	public void onError(String msg, ResponseThrowable rt) {
		// Logs the error code and message, then shows them to the user along with msg.
		logger.logInfo(new StringBuilder().append("")
				.append(rt.code).append(" ")
				.append(rt.message).toString());
		super.showMessage(msg+" "+rt.code+" "+rt.message);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The position store opens here, before any click can reach playVideo, and onDestroy
		// closes it.
		setContentView(R.layout.activity_series_details);
		
		voddber = new PositionVodDB(this);
		voddber.open();
	}
	
	@Override
	public void onDestroy() {
		// titlebar is checked for null before its receiver is unregistered; the position store is
		// closed before the superclass teardown.
		if(titlebar!=null)
		titlebar.unregReceiver();
		voddber.close();
		super.onDestroy();
	}

	@Override
	public void onVideoLoaded(DramaVideoResp data, int size) {
		this.mDramaVideoResp = data;
		DramaVideoResp vodVideoPos = this.mDramaVideoResp;
		List<VideoInfo> videoInfos = vodVideoPos.getDrama_info();
		String language = vodVideoPos.getLanguage();
		// Each metadata label is formatted from its string resource; an empty value is formatted
		// with a single space so the label text still appears.
		if(!TextUtils.isEmpty(language)){
			String languageFormat = String.format(getResources().getString(R.string.video_language), language);
			video_language.setText(languageFormat);
		}else{
			String languageFormat = String.format(getResources().getString(R.string.video_language), " ");
			video_language.setText(languageFormat);
		}

		// Groups episodes by season. The first episode of a season creates its list and a
		// SeasonInfo named from R.string.season plus the number; later episodes are appended to
		// that list.
		for(int i=0;i<videoInfos.size();i++){
			int Season = videoInfos.get(i).getSeason();
			if(seasonMap.containsKey(Season)){
				seasonMap.get(Season).add(videoInfos.get(i));
			}else{
				List<VideoInfo> videoList = new ArrayList<VideoInfo>();
				videoList.add(videoInfos.get(i));
				seasonMap.put(Season, videoList);
				SeasonInfo seasonInfo = new SeasonInfo();
				seasonInfo.setSeason(Season);
				seasonInfo.setSeasonName(getResources().getString(R.string.season)+Season);
				this.seasonInfos.add(seasonInfo);
			}
		}
		// Seasons are sorted first, then each season's own episode list, so page slices come out
		// in order.
		if(this.seasonInfos!=null&&this.seasonInfos.size()>0){
			Collections.sort(this.seasonInfos, new SeriesDetailsSeasonComparator(this));
			for(SeasonInfo seasonInfo:this.seasonInfos){
				List<VideoInfo> videos = this.seasonMap.get(seasonInfo.getSeason());
				Collections.sort(videos, new SeriesDetailsEpisodeComparator(this));
				this.seasonMap.put(seasonInfo.getSeason(),videos);
			}
		}
		 		
		// With a description, the short view is clamped to two lines and made focusable so D-pad
		// users can reach it, and its focus and click listeners are attached.
		if(!TextUtils.isEmpty(vodVideoPos.getDesc())){
			tv_description.setText(vodVideoPos.getDesc());
			video_des.setText(vodVideoPos.getDesc());
			logger.logInfo(new StringBuilder().append("LineCount:")
				.append(tv_description.getLineCount()).toString());
			tv_description.setMaxLines(2);
			tv_description.setFocusable(true);
			tv_description.setFocusableInTouchMode(true);
			tv_description.setOnFocusChangeListener(new SeriesDetailsDescriptionFocusListener(this));
			tv_description.setOnClickListener(new SeriesDetailsDescriptionClickListener(this));
		}
		String release_time = vodVideoPos.getRdate();
		if(!TextUtils.isEmpty(release_time)){
			String releasetimeFormat = String.format(getResources().getString(R.string.video_release_time),release_time);
			release_time_tv.setText(releasetimeFormat);
		}else{
			String releasetimeFormat = String.format(getResources().getString(R.string.video_release_time)," ");
			release_time_tv.setText(releasetimeFormat);
		}

		String long_time = vodVideoPos.getDuration();
		if(!TextUtils.isEmpty(long_time)){
			String lonTimeFormat = String.format(getResources().getString(R.string.video_long2),long_time);
			video_long_tv.setText(lonTimeFormat);
		}else{
			String lonTimeFormat = String.format(getResources().getString(R.string.video_long2)," ");
			video_long_tv.setText(lonTimeFormat);
		}

		String vod_director = vodVideoPos.getDirector();
		if(!TextUtils.isEmpty(vod_director)){
			String vod_directorFormat = String.format(getResources().getString(R.string.video_director), vod_director);
			video_director_tv.setText(vod_directorFormat);
		}else{
			String vod_directorFormat = String.format(getResources().getString(R.string.video_director), " ");
			video_director_tv.setText(vod_directorFormat);
		}

		String vod_area = vodVideoPos.getCountry();
		if(!TextUtils.isEmpty(vod_area)){
			String vod_areaFormat = String.format(getResources().getString(R.string.video_area),vod_area);
			video_area_tv.setText(vod_areaFormat);
		}else{
			String vod_areaFormat = String.format(getResources().getString(R.string.video_area)," ");
			video_area_tv.setText(vod_areaFormat);
		}

		String vod_type = vodVideoPos.getCatename();
		if(!TextUtils.isEmpty(vod_type)){
			// Removes the text "All Genres," from the category list before showing it.
			vod_type = vod_type.replace("All Genres,","");
			String vod_typeFormat = String.format(getResources().getString(R.string.video_type), vod_type);
			video_type_tv.setText(vod_typeFormat);
		}else{
			String vod_typeFormat = String.format(getResources().getString(R.string.video_type), " ");
			video_type_tv.setText(vod_typeFormat);
		}

		String vod_star = vodVideoPos.getActors();
		if(!TextUtils.isEmpty(vod_star)){
			String vod_starFormat = String.format(getResources().getString(R.string.video_star),vod_star);
			video_star_tv.setText(vod_starFormat);
		}else{
			String vod_starFormat = String.format(getResources().getString(R.string.video_star)," ");
			video_star_tv.setText(vod_starFormat);
		}
		
		String score = vodVideoPos.getRtval();
		logger.logInfo(new StringBuilder().append("ratingval:").append(score).toString());
		try{
			// The rating shows only when it parses to a number above 0; values of 10 or more show
			// as "10" on the badge. Any parse or span error is swallowed, leaving the badge as it
			// was.
			if(!TextUtils.isEmpty(score)&&!(Float.valueOf(score)<=0)){
				if(Float.valueOf(score)>=10){
					video_info_score_tv.setText("10");
				}else {
					video_info_score_tv.setText(score);
				}
				String scoreText;
				if(!TextUtils.isEmpty(score)){
					scoreText = String.format(getResources().getString(R.string.video_score),score);
				}else{
					scoreText = String.format(getResources().getString(R.string.video_score)," ");
				}
				// Text before the last "/" is coloured #f5c518 and text after it drawn at 70%
				// size; for "8.5/10", "8.5" is coloured and "10" shrinks.
				int driverTo = scoreText.lastIndexOf("/");
				RelativeSizeSpan rss = new RelativeSizeSpan(0.7f);
				SpannableString ss = new SpannableString(scoreText);
				ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#f5c518"));
				ss.setSpan(foregroundColorSpan, 0, driverTo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(rss, driverTo + 1, scoreText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				video_score_tv.setText(ss);
				video_info_score_tv.setVisibility(View.VISIBLE);
			}else{
				video_info_score_tv.setVisibility(View.INVISIBLE);
			}
		}catch (Exception e){

		}

		VodDramaRecmdInfo vod_recmd_info = mDramaVideoResp.getDrama_recmd_info();
	
		if(vod_recmd_info!=null){
			List<DramaInfo> videos = vod_recmd_info.getDrama_list();
			if(videos!=null&&videos.size()!=0){
				for(int i=0;i<videos.size();i++){
					// Removes the first entry whose id matches the current series, so a series
					// never recommends itself; this changes the response's own list, which
					// vodVideos then shares.
					if(dramaInfo.getDid() == videos.get(i).getDid()){
						videos.remove(i);
						break;
					}
				}
				vodVideos = videos;
				recommend_ll.setVisibility(View.VISIBLE);
				int grid_size = vodVideos.size();
				int recommendItemWidth = DeviceUtil.px2dp(mContext, getResources().getDimension(R.dimen.dp_54));
				int horizontalSpacing = DeviceUtil.px2dp(mContext, getResources().getDimension(R.dimen.dp_3));

				DisplayMetrics displayMetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				// The grid is sized to hold every item in one row inside the horizontal scroller:
				// 10 items at 108 px plus 3 px spacing give a width of 10*111 = 1110 px, with one
				// column per item.
				float columnWidth = recommendItemWidth * displayMetrics.density;
				float itemWidth = columnWidth + horizontalSpacing;
				recommendScrollWith = (int) itemWidth;
				LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams((int)(grid_size*itemWidth), ViewGroup.LayoutParams.MATCH_PARENT);
				
				recommend_more.setLayoutParams(params);

				recommend_more.setColumnWidth((int) columnWidth);
				recommend_more.setHorizontalSpacing(horizontalSpacing);
				recommend_more.setStretchMode(GridView.NO_STRETCH);
				recommend_more.setNumColumns(grid_size);

				videoInfoAdapter = new DramaInfoAdapter(mContext, vodVideos);
				recommend_more.setAdapter(videoInfoAdapter);
				videoInfoAdapter.notifyDataSetChanged(vodVideos);
			}
		}
	
		// Runs only when at least one season exists; with no season yet chosen, the first sorted
		// season is picked.
		if(this.seasonInfos!=null && this.seasonInfos.size()>0 && this.seasonMap!=null){
			if(-1==mSeason){
				mSeason = this.seasonInfos.get(0).getSeason();
			}
			logger.logInfo(new StringBuilder().append("initSeasonAndEpisodeData:")
					.append(mSeason).append("-")
					.append(mEpisode).toString());
			// Season page count is a ceiling division: 45 seasons at 29 columns give 2 pages, and
			// 1 to 29 give 1.
			if(this.seasonInfos!=null && this.seasonInfos.size()>SEASON_DOG_GRID_COLUMN){
				if(this.seasonInfos.size()%SEASON_DOG_GRID_COLUMN==0){
					mSeasonPageSize = this.seasonInfos.size()/SEASON_DOG_GRID_COLUMN;
					}else{
						mSeasonPageSize = this.seasonInfos.size()/SEASON_DOG_GRID_COLUMN + 1;
					}
			}else{
				if(this.seasonInfos.size()>0){
					mSeasonPageSize = 1;
				}else{
					mSeasonPageSize = 0;
				}
			}
			episodeGridView.setNumColumns(EPISODE_DOG_GRID_COLUMN);
			// Fresh adapters show page 1 of mSeason's episodes and the current season page,
			// replacing the empty ones from initView; the arrows are then refreshed for the new
			// page counts.
			episodeAdapter = new SeriesGridAdapter(this, getEpisodeListPage(1, mSeason));
			episodeGridView.setAdapter(episodeAdapter);
			
			seasonGridView.setNumColumns(SEASON_DOG_GRID_COLUMN);
			seasonAdapter = new SeasonGridViewAdapter(this, getSeasonInfo(mSeasonPage));
			seasonGridView.setAdapter(seasonAdapter);
			
			updateSeasonArrows();
			updateEpisodeArrows();
		}
	}
	
	@Override
	public void onBackPressed(){
		// Logs after the superclass has already handled Back.
		super.onBackPressed();
		logger.logInfo("onBackPressed");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The first Back while the full description is open only closes it and consumes the key;
		// the next Back falls through to normal handling.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			if(this.video_des.getVisibility()==View.VISIBLE){
				this.video_des.setVisibility(View.GONE);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
