/*
 * Runnable wrapper that hands its activity to LivePlayerActivity.runScheduledTask when run, for
 * example after being posted to a handler.
 */
package com.privavel.activity;

public class LivePlayerActivityClosure42 implements Runnable {
    public final LivePlayerActivity activity;

    public LivePlayerActivityClosure42(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
       LivePlayerActivity.runScheduledTask(this.activity);
    }
}
