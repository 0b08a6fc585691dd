/*
 * Empty marker interface; it declares no methods and adds no behaviour.
 */
package app.net.callback;

public interface CallbackMarker {
}
