package com.privavel.util;

import io.reactivex.disposables.Disposable;

public class RxTimerUtil {
    public static Disposable mDisposable;

    /**
     * Receives each tick emitted by a timer.
     */
    public interface TickListener {
        void onTick(long tick);
    }

}
