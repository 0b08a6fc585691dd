/*
 * Connects the activity's five @BindView fields to views looked up by id in the given root view.
 * Each view is required to exist and to have the declared type, and unbind nulls all five fields
 * once.
 */
package com.privavel.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hutv.R;
import com.privavel.view.StatusBar;

public class HomeRevActivity_ViewBinding implements Unbinder {
  public HomeRevActivity target;

  public HomeRevActivity_ViewBinding(HomeRevActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted field name is used in
    // that exception message.
    target.mLoadingAnim = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'mLoadingAnim'", ImageView.class);
    target.mLvRevCate = Utils.findRequiredViewAsType(source, R.id.lv_revcate, "field 'mLvRevCate'", ListView.class);
    target.mGvRevDate = Utils.findRequiredViewAsType(source, R.id.gv_revdate, "field 'mGvRevDate'", GridView.class);
    target.mLvRevCli = Utils.findRequiredViewAsType(source, R.id.lv_revcli, "field 'mLvRevCli'", ListView.class);
    target.mStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mStatusBar'", StatusBar.class);
  }

  @Override
  public void unbind() {
    HomeRevActivity target = this.target;
    // Because target is nulled below, a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingAnim = null;
    target.mLvRevCate = null;
    target.mGvRevDate = null;
    target.mLvRevCli = null;
    target.mStatusBar = null;
  }
}
