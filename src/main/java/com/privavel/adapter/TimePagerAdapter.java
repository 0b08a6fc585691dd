/*
 * Pages a list of TimeItemHor entries in a ViewPager, where each page is a horizontal row of up to
 * six TextViews holding that entry's time strings. destroyItem queues removed pages in
 * recycledViews, and instantiateItem reuses them before inflating new ones. A reused page keeps
 * the child TextViews added earlier and is cleared and refilled. Children are found by the fixed
 * ids in timeItemIds, which also caps how many times a page can show.
 */
package com.privavel.adapter;

import android.support.v4.view.PagerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hutv.R;
import com.privavel.bean.TimeItemHor;
import com.privavel.util.Logger;

import java.util.LinkedList;
import java.util.List;

public class TimePagerAdapter extends PagerAdapter{
	/**
	 * Ids given to the child TextViews in order; its six entries cap the children per page.
	 */
	public static final int[] timeItemIds = new int[]{R.id.id_time_0,R.id.id_time_1,
		R.id.id_time_2, R.id.id_time_3, R.id.id_time_4,
		R.id.id_time_5};
	public LayoutInflater inflater;
	public LinkedList<View> recycledViews;
	public Context context;
	public Logger logger = Logger.getInstance();
	public List<TimeItemHor> timeItems;
	
	public TimePagerAdapter(final Context context, List<TimeItemHor> timeItems){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.timeItems = timeItems;
		recycledViews = new LinkedList<View>();
	}
	
	// 页数
	@Override
	public int getCount() {
		return timeItems.size();
	}

	// 页面视图是否对应该对象
	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	// 页面位置
	@Override
	public int getItemPosition(Object object) {
		// -1 is PagerAdapter.POSITION_UNCHANGED, so on notifyDataSetChanged existing pages keep
		// their place and are not rebuilt.
		return -1;
	}

	// 创建页面，优先复用已回收的视图
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		logger.logDebug("instantiateItem:" + position);
		View view;
		TimePagerViewHolder viewHolder;
		if(recycledViews.size() == 0)
		{
			view = inflater.inflate(R.layout.epg_item, null,
						false);
			view.setFocusable(false);
			view.setFocusableInTouchMode(false);
			viewHolder = new TimePagerViewHolder();
			view.setTag(viewHolder);
		}
		else
		{
			view = recycledViews.poll();
			viewHolder = (TimePagerViewHolder) view.getTag();
		}
		LinearLayout line = (LinearLayout)view;
		int viewcount = line.getChildCount();
		// Clears every text first so a recycled page never shows strings from its previous
		// position.
		for(int i=0;i<viewcount;i++)
		{
			View child = line.getChildAt(i);
			if(child instanceof TextView)
				((TextView)child).setText("");
		}
		List<String> timeitems = timeItems.get(position).getTimeitems();
		int timecount = 0;
		if(timeitems != null)
			timecount = timeitems.size();
		
		logger.logDebug("viewcount:" + viewcount + " timecount:" + timecount);
		// The loop covers both existing children and needed times, capped by the id table, e.g. 2
		// children and 4 times gives 4, while 8 times gives 6.
		int childcount = Math.max(viewcount, timecount);
		if(timeItemIds.length < childcount)
		{
			childcount = timeItemIds.length;
		}
		TextView child;
		String title;
		{

			for(int i=0;i<childcount;i++)
			{
				if(i<viewcount){
					child = line.findViewById(timeItemIds[i]);
				}
				else
				{
					// Missing children are inflated into the row and given the next id, so
					// findViewById finds them when the page is reused.
					child = (TextView)inflater.inflate(R.layout.time_item_textview,
							line, false);
					child.setId(timeItemIds[i]);
					line.addView(child);
				}
				
				// With no times, only the first, already blanked child stays visible as an empty
				// placeholder cell.
				if(timecount == 0){
					if(i == 0)
						child.setVisibility(View.VISIBLE);
					else
						child.setVisibility(View.GONE);

				}
				else if(i < timecount)
				{
					title = timeitems.get(i);
					child.setVisibility(View.VISIBLE);
					// -2 and -1 are WRAP_CONTENT and MATCH_PARENT; weight 1 shares the row width
					// among the visible times.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2,-1);
					params.weight = 1;
					child.setLayoutParams(params);
					child.setText(title);
				}
				else
				{
					child.setVisibility(View.GONE);
				}
			}
		}
		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return view;
	}

	// 销毁页面，视图放入回收队列
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		logger.logDebug("destroyItem:" + position);
		View view = (View) object;
		container.removeView(view);
		// The page is queued rather than discarded so the next instantiateItem can reuse it.
		recycledViews.offer(view);
	}
	public final class TimePagerViewHolder{
	}
}
