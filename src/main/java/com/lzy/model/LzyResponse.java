/*
 * The JSON envelope of every api answer: {"code": 0, "msg": "...", "data": ...}. Code 0 means
 * success; data holds the payload of type T.
 */
package com.lzy.model;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
    public int code;
    public String msg;
    public T data;
}
