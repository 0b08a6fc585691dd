/*
 * Handler that sends numbered messages on to static operations of LivePlayerActivity, such as
 * playing the current channel, hiding the list, switching channel by typed number, trying the next
 * resource and loading EPG data. A message is ignored while the player is reported destroyed.
 * Otherwise it is routed by its what code and then passed to the base handler.
 */
package com.privavel.activity;

import android.os.Handler;
import android.os.Message;

import com.hutv.R;
import com.privavel.bean.http.LiveChannel;

public class LivePlayerActivityClosure5 extends Handler {
    public final LivePlayerActivity activity;

    public LivePlayerActivityClosure5(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String channelno;
        // A destroyed player returns before the switch and before super.handleMessage, so a late
        // message cannot reach views or playback.
        if (!LivePlayerActivity.isPlayerDestroyed(this.activity)) {
            switch (msg.what) {
                case 110:
                    LivePlayerActivity.playNowVideo(this.activity);
                    break;
                case 200:
                    LivePlayerActivity.setListVisibleStatic(activity,false);
                    break;
                case 300:
                    this.activity.mNoChannelText.setText("");
                    break;
                case 301:
                  try {
                        // Reads the digits typed so far and clears the field before the lookup, so
                        // the next entry starts empty whether or not a channel matches.
                        channelno = this.activity.mNumberText.getText().toString();
                        this.activity.mNumberText.setText("");
                        LiveChannel nowVideo = LivePlayerActivity.findChannelByNumber(this.activity, channelno);
                        if (nowVideo != null) {
                            LivePlayerActivity.setNowVideo(this.activity, nowVideo);
                            // Resets the path position to 0 before playing the newly chosen
                            // channel.
                            LivePlayerActivity.setPathPos(this.activity, 0);
                            LivePlayerActivity.playNowVideo(this.activity);
                            break;
                        }
                        LivePlayerActivity.getLogger(this.activity).error("no this video");
                        this.activity.mNoChannelText.setText(R.string.no_channel);
                        LivePlayerActivity.onChannelNotFound(this.activity);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                case 400:
                    LivePlayerActivity.setChannelStateStatic(activity,false);
                    break;
                default:
                    switch (msg.what) {
                        case 10009:
                            LivePlayerActivity.tryNextResource(activity);
                            break;
                        case 10010:
                            LivePlayerActivity.requestEpgOnDateFor(activity,msg.arg1);
                            break;
                        case 10011:
                            LivePlayerActivity.loadEpgStatic(activity,(String) msg.obj,msg.arg1);
                            break;
                        default:
                            break;
                    }
            }

        } else {
            return;
        }
        super.handleMessage(msg);
    }
}
