/*
 * Receives the clock's changes (time set, date changed, time zone changed) once registered with a
 * context; the user's subclass gives onReceive.
 */
package com.privavel.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class TimeChangedReceiver extends BroadcastReceiver {
    public Context context;

    public void register(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        context.registerReceiver(this, filter);
    }

    public void unregister() {
        context.unregisterReceiver(this);
    }
}
