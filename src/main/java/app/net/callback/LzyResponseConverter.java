/*
 * Turns an OkHttp response into a T for OkGo. The route is picked from a preset class in clazz, or
 * else from the type argument that a subclass fixes for T, which is cached in parsedType after the
 * first call. Plain classes go through parseBody, parameterized types other than LzyResponse are
 * streamed straight into that type, and LzyResponse<Void> is read as SimpleResponse and converted.
 * Any other LzyResponse is read as plain text without decryption, parsed, and returned only when
 * its code is 0; otherwise a ResponseThrowable labelled BODY_NULL, PARSE_ERROR or CODE_ERROR is
 * thrown.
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

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 该类的作用是数据返回后的解析操作，根据返回的 Response 对数据进行解析。
 */
@SuppressWarnings("unchecked")
public class LzyResponseConverter<T> implements Converter<T> {

    // 这里只是判断如果不是LzyResponse格式且又想直接返回对象的，直接解析对象；
    public Type parsedType;
    /**
     * When this is set while parsedType is still null, convertResponse delegates straight to
     * parseBody and skips the LzyResponse code check.
     */
    public Class<T> clazz;
    public Logger logger = Logger.getInstance();

    /**
     * Yields null if clz or the body is null. String, JSONObject and JSONArray come from the full
     * body text; any other class is read through a JsonReader with DetailLauncher.fromJson before
     * the response is closed. The body is read only once on each route.
     */
    public final T parseBody(Response response, Class<?> clz) throws Exception {
        if (clz == null)
            return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());

        if (clz == String.class){
            String body_str = body.string();
            return (T)body_str;
        }

        if (clz == JSONObject.class){
            JSONObject jo = new JSONObject(body.string());
            return (T)jo;
        }

        if (clz == JSONArray.class){
            JSONArray ja = new JSONArray(body.string());
            return (T)ja;
        }


        Object result;
        try {
            result = DetailLauncher.fromJson(jsonReader, clz);
        } finally {
            response.close();
        }
        return (T)result;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {

        if (this.parsedType == null){
            if ( null != clazz)
                 return parseBody(response, this.clazz);
            else {
                // This works only when the runtime class directly extends this one with T fixed,
                // as an anonymous subclass does. A plain instance has Object as its superclass, so
                // the cast throws ClassCastException.
                parsedType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            }

        }

        Object object = null;
        // 泛型T是参数化类型（例如LzyResponse）

        if (parsedType instanceof ParameterizedType) {

            ParameterizedType parameterized = (ParameterizedType) parsedType;
            if (parameterized != null ) {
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
                        // The whole body is read as text so it can be checked for emptiness and
                        // quoted in error messages.
                        String body_str = body.string();

                        if (TextUtils.isEmpty(body_str)) {
                            throw new ResponseThrowable(new IllegalStateException("BODY_NULL"), 9995, "BODY_NULL");
                        }



                        LzyResponse lzyResponse;
                        // On a parse failure the response is closed and a message is built from
                        // the exception text, the request URL, CRLF and the raw body. That message
                        // goes to a custom crash log with sUID and TokenTimeManager.lastMessage,
                        // and also becomes the message of the 9998 ResponseThrowable.
                        try {
                            lzyResponse = DetailLauncher.fromJson(body_str, parameterized);
                        } catch (Exception e) {
                            e.printStackTrace();
                            response.close();
                            String msg = e.getMessage()+" "+response.request().url().toString() + "\r\n" + body_str;
                            new StringBuilder().append(MyApplication.sUID).append(" ").append(msg.length() > 1024 ? msg.substring(0, 1023) : msg).toString(); // 截断后的日志文本，未被使用
                            UMCrash.generateCustomLog(MyApplication.sUID + " " + TokenTimeManager.lastMessage + " " + msg + " " + Buffering.PARSE_ERROR.getName(), Buffering.PARSE_ERROR.getName());
                            throw new ResponseThrowable(new IllegalStateException("PARSE_ERROR"), ExceptionHandle.PARSE_ERROR, msg);
                        }

                        response.close();

                        int code = lzyResponse.code;
                        // Only code 0 returns the parsed object; a body with code 3 and msg x, for
                        // example, throws with the message CODE_ERROR 3 x.
                        if (code != 0) {
                            throw new ResponseThrowable(new IllegalStateException("CODE_ERROR"), 9997, "CODE_ERROR " + code + " " + lzyResponse.msg);
                        } else {
                            return (T)lzyResponse;
                        }
                    }
                }
            }
        } else {
            if (parsedType instanceof Class) {       // T maybe String or JSONObject or LzyResponse
                return parseBody(response, (Class)parsedType);
            } else if (null != parsedType) {
                ResponseBody body = response.body();
                if (body == null) return null;
                JsonReader jsonReader = new JsonReader(body.charStream());
                object = DetailLauncher.fromJson(jsonReader, parsedType);

                response.close();

                return (T)object;
            }

        }

        return (T) object;
    }
}
