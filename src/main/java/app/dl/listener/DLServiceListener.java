/*
 * Told whether the download engine started: onReady with its local server port, onFailed with the
 * failed start's result.
 */
package app.dl.listener;

public interface DLServiceListener {
    void onReady(int serverPort);
    void onFailed(int statusCode);
}
