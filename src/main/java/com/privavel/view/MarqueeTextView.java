package com.privavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * 单行滚动文字（跑马灯）。
 * The text scrolls from right to left, one pass taking rndDuration ms, the first pass after
 * scrollFirstDelay ms. Callers pad the message with getEmptyText() on both sides so that it enters
 * from the right edge and leaves at the left one. The scroll mode's argument is the number of
 * passes (0 or less: endless). stopScroll pauses where the text is, resumeScroll goes on from there,
 * startScroll begins again from the start.
 */
public class MarqueeTextView extends TextView {

	public Scroller scroller;
	public int rndDuration = 30 * 1000;
	public int scrollFirstDelay;
	public int scrollMode;
	public int scrollModeArg;
	public int rounds;
	public boolean running;
	public boolean paused;
	public boolean scrolling;
	public int pausedX;

	public Runnable roundRunnable = new Runnable() {
		@Override
		public void run() {
			scrollFrom(0);
		}
	};

	public MarqueeTextView(Context context) {
		this(context, null);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setSingleLine(true);
		setHorizontallyScrolling(true);
		scroller = new Scroller(context, new LinearInterpolator());
	}

	/**
	 * Spaces as wide as the view (the screen while the view has no width yet).
	 */
	public String getEmptyText() {
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		float space = getPaint().measureText(" ");
		int count = space > 0 ? (int) Math.ceil(width / space) : 0;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(' ');
		}
		return sb.toString();
	}

	public void setRndDuration(int rndDuration) {
		this.rndDuration = rndDuration;
	}

	public void setScrollFirstDelay(int scrollFirstDelay) {
		this.scrollFirstDelay = scrollFirstDelay;
	}

	public void setScrollMode(int mode) {
		this.scrollMode = mode;
	}

	public void setScrollMode(int mode, int modeArg) {
		this.scrollMode = mode;
		this.scrollModeArg = modeArg;
	}

	public void startScroll() {
		removeCallbacks(roundRunnable);
		scroller.abortAnimation();
		scrolling = false;
		paused = false;
		running = true;
		rounds = 0;
		scrollTo(0, 0);
		postDelayed(roundRunnable, scrollFirstDelay);
	}

	public void stopScroll() {
		removeCallbacks(roundRunnable);
		if (scrolling) {
			pausedX = getScrollX();
			scroller.abortAnimation();
		}
		paused = true;
	}

	public void resumeScroll() {
		if (!running || !paused) {
			return;
		}
		paused = false;
		if (scrolling) {
			scrollFrom(pausedX);
		} else {
			postDelayed(roundRunnable, scrollFirstDelay);
		}
	}

	public void scrollFrom(int x) {
		int distance = (int) getPaint().measureText(getText().toString()) - getWidth();
		if (distance <= x) {
			scrolling = false;
			running = false;
			return;
		}
		scrolling = true;
		int duration = (int) ((long) rndDuration * (distance - x) / distance);
		scroller.startScroll(x, 0, distance - x, 0, duration);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (!scrolling || paused) {
			return;
		}
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		} else {
			// one pass done: start the next unless all passes are made
			scrolling = false;
			rounds++;
			if (scrollModeArg <= 0 || rounds < scrollModeArg) {
				scrollFrom(0);
			} else {
				running = false;
			}
		}
	}
}
