/*
 * Checks the codes ExceptionHandle.handleException assigns to real failures: HTTP errors get 1003
 * with an HTTP-prefixed message, a read timeout 1002, a refused connection or unknown host 1001,
 * JSON parse errors 9998, and other exceptions 1000. The failures are produced through OkGo,
 * OkHttp and Gson against a MockWebServer, so the mapping is tested on the exception types these
 * libraries actually throw. It also checks ApiClient.getTokenNoCache, whose non-zero code error
 * passes through handleException as the very same object.
 */
package com.privavel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.lzy.base.ResponseThrowable;
import com.lzy.model.LzyResponse;
import com.lzy.okgo.OkGo;
import com.privavel.bean.http.Token;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.json.JSONObject;

import app.api.request.ApiClient;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExceptionHandleTest {
    /**
     * As a rule, the MockWebServer starts before each test and shuts down after it; a test may
     * also shut it down earlier itself.
     */
    @Rule
    public MockWebServer server = new MockWebServer();

    /** The failure of an OkGo request to the server, as the app's observers receive it. */
    private Throwable okGoFailure(MockResponse answer) {
        server.enqueue(answer);
        // OkGo's synchronous execute returns a response that holds the exception instead of
        // throwing it, so getException gives the failure.
        return OkGo.<String>post(server.url("/api5/desktop/v5/getutc?").toString())
                .converter(response -> response.body().string()).execute().getException();
    }

    @Test
    public void requestFailuresGetTheirCodes() throws Exception {
        ResponseThrowable notFound = ExceptionHandle.handleException(okGoFailure(new MockResponse().setResponseCode(404)));
        assertEquals(1003, notFound.code);
        assertTrue(notFound.message, notFound.message.startsWith("HTTP 404"));
        assertTrue(ExceptionHandle.handleException(okGoFailure(new MockResponse().setResponseCode(500))).message.startsWith("HTTP 500"));

        // A 300 ms read timeout against a server that never answers makes the timeout happen
        // quickly.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(300, TimeUnit.MILLISECONDS).build();
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        try {
            client.newCall(new Request.Builder().url(server.url("/")).build()).execute();
            fail();
        } catch (IOException e) {
            assertEquals(1002, ExceptionHandle.handleException(e).code);
        }

        // The URL is kept before shutdown, so the next call targets a port nobody listens on and
        // gets a connection failure.
        String closed = server.url("/").toString();
        server.shutdown();
        try {
            client.newCall(new Request.Builder().url(closed).build()).execute();
            fail();
        } catch (IOException e) {
            assertEquals(1001, ExceptionHandle.handleException(e).code);
        }
        assertEquals(1001, ExceptionHandle.handleException(new UnknownHostException("no.such.host")).code);
    }

    @Test
    public void parseAndConverterErrors() throws Exception {
        try {
            new Gson().fromJson("{\"utc\":", Token.class);
            fail();
        } catch (RuntimeException e) {
            // Gson's truncated-input error is a RuntimeException, yet it maps to 9998 just like
            // org.json's checked JSONException below.
            assertEquals(9998, ExceptionHandle.handleException(e).code);
        }
        try {
            new JSONObject("{\"code\":");
            fail();
        } catch (org.json.JSONException e) {
            assertEquals(9998, ExceptionHandle.handleException(e).code);
        }
        // The envelope: code 0 hands back data; any other code is the converter's own verdict
        // (CODE_ERROR), which reaches the screens unchanged.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"utc\":\"1700000000000\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":3,\"msg\":\"expired\"}"));
        String url = server.url("/api5/desktop/v5/getutc?").toString();
        // Code 0: the body's data is read into a Token.
        LzyResponse<Token> ok = ApiClient.getTokenNoCache(url).blockingFirst().body();
        assertEquals("ok", ok.msg);
        assertNotNull(ok.data);
        // materialize turns the error into a notification, so it can be read without blockingFirst
        // throwing.
        Throwable codeError = ApiClient.getTokenNoCache(url).materialize().blockingFirst().getError();
        assertEquals("CODE_ERROR 3 expired", ExceptionHandle.handleException(codeError).message);
        // handleException returns this error itself rather than wrapping it.
        assertSame(codeError, ExceptionHandle.handleException(codeError));
        assertEquals(1000, ExceptionHandle.handleException(new IllegalStateException("other")).code);
    }
}
