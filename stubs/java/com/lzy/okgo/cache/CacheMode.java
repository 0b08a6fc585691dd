// Stand-in for the OkGo library's CacheMode, written from the app's calls (rules in CacheStore).
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Never read or stored. */
    NO_CACHE,
    /** A good answer is stored; when the request fails the stored one is served. */
    REQUEST_FAILED_READ_CACHE,
    /** A stored answer is served without a request; only without one is the request made. */
    IF_NONE_CACHE_REQUEST
}
