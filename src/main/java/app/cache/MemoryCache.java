/*
 * A small in-memory cache of values by String key, holding at most maxSize entries. Keys and values
 * are kept in two parallel lists in the order they were last put; putting a key again moves it to
 * the end, and when the cache is full the entry put longest ago is dropped.
 */
package app.cache;

import java.util.ArrayList;
import java.util.List;

public class MemoryCache<V> {
    public final int maxSize;
    public final List<String> keys = new ArrayList<>();
    public final List<V> values = new ArrayList<>();

    public MemoryCache(int maxSize) {
        this.maxSize = maxSize;
    }

    public V get(String key) {
        int index = keys.indexOf(key);
        return index < 0 ? null : values.get(index);
    }

    public boolean containsKey(String key) {
        return keys.contains(key);
    }

    public void put(String key, V value) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            keys.remove(index);
            values.remove(index);
        } else if (keys.size() >= maxSize) {
            keys.remove(0);
            values.remove(0);
        }
        keys.add(key);
        values.add(value);
    }

    public int size() {
        return keys.size();
    }
}
