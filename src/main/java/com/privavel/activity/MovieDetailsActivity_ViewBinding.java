/*
 * Connects MovieDetailsActivity's view fields to views in an inflated layout and routes taps on
 * three image views to activity methods. The constructor looks up each id under source, casts the
 * view to the field's type and stores it on target. unbind reverses this by nulling every field
 * and detaching the three click listeners. The constructor must run before unbind. unbind may run
 * only once, because it clears target and throws on a second call.
 */
package com.privavel.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hutv.R;
import com.privavel.view.MyScrollView;
import com.privavel.view.TitleBar;
import com.privavel.view.roundimage.EasyRoundImageView;

public class MovieDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public MovieDetailsActivity target;

  /**
   * Kept here as well as in target.play_status, so unbind can still remove the click listener
   * after the target's fields are nulled.
   */
  public View playStatusView;

  /**
   * Saved for the same reason as playStatusView, so the fav_status listener can be detached in
   * unbind.
   */
  public View favStatusView;

  /**
   * Saved so unbind can detach the complaint_status listener.
   */
  public View complaintStatusView;

  public MovieDetailsActivity_ViewBinding(final MovieDetailsActivity target, View source) {
    this.target = target;

    // Reused for each of the three clickable views, since each needs both a field assignment and a
    // listener.
    View view;
    // Each required lookup fails with an error that names the quoted field if the id is missing or
    // the view has the wrong type. The layout must therefore contain every id listed here.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.img_mv = Utils.findRequiredViewAsType(source, R.id.video_iv, "field 'img_mv'", EasyRoundImageView.class);
    target.video_name_tv = Utils.findRequiredViewAsType(source, R.id.video_name_tv, "field 'video_name_tv'", TextView.class);
    target.release_time_tv = Utils.findRequiredViewAsType(source, R.id.release_time_tv, "field 'release_time_tv'", TextView.class);
    target.video_long_tv = Utils.findRequiredViewAsType(source, R.id.video_long_tv, "field 'video_long_tv'", TextView.class);
    target.video_score_tv = Utils.findRequiredViewAsType(source, R.id.video_score_tv, "field 'video_score_tv'", TextView.class);
    target.video_director_tv = Utils.findRequiredViewAsType(source, R.id.video_director_tv, "field 'video_director_tv'", TextView.class);
    target.video_area_tv = Utils.findRequiredViewAsType(source, R.id.video_area_tv, "field 'video_area_tv'", TextView.class);
    target.video_language = Utils.findRequiredViewAsType(source, R.id.video_language, "field 'video_language'", TextView.class);
    target.video_type_tv = Utils.findRequiredViewAsType(source, R.id.video_type_tv, "field 'video_type_tv'", TextView.class);
    target.video_star_tv = Utils.findRequiredViewAsType(source, R.id.video_star_tv, "field 'video_star_tv'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.vod_video_des, "field 'tv_description'", TextView.class);
    // The view is fetched untyped first so one reference can be cast for the field and also
    // receive a listener. The description string names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.play_status, "field 'play_status' and method 'playVideo'");
    target.play_status = Utils.castView(view, R.id.play_status, "field 'play_status'", ImageView.class);
    playStatusView = view;
    // ButterKnife's debouncing wrapper ignores clicks that arrive too close together, so one
    // double tap does not run playVideo twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playVideo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fav_status, "field 'fav_status' and method 'addFavorite'");
    target.fav_status = Utils.castView(view, R.id.fav_status, "field 'fav_status'", ImageView.class);
    favStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addFavorite(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_status, "field 'complaint_status' and method 'showComplaintPop'");
    target.complaint_status = Utils.castView(view, R.id.complaint_status, "field 'complaint_status'", ImageView.class);
    complaintStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showComplaintPop(v);
      }
    });
    target.recommend_ll = Utils.findRequiredViewAsType(source, R.id.recommend_ll, "field 'recommend_ll'", LinearLayout.class);
    target.recommend_more = Utils.findRequiredViewAsType(source, R.id.recommend_more, "field 'recommend_more'", GridView.class);
    target.mLoadingAnim = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'mLoadingAnim'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.recommend_hsv = Utils.findRequiredViewAsType(source, R.id.recommend_hsv, "field 'recommend_hsv'", HorizontalScrollView.class);
    target.video_info_score_tv = Utils.findRequiredViewAsType(source, R.id.video_info_score_tv, "field 'video_info_score_tv'", TextView.class);
    target.video_des = Utils.findRequiredViewAsType(source, R.id.video_des, "field 'video_des'", TextView.class);
    target.videoLanguageGrid = Utils.findRequiredViewAsType(source, R.id.video_language_grid, "field 'videoLanguageGrid'", GridView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    MovieDetailsActivity target = this.target;
    // A second call to unbind fails here instead of nulling the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound view drops the activity's references to the layout, and any later use of
    // these fields fails visibly.
    target.titlebar = null;
    target.img_mv = null;
    target.video_name_tv = null;
    target.release_time_tv = null;
    target.video_long_tv = null;
    target.video_score_tv = null;
    target.video_director_tv = null;
    target.video_area_tv = null;
    target.video_language = null;
    target.video_type_tv = null;
    target.video_star_tv = null;
    target.tv_description = null;
    target.play_status = null;
    target.fav_status = null;
    target.complaint_status = null;
    target.recommend_ll = null;
    target.recommend_more = null;
    target.mLoadingAnim = null;
    target.scrollView = null;
    target.recommend_hsv = null;
    target.video_info_score_tv = null;
    target.video_des = null;
    target.videoLanguageGrid = null;

    // Listeners are removed through the saved views, not the target fields, because those were
    // nulled just above.
    playStatusView.setOnClickListener(null);
    playStatusView = null;
    favStatusView.setOnClickListener(null);
    favStatusView = null;
    complaintStatusView.setOnClickListener(null);
    complaintStatusView = null;
  }
}
