/*
 * Receives the stream engine's status broadcast (StreamConstants.ACTION_ENGINE_STATUS, sent by
 * TvCoreStream when the engine is inited; registered in the manifest): keeps its status in
 * initData and posts a TVBusEvent, on which LiveIndexActivity goes on to the home screen once the
 * live list is loaded too.
 */
package com.privavel.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.config.StreamConstants;

import com.privavel.bean.TVBusEvent;

import org.greenrobot.eventbus.EventBus;

public class StreamBroadcastReceiver extends BroadcastReceiver {
    public static String initData;

    @Override
    public void onReceive(Context context, Intent intent) {
        initData = intent.getStringExtra(StreamConstants.EXTRA_ENGINE_STATUS);
        EventBus.getDefault().post(new TVBusEvent(TVBusEvent.onInited, initData));
    }
}
