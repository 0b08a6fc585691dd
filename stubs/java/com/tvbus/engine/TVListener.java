// Stand-in for tvbus's TVListener, written from app.stream.TvCoreListenerAdapter: the engine's
// reports, each a JSON text.
package com.tvbus.engine;

public interface TVListener {
    void onInited(String result);

    void onStart(String result);

    void onPrepared(String result);

    void onInfo(String result);

    void onStop(String result);

    void onQuit(String result);
}
