/*
 * Builds its layout in code: a 40dp head row, split so the left title takes one quarter and the
 * time pager three quarters of the width, above a channel list that fills the rest. Callers set
 * the header data, then pass the row adapter and listeners through setAdapter. setAdapter also
 * applies any row position chosen before an adapter existed.
 */
package com.privavel.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hutv.R;
import com.privavel.adapter.TimePagerAdapter;
import com.privavel.bean.TimeItemHor;
import com.privavel.util.EpgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 节目单表格：上面是表头（左侧标题 + 时间轴分页 id_epg_time_move），下面是频道行列表 id_epg_move_rv。
 * The time axis has one page per 90 minutes, three half-hour labels a page, like the pages of
 * each channel row.
 */
public class HRecyclerView extends LinearLayout {

	public TextView mLeftHeadView;
	public ViewPager mTimePager;
	public RecyclerView mRecyclerView;
	public TimePagerAdapter mTimePagerAdapter;
	/**
	 * Last requested row, remembered while no adapter is set and applied by setAdapter.
	 */
	public int mRvSelectedPos;

	/**
	 * Callback for row items: click, focus change and long click, each with the item's data.
	 */
	public interface OnClickMyListener {
		void onClick(View view, Object object);

		void onFocusChange(View view, boolean hasFocus, Object object);

		void onLongClick(View view, Object object);
	}

	public HRecyclerView(Context context) {
		this(context, null);
	}

	public HRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(VERTICAL);
		// 40 dp in pixels; at density 1.5 that is 60 px.
		int headHeight = (int) (40 * getResources().getDisplayMetrics().density);

		LinearLayout headLayout = new LinearLayout(context);
		headLayout.setOrientation(HORIZONTAL);
		mLeftHeadView = new TextView(context);
		mLeftHeadView.setSingleLine(true);
		// Weights 1 and 3 split the head width 1:3 between title and time axis.
		headLayout.addView(mLeftHeadView, new LayoutParams(0, headHeight, 1));
		mTimePager = new ViewPager(context);
		// The id lets other code find the pager; it takes no focus, so key navigation stays in the
		// rows.
		mTimePager.setId(R.id.id_epg_time_move);
		mTimePager.setFocusable(false);
		headLayout.addView(mTimePager, new LayoutParams(0, headHeight, 3));
		addView(headLayout, new LayoutParams(LayoutParams.MATCH_PARENT, headHeight));

		mRecyclerView = new RecyclerView(context);
		mRecyclerView.setId(R.id.id_epg_move_rv);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
		// Height 0 with weight 1 gives the list all the height left under the head.
		addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/**
	 * Sets the left title and the time axis. headers holds the half-hour labels of one day from
	 * midnight; page p shows labels (p % 16) * 3 to (p % 16) * 3 + 2.
	 */
	public void setHeaderListData(String leftHead, String[] headers) {
		mLeftHeadView.setText(leftHead);
		// EPG_SHOW_NUM pages are built, each with three consecutive labels.
		List<TimeItemHor> timeItems = new ArrayList<>(EpgUtils.EPG_SHOW_NUM);
		for (int i = 0; i < EpgUtils.EPG_SHOW_NUM; i++) {
			List<String> labels = new ArrayList<>(3);
			for (int j = 0; j < 3; j++) {
				// Page indices wrap every 16 pages, covering 48 labels, so headers needs at least
				// 48 entries; page 17 shows headers 3 to 5.
				labels.add(headers[(i % 16) * 3 + j]);
			}
			TimeItemHor item = new TimeItemHor();
			item.setPosition(i);
			item.setTimeitems(labels);
			timeItems.add(item);
		}
		// A new adapter replaces any earlier one, so this can be called again to rebuild the axis.
		mTimePagerAdapter = new TimePagerAdapter(getContext(), timeItems);
		mTimePager.setAdapter(mTimePagerAdapter);
	}

	public void updateLeftHead(String leftHead) {
		mLeftHeadView.setText(leftHead);
	}

	public void setAdapter(RecyclerView.Adapter adapter, RecyclerView.OnScrollListener onScrollListener,
			ViewPager.OnPageChangeListener onPageChangeListener) {
		mRecyclerView.setAdapter(adapter);
		if (onScrollListener != null) {
			mRecyclerView.addOnScrollListener(onScrollListener);
		}
		if (onPageChangeListener != null) {
			mTimePager.addOnPageChangeListener(onPageChangeListener);
		}
		// Applies a position asked for before the adapter existed.
		setRvSelectedPos(mRvSelectedPos);
	}

	/**
	 * Scrolls the channel rows to pos and, once laid out, gives that row the focus.
	 */
	public void setRvSelectedPos(final int pos) {
		mRvSelectedPos = pos;
		// Without an adapter only the position is stored.
		if (mRecyclerView.getAdapter() == null) {
			return;
		}
		mRecyclerView.scrollToPosition(pos);
		// Posted because the row view exists only after the scroll's layout pass; a row that is
		// still off screen is not focused.
		mRecyclerView.post(new Runnable() {
			@Override
			public void run() {
				View row = mRecyclerView.getLayoutManager().findViewByPosition(pos);
				if (row != null) {
					row.requestFocus();
				}
			}
		});
	}
}
