// Stand-in for DLBT's DLBT_DOWNLOAD_STATE, written from DLService: the state of a stream's
// download, numbered as P2PTrans.StreamInfo.getBtStatus() reports it. DLService switches streams
// in states 3 and 4 (downloaded) to upload-only and counts 0, 1, 2 and 7 as still downloading.
package cn.tordarel.DLBT;

public enum DLBT_DOWNLOAD_STATE {
    DLBT_DOWNLOAD_QUEUED,
    DLBT_DOWNLOAD_CHECKING,
    DLBT_DOWNLOAD_DOWNLOADING,
    DLBT_DOWNLOAD_FINISHED,
    DLBT_DOWNLOAD_SEEDING,
    DLBT_DOWNLOAD_PAUSED,
    DLBT_DOWNLOAD_ERROR,
    DLBT_DOWNLOAD_ALLOCATING;

    /** The state numbered status, or null for a number that is no state. */
    public static DLBT_DOWNLOAD_STATE fromInteger(int status) {
        DLBT_DOWNLOAD_STATE[] states = values();
        return status >= 0 && status < states.length ? states[status] : null;
    }

    public static String toString(DLBT_DOWNLOAD_STATE state) {
        return state.name();
    }
}
