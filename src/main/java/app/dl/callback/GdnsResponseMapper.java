/*
 * Parses the raw DNS JSON body into a GDNS_Root. When the status is 0 and both the first answer
 * and the host are non-empty, it stores the answer in DLService.dnsCache. If a server port is set,
 * it also passes "host:answer" to P2PTrans.setHttpDns. Parse failures propagate, while failures
 * after a bean exists are logged and the bean is still returned.
 */
package app.dl.callback;

import android.text.TextUtils;

import cn.tordarel.p2ptrans.P2PTrans;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.privavel.bean.http.GDNS_Root;
import com.privavel.service.DLService;

import io.reactivex.functions.Function;

/**
 * HttpDNS解析Mapper
 */
public class GdnsResponseMapper implements Function<Response<String>, GDNS_Root> {
    public final String host;

    public GdnsResponseMapper(String host) {
        this.host = host;
    }


    @Override
    public GDNS_Root apply(Response<String> httpResponse) throws Exception {
        DLService.logger.logInfo("apply isFromCache:" + httpResponse.isFromCache() + " isSuccessful:" + httpResponse.isSuccessful());
        String inJson = httpResponse.body();
        DLService.logger.logInfo("json:" + inJson);
        GDNS_Root gsonBean = null;
        try {
            gsonBean = new Gson().fromJson(inJson, GDNS_Root.class);
            String answer = gsonBean.getAnswer().get(0).getData();
            if (gsonBean.getStatus() == 0 && !TextUtils.isEmpty(answer) && !TextUtils.isEmpty(host)) {
                String httpDns = (host.trim() + ":" + answer.trim());
                DLService.logger.logInfo("setHttpDns:" + httpDns);
                // The cache holds the untrimmed answer under the untrimmed host, unlike the
                // trimmed string sent to P2PTrans.
                DLService.dnsCache.put(host, answer);
                // A port of 0 skips the P2PTrans call; the cache entry is kept either way.
                if (DLService.serverPort != 0) P2PTrans.setHttpDns(DLService.serverPort, httpDns);
            }
        } catch (Exception e) {
            DLService.logger.logInfo("apply error:" + e);
            // A null bean means the JSON gave no object, so the exception is rethrown. With a
            // bean, for example one with an empty answer list, the bean is returned and
            // GdnsObserver judges it.
            if (gsonBean == null) throw e;
        }
        return gsonBean;
    }
}
