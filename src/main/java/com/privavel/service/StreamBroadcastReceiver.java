/*
 * Holds the channel id to open at start (initData, unset unless given); LiveIndexActivity goes on
 * to the home screen at once when it is set.
 */
package com.privavel.service;

public class StreamBroadcastReceiver {
    public static String initData;
}
