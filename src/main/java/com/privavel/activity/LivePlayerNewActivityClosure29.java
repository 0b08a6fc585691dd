package com.privavel.activity;

import app.view.VideoPlayer;

import com.privavel.bean.Buffering;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LivePlayerNewActivityClosure29 implements VideoPlayer.PreparedListener {
    public final LivePlayerNewActivity this$0;

    public LivePlayerNewActivityClosure29(LivePlayerNewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onPrepared(VideoPlayer vp) {
        LivePlayerNewActivity.setOnPrepared(this.this$0, true);
        long end = System.currentTimeMillis();
        long used = end - LivePlayerNewActivity.getBeginTime(this.this$0);
        LivePlayerNewActivity.getLogger(this.this$0).log("onPrepared: used ms:" + used);
        LivePlayerNewActivity.saveBuffering(this.this$0, used, end, Buffering.ON_PREPARED);
        LivePlayerNewActivity.scheduleAutoSwitchResource(this.this$0, true);
        vp.start();
        LivePlayerNewActivity.setIsPlayed(this.this$0, true);
        LivePlayerNewActivity.setRetries(this.this$0, 1);
        Object player = vp.getNativePlayer();
        if (player != null && (player instanceof IjkMediaPlayer)) {
            LivePlayerNewActivity.setIjkMediaPlayer(this.this$0, (IjkMediaPlayer) player);
            if (LivePlayerNewActivity.getWorkHandler(this.this$0) != null) {
                LivePlayerNewActivity.getWorkHandler(this.this$0).removeMessages(this.this$0.MSG_PRINT_FPS);
                LivePlayerNewActivity.getWorkHandler(this.this$0).sendEmptyMessageDelayed(this.this$0.MSG_PRINT_FPS, 500);
            }
        } else {
            LivePlayerNewActivity.setIjkMediaPlayer(this.this$0, null);
            if (LivePlayerNewActivity.getWorkHandler(this.this$0) != null) {
                LivePlayerNewActivity.getWorkHandler(this.this$0).removeMessages(this.this$0.MSG_PRINT_FPS);
            }
            this.this$0.runOnUiThread(new LivePlayerNewActivityClosure29ClearFps(this));
        }
    }
}
