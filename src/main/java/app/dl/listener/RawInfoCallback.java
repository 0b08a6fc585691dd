/*
 * Receives the tracker's authentication answer as raw JSON text.
 */
package app.dl.listener;

public interface RawInfoCallback {
    void onRawInfo(String rawInfoJson);
}
