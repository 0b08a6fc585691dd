/*
 * Binds FavoriteActivity's views with ButterKnife. The constructor finds each view in source by
 * id, checks its type and assigns it to the activity's field. Tab views get
 * DebouncingOnClickListener instances that forward to onClick, and delete-menu views get ones that
 * forward to onDeleteClick. Every view with a listener is also kept in a field here, so unbind can
 * remove the listeners after the activity's fields are set to null.
 */
package com.privavel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hutv.R;
import com.privavel.view.MyGridView;
import com.privavel.view.TitleBar;

public class FavoriteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public FavoriteActivity target;

  /**
   * This field and the other numbered view fields each hold one view that got a click listener, so
   * unbind can remove it.
   */
  public View view2131230755;

  public View view2131231172;

  public View view2131231299;

  public View view2131230757;

  public View view2131230874;

  public View view2131230879;

  public View view2131230873;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type,
   * and names the field and method in the error message.
   */
  public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    this.target = target;

    View view;
    // Finds a view that was identified by the id attribute assigned to the XML tag.
    target.mLoadingAnim = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'mLoadingAnim'", ImageView.class);
    // The view is looked up once and then used both for the activity field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.all_tv, "field 'all_tv' and method 'onClick'");
    target.all_tv = Utils.castView(view, R.id.all_tv, "field 'all_tv'", TextView.class);
    view2131230755 = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself, so a
    // fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.movies_tv, "field 'movies_tv' and method 'onClick'");
    target.movies_tv = Utils.castView(view, R.id.movies_tv, "field 'movies_tv'", TextView.class);
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.series_tv, "field 'series_tv' and method 'onClick'");
    target.series_tv = Utils.castView(view, R.id.series_tv, "field 'series_tv'", TextView.class);
    view2131231299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.anime_tv, "field 'anime_tv' and method 'onClick'");
    target.anime_tv = Utils.castView(view, R.id.anime_tv, "field 'anime_tv'", TextView.class);
    view2131230757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Views without listeners are found and type-checked in one call and are not kept here.
    target.fav_gridView = Utils.findRequiredViewAsType(source, R.id.fav_gridView, "field 'fav_gridView'", MyGridView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.delete_type_tv = Utils.findRequiredViewAsType(source, R.id.delete_type_tv, "field 'delete_type_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_back_tv, "field 'delete_back_tv' and method 'onDeleteClick'");
    target.delete_back_tv = Utils.castView(view, R.id.delete_back_tv, "field 'delete_back_tv'", TextView.class);
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'delete_tv' and method 'onDeleteClick'");
    target.delete_tv = Utils.castView(view, R.id.delete_tv, "field 'delete_tv'", TextView.class);
    view2131230879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.delete_all_tv, "field 'delete_all_tv' and method 'onDeleteClick'");
    target.delete_all_tv = Utils.castView(view, R.id.delete_all_tv, "field 'delete_all_tv'", TextView.class);
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick(v);
      }
    });

    // The delete_rl field is bound to the delete_menu_ll id; toggleDeleteMenu and the key handler
    // check its visibility.
    target.delete_rl = Utils.findRequiredViewAsType(source, R.id.delete_menu_ll, "field 'delete_rl'", LinearLayout.class);
    target.fav_menu_ll = Utils.findRequiredViewAsType(source, R.id.fav_menu_ll, "field 'fav_menu_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FavoriteActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's view fields to null releases its references to the layout.
    target.mLoadingAnim = null;
    target.all_tv = null;
    target.movies_tv = null;
    target.series_tv = null;
    target.anime_tv = null;
    target.fav_gridView = null;
    target.titlebar = null;
    target.delete_type_tv = null;
    target.delete_back_tv = null;
    target.delete_tv = null;
    target.delete_all_tv = null;
    target.delete_rl = null;
    target.fav_menu_ll = null;

    // Removing each listener stops the views from holding listeners that still refer to the
    // activity.
    view2131230755.setOnClickListener(null);
    view2131230755 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231299.setOnClickListener(null);
    view2131231299 = null;
    view2131230757.setOnClickListener(null);
    view2131230757 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131230879.setOnClickListener(null);
    view2131230879 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
  }
}
