/*
 * Adds one helper that a key listener calls with its own arguments; otherwise the grid keeps
 * GridView's key handling.
 */
package com.privavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

/**
 * 网格控件：遥控器的上一曲/下一曲键当作上一页/下一页
 */
public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * MEDIA_PREVIOUS pages up and MEDIA_NEXT pages down, as PAGE_UP/PAGE_DOWN would; other keys are
	 * not handled and return false.
	 */
	public boolean mediaPreviousNextToPageUpDown(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
			// A new key event with the same action goes to GridView's own onKeyDown, so the return
			// value tells whether the grid handled the page move.
			return onKeyDown(KeyEvent.KEYCODE_PAGE_UP, new KeyEvent(event.getAction(), KeyEvent.KEYCODE_PAGE_UP));
		}
		if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
			return onKeyDown(KeyEvent.KEYCODE_PAGE_DOWN, new KeyEvent(event.getAction(), KeyEvent.KEYCODE_PAGE_DOWN));
		}
		return false;
	}
}
