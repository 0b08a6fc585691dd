/*
 * A failed request as the screens show it: a numeric code and a message. Without a message the
 * cause's message is used, so new ResponseThrowable(new IllegalStateException("NETWORK_ERROR"),
 * 1001) reads as 1001 NETWORK_ERROR.
 */
package com.lzy.base;

public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code) {
        this(throwable, code, throwable.getMessage());
    }

    public ResponseThrowable(Throwable throwable, int code, String message) {
        super(message, throwable);
        this.code = code;
        this.message = message;
    }
}
