/*
 * Turns whatever an observer's onError receives into the ResponseThrowable the screens show. A
 * ResponseThrowable (from the converters or a callback) passes through unchanged. A body that is
 * not the expected JSON gets 9998 PARSE_ERROR like the converters; no connection or an unknown
 * host 1001 NETWORK_ERROR; a timeout 1002 TIMEOUT_ERROR; any other I/O failure, among them an
 * answer that is not 2xx (OkGo fails the request with "HTTP 404 Not Found", for example),
 * 1003 HTTP_ERROR with that text; anything else 1000 UNKNOWN.
 */
package com.privavel.base;

import com.google.gson.JsonParseException;
import com.lzy.base.ResponseThrowable;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ExceptionHandle {
    public static final int UNKNOWN = 1000;
    public static final int NETWORK_ERROR = 1001;
    public static final int TIMEOUT_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int PARSE_ERROR = 9998;

    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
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
        if (e instanceof IOException) {
            return new ResponseThrowable(e, HTTP_ERROR, e.getMessage());
        }
        return new ResponseThrowable(e, UNKNOWN, "UNKNOWN");
    }
}
