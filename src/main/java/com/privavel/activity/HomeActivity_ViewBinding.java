/*
 * Fills HomeActivity's annotated view fields from a source view by id and clears them again on
 * unbind. Each lookup is required and typed, so a missing id or a view of the wrong type fails at
 * bind time.
 */
package com.privavel.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hutv.R;
import com.privavel.view.StatusBar;

public class HomeActivity_ViewBinding implements Unbinder {
  public HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mLoadingAnim = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'mLoadingAnim'", ImageView.class);
    target.title_livetv = Utils.findRequiredViewAsType(source, R.id.title_livetv, "field 'title_livetv'", TextView.class);
    target.title_recommend = Utils.findRequiredViewAsType(source, R.id.title_recommend, "field 'title_recommend'", TextView.class);
    target.title_newest = Utils.findRequiredViewAsType(source, R.id.title_newest, "field 'title_newest'", TextView.class);
    target.title_movies = Utils.findRequiredViewAsType(source, R.id.title_movies, "field 'title_movies'", TextView.class);
    target.title_series = Utils.findRequiredViewAsType(source, R.id.title_series, "field 'title_series'", TextView.class);
    target.title_about = Utils.findRequiredViewAsType(source, R.id.title_about, "field 'title_about'", TextView.class);
    target.mStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mStatusBar'", StatusBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Works only once: the first call drops the target and nulls every bound field, and a second
    // call throws IllegalStateException. HomeActivity's onFocusChange checks title_recommend for
    // null afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingAnim = null;
    target.title_livetv = null;
    target.title_recommend = null;
    target.title_newest = null;
    target.title_movies = null;
    target.title_series = null;
    target.title_about = null;
    target.mStatusBar = null;
    target.mViewPager = null;
  }
}
