/*
 * Checks ApiClient's cache rules with a MockWebServer that answers two requests and is then shut
 * down: afterwards the version answer must come back from the store, and the token answer fetched
 * without cache must not.
 */
package app.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Cache rules of the app's requests: with REQUEST_FAILED_READ_CACHE (ApiClient.cacheMode) a good
 * answer is stored and served when the server is gone; with NO_CACHE nothing is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientCacheTest {

    @Test
    public void failedRequestIsServedFromStoreOnlyWhenItWasStored() throws Exception {
        // OkGo is given Robolectric's application before any request is sent.
        OkGo.getInstance().init(RuntimeEnvironment.getApplication());
        MockWebServer server = new MockWebServer();
        // Queued answers are served in order: the first request gets the version body, the second
        // gets the token body.
        server.enqueue(new MockResponse().setBody("{\"ver\":7}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{}}"));
        server.start();
        String url = server.url("/apkconf.json").toString();

        Response<String> fresh = ApiClient.getCachedString(url).blockingFirst();
        assertEquals("{\"ver\":7}", fresh.body());
        assertFalse(fresh.isFromCache());
        assertTrue(ApiClient.getTokenNoCache(url).blockingFirst().isSuccessful());
        // After this every request to the URL fails to connect, so an answer can only come from
        // the store.
        server.shutdown();

        Response<String> cached = ApiClient.getCachedString(url).blockingFirst();
        assertTrue(cached.isFromCache());
        assertEquals("{\"ver\":7}", cached.body());

        // blockingFirst rethrows the failure wrapped in a RuntimeException, with the IOException
        // as its cause.
        try {
            ApiClient.getToken(url).blockingFirst();
            fail("the NO_CACHE answer was stored");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
    }
}
