/*
 * Empty marker interface; it declares no methods and adds no behaviour.
 */
package app.view2;

public interface DramaVideoMarker {
}
