package app.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Cache rules of the app's requests: with REQUEST_FAILED_READ_CACHE (ApiClient.cacheMode) a good
 * answer is stored and served when the server is gone; with NO_CACHE nothing is stored.
 * For now the requests are built here the way ApiClient.getCachedString builds them; once
 * ApiClient compiles, fetch() becomes ApiClient.getCachedString(url) (mode ApiClient.cacheMode)
 * and the NO_CACHE request ApiClient.getTokenNoCache(url).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientCacheTest {

    private static Observable<Response<String>> fetch(String url, CacheMode mode, String key) {
        return new GetRequest<String>(url)
                .cacheMode(mode)
                .cacheTime(24 * 60 * 60 * 1000 * 3L)
                .cacheKey(key)
                .converter(response -> response.body().string())
                .adapt(new ObservableResponse<String>());
    }

    @Test
    public void failedRequestIsServedFromStoreOnlyWhenItWasStored() throws Exception {
        OkGo.getInstance().init(RuntimeEnvironment.getApplication());
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"ver\":7}"));
        server.enqueue(new MockResponse().setBody("{\"ver\":8}"));
        server.start();
        String url = server.url("/apkconf.json").toString();

        Response<String> fresh = fetch(url, CacheMode.REQUEST_FAILED_READ_CACHE, "1008_").blockingFirst();
        assertEquals("{\"ver\":7}", fresh.body());
        assertFalse(fresh.isFromCache());
        Response<String> notStored = fetch(url, CacheMode.NO_CACHE, "1001_").blockingFirst();
        assertEquals("{\"ver\":8}", notStored.body());
        server.shutdown();

        Response<String> cached = fetch(url, CacheMode.REQUEST_FAILED_READ_CACHE, "1008_").blockingFirst();
        assertTrue(cached.isFromCache());
        assertTrue(cached.isSuccessful());
        assertEquals("{\"ver\":7}", cached.body());

        try {
            fetch(url, CacheMode.REQUEST_FAILED_READ_CACHE, "1001_").blockingFirst();
            fail("the NO_CACHE answer was stored");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
    }
}
