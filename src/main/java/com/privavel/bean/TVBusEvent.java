/*
 * Carries an event name and a result string. The six constants are the event names, and the
 * two-argument constructor fills both fields, while the empty constructor leaves them null.
 */
package com.privavel.bean;

public class TVBusEvent {
    public static final String onStart = "onStart";
    public static final String onQuit = "onQuit";
    public static final String onStop = "onStop";
    public static final String onInfo = "onInfo";
    public static final String onInited = "onInited";
    public static final String onPrepared = "onPrepared";

    public String event;
    public String result;

    public TVBusEvent() {
    }

    public TVBusEvent(String event, String resultJson) {
        this.event = event;
        this.result = resultJson;
    }
}
