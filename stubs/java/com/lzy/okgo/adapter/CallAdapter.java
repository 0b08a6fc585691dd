// Stand-in for the OkGo library's call adapter, written from the app's calls:
// what request.adapt(...) turns a request into (the okrx2 adapters).
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

public interface CallAdapter<T, R> {

    R adapt(Request<T, ?> request);
}
