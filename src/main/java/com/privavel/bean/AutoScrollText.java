/*
 * TextView that always reports itself focused, so focus-dependent TextView behaviour such as
 * marquee scrolling runs without the view holding real focus.
 */
package com.privavel.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoScrollText extends TextView {
	public AutoScrollText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AutoScrollText(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public AutoScrollText(Context context) {
		super(context, null, 0);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
