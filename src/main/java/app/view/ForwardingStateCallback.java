/*
 * Relays VideoPlayer buffering percentages to the VideoView's bufferingUpdateListener. The field
 * is read on each call, so a listener set later takes effect.
 */
package app.view;

public class ForwardingStateCallback implements VideoPlayer.BufferingUpdateListener {
    public final VideoView forwardEvent;



    public ForwardingStateCallback(VideoView forwardEvent) {
        this.forwardEvent = forwardEvent;
    }

    @Override
    public void onBufferingUpdate(VideoPlayer mp, int percent) {
        if (forwardEvent.bufferingUpdateListener != null) {
            forwardEvent.bufferingUpdateListener.onBufferingUpdate(mp, percent);
        }
    }
}
