// Stand-in for the OkGo library's RxJava 2 adapter (okrx2), written from the app's calls: like
// ObservableResponse, but emits the converted body alone.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;

public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {

    @Override
    public Observable<T> adapt(Request<T, ?> request) {
        return new ObservableResponse<T>().adapt(request).map(response -> response.body());
    }
}
