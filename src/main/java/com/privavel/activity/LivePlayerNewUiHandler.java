/*
 * Routes main-thread messages for the live player, by what code, to static helpers on the
 * activity. These cover preparing playback, hiding the EPG and channel views, and clearing the
 * no-channel text. They also cover jumping to a typed channel number, switching resource, loading
 * EPG data and loading a channel icon. Once the activity reports it is finishing, every message is
 * ignored.
 */
package com.privavel.activity;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Glide;
import app.domain.LiveChannelPresenter;

import com.hutv.R;
import com.privavel.bean.http.LiveChannel;

public class LivePlayerNewUiHandler extends Handler {
  public final LivePlayerNewActivity activity;
  
  public LivePlayerNewUiHandler(LivePlayerNewActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message msg) {
    // Checked before the switch, so no view or player is touched after finishing. The base handler
    // is skipped too.
    if (LivePlayerNewActivity.getIsFinish(this.activity))
      return; 
    switch (msg.what) {
      case 110:
        LivePlayerNewActivity.accessPrepareToPlay(this.activity);
        break;
      case 200:
        LivePlayerNewActivity.accessToggleEpgView(this.activity, false);
        break;
      case 400:
        LivePlayerNewActivity.accessToggleChannelState(this.activity, false);
        break;
      case 300:
        this.activity.mNoChannelText.setText("");
        break;
      case 301:
        // switch to the channel whose order number was typed in
        try {
          String channelOrderStr = this.activity.mNumberText.getText().toString();
          // The typed digits are cleared before the lookup, so the next key press starts a fresh
          // number whether or not a channel matched.
          this.activity.mNumberText.setText("");
          LiveChannel liveChannel = LivePlayerNewActivity.findChannelByOrder(this.activity, channelOrderStr);
          if (liveChannel == null) {
            LivePlayerNewActivity.getLogger(this.activity).logError("no this video");
            this.activity.mNoChannelText.setText(R.string.no_channel);
            LivePlayerNewActivity.scheduleNoChannelHint(this.activity);
          } else {
            // A matching channel becomes current, with path position reset to 0 before playback is
            // prepared. With no match, the no-channel text is shown and its hint is scheduled.
            LivePlayerNewActivity.setNowVideo(this.activity, liveChannel);
            LivePlayerNewActivity.setPathPos(this.activity, 0);
            LivePlayerNewActivity.accessPrepareToPlay(this.activity);
          } 
        } catch (Exception e) {
          e.printStackTrace();
        } 
        break;
      case 10009:
        LivePlayerNewActivity.autoChangeResource(this.activity);
        break;
      case 10010:
        // arg1 is passed through to the today EPG request. In 10011, obj must be a String and arg1
        // goes along with it.
        LivePlayerNewActivity.accessRequestTodayEpg(this.activity, msg.arg1);
        break;
      case 10011:
        LivePlayerNewActivity.updateEpgDate(this.activity, (String)msg.obj, msg.arg1);
        break;
      case 10013: {
        String pic = (String)msg.obj;
        // The URL is the presenter domain, then "pic/epg/", the name from obj and ".png". For
        // example, a name of abc gives domain + "pic/epg/abc.png".
        Glide.with(LivePlayerNewActivity.getActivityContext(this.activity)).load(LiveChannelPresenter.domain + "pic/epg/" + pic + ".png").into(this.activity.mIvTvIcon);
        break;
      }
      default:
        break;
    } 
    super.handleMessage(msg);
  }
}
