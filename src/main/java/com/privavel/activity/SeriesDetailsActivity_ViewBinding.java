/*
 * Binds the views of a series detail screen to fields of the given activity and connects five of
 * those views to click methods on it, then undoes both in unbind. The constructor looks up each
 * view by its resource id inside source and casts it to the field's declared type. A lookup fails
 * with an exception if the view is missing or has the wrong type. The five clickable views are
 * also held in fields of this object so that unbind can detach their listeners after clearing the
 * activity's fields. The constructor must run before unbind, and unbind may run only once.
 */
package com.privavel.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hutv.R;
import com.privavel.view.MyScrollView;
import com.privavel.view.TitleBar;
import com.privavel.view.roundimage.EasyRoundImageView;

public class SeriesDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  public SeriesDetailsActivity target;

  /**
   * Holds the play_status view so unbind can detach the listener that calls playVideo.
   */
  public View view2131231205;

  /**
   * Holds the fav_status view so unbind can detach the listener that calls addFavorite.
   */
  public View view2131230909;

  /**
   * Holds the complaint_status view so unbind can detach the listener that calls showComplaintPop.
   */
  public View view2131230857;

  /**
   * Holds the ll_episode_arrow_left view so unbind can detach the listener that calls preEpisode.
   */
  public View view2131231097;

  /**
   * Holds the ll_episode_arrow_right view so unbind can detach the listener that calls
   * nextEpisode.
   */
  public View view2131231098;

  /**
   * Bindings run in the order written, so if one lookup throws, the fields before it are already
   * set on target and the ones after it stay unset.
   */
  public SeriesDetailsActivity_ViewBinding(final SeriesDetailsActivity target, View source) {
    this.target = target;

    // Temporary used only for views that need both a field and a click listener, since the untyped
    // view is needed to attach the listener and to keep it.
    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // The field name and the resource id differ here (img_mv is bound to video_iv); the quoted
    // text is used only in the error message when the lookup fails.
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
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.play_status, "field 'play_status' and method 'playVideo'");
    target.play_status = Utils.castView(view, R.id.play_status, "field 'play_status'", ImageView.class);
    view2131231205 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap normally reaches
    // playVideo once; it calls the constructor's final target parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playVideo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fav_status, "field 'fav_status' and method 'addFavorite'");
    target.fav_status = Utils.castView(view, R.id.fav_status, "field 'fav_status'", ImageView.class);
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addFavorite(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_status, "field 'complaint_status' and method 'showComplaintPop'");
    target.complaint_status = Utils.castView(view, R.id.complaint_status, "field 'complaint_status'", ImageView.class);
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showComplaintPop(v);
      }
    });
    target.complaint_tips = Utils.findRequiredViewAsType(source, R.id.complaint_tips, "field 'complaint_tips'", TextView.class);
    // Unlike the episode arrows below, the season arrows are bound as fields only and get no click
    // listener here.
    target.ll_arrow_left = Utils.findRequiredViewAsType(source, R.id.ll_arrow_left, "field 'll_arrow_left'", ImageView.class);
    target.ll_arrow_right = Utils.findRequiredViewAsType(source, R.id.ll_arrow_right, "field 'll_arrow_right'", ImageView.class);
    target.seasonGridView = Utils.findRequiredViewAsType(source, R.id.season_list, "field 'seasonGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.ll_episode_arrow_left, "field 'll_episode_arrow_left' and method 'preEpisode'");
    target.ll_episode_arrow_left = Utils.castView(view, R.id.ll_episode_arrow_left, "field 'll_episode_arrow_left'", ImageView.class);
    view2131231097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.preEpisode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_episode_arrow_right, "field 'll_episode_arrow_right' and method 'nextEpisode'");
    target.ll_episode_arrow_right = Utils.castView(view, R.id.ll_episode_arrow_right, "field 'll_episode_arrow_right'", ImageView.class);
    view2131231098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextEpisode(v);
      }
    });
    target.episodeGridView = Utils.findRequiredViewAsType(source, R.id.episode_list, "field 'episodeGridView'", GridView.class);
    target.recommend_ll = Utils.findRequiredViewAsType(source, R.id.recommend_ll, "field 'recommend_ll'", LinearLayout.class);
    target.recommend_more = Utils.findRequiredViewAsType(source, R.id.recommend_more, "field 'recommend_more'", GridView.class);
    target.mLoadingAnim = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'mLoadingAnim'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.recommend_hsv = Utils.findRequiredViewAsType(source, R.id.recommend_hsv, "field 'recommend_hsv'", HorizontalScrollView.class);
    target.video_info_score_tv = Utils.findRequiredViewAsType(source, R.id.video_info_score_tv, "field 'video_info_score_tv'", TextView.class);
    target.video_des = Utils.findRequiredViewAsType(source, R.id.video_des, "field 'video_des'", TextView.class);
    // The last lookup; after it, every annotated field of target refers to a view under source.
    target.ll_season_navigation = Utils.findRequiredViewAsType(source, R.id.ll_season_navigation, "field 'll_season_navigation'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SeriesDetailsActivity target = this.target;
    // Guards against a repeated unbind, because target is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above fires on any later call.
    this.target = null;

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
    target.complaint_tips = null;
    target.ll_arrow_left = null;
    target.ll_arrow_right = null;
    target.seasonGridView = null;
    target.ll_episode_arrow_left = null;
    target.ll_episode_arrow_right = null;
    target.episodeGridView = null;
    target.recommend_ll = null;
    target.recommend_more = null;
    target.mLoadingAnim = null;
    target.scrollView = null;
    target.recommend_hsv = null;
    target.video_info_score_tv = null;
    target.video_des = null;
    target.ll_season_navigation = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // anonymous listeners, which capture the activity.
    view2131231205.setOnClickListener(null);
    view2131231205 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
  }
}
