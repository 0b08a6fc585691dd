// Stand-in for DLBT's KERNEL_INFO, written from DLService.collectStats: the download kernel's
// counters as DLBT.DLBT_GetKernelInfo reports them.
package cn.tordarel.DLBT;

public class KERNEL_INFO {
    public boolean dhtStarted;
    public int totalDownloadConnectionCount;
    public int downloadCount;
    public int totalDownloadSpeed;
    public int totalUploadSpeed;
    public long totalDownloadedByteCount;
    public long totalUploadedByteCount;
    public int peersNum;
    public int dhtConnectedNodeNum;
    public int dhtCachedNodeNum;
    public int dhtTorrentNum;
}
