/*
 * An OkGo callback that converts the answer with JsonResponseConverter, to the type its subclass
 * fixes for T (the EPG fetch's EpgInfo).
 */
package com.net.callback;

import app.net.callback.JsonResponseConverter;

public abstract class JsonCallback<T> extends JsonResponseConverter<T> implements com.lzy.okgo.callback.Callback<T> {
}
