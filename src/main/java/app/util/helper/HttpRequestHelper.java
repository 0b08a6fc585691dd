/*
 * Static helpers that each fold a few steps into one call: building or extending a StringBuilder,
 * passing the text to a Logger, android.util.Log or OkLogger, or creating headers, requests,
 * columns and other library objects. The class keeps no state; a StringBuilder passed in is
 * changed in place and keeps everything appended, so a caller that reuses one sees the earlier
 * text in every later result. Overloads differ only by argument types and Java picks among them at
 * compile time, so a char argument appends as a character and an int as its digits.
 */
package app.util.helper;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import cn.tordarel.utils.common.Utils;

import com.alibaba.fastjson.util.FieldInfo;
import com.lzy.okgo.db.ColumnEntity;
import com.lzy.okgo.db.TableEntity;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.OkLogger;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.privavel.util.Logger;
import com.privavel.view.popupwindow.ComplaintPopupWindow;
import com.umeng.commonsdk.debug.UMLogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 字符串拼接、请求构建与日志输出的辅助方法
 */
public class HttpRequestHelper {
    /**
     * Multiplies left to right and then adds, so 2, 3, 4 and 1 give 25.0.
     */
    public static double multiplyAdd(double first, double second, double third, double addend) {
        return first * second * third + addend;
    }

    /**
     * The whole builder text, not just name plus suffix, is handed to context.var; with an empty
     * builder, name "id" and suffix "_x" the call is var("id_x").
     */
    public static int appendFieldVar(FieldInfo info, StringBuilder builder, String suffix,
            Object context) throws ReflectiveOperationException {
        builder.append(info.name);
        builder.append(suffix);
        // context is an ASMDeserializerFactory.Context, whose class and var(String) are
        // package-private in fastjson, so var is reached through reflection.
        Method var = context.getClass().getDeclaredMethod("var", String.class);
        var.setAccessible(true);
        return (Integer) var.invoke(context, builder.toString());
    }

    /**
     * Hashtable rejects a null key or value with NullPointerException, which happens before the
     * new Node is built.
     */
    public static Node putAndCreate(Hashtable table, Object key, Object value, String name,
            Node parent) {
        table.put(key, value);
        return new Node(name, parent);
    }

    /**
     * Returns whatever entity.addColumn returns, so calls can be chained.
     */
    public static TableEntity addColumn(String columnName, String columnType, TableEntity entity) {
        return entity.addColumn(new ColumnEntity(columnName, columnType));
    }

    public static HttpHeaders logAndCreateHeaders(String prefix, String message, Logger logger,
            String headerKey, String headerValue) {
        logger.log(prefix + message);
        HttpHeaders headers = new HttpHeaders();
        headers.put(headerKey, headerValue);
        return headers;
    }

    /**
     * The returned request is built from url alone; params is only updated in place, so the caller
     * must attach it to the request.
     */
    public static PostRequest putParamAndCreatePost(HttpParams params, String key, String value,
            boolean[] isReplace, String url) {
        params.put(key, value, isReplace);
        return new PostRequest<>(url);
    }

    /**
     * Logs the cache and success flags, e.g. "true,false" with separator "," after any earlier
     * builder text, then returns the body.
     */
    public static <T> T logResponseAndGetBody(Response response, StringBuilder builder,
            String separator, Logger logger) {
        builder.append(response.isFromCache());
        builder.append(separator);
        builder.append(response.isSuccessful());
        logger.log(builder.toString());
        return (T) response.body();
    }

    /**
     * A fresh ObservableResponse is passed on every call, and the adapted result is returned
     * as the type the caller expects.
     */
    public static <T> T adaptObservable(Request request) {
        return (T) request.adapt(new ObservableResponse());
    }

    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder)
            throws ReflectiveOperationException {
        // RecyclerView.exceptionLabel() is package-private, so it is reached through reflection.
        Method exceptionLabel = RecyclerView.class.getDeclaredMethod("exceptionLabel");
        exceptionLabel.setAccessible(true);
        builder.append(exceptionLabel.invoke(view));
        return builder.toString();
    }

    public static String appendFieldName(FieldInfo info, StringBuilder builder, String suffix) {
        builder.append(info.name);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Java string concatenation turns a null Object or String into the text "null" in all these
     * overloads.
     */
    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    /**
     * For example "id", 7, "-", "x" gives "id7-x".
     */
    public static String concat(String prefix, int value, String middle, String suffix) {
        return prefix + value + middle + suffix;
    }

    public static String concat(String prefix, long value) {
        return prefix + value;
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendUrl(String url, StringBuilder builder) {
        builder.append(UMLogUtils.makeUrl(url));
        return builder.toString();
    }

    /**
     * For example 3, "x", 4 on an empty builder gives "3x4".
     */
    public static String appendToString(StringBuilder builder, int first, String separator, int second) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        return builder.toString();
    }

    public static String appendToString(StringBuilder builder, Object value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendToString(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Both chars are appended as characters, so "a" with 'b' and 'c' adds "abc".
     */
    public static String appendToString(StringBuilder builder, String value, char first, char second) {
        builder.append(value);
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendToString(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * A null name from the parser is appended as "null".
     */
    public static String appendParserName(XmlPullParser parser, StringBuilder builder) {
        builder.append(parser.getName());
        return builder.toString();
    }

    /**
     * Each newBuilder and startBuilder call starts a new builder, so these are where a chain of
     * appends begins.
     */
    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder newBuilder(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilder(String prefix, int first, String middle, int second,
            String suffix) {
        return new StringBuilder().append(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static StringBuilder newBuilder(String prefix, int value, String first, String second,
            String third) {
        return new StringBuilder().append(prefix).append(value).append(first).append(second).append(third);
    }

    /**
     * Returns nothing; the caller reads the size text from its own builder.
     */
    public static void appendFileSize(long size, StringBuilder builder, String suffix) {
        builder.append(Utils.getDisplayFileSize(size));
        builder.append(suffix);
    }

    /**
     * Elapsed time is in milliseconds from currentTimeMillis: a start of 1000 read at 1250 appends
     * 250 before the suffix.
     */
    public static void logElapsed(long startTime, StringBuilder builder, String suffix, String tag) {
        builder.append(System.currentTimeMillis() - startTime);
        builder.append(suffix);
        OkLogger.v(tag, builder.toString());
    }

    /**
     * resId names a string resource, resolved through the activity before the whole builder text
     * becomes the view's text.
     */
    public static void appendStringAndSetText(Activity activity, int resId, StringBuilder builder,
            String suffix, TextView view) {
        builder.append(activity.getString(resId));
        builder.append(suffix);
        view.setText(builder.toString());
    }

    /**
     * colorResId is resolved to a color value through the context's Resources before it is set.
     */
    public static void setTextColor(Context context, int colorResId, TextView view) {
        view.setTextColor(context.getResources().getColor(colorResId));
    }

    public static void addComplaint(ComplaintPopupWindow window, int first, int second, ArrayList list) {
        // Complaint is an inner class, so window supplies its enclosing instance and a null window
        // throws NullPointerException.
        list.add(window.new Complaint(first, second));
    }

    public static void log(String prefix, int value, Logger logger) {
        logger.log(prefix + value);
    }

    public static void log(String prefix, int first, String middle, int second, Logger logger) {
        logger.log(prefix + first + middle + second);
    }

    public static void log(String prefix, Object value, Logger logger) {
        logger.log(prefix + value);
    }

    public static void log(String prefix, String value, Logger logger) {
        logger.log(prefix + value);
    }

    /**
     * Logs the whole builder text, including anything appended before this value.
     */
    public static void appendAndLog(StringBuilder builder, int value, Logger logger) {
        builder.append(value);
        logger.log(builder.toString());
    }

    /**
     * Like the other append methods this returns nothing and only extends the builder.
     */
    public static void append(StringBuilder builder, int first, String separator, int second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    public static void append(StringBuilder builder, String value, char separator, String suffix) {
        builder.append(value);
        builder.append(separator);
        builder.append(suffix);
    }

    public static void appendAndLog(StringBuilder builder, String value, Logger logger) {
        builder.append(value);
        logger.log(builder.toString());
    }

    public static void appendAndLog(StringBuilder builder, boolean value, Logger logger) {
        builder.append(value);
        logger.log(builder.toString());
    }

    /**
     * Appends the element count, so an empty list logs the earlier text followed by 0.
     */
    public static void logSize(List list, StringBuilder builder, Logger logger) {
        builder.append(list.size());
        logger.log(builder.toString());
    }

    public static StringBuilder startBuilder(String prefix, Object value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder startBuilder(String prefix, String value) {
        return new StringBuilder().append(prefix).append(value);
    }

    public static StringBuilder startBuilder(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * Sent at error level under tag, while logVerbose below uses the verbose level.
     */
    public static void logError(String prefix, Object value, String tag) {
        Log.e(tag, prefix + value);
    }

    public static void logVerbose(String prefix, Object value, String tag) {
        Log.v(tag, prefix + value);
    }
}
