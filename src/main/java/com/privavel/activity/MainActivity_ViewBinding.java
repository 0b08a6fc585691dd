/*
 * Binds MainActivity's four view fields to views in the given root by id, then clears them on
 * unbind. findRequiredViewAsType fails at construction if a view is missing or has the wrong type.
 * Since unbind sets target to null, a second call throws IllegalStateException.
 */
package com.privavel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hutv.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mLoadingAnim = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'mLoadingAnim'", ImageView.class);
    target.mMainRela = Utils.findRequiredViewAsType(source, R.id.main_relative, "field 'mMainRela'", RelativeLayout.class);
    target.mtv_info = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mtv_info'", TextView.class);
    target.mVer_info = Utils.findRequiredViewAsType(source, R.id.version_info, "field 'mVer_info'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingAnim = null;
    target.mMainRela = null;
    target.mtv_info = null;
    target.mVer_info = null;
  }
}
