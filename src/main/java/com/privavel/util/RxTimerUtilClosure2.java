/*
 * Forwards each Long tick to next, when set, and publishes its Disposable only to the shared
 * RxTimerUtil.mDisposable. It keeps no reference of its own, and error and completion trigger no
 * action.
 */
package com.privavel.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RxTimerUtilClosure2 implements Observer<Long> {
    @Override
    public void onSubscribe(Disposable disposable) {
        RxTimerUtil.mDisposable=disposable;
    }

    public RxTimerUtil.TickListener next;
    @Override
    public void onNext(Long aLong) {
        if (null!=next){
            next.onTick(aLong);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
    }

}
