/*
 * Wraps one ViewPager and puts an MScroller into its internal scroller field by reflection, then
 * hands that scroller back through getScroller.
 */
package com.privavel.view;

import android.support.v4.view.ViewPager;

import java.lang.reflect.Field;

/**
 * 把 ViewPager 的滚动器换成 MScroller，以便跳页时可以不要动画
 */
public class ViewPageHelper {
	public ViewPager viewPager;
	public MScroller scroller;

	public ViewPageHelper(ViewPager viewPager) {
		this.viewPager = viewPager;
		this.scroller = new MScroller(viewPager.getContext());
		try {
			// ViewPager keeps its Scroller in a private field
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(viewPager, scroller);
		} catch (Exception e) {
			// If the field cannot be set, the pager keeps its own scroller and getScroller returns
			// one the pager does not use.
			e.printStackTrace();
		}
	}

	public MScroller getScroller() {
		return scroller;
	}
}
