/*
 * Keeps, per string key, a view, its pre-draw listener and start and end times, behind an enabled
 * flag that starts false; the byte constructor sets nothing.
 */
package com.efs.sdk.pa.cache;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;

/**
 * ViewTreeObserver.OnPreDrawListener cache.
 */
public final class PreDrawCache {

    static final class Entry {
        public View view;
        public long startTime;
        public long endTime;
        public ViewTreeObserver.OnPreDrawListener listener;

        public Entry() {}

        public Entry(byte unused) {}
    }

    public boolean enabled = false;
    public HashMap<String, Entry> entries = new HashMap<>();
}
