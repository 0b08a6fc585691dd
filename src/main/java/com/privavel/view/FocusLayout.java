/*
 * Draws a highlight view around whichever FrameLayout descendant gains focus, and hides it when
 * focus goes anywhere else. onGlobalFocusChanged is the focus-listener callback: it records the
 * target in newFocusView and calls reSetPosition. reSetPosition either snaps the highlight at once
 * to the target's on-screen box, converted to this layout's coordinates and grown by borderWidth
 * on each side, or animates position and size together over 150 ms; isUseAnime chooses the path.
 * newFocusView, mFocusLayoutParams and the mFocusWidth/mFoucsHeight pair are state shared between
 * these paths and the animation listeners.
 */
package com.privavel.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.hutv.R;

public class FocusLayout extends RelativeLayout implements
        ViewTreeObserver.OnGlobalFocusChangeListener {
	/**
	 * Padding in pixels added on every side of the focused view's box; read from the dp_4
	 * dimension in init.
	 */
	public int borderWidth = 0;


	/**
	 * The highlight itself; init adds it as a child at zero size, so nothing shows before the
	 * first focus change.
	 */
	public View focusView;
	/**
	 * Currently highlighted FrameLayout, or null when focus is elsewhere; both positioning paths
	 * return early on null.
	 */
	public View newFocusView;
	/**
	 * Last animated width and height; the width and height listeners each write both, so each
	 * needs the other's latest value.
	 */
	public int mFocusWidth;
	public int mFoucsHeight;
	/**
	 * One params object that setFocusLocation and the hide branch change in place.
	 */
	public RelativeLayout.LayoutParams mFocusLayoutParams;

    /**
     * Read by reSetPosition: true animates, false snaps.
     */
    public boolean isUseAnime = false;

    public FocusLayout(Context context) {
        super(context);
        init(context);
    }

    public FocusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FocusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor calls this after super, so the highlight exists before any focus callback
     * can arrive.
     */
    private void init(Context context) {
		borderWidth = (int) getContext().getResources().getDimensionPixelSize(R.dimen.dp_4);

		mFocusLayoutParams = new RelativeLayout.LayoutParams(0,0);
		focusView = new View(context);
		focusView.setBackgroundResource(R.drawable.focus);
		this.addView(focusView, mFocusLayoutParams);
	}

	public void focusAnimator(){
	    // Duration -1 tells the worker to show the highlight if it is GONE; zero extra width and
	    // height means the end box is the focused view grown by borderWidth only.
	    focusAnimator(newFocusView, -1, 0, 0);
    }

	@Override
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		// Only FrameLayout targets are highlighted; for any other view, such as a Button, the
		// highlight is hidden and its params shrunk to 0x0.
		if(newFocus instanceof FrameLayout){
			focusView.setVisibility(View.VISIBLE);
			newFocusView = newFocus;
            reSetPosition();
        }else {
            newFocusView = null;
            mFocusLayoutParams.width = 0;
            mFocusLayoutParams.height = 0;
            focusView.setLayoutParams(mFocusLayoutParams);
            focusView.setVisibility(View.INVISIBLE);
        }
	}

    public void reSetPosition() {
        if (isUseAnime)
            focusAnimator();
        else onGlobalFocusChanged();
    }

    /**
     * Example: left 96, top 46, right 304, bottom 154 gives a 208x108 box; layout() places the
     * view now without waiting for a layout pass, and the params hold the same box as margins and
     * size.
     */
    public void setFocusLocation(int left, int top, int right, int bottom) {
        mFocusLayoutParams.width = right - left;
        mFocusLayoutParams.height = bottom - top;
        mFocusLayoutParams.leftMargin = left;
        mFocusLayoutParams.topMargin = top;
        focusView.layout(left, top, right, bottom);
    }

    public void setUseAnime(boolean useAnime) {
        isUseAnime = useAnime;
    }

    // Converts a global rect into coordinates relative to this layout.
    private void correctLocation(Rect rect) {
		Rect layout = new Rect();
		this.getGlobalVisibleRect(layout);
		// Only the layout's left and top are subtracted; a global rect (300,200,500,300) inside a
		// layout at (100,50) becomes (200,150,400,250).
		rect.left -= layout.left;
		rect.right -= layout.left;
		rect.top -= layout.top;
		rect.bottom -= layout.top;
	}

    /**
     * Snap path: measures newFocusView's visible rect and places the highlight on it with no
     * animation.
     */
    private void onGlobalFocusChanged() {
        if (newFocusView == null) return;
        try {
            Rect rect = new Rect();
            newFocusView.getGlobalVisibleRect(rect);
            correctLocation(rect);
            // With borderWidth 8, the relative rect (200,150,400,250) becomes (192,142,408,258).
            setFocusLocation(rect.left - borderWidth,
                    rect.top - borderWidth,
                    rect.right + borderWidth,
                    rect.bottom + borderWidth);

        } catch (NullPointerException e) {
            // A NullPointerException is printed and swallowed, so the highlight keeps its previous
            // box.
            e.printStackTrace();
        }
    }

    /**
     * w and h are extra size, split evenly between both sides; the start values come from the
     * highlight's current position and size.
     */
    private void focusAnimator(View focus, int duration, int w, int h) {
        if (newFocusView == null) return;

        int[] start_location = new int[2];
        focusView.getLocationOnScreen(start_location);

        int startW = focusView.getWidth();
        int startH = focusView.getHeight();
        float startX = start_location[0];
        float startY = start_location[1];


        int[] location = new int[2];
        focus.getLocationOnScreen(location);


        // Example: a 200x100 focus, w = h = 0, borderWidth 8 gives a 216x116 end size and endX =
        // location[0] - 8.
        int viewW = focus.getWidth() + w + borderWidth * 2;
        int viewH = focus.getHeight() + h  + borderWidth * 2;

        float endX = location[0] - w/2 - borderWidth;
        float endY = location[1] - h/2 - borderWidth;

        // Duration is checked only against -1; the animation length is set to 150 ms further down
        // either way.
        if (duration == -1) {
            if (focusView.getVisibility() == View.GONE) focusView.setVisibility(View.VISIBLE);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(focusView, "x", startX, endX);
        // On end or cancel, a GONE highlight is made visible again.
        animatorX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (focusView.getVisibility() == View.GONE) focusView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (focusView.getVisibility() == View.GONE) focusView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(focusView, "y", startY, endY);

        ValueAnimator animW = ObjectAnimator.ofFloat(focusView, "width", startW, viewW);
        // Each update stores the new width and writes it together with the last stored height.
        animW.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                mFocusWidth = (int) value;
                ViewGroup.LayoutParams layoutParams = focusView.getLayoutParams();
                layoutParams.width = mFocusWidth;
                layoutParams.height = mFoucsHeight;
                focusView.setLayoutParams(layoutParams);
            }
        });
        ValueAnimator animH = ObjectAnimator.ofFloat(focusView, "height", startH, viewH);
        animH.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                mFoucsHeight = (int) value;
                ViewGroup.LayoutParams layoutParams = focusView.getLayoutParams();
                layoutParams.width = mFocusWidth;
                layoutParams.height = mFoucsHeight;
                focusView.setLayoutParams(layoutParams);
            }
        });
        // All four animators share one set, so they start together and all use the set's duration.
        animatorSet.playTogether(animatorX, animatorY, animW, animH);
        animatorSet.setDuration(150L);
        animatorSet.start();
    }
}
