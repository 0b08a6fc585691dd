/*
 * Receives the result of a device or account authorisation: the status text on success or an
 * error message.
 */
package app.callback;

public interface AuthCallback {
    void onSuccess(final String body);
    void onError(final String message);
}
