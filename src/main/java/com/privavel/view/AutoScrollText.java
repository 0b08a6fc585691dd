/*
 * A TextView that always reports itself focused, so its marquee scrolling keeps running even while
 * another view holds focus.
 */
package com.privavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终返回已获得焦点，使文字可以持续滚动
 */
public class AutoScrollText extends TextView {

	public AutoScrollText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AutoScrollText(Context context) {
		this(context, null);
	}

	public AutoScrollText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Returning true regardless of real focus keeps the marquee animating.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
