/*
 * Binds the views of a live player layout to fields of a LivePlayerNewActivity, wires click
 * handlers on some of them, and later releases everything. The constructor finds each view by
 * resource id under the source view, checks it against the field's type and assigns it to the
 * target. Seven clickable views are also kept in fields of this binder so their listeners can be
 * removed later. unbind nulls every target field, detaches those seven listeners and drops the
 * held views. It works only once per instance: a second call finds target already null and throws.
 */
package com.privavel.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hutv.R;
import com.privavel.view.EpgView;
import com.privavel.view.MarqueeTextView;

public class LivePlayerNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null in unbind, and that null is the only
   * marker that the bindings were already cleared.
   */
  public LivePlayerNewActivity target;
  
  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the six View
   * fields below.
   */
  public View channelOkView;
  
  public View channelOkTxtView;
  
  public View changeSourceView;
  
  public View changeSourceTxtView;
  
  public View channelSearchView;
  
  public View channelSearchTxtView;
  
  public View epgDateTxtView;
  
  /**
   * Every lookup here is required: Butter Knife's Utils throws an IllegalStateException when the
   * id is missing under source or the view has the wrong type. The quoted description, such as
   * "field 'mTvSpeed'", is what that error message names.
   */
  public LivePlayerNewActivity_ViewBinding(LivePlayerNewActivity target, View source) {
    this.target = target;
    // Reused for each clickable view, which is looked up untyped first so the same instance can be
    // cast for the target field, stored in this binder and given a listener.
    View view;
    target.mHwSurfaceView = Utils.<SurfaceView>findRequiredViewAsType(source, R.id.sv_vodhw, "field 'mHwSurfaceView'", SurfaceView.class);
    target.mSfSurfaceView = Utils.<SurfaceView>findRequiredViewAsType(source, R.id.sv_vodsf, "field 'mSfSurfaceView'", SurfaceView.class);
    target.mTvStreamStart = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_stream_start, "field 'mTvStreamStart'", TextView.class);
    target.mTvStreamErr = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_stream_err, "field 'mTvStreamErr'", TextView.class);
    target.mTvPlayerErr = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_player_err, "field 'mTvPlayerErr'", TextView.class);
    target.mTvStreamBuffering = Utils.<TextView>findRequiredViewAsType(source, R.id.progress_buffering, "field 'mTvStreamBuffering'", TextView.class);
    target.mTvSpeed = Utils.<TextView>findRequiredViewAsType(source, R.id.progressSpeed, "field 'mTvSpeed'", TextView.class);
    target.mTvStreamBuf = Utils.<TextView>findRequiredViewAsType(source, R.id.progress_buf, "field 'mTvStreamBuf'", TextView.class);
    target.mRlError = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.rl_err, "field 'mRlError'", RelativeLayout.class);
    // The description names both the field and the handler, so a missing channel_ok view reports
    // which binding failed; castView then checks that it really is an ImageView.
    view = Utils.findRequiredView(source, R.id.channel_ok, "field 'mIvChannelOk' and method 'showChannelList'");
    target.mIvChannelOk = Utils.<ImageView>castView(view, R.id.channel_ok, "field 'mIvChannelOk'", ImageView.class);
    this.channelOkView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending.
    // A quick double tap therefore reaches showChannelList once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // The view that was clicked is passed through, so the handler can tell the icon from
            // its label.
            target.showChannelList(v);
          }
        });
    // The text label gets the same showChannelList handler as the icon, so tapping either one
    // opens the channel list.
    view = Utils.findRequiredView(source, R.id.channel_ok_txt, "field 'mTvChannelOk' and method 'showChannelList'");
    target.mTvChannelOk = Utils.<TextView>castView(view, R.id.channel_ok_txt, "field 'mTvChannelOk'", TextView.class);
    this.channelOkTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.showChannelList(v);
          }
        });
    // The change_channel icon and label are bound without any listener, so their clicks are not
    // handled by this binder.
    target.mIvChangeChannel = Utils.<ImageView>findRequiredViewAsType(source, R.id.change_channel, "field 'mIvChangeChannel'", ImageView.class);
    target.mTvChangeChannel = Utils.<TextView>findRequiredViewAsType(source, R.id.change_channel_txt, "field 'mTvChangeChannel'", TextView.class);
    // Icon and label of the source control both route to showResourcesPop, in the same pattern as
    // the channel list pair.
    view = Utils.findRequiredView(source, R.id.change_source, "field 'mIvChangeSource' and method 'showResourcesPop'");
    target.mIvChangeSource = Utils.<ImageView>castView(view, R.id.change_source, "field 'mIvChangeSource'", ImageView.class);
    this.changeSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.showResourcesPop(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.change_source_txt, "field 'mTvChangeSource' and method 'showResourcesPop'");
    target.mTvChangeSource = Utils.<TextView>castView(view, R.id.change_source_txt, "field 'mTvChangeSource'", TextView.class);
    this.changeSourceTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.showResourcesPop(v);
          }
        });
    // Icon and label of the search control both route to showSearchDlg.
    view = Utils.findRequiredView(source, R.id.channel_search, "field 'mIvChannelSearch' and method 'showSearchDlg'");
    target.mIvChannelSearch = Utils.<ImageView>castView(view, R.id.channel_search, "field 'mIvChannelSearch'", ImageView.class);
    this.channelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.showSearchDlg(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.channel_search_txt, "field 'mTvChannelSearch' and method 'showSearchDlg'");
    target.mTvChannelSearch = Utils.<TextView>castView(view, R.id.channel_search_txt, "field 'mTvChannelSearch'", TextView.class);
    this.channelSearchTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.showSearchDlg(v);
          }
        });
    // Type checked against MarqueeTextView, so the layout must use that exact class, or a
    // subclass, for txt_msg or binding fails.
    target.marqueeTextView = Utils.<MarqueeTextView>findRequiredViewAsType(source, R.id.txt_msg, "field 'marqueeTextView'", MarqueeTextView.class);
    target.mTvEpg1 = Utils.<TextView>findRequiredViewAsType(source, R.id.txt_epg1, "field 'mTvEpg1'", TextView.class);
    target.mTvEpg2 = Utils.<TextView>findRequiredViewAsType(source, R.id.txt_epg2, "field 'mTvEpg2'", TextView.class);
    // The EPG date label is the only clickable view here without a paired icon; clicking it calls
    // showEpgDate.
    view = Utils.findRequiredView(source, R.id.txt_epgdate, "field 'mEpgDateTxt' and method 'showEpgDate'");
    target.mEpgDateTxt = Utils.<TextView>castView(view, R.id.txt_epgdate, "field 'mEpgDateTxt'", TextView.class);
    this.epgDateTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.showEpgDate(v);
          }
        });
    // From here to the end, every view is a plain typed lookup with no listener, so unbind only
    // needs to null these fields.
    target.mEpgMenuTitle = Utils.<TextView>findRequiredViewAsType(source, R.id.txt_epgmenutitle, "field 'mEpgMenuTitle'", TextView.class);
    target.mEpgRela = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.epgRela, "field 'mEpgRela'", RelativeLayout.class);
    target.mEpgDate = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.epgDate, "field 'mEpgDate'", RelativeLayout.class);
    target.rlRightarrow = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.rl_rightarrow, "field 'rlRightarrow'", RelativeLayout.class);
    target.rlLeftarrow = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.rl_leftarrow, "field 'rlLeftarrow'", RelativeLayout.class);
    target.ll_menu = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
    target.mLayMenu = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.linear_menu, "field 'mLayMenu'", LinearLayout.class);
    target.linearSetting = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.linear_setting, "field 'linearSetting'", LinearLayout.class);
    target.vodLoadAnimView = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.vod_load_anim, "field 'vodLoadAnimView'", RelativeLayout.class);
    target.mNumberText = Utils.<TextView>findRequiredViewAsType(source, R.id.number_swich, "field 'mNumberText'", TextView.class);
    target.mNoChannelText = Utils.<TextView>findRequiredViewAsType(source, R.id.no_channel, "field 'mNoChannelText'", TextView.class);
    target.mChannelStateLinear = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.channel_state, "field 'mChannelStateLinear'", RelativeLayout.class);
    target.mChannelOrder = Utils.<TextView>findRequiredViewAsType(source, R.id.channel_order, "field 'mChannelOrder'", TextView.class);
    target.mChannelName = Utils.<TextView>findRequiredViewAsType(source, R.id.channel_name, "field 'mChannelName'", TextView.class);
    target.mEpgfTime = Utils.<TextView>findRequiredViewAsType(source, R.id.epg_ftime, "field 'mEpgfTime'", TextView.class);
    target.mEpgeTime = Utils.<TextView>findRequiredViewAsType(source, R.id.epg_etime, "field 'mEpgeTime'", TextView.class);
    target.mEpgdTitle = Utils.<TextView>findRequiredViewAsType(source, R.id.epg_dtitle, "field 'mEpgdTitle'", TextView.class);
    target.mEpgnTitle = Utils.<TextView>findRequiredViewAsType(source, R.id.epg_ntitle, "field 'mEpgnTitle'", TextView.class);
    // Bound as a ProgressBar, while the buffering and speed indicators above are plain TextViews.
    target.bar = Utils.<ProgressBar>findRequiredViewAsType(source, R.id.progress, "field 'bar'", ProgressBar.class);
    target.mtvTitle = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_title, "field 'mtvTitle'", TextView.class);
    target.relaMain = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.relative_main, "field 'relaMain'", RelativeLayout.class);
    target.mListLinearLayout = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.linear_list, "field 'mListLinearLayout'", RelativeLayout.class);
    target.mLeftMenuListView = Utils.<ListView>findRequiredViewAsType(source, R.id.lv_leftmenu, "field 'mLeftMenuListView'", ListView.class);
    target.mRightProgramListView = Utils.<ListView>findRequiredViewAsType(source, R.id.lv_rightprogram, "field 'mRightProgramListView'", ListView.class);
    target.mRightEpgDateListView = Utils.<ListView>findRequiredViewAsType(source, R.id.lv_epgdate, "field 'mRightEpgDateListView'", ListView.class);
    // Typed as ExpandableListView, unlike the three plain ListViews before it.
    target.mRightEpgInfo = Utils.<ExpandableListView>findRequiredViewAsType(source, R.id.lv_epgmenu, "field 'mRightEpgInfo'", ExpandableListView.class);
    target.mLoadingAnim = Utils.<ImageView>findRequiredViewAsType(source, R.id.loading_iv, "field 'mLoadingAnim'", ImageView.class);
    // Custom view classes such as EpgView must match the layout tag for the type check to pass.
    target.mEpgView = Utils.<EpgView>findRequiredViewAsType(source, R.id.egpview, "field 'mEpgView'", EpgView.class);
    target.mIvTvIcon = Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_tvicon, "field 'mIvTvIcon'", ImageView.class);
    target.mTvDesc = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvFps = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_fps, "field 'mTvFps'", TextView.class);
    target.mTvTvBus = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_bus, "field 'mTvTvBus'", TextView.class);
    target.mTvLog = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_log, "field 'mTvLog'", TextView.class);
  }
  
  @Override
  public void unbind() {
    // Read into a local variable so the null check and all later clearing use the same reference,
    // even though the field is nulled next.
    LivePlayerNewActivity target = this.target;
    // A second unbind, or one after target was cleared, fails fast here instead of throwing a
    // NullPointerException part way through.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Cleared before anything else, so this binder is marked spent as soon as the check passes.
    this.target = null;
    // Code in the activity that reads any of these fields after unbind will see null and must
    // check for it.
    target.mHwSurfaceView = null;
    target.mSfSurfaceView = null;
    target.mTvStreamStart = null;
    target.mTvStreamErr = null;
    target.mTvPlayerErr = null;
    target.mTvStreamBuffering = null;
    target.mTvSpeed = null;
    target.mTvStreamBuf = null;
    target.mRlError = null;
    target.mIvChannelOk = null;
    target.mTvChannelOk = null;
    target.mIvChangeChannel = null;
    target.mTvChangeChannel = null;
    target.mIvChangeSource = null;
    target.mTvChangeSource = null;
    target.mIvChannelSearch = null;
    target.mTvChannelSearch = null;
    target.marqueeTextView = null;
    target.mTvEpg1 = null;
    target.mTvEpg2 = null;
    target.mEpgDateTxt = null;
    target.mEpgMenuTitle = null;
    target.mEpgRela = null;
    target.mEpgDate = null;
    target.rlRightarrow = null;
    target.rlLeftarrow = null;
    target.ll_menu = null;
    target.mLayMenu = null;
    target.linearSetting = null;
    target.vodLoadAnimView = null;
    target.mNumberText = null;
    target.mNoChannelText = null;
    target.mChannelStateLinear = null;
    target.mChannelOrder = null;
    target.mChannelName = null;
    target.mEpgfTime = null;
    target.mEpgeTime = null;
    target.mEpgdTitle = null;
    target.mEpgnTitle = null;
    target.bar = null;
    target.mtvTitle = null;
    target.relaMain = null;
    target.mListLinearLayout = null;
    target.mLeftMenuListView = null;
    target.mRightProgramListView = null;
    target.mRightEpgDateListView = null;
    target.mRightEpgInfo = null;
    target.mLoadingAnim = null;
    target.mEpgView = null;
    target.mIvTvIcon = null;
    target.mTvDesc = null;
    target.mTvFps = null;
    target.mTvTvBus = null;
    target.mTvLog = null;
    // The listeners capture target, so removing them drops each view's hold on the activity. These
    // seven fields are never null at this point, because the constructor always sets them and the
    // guard above rules out a repeat call.
    this.channelOkView.setOnClickListener(null);
    this.channelOkView = null;
    this.channelOkTxtView.setOnClickListener(null);
    this.channelOkTxtView = null;
    this.changeSourceView.setOnClickListener(null);
    this.changeSourceView = null;
    this.changeSourceTxtView.setOnClickListener(null);
    this.changeSourceTxtView = null;
    this.channelSearchView.setOnClickListener(null);
    this.channelSearchView = null;
    this.channelSearchTxtView.setOnClickListener(null);
    this.channelSearchTxtView = null;
    this.epgDateTxtView.setOnClickListener(null);
    // Last held view released; after this the binder keeps no reference to either the activity or
    // its layout.
    this.epgDateTxtView = null;
  }
}
