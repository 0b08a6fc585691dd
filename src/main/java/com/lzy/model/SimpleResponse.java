/*
 * The JSON envelope of an answer without payload: {"code": 0, "msg": "..."}.
 */
package com.lzy.model;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    public int code;
    public String msg;

    public LzyResponse toLzyResponse() {
        LzyResponse lzyResponse = new LzyResponse();
        lzyResponse.code = code;
        lzyResponse.msg = msg;
        return lzyResponse;
    }
}
