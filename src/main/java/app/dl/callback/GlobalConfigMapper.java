/*
 * Unwraps a GlobalConfig response and stores it through DLService.setGlobalConfig. When the
 * payload is null, it stores a new GlobalConfig with a ConfigDecodec whose decodec is 1. That
 * default object is what gets returned, so a present body never yields null.
 */
package app.dl.callback;

import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;
import com.privavel.bean.http.ConfigDecodec;
import com.privavel.bean.http.GlobalConfig;
import com.privavel.service.DLService;

import io.reactivex.functions.Function;

/**
 * 获取全局配置Mapper
 */
public class GlobalConfigMapper implements Function<Response<LzyResponse<GlobalConfig>>, GlobalConfig> {

    public GlobalConfigMapper(DLService client) {
    }

    @Override
    public GlobalConfig apply(Response<LzyResponse<GlobalConfig>> response) throws Exception {
        DLService.logger.logInfo("apply isFromCache:" + response.isFromCache() + " isSuccessful:" + response.isSuccessful());
        GlobalConfig globalConfig = response.body().data;
        if (globalConfig != null) DLService.setGlobalConfig(globalConfig);
        else {
            // The default config is stored first, then its decodec is set through
            // DLService.globalConfig, and that same object is returned.
            DLService.setGlobalConfig(new GlobalConfig());
            ConfigDecodec configDecodec = new ConfigDecodec();
            configDecodec.setDecodec(1);
            DLService.globalConfig.setDecodec(configDecodec);
            globalConfig = DLService.globalConfig;
        }
        return globalConfig;
    }
}
