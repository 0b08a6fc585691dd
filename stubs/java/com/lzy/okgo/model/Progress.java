// Stand-in for the OkGo library's Progress, written from the app's calls: the state of one
// download (OkServer), read by the upgrade screen in its listener callbacks.
package com.lzy.okgo.model;

import com.lzy.okgo.request.base.Request;

public class Progress {

    public String tag;
    public String url;
    public String filePath;
    public long currentSize;
    /** -1 while the server has not told the length. */
    public long totalSize = -1;
    public Throwable exception;
    /** The request that fetches the file again on start or restart. */
    public Request<?, ?> request;

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", filePath=" + filePath + ", " + currentSize + "/" + totalSize
                + (exception != null ? ", exception=" + exception : "") + "}";
    }
}
