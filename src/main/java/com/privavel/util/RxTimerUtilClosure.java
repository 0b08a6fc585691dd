/*
 * Observes a stream of Long ticks and forwards each tick to the TickListener in next, when one is
 * set. It disposes its own subscription on error or completion. onSubscribe also publishes the
 * Disposable to the static RxTimerUtil.mDisposable, which each later subscription overwrites.
 */
package com.privavel.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RxTimerUtilClosure implements Observer<Long> {
    @Override
    public void onSubscribe(Disposable disposable) {
        this.mOwnDisposable=disposable;
        RxTimerUtil.mDisposable=disposable;
    }

    private Disposable mOwnDisposable;

    public RxTimerUtil.TickListener next;
    @Override
    public void onNext(Long aLong) {
        if (null!=next){
            next.onTick(aLong);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (null!=mOwnDisposable&&!mOwnDisposable.isDisposed()){
            mOwnDisposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        if (null!=mOwnDisposable&&!mOwnDisposable.isDisposed()){
            mOwnDisposable.dispose();
        }
    }
}
