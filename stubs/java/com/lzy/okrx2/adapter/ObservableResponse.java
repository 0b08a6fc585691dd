// Stand-in for the OkGo library's RxJava 2 adapter (okrx2), written from the app's calls: each
// subscription runs the request once and emits its Response, or onError with its exception.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(final Request<T, ?> request) {
        return Observable.create(emitter -> {
            Response<T> response = request.execute();
            if (response.isSuccessful()) {
                emitter.onNext(response);
                emitter.onComplete();
            } else {
                emitter.tryOnError(response.getException());
            }
        });
    }
}
