/*
 * Passes every TVListener callback to TvCoreStream.handleEvent, tagged with the callback's name.
 * That lets a single method branch on the event type and parse the raw JSON. The boolean that
 * handleEvent returns is ignored here.
 */
package app.stream;

import com.tvbus.engine.TVListener;

public class TvCoreListenerAdapter implements TVListener {
    public final TvCoreStream stream;

    public TvCoreListenerAdapter(TvCoreStream stream) {
        this.stream = stream;
    }

    @Override
    public void onInfo(String json) {
        stream.handleEvent("onInfo", json);
    }

    @Override
    public void onInited(String json) {
        stream.handleEvent("onInited", json);
    }

    @Override
    public void onPrepared(String json) {
        stream.handleEvent("onPrepared", json);
    }

    @Override
    public void onQuit(String json) {
        stream.handleEvent("onQuit", json);
    }

    @Override
    public void onStart(String json) {
        stream.handleEvent("onStart", json);
    }

    @Override
    public void onStop(String json) {
        stream.handleEvent("onStop", json);
    }
}
