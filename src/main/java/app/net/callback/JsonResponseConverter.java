/*
 * Turns an OkHttp response into a T for OkGo. The route is picked from a preset class in clazz, or
 * else from the type argument that a subclass fixes for T, which is cached in type after the first
 * call. Plain classes go through parseBody, and parameterized types other than LzyResponse are
 * streamed straight into that type. LzyResponse<Void> is read as SimpleResponse and converted. Any
 * other LzyResponse is read as text, decrypted with CryptoUtil, parsed, and returned only when its
 * code is 0. Each failure on that path throws a ResponseThrowable whose message starts with
 * BODY_NULL, DECRYPT_ERROR, PARSE_ERROR or CODE_ERROR.
 */
package app.net.callback;

import app.util.DetailLauncher;

import android.text.TextUtils;

import app.domain.TokenTimeManager;

import com.google.gson.stream.JsonReader;
import com.lzy.base.ResponseThrowable;
import com.lzy.model.LzyResponse;
import com.lzy.model.SimpleResponse;
import com.lzy.okgo.convert.Converter;
import com.privavel.base.ExceptionHandle;
import com.privavel.base.MyApplication;
import com.privavel.bean.Buffering;
import com.privavel.util.Logger;
import com.umeng.umcrash.UMCrash;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.crypto.CryptoUtil;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

// 我的转换方法
public class JsonResponseConverter<T> implements Converter<T> {

    // 这里只是判断如果不是LzyResponse格式且又想直接返回对象的，直接解析对象；
    public Type type;
    /**
     * When this is set while type is still null, convertResponse hands the whole response to
     * parseBody, so no decryption or code check takes place.
     */
    public Class<T> clazz;
    public Logger logger = Logger.getInstance();

    /**
     * Yields null if clz or the body is null. String, JSONObject and JSONArray are built from the
     * full body text. Other classes are read from a JsonReader over the body stream through
     * DetailLauncher.fromJson, and then the response is closed. Each route reads the body only
     * once, because an OkHttp body is single-use.
     */
    public final T parseBody(Response response, Class<?> clz) throws Exception {
        if (clz == null)
            return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());

        if (clz == String.class) {
            String body_str = body.string();
            return (T) body_str;
        }

        if (clz == JSONObject.class) {
            JSONObject jo = new JSONObject(body.string());
            return (T) jo;
        }

        if (clz == JSONArray.class) {
            JSONArray ja = new JSONArray(body.string());
            return (T) ja;
        }


        Object result;
        try {
            result = DetailLauncher.fromJson(jsonReader, clz);
        } finally {
            response.close();
        }
        return (T) result;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {

        if (this.type == null) {
            if (null != clazz)
                return parseBody(response, this.clazz);
            else {
                // The cast holds only when the runtime class directly extends this one with T
                // fixed, for example an anonymous subclass. A plain instance has Object as its
                // superclass and throws ClassCastException here.
                type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            }

        }

        Object object = null;
        // 泛型T是参数化类型（例如LzyResponse）

        if (type instanceof ParameterizedType) {

            ParameterizedType parameterized = (ParameterizedType) type;
            if (parameterized != null) {
                ResponseBody body = response.body();
                if (body == null) return null;
                JsonReader jsonReader = new JsonReader(body.charStream());

                Type rawType = parameterized.getRawType();  // 获取第一层
                Type typeArgument = parameterized.getActualTypeArguments()[0];    // 获取第二层
                if (rawType != LzyResponse.class) {
                    // 不是LzyResponse
                    logger.logInfo("!= LzyResponse");
                    object = DetailLauncher.fromJson(jsonReader, parameterized);
                    response.close();
                    return (T) object;
                } else {
                    // LzyResponse without body
                    if (typeArgument == Void.class) {
                        logger.logInfo("Void.class");
                        SimpleResponse simpleResponse = DetailLauncher.fromJson(jsonReader, SimpleResponse.class);
                        response.close();
                        return (T) simpleResponse.toLzyResponse();
                    } else {
                        // LzyResponse with body
                        logger.logInfo("No Void.class");
                        // Decryption needs the whole text, so the body is read as a string here
                        // instead of through the reader.
                        String body_str = body.string();

                        if (TextUtils.isEmpty(body_str)) {
                            throw new ResponseThrowable(new IllegalStateException("BODY_NULL"), 9995, "BODY_NULL");
                        }

                        String de_body = CryptoUtil.decrypt(body_str);

                        // An empty decrypt result counts as failure. The request URL and raw body,
                        // joined by CRLF, go to a custom crash log together with sUID and
                        // TokenTimeManager.lastMessage, and are returned in a 9994
                        // ResponseThrowable.
                        if (TextUtils.isEmpty(de_body)) {
                            String url = response.request().url().toString() + "\r\n" + body_str;
                            new StringBuilder().append(MyApplication.sUID).append(" ").append(url.length() > 1024 ? url.substring(0, 1023) : url).toString(); // 截断后的日志文本，未被使用
                            String msg = MyApplication.sUID + " " + TokenTimeManager.lastMessage + " " + url + " " + Buffering.DECRYPT_ERROR.getName();
                            UMCrash.generateCustomLog(msg, Buffering.DECRYPT_ERROR.getName());
                            throw new ResponseThrowable(new IllegalStateException("DECRYPT_ERROR"), 9994, "DECRYPT_ERROR:" + url);
                        }

                        LzyResponse lzyResponse;
                        // A parse failure closes the response and throws a 9998 ResponseThrowable
                        // whose message includes the decrypted text.
                        try {
                            lzyResponse = DetailLauncher.fromJson(de_body, parameterized);
                        } catch (Exception e) {
                            e.printStackTrace();
                            response.close();
                            throw new ResponseThrowable(new IllegalStateException("PARSE_ERROR"), ExceptionHandle.PARSE_ERROR, "PARSE_ERROR:" + e.getMessage() + " " + de_body);
                        }

                        response.close();

                        int code = lzyResponse.code;
                        // Only code 0 returns the parsed object; a decrypted body with code 3 and
                        // msg x, for example, throws with the message CODE_ERROR 3 x.
                        if (code != 0) {
                            throw new ResponseThrowable(new IllegalStateException("CODE_ERROR"), 9997, "CODE_ERROR " + code + " " + lzyResponse.msg);
                        } else {
                            return (T) lzyResponse;
                        }
                    }
                }
            }
        } else {
            if (type instanceof Class) {       // T maybe String or JSONObject or LzyResponse
                return parseBody(response, (Class) type);
            } else if (null != type) {
                ResponseBody body = response.body();
                if (body == null) return null;
                JsonReader jsonReader = new JsonReader(body.charStream());
                object = DetailLauncher.fromJson(jsonReader, type);
                response.close();
                return (T) object;
            }

        }

        return (T) object;
    }
}
