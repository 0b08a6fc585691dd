/*
 * Binds the live player's layout to fields of a LivePlayerActivity and wires its click handlers,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by resource id
 * under the given root view and stores it on the target. For clickable views it also keeps the
 * view in a field of this binding and attaches a debouncing listener that calls a target method.
 * unbind() later reverses this: it clears every field it set on the target and removes each
 * attached listener. The constructor must run once the layout exists, and unbind may run only
 * once.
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
import com.privavel.view.MarqueeTextView;

public class LivePlayerActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; unbind sets it to null, which also marks that the bindings
   * were cleared.
   */
  public LivePlayerActivity target;

  /**
   * Views that got click listeners are kept here so unbind can detach those listeners; plain views
   * need no such field.
   */
  public View channelOkView;
  public View channelOkTxtView;
  public View changeSourceView;
  public View changeSourceTxtView;
  public View channelSearchView;
  public View channelSearchTxtView;
  public View epgDateTxtView;

  public LivePlayerActivity_ViewBinding(LivePlayerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from
    // source or the view is not of the given class. A layout change that drops or retypes a view
    // therefore fails here at bind time, not later with a null.
    target.mHwSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_vodhw, "field 'mHwSurfaceView'", SurfaceView.class);
    target.mSfSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_vodsf, "field 'mSfSurfaceView'", SurfaceView.class);
    target.mTvStreamStart = Utils.findRequiredViewAsType(source, R.id.tv_stream_start, "field 'mTvStreamStart'", TextView.class);
    target.mTvStreamErr = Utils.findRequiredViewAsType(source, R.id.tv_stream_err, "field 'mTvStreamErr'", TextView.class);
    target.mTvPlayerErr = Utils.findRequiredViewAsType(source, R.id.tv_player_err, "field 'mTvPlayerErr'", TextView.class);
    target.mTvStreamBuffering = Utils.findRequiredViewAsType(source, R.id.progress_buffering, "field 'mTvStreamBuffering'", TextView.class);
    target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.progressSpeed, "field 'mTvSpeed'", TextView.class);
    target.mTvStreamBuf = Utils.findRequiredViewAsType(source, R.id.progress_buf, "field 'mTvStreamBuf'", TextView.class);
    target.mRlError = Utils.findRequiredViewAsType(source, R.id.rl_err, "field 'mRlError'", RelativeLayout.class);
    // Reused for each clickable view: it is found once, cast into the target's field, remembered
    // in a binding field, then given a listener.
    View view;
    // The description names both the field and the click method, so a missing id reports which
    // binding needs it.
    view = Utils.findRequiredView(source, R.id.channel_ok, "field 'mIvChannelOk' and method 'showChannelList'");
    target.mIvChannelOk = Utils.castView(view, R.id.channel_ok, "field 'mIvChannelOk'", ImageView.class);
    channelOkView = view;
    // The anonymous listener captures target, so it holds the activity until unbind removes it.
    // The debouncing base class drops clicks that arrive before the main thread has processed the
    // re-enable posted after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showChannelList(v);
      }
    });
    // The text label beside the channel icon gets its own listener calling the same
    // showChannelList, so tapping either one opens the list; both views must exist in the layout.
    view = Utils.findRequiredView(source, R.id.channel_ok_txt, "field 'mTvChannelOk' and method 'showChannelList'");
    target.mTvChannelOk = Utils.castView(view, R.id.channel_ok_txt, "field 'mTvChannelOk'", TextView.class);
    channelOkTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showChannelList(v);
      }
    });
    // The change-channel icon and label are bound but get no listener, so they have no binding
    // field and unbind only nulls them on the target.
    target.mIvChangeChannel = Utils.findRequiredViewAsType(source, R.id.change_channel, "field 'mIvChangeChannel'", ImageView.class);
    target.mTvChangeChannel = Utils.findRequiredViewAsType(source, R.id.change_channel_txt, "field 'mTvChangeChannel'", TextView.class);
    // The icon and the label for changing source both route to showResourcesPop, with the clicked
    // view as the argument.
    view = Utils.findRequiredView(source, R.id.change_source, "field 'mIvChangeSource' and method 'showResourcesPop'");
    target.mIvChangeSource = Utils.castView(view, R.id.change_source, "field 'mIvChangeSource'", ImageView.class);
    changeSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showResourcesPop(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_source_txt, "field 'mTvChangeSource' and method 'showResourcesPop'");
    target.mTvChangeSource = Utils.castView(view, R.id.change_source_txt, "field 'mTvChangeSource'", TextView.class);
    changeSourceTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showResourcesPop(v);
      }
    });
    // The search icon and label both route to showSearchDlg.
    view = Utils.findRequiredView(source, R.id.channel_search, "field 'mIvChannelSearch' and method 'showSearchDlg'");
    target.mIvChannelSearch = Utils.castView(view, R.id.channel_search, "field 'mIvChannelSearch'", ImageView.class);
    channelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSearchDlg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.channel_search_txt, "field 'mTvChannelSearch' and method 'showSearchDlg'");
    target.mTvChannelSearch = Utils.castView(view, R.id.channel_search_txt, "field 'mTvChannelSearch'", TextView.class);
    channelSearchTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSearchDlg(v);
      }
    });
    // marqueeTextView is checked against the app's MarqueeTextView class, not plain TextView, so
    // the layout must use that class for id txt_msg.
    target.marqueeTextView = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'marqueeTextView'", MarqueeTextView.class);
    target.mTvEpg1 = Utils.findRequiredViewAsType(source, R.id.txt_epg1, "field 'mTvEpg1'", TextView.class);
    target.mTvEpg2 = Utils.findRequiredViewAsType(source, R.id.txt_epg2, "field 'mTvEpg2'", TextView.class);
    // The EPG date label is the only clickable view among the EPG fields; it routes to
    // showEpgDate.
    view = Utils.findRequiredView(source, R.id.txt_epgdate, "field 'mEpgDateTxt' and method 'showEpgDate'");
    target.mEpgDateTxt = Utils.castView(view, R.id.txt_epgdate, "field 'mEpgDateTxt'", TextView.class);
    epgDateTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEpgDate(v);
      }
    });
    target.mEpgMenuTitle = Utils.findRequiredViewAsType(source, R.id.txt_epgmenutitle, "field 'mEpgMenuTitle'", TextView.class);
    target.mEpgRela = Utils.findRequiredViewAsType(source, R.id.epgRela, "field 'mEpgRela'", RelativeLayout.class);
    target.mEpgDate = Utils.findRequiredViewAsType(source, R.id.epgDate, "field 'mEpgDate'", RelativeLayout.class);
    target.rlRightarrow = Utils.findRequiredViewAsType(source, R.id.rl_rightarrow, "field 'rlRightarrow'", RelativeLayout.class);
    target.rlLeftarrow = Utils.findRequiredViewAsType(source, R.id.rl_leftarrow, "field 'rlLeftarrow'", RelativeLayout.class);
    target.ll_menu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
    target.mLayMenu = Utils.findRequiredViewAsType(source, R.id.linear_menu, "field 'mLayMenu'", LinearLayout.class);
    target.linearSetting = Utils.findRequiredViewAsType(source, R.id.linear_setting, "field 'linearSetting'", LinearLayout.class);
    target.vodLoadAnimView = Utils.findRequiredViewAsType(source, R.id.vod_load_anim, "field 'vodLoadAnimView'", RelativeLayout.class);
    // mNumberText and mNoChannelText are read and written by the activity's message handler when
    // switching by typed channel number, so those ids must stay in this layout.
    target.mNumberText = Utils.findRequiredViewAsType(source, R.id.number_swich, "field 'mNumberText'", TextView.class);
    target.mNoChannelText = Utils.findRequiredViewAsType(source, R.id.no_channel, "field 'mNoChannelText'", TextView.class);
    target.mChannelStateLinear = Utils.findRequiredViewAsType(source, R.id.channel_state, "field 'mChannelStateLinear'", RelativeLayout.class);
    target.mChannelOrder = Utils.findRequiredViewAsType(source, R.id.channel_order, "field 'mChannelOrder'", TextView.class);
    target.mChannelName = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'mChannelName'", TextView.class);
    target.mEpgdTime = Utils.findRequiredViewAsType(source, R.id.epg_dtime, "field 'mEpgdTime'", TextView.class);
    target.mEpgfTime = Utils.findRequiredViewAsType(source, R.id.epg_ftime, "field 'mEpgfTime'", TextView.class);
    target.mEpgeTime = Utils.findRequiredViewAsType(source, R.id.epg_etime, "field 'mEpgeTime'", TextView.class);
    target.mEpgdTitle = Utils.findRequiredViewAsType(source, R.id.epg_dtitle, "field 'mEpgdTitle'", TextView.class);
    target.mEpgnTitle = Utils.findRequiredViewAsType(source, R.id.epg_ntitle, "field 'mEpgnTitle'", TextView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'bar'", ProgressBar.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtvTitle'", TextView.class);
    target.relaMain = Utils.findRequiredViewAsType(source, R.id.relative_main, "field 'relaMain'", RelativeLayout.class);
    target.mListLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_list, "field 'mListLinearLayout'", RelativeLayout.class);
    target.mLeftMenuListView = Utils.findRequiredViewAsType(source, R.id.lv_leftmenu, "field 'mLeftMenuListView'", ListView.class);
    target.mRightProgramListView = Utils.findRequiredViewAsType(source, R.id.lv_rightprogram, "field 'mRightProgramListView'", ListView.class);
    target.mRightEpgDateListView = Utils.findRequiredViewAsType(source, R.id.lv_epgdate, "field 'mRightEpgDateListView'", ListView.class);
    target.mRightEpgInfo = Utils.findRequiredViewAsType(source, R.id.lv_epgmenu, "field 'mRightEpgInfo'", ExpandableListView.class);
    target.mLoadingAnim = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'mLoadingAnim'", ImageView.class);
    target.mTvFps = Utils.findRequiredViewAsType(source, R.id.tv_fps, "field 'mTvFps'", TextView.class);
    target.mTvTvBus = Utils.findRequiredViewAsType(source, R.id.tv_bus, "field 'mTvTvBus'", TextView.class);
    target.mTvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'mTvLog'", TextView.class);
  }

  @Override
  public void unbind() {
    // Takes the target into a local first, so the guard and the clearing below work on one
    // reference even after the field is nulled.
    LivePlayerActivity target = this.target;
    // A second unbind throws here because the first one nulled target; callers must unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer points at the activity.
    this.target = null;

    // Nulls every view field the constructor set, so the activity drops its references to the
    // layout; activity code that touches these fields after unbind will see null.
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
    target.mEpgdTime = null;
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
    target.mTvFps = null;
    target.mTvTvBus = null;
    target.mTvLog = null;

    // Removing the listeners matters beyond nulling the fields. Each listener captures the target
    // activity, so a view that outlives this binding would otherwise keep the activity reachable
    // and could still call its methods on click.
    channelOkView.setOnClickListener(null);
    channelOkView = null;
    channelOkTxtView.setOnClickListener(null);
    channelOkTxtView = null;
    changeSourceView.setOnClickListener(null);
    changeSourceView = null;
    changeSourceTxtView.setOnClickListener(null);
    changeSourceTxtView = null;
    channelSearchView.setOnClickListener(null);
    channelSearchView = null;
    channelSearchTxtView.setOnClickListener(null);
    channelSearchTxtView = null;
    // These seven fields match the seven views given listeners in the constructor; a new clickable
    // view needs a field here and both steps.
    epgDateTxtView.setOnClickListener(null);
    epgDateTxtView = null;
  }
}
