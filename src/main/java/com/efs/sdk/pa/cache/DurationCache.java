/*
 * Holds one timestamp per string key behind an enabled flag, which is off by default.
 */
package com.efs.sdk.pa.cache;

import java.util.HashMap;

/**
 * Timestamp cache.
 */

public final class DurationCache {

    static final class Entry {
        public long time;

        public Entry() {}

        public Entry(byte unused) {}
    }

    public boolean enabled = false;
    public HashMap<String, Entry> entries = new HashMap<>();
}
