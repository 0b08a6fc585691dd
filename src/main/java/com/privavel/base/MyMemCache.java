/*
 * Stores values in sCache with an expiry in sCacheTimes; putOfCacheTime sets the expiry to now
 * plus duration, and getOfCacheTime hands the value back only until then.
 */
package com.privavel.base;

import com.privavel.util.Logger;

import java.util.HashMap;

public class MyMemCache<K, V> extends HashMap<K, V> {
    public HashMap<K, V> sCache = new HashMap<K, V>();
    public HashMap<K, Long> sCacheTimes = new HashMap<K, Long>();
    
    public Logger logger = Logger.getInstance();
    public MyMemCache() {
        super();
    }
    
    /**
     * A key with no recorded time is read straight from sCache. Otherwise, a value put at 1000 ms
     * for 500 ms gets 1500, so a read at 1500 returns it and a read at 1501 returns null.
     */
    public V getOfCacheTime(Object key) {
        Long valObj = sCacheTimes.get(key);
        if (valObj == null) {
            return sCache.get(key);
        } else {
            long val = valObj;
            
            long cur = System.currentTimeMillis();
            logger.logInfo(" " + cur + " " + val);
            if (cur > val) { 
                return null;
            } else {
                return sCache.get(key);
            }
        }
    }
    
    public V putOfCacheTime(K key, V value, long duration) {
        long cur = System.currentTimeMillis();
        logger.logInfo(" " + cur + " " + duration);
        sCacheTimes.put(key, cur + duration);
        
        // Returns whatever sCache held for the key before, or null if it held nothing.
        return sCache.put(key, value);
    }
    
}
