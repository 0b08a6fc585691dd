/*
 * Turns whatever an observer's onError receives into the ResponseThrowable the screens show. A
 * ResponseThrowable (from the converters or a callback) passes through unchanged. An HTTP error
 * status keeps its status as the code, for example 404 or 500; a body that is not the expected
 * JSON gets 9998 PARSE_ERROR like the converters; no connection or an unknown host 1001
 * NETWORK_ERROR; a timeout 1002 TIMEOUT_ERROR; anything else 1000 UNKNOWN.
 */
package com.privavel.base;

import com.google.gson.JsonParseException;
import com.lzy.base.ResponseThrowable;
import com.lzy.okgo.exception.HttpException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ExceptionHandle {
    public static final int UNKNOWN = 1000;
    public static final int NETWORK_ERROR = 1001;
    public static final int TIMEOUT_ERROR = 1002;
    public static final int PARSE_ERROR = 9998;

    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        if (e instanceof HttpException) {
            return new ResponseThrowable(e, ((HttpException) e).code(), "HTTP_ERROR");
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ResponseThrowable(e, PARSE_ERROR, "PARSE_ERROR");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "NETWORK_ERROR");
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, TIMEOUT_ERROR, "TIMEOUT_ERROR");
        }
        return new ResponseThrowable(e, UNKNOWN, "UNKNOWN");
    }
}
