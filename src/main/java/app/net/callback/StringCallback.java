/*
 * Receives a response body as text, either fresh or from cache.
 */
package app.net.callback;

public interface StringCallback {
    void onSuccess(final String body);

    void onCacheLoaded(final String body);
}
