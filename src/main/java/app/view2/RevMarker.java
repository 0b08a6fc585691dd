/*
 * What a Rev (replay) screen asks of its presenter: refresh the list of dates.
 */
package app.view2;

public interface RevMarker {
    void refreshDates();
}
