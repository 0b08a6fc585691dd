// Stand-in for DLBT's DOWNLOADER_INFO, written from DLService.collectStats: one downloader's
// torrent hash and byte counts as DLBT.DLBT_GetDownloaderInfo reports them.
package cn.tordarel.DLBT;

public class DOWNLOADER_INFO {
    public String infoHash;
    public long totalPayloadBytesDown;
    public long totalUploadedBytes;
    public long totalServerPayloadBytes;
}
