/*
 * Maps an HTTP response that wraps a Config to the Config itself, and applies the config as a side
 * effect. When the payload and its buff section are present, it compares the new config with the
 * shared DLService.config by their Gson JSON. Only a changed config replaces the shared one and is
 * AES-encoded and saved to shared preferences. Domain IPs are reloaded each time, the upload host
 * may be overridden, and a handler message is queued when dlshare is 1.
 */
package app.dl.callback;

import android.text.TextUtils;

import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;
import com.privavel.bean.http.Config;
import com.privavel.service.DLService;
import com.privavel.util.SharedPreferencesUtils;

import app.dl.api.request.config.Hosts;
import app.crypto.CryptoUtil;
import io.reactivex.functions.Function;

/**
 * 转换返回结果为Config，配置有变化时加密保存
 */
public class ConfigMapper implements Function<Response<LzyResponse<Config>>, Config> {

    public final DLService service;

    public ConfigMapper(DLService service) {
        this.service = service;
    }

    @Override
    public Config apply(Response<LzyResponse<Config>> response) throws Exception {
        DLService.logger.logInfo("apply isFromCache:" + response.isFromCache() + " isSuccessful:" + response.isSuccessful());
        Config config = response.body().data;
        if (config != null) {
            if (config.getBuff() != null) {
                String lastConfigJson = DLService.getGson(service).toJson(DLService.config);
                String currConfigJson = DLService.getGson(service).toJson(config);
                // Comparing the serialized JSON catches a change in any serialized field.
                // Identical JSON skips both the replacement and the write.
                boolean isSame = lastConfigJson.equals(currConfigJson);
                DLService.logger.logInfo("isSame:" + isSame);
                if (!isSame){
                    DLService.config = config;
                    SharedPreferencesUtils.saveBufferingCfg(DLService.getContext(service), CryptoUtil.encodeByAes("REPLACE_WITH_KEY", currConfigJson));
                }
                DLService.reloadDomainIps();

                // Reads DLService.config, which at this point is either the new config or an old
                // one with identical JSON.
                try {
                    String uploadDomain = DLService.config.getBuff().getUp();
                    if (!TextUtils.isEmpty(uploadDomain)) {
                        Hosts.upload = uploadDomain;
                    }
                    if (1 == config.getBuff().getDlshare()) {
                        // Removing any pending 65291 before sending leaves at most one of them
                        // queued.
                        DLService.handler.removeMessages(65291);
                        DLService.handler.sendEmptyMessage(65291);
                    }
                } catch ( Exception e ){
                }
            }
        }
        // The payload is returned as is when it is null or lacks buff, and shared state is left
        // untouched in those cases.
        return config;
    }
}
