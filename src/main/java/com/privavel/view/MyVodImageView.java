/*
 * An ImageView subclass with only the three standard constructors, so layouts can name it; it adds
 * no behaviour.
 */
package com.privavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 点播播放器的播放/暂停图标
 */
public class MyVodImageView extends ImageView {

	public MyVodImageView(Context context) {
		super(context);
	}

	public MyVodImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyVodImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
