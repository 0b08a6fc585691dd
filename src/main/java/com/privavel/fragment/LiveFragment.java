/*
 * Shows live TV as a left list of categories and a right grid of that category's channels, reading
 * both from static state in LiveChannelPresenter. onCreateView finds the views, attaches
 * listeners, marks the fragment prepared and broadcasts a music-pause intent. onStart then builds
 * both adapters from the category list and the channels of category 0. Picking a category refills
 * the shared rightProList and records currentClassifyPos. Clicking a channel records
 * currentChannelPos and opens the player with both positions. A long press toggles the channel's
 * favorite state in the presenter's alias map and the EPG service.
 */
package com.privavel.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.domain.LiveChannelPresenter;

import com.hutv.R;
import com.privavel.activity.LivePlayerNewActivity;
import com.privavel.adapter.LiveCateListViewAdapter;
import com.privavel.adapter.LiveTVProgramGvAdapter;
import com.privavel.bean.http.LiveCategory;
import com.privavel.bean.http.LiveChannel;
import com.privavel.util.EpgUtils;
import com.privavel.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveFragment extends BaseFragment {

	public Context mContext;

	public ListView mLeftMenuListView;// 左侧列表
	public LiveCateListViewAdapter mLeftMenuAdapter;// 左侧列表adapter

	public MyGridView mRightProgramGridView;// 右侧列表
	public LiveTVProgramGvAdapter mRightProgramAdapter;// 右侧列表adapter

	public final String SYS_MUSIC_COMMAND = "com.android.music.musicservicecommand.pause";
	public final String S_COMMAND = "command";
	public final String S_STOP = "stop";

	public List<LiveCategory> classifyList = null;// 第1层数据-----列表
	public List<LiveChannel> liveProList = null;// 第2层数据-----列表
	/**
	 * The grid's backing list. It is cleared and refilled in place, then passed again to the
	 * adapter's notifyDataSetChanged, so every category change reuses this one instance.
	 */
	public List<LiveChannel> rightProList = new ArrayList<>();// 右侧列表

	/**
	 * Set true only at the end of onCreateView. Until then lazyLoad returns early, and it also
	 * returns while isVisible from BaseFragment is false.
	 */
	public boolean isPrepared;

	// EPG--频道分类当前页(第1层)选中的position
	public int currentClassifyPos = 0;
	// 频道当前页(第1层)----------右侧列表选中的position
	public int currentChannelPos = 0;

	/**
	 * 懒加载
	 */
	@Override
	public void lazyLoad() {
		logger.logMessage("LiveFragment.java  lazyLoad ");

		if(!isPrepared || !isVisible) {
			return;
		}
		logger.logMessage("LiveFragment.java  lazyLoad2.........");
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		logger.logMessage("LiveFragment  onCreateView ");

		mContext = getActivity();
		view = LayoutInflater.from(mContext).inflate(R.layout.fragment_live, null);
		// Paired with the unregister in onDestroyView, so each created view registers exactly
		// once.
		EventBus.getDefault().register(this);
		initView();
		initListener();

		// Set only after initView and initListener, so lazyLoad can rely on the views and
		// listeners being in place.
		isPrepared = true;
		stopSysMusic();
		return view;
	}

	/**
	 * 每次启动时加载数据
	 */
	@Override
	public void onStart() {
		super.onStart();
		logger.logMessage("LiveFragment  onStart ");
		// Runs on every start, so the grid is rebuilt from the current static presenter data
		// before lazyLoad checks visibility.
		initData();
		lazyLoad();
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		logger.logMessage("LiveFragment  initView ");

		mLeftMenuListView = view.findViewById(R.id.lv_programlist);
		mRightProgramGridView = view.findViewById(R.id.category_gridView);
	}

	/**
	 * 初始化带数据
	 */
	private void initData() {
		logger.logMessage("initData....");
		// Both sources are static presenter fields. If either list is null or empty, no adapter is
		// created and both views keep their previous adapters, or none at all.
		classifyList = LiveChannelPresenter.categories;
		liveProList = LiveChannelPresenter.getChannels(0);
		if (classifyList != null && classifyList.size() != 0
				&& liveProList != null && liveProList.size() != 0) {
			mLeftMenuAdapter = new LiveCateListViewAdapter(mContext, classifyList);
			mLeftMenuListView.setAdapter(mLeftMenuAdapter);

			// Clearing first keeps a repeated onStart from appending the category-0 channels a
			// second time.
			rightProList.clear();
			rightProList.addAll(liveProList);//初始化显示
			mRightProgramAdapter = new LiveTVProgramGvAdapter(mContext, rightProList);
			mRightProgramGridView.setAdapter(mRightProgramAdapter);

			logger.logMessage("programLocation....rightProList.size=" + rightProList.size());
		}
	}

	/**
	 * 初始化listener
	 */
	private void initListener() {
		logger.logMessage("LiveFragment  initListener ");

		mRightProgramGridView.setOnItemClickListener(mRightProgramClickListener);

		mRightProgramGridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (rightProList == null) {
					return;
				}
				// Tracks D-pad focus, so a later click or player launch uses the channel that is
				// currently highlighted.
				currentChannelPos = position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		mRightProgramGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, final long id) {
				// 如果已是收藏频道 取消收藏，否则加入收藏
				LiveChannel liveChannel = rightProList.get(position);
				String alias = liveChannel.getAlias();
				// The size is read before the list is reloaded, so it counts the channel that is
				// about to be removed.
				int iSize = rightProList.size();
				logger.logMessage("onItemLongClick:" + position);
				// Category index 1 is treated as favorites. Removing a favorite there reloads
				// getChannels(1), so the channel disappears from the grid.
				if (LiveFragment.this.currentClassifyPos == 1){//当前为我的收藏分类
					LiveChannelPresenter.favoriteAliases.remove(alias);
					EpgUtils.getInstance().removeEpgServer(mContext, alias);//删除epg定时服务
					LiveChannelPresenter.setFavoriteByAlias(liveChannel.getClassifyId(), alias, false);

					rightProList.clear();
					rightProList.addAll(LiveChannelPresenter.getChannels(1));//重新加载收藏分类列表

					// iSize-1-position is the number of items after the pressed one. For example,
					// with 5 items and position 4 it is 0, so selection moves to 3. With position
					// 3 it is 1, so selection is left alone. With 1 item at position 0, nothing is
					// selected.
					if (iSize-1 - position < 1){ //防止出现当position为最后一个时调用删除方法后最后一个有问题，默认设置为此position的上一个
						if (position > 0)
							mRightProgramGridView.setSelection(position - 1);
						else
							mRightProgramGridView.setSelected(false);
					}

					mRightProgramAdapter.notifyDataSetChanged(rightProList);
				}else{//当前为其它分类
					// An empty or missing value for the alias means the channel is not yet a
					// favorite. Favorites map each alias to itself.
					if (TextUtils.isEmpty(LiveChannelPresenter.favoriteAliases.get(alias))) {//没找到说明是新加入的
						LiveChannelPresenter.favoriteAliases.put(alias, alias);//写入内存表
						EpgUtils.getInstance().addEpgServer(mContext, alias);//往EPG预约服务写入此条记录
						LiveChannelPresenter.setFavoriteByAlias(liveChannel.getClassifyId(), alias, true);
					}else {//删除收藏
						LiveChannelPresenter.favoriteAliases.remove(alias);//删除静态内存表记录
						EpgUtils.getInstance().removeEpgServer(mContext, alias);//删除epg定时服务
						LiveChannelPresenter.setFavoriteByAlias(liveChannel.getClassifyId(), alias, false);
					}
					// Outside favorites the list is not reloaded. Only the items are redrawn so
					// their favorite state shows.
					mRightProgramAdapter.notifyDataSetChanged(rightProList);//刷新列表
				}
				// Returning true consumes the long press, so the item click listener does not also
				// start the player.
				return true;
			}
		});
		mLeftMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				changeLiveCate(position);
			}
		});
		// Selection is handled as well as click, so moving D-pad focus over a category switches
		// the grid without a press.
		mLeftMenuListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				changeLiveCate(position);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Stores the category index that the player launch and the favorites check read. It then
	 * refills the grid from getChannels(position).
	 */
	private void changeLiveCate(int position) {
		currentClassifyPos = position;
		rightProList.clear();
		rightProList.addAll(LiveChannelPresenter.getChannels(position));
		mRightProgramAdapter.notifyDataSetChanged(rightProList);
		mLeftMenuAdapter.focusSet(true, position);
	}

	/**
	 * 根据播放器类型跳转播放页
	 */
	private void gotoMyPlayerActivity() {
		if (1 == LiveChannelPresenter.playerType) {
			// Passes the category and channel indices recorded by the listeners.
			LivePlayerNewActivity.startLivePlayer(mContext, currentClassifyPos, currentChannelPos);
		} else {
			LivePlayerNewActivity.startLivePlayer(mContext, currentClassifyPos, currentChannelPos);
		}
	}

	/**
	 * 停止系统音乐播放
	 */
	private void stopSysMusic() {
		// Sends the pause action with command "stop". Any exception is printed, so a failed
		// broadcast does not abort onCreateView.
		try {
			Intent intent = new Intent();
			intent.setAction("com.android.music.musicservicecommand.pause");
			intent.putExtra("command", "stop");
			mContext.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * EPG--频道第1层右侧列表项被点击监听
	 */
	public AdapterView.OnItemClickListener mRightProgramClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			logger.logMessage("onItemClick:" + position);
			if (rightProList == null) {
				return;
			}
			// The position must be stored before gotoMyPlayerActivity, because that method reads
			// the field instead of taking a parameter.
			currentChannelPos = position;
			gotoMyPlayerActivity();
		}
	};
}
