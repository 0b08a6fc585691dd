// Stand-in for the OkGo library's answer cache, written from the app's calls: the raw body of a
// good answer under its cache key, in memory and, once OkGo.init gave a context, in the app's
// cache dir. The stored body goes through the request's converter again when it is served.
package com.lzy.okgo.cache;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;

public class CacheStore {

    public static class Entry {
        public final long savedAt;
        public final String contentType;
        public final byte[] body;

        Entry(long savedAt, String contentType, byte[] body) {
            this.savedAt = savedAt;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final HashMap<String, Entry> memory = new HashMap<>();
    private static File dir;

    public static synchronized void init(Context context) {
        dir = new File(context.getCacheDir(), "okgo");
        dir.mkdirs();
    }

    /** The stored answer, or null when there is none or it is older than cacheTime ms (-1: never old). */
    public static synchronized Entry get(String key, long cacheTime) {
        Entry entry = memory.get(key);
        if (entry == null && dir != null) {
            File file = file(key);
            if (file.isFile()) {
                try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                    long savedAt = in.readLong();
                    String contentType = in.readUTF();
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    entry = new Entry(savedAt, contentType.isEmpty() ? null : contentType, body);
                    memory.put(key, entry);
                } catch (Exception e) {
                    file.delete();
                }
            }
        }
        if (entry != null && cacheTime != -1 && System.currentTimeMillis() - entry.savedAt > cacheTime) {
            remove(key);
            return null;
        }
        return entry;
    }

    public static synchronized void put(String key, String contentType, byte[] body) {
        Entry entry = new Entry(System.currentTimeMillis(), contentType, body);
        memory.put(key, entry);
        if (dir == null) return;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(entry.savedAt);
            out.writeUTF(contentType == null ? "" : contentType);
            out.writeInt(body.length);
            out.write(body);
        } catch (Exception e) {
            file(key).delete();
        }
    }

    public static synchronized void remove(String key) {
        memory.remove(key);
        if (dir != null) file(key).delete();
    }

    private static File file(String key) {
        try {
            byte[] sha = MessageDigest.getInstance("SHA-1").digest(key.getBytes("UTF-8"));
            return new File(dir, String.format("%040x", new BigInteger(1, sha)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
