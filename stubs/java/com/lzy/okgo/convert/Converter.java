// Stand-in for the OkGo library's Converter, written from the app's calls:
// turns an okhttp answer into the request's result type.
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
