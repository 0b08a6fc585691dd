/*
 * ViewPager whose touch paging can be switched off and whose jumps of more than one page skip the
 * scroll animation. isScroll starts false, so swiping stays disabled until setScroll(true) is
 * called.
 */
package com.privavel.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SuperViewPager extends android.support.v4.view.ViewPager{
	
	public ViewPageHelper helper = new ViewPageHelper(this);
	public boolean isScroll;
	
	public SuperViewPager(Context context) {
		super(context, null);
	}

	public SuperViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While disabled, touches are neither intercepted from children nor passed to paging;
		// onTouchEvent returns true so they are still consumed.
		return isScroll ?super.onInterceptTouchEvent(ev):false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return isScroll?super.onTouchEvent(ev):true;
	}

	@Override
	public void setCurrentItem(int item) {
		// Always requests smooth scrolling; the override below decides whether any animation runs.
		setCurrentItem(item, true);
	}
	
	/**禁止滚动***/
	public void setScroll(boolean isScroll) {
		this.isScroll = isScroll;
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		
		// A jump from page 0 to 3 (distance 3) runs with no duration and resets the flag
		// afterwards; a move from 1 to 2 animates normally.
		MScroller mScorller = helper.getScroller();
		if (Math.abs(getCurrentItem() - item) > 1) {
			// 根据移动的距离决定是否支持动画
			mScorller.setNoDuration(true);
			super.setCurrentItem(item, smoothScroll);
			mScorller.setNoDuration(false);
		} else {
			mScorller.setNoDuration(false);
			super.setCurrentItem(item, smoothScroll);
		}
	}

}
