// Stand-in for the DLBT kernel binding, written from its callers: MyApplication.initTordarelBT
// builds it on the port Module.run returned (new DLBT(port)) and DLService reads the kernel's and a
// downloader's counters and adds trackers. Like P2PTrans it asks the engine on
// http://127.0.0.1:<port>/ (one GET, path = the method's name):
//   DLBT_GetKernelInfo                          -> KERNEL_INFO's fields as JSON
//   DLBT_GetDownloaderInfo?handle=              -> DOWNLOADER_INFO's fields as JSON
//   DLBT_DownloaderAddTracker?handle=&url=&tier= -> {"code":0}
// Without an answer the kernel's counters are all 0, a downloader's info is null and the code -1.
package cn.tordarel.DLBT;

import cn.tordarel.p2ptrans.P2PTrans;

import com.google.gson.JsonObject;

public class DLBT {
    private final int port;

    public DLBT(int port) {
        this.port = port;
    }

    public KERNEL_INFO DLBT_GetKernelInfo() {
        KERNEL_INFO info = P2PTrans.call(port, "DLBT_GetKernelInfo", KERNEL_INFO.class);
        return info != null ? info : new KERNEL_INFO();
    }

    /** handle is the one StreamInfo.getHandle() gives. */
    public DOWNLOADER_INFO DLBT_GetDownloaderInfo(long handle) {
        return P2PTrans.call(port, "DLBT_GetDownloaderInfo", DOWNLOADER_INFO.class, "handle", String.valueOf(handle));
    }

    public int DLBT_DownloaderAddTracker(long handle, String url, int tier) {
        JsonObject result = P2PTrans.call(port, "DLBT_DownloaderAddTracker", JsonObject.class,
                "handle", String.valueOf(handle), "url", url, "tier", String.valueOf(tier));
        return result != null && result.has("code") ? result.get("code").getAsInt() : -1;
    }
}
