/*
 * Reports an integer progress value and a count of retry attempts.
 */
package app.net.callback;

public interface ProgressCallback {
    void onProgress(int progress);

    void onRetry(int times);
}
