/*
 * Picks a server by walking lists of api, ptj and msai host names taken from a Base64-encoded JSON
 * domain config. loadDomain parses the stored config, or Configs.JAVA_DOMAIN, into domain and
 * starts tryNextDomain. tryNextDomain sets the AppConfig.ServerInfo names for entry domainIndex
 * and asks TokenTimeManager for a UTC value; once its list is used up, it downloads a fresh config
 * through ApiClient.getApkConfig. DomainParser and DomainSubscriber then reset the index and hand
 * over to checkNextDomain, which walks the downloaded list and skips names already in the stored
 * one. Each UTC success reaches fetchWithDomain, and initStream configures StreamManager from
 * activeDomain.
 */
package app.domain;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.privavel.base.CrashConfig;
import com.privavel.base.MyApplication;
import com.privavel.bean.http.AccountInfo;
import com.privavel.bean.http.ApiBean;
import com.privavel.bean.http.JDomain;
import com.privavel.bean.http.MsaiBean;
import com.privavel.bean.http.PtjBean;
import com.privavel.util.Configs;
import com.privavel.util.DeviceFun;
import com.privavel.util.Logger;
import com.privavel.util.SharedPreferencesUtils;
import app.api.request.ApiClient;
import app.api.request.AppConfig;
import app.mvp.BasePresenter;
import app.base.BaseView;
import app.contract.DomainContract;
import app.view.MainView;
import app.util.helper.HttpRequestHelper;
import app.stream.StreamManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DomainPresenter extends BasePresenter<MainView> implements DomainContract {
    /**
     * Sends the device auth or account login once a UTC string has been obtained.
     */
    public AuthRequester authRequester;
    /**
     * Fetches the UTC value that each candidate domain passes on as the token.
     */
    public TokenTimeManager checker;
    /**
     * Stored or built-in config parsed by loadDomain. tryNextDomain walks its api list, and
     * checkNextDomain compares names against it.
     */
    public JDomain domain;
    /**
     * Position in whichever list is being walked. Both walkers advance it after issuing a fetch,
     * so it points one past the entry last tried. loadDomain and DomainSubscriber.onNext reset it
     * to 0.
     */
    public int domainIndex;
    /**
     * Argument of the last loadDomain call. When it is non-null, fetchWithDomain sends an account
     * login rather than a device auth.
     */
    public String domainUrl;
    /**
     * Raw Base64 text of the stored config, or of Configs.JAVA_DOMAIN when none is stored.
     * DomainParser compares the downloaded body with it.
     */
    public String lastDomainJson;
    public Logger logger = Logger.getInstance();
    /**
     * Set by DomainParser to a downloaded config that differs from the stored one; checkNextDomain
     * walks its lists.
     */
    public JDomain fetchedDomain;
    /**
     * Config that initStream reads. loadDomain sets it to domain, and DomainParser replaces it
     * with a changed downloaded config.
     */
    public JDomain activeDomain;

    public DomainPresenter() {
        this.checker = new TokenTimeManager();
        this.authRequester = new AuthRequester();
    }

    /**
     * Static entry that DomainSubscriber.onNext uses to start walking the downloaded list.
     */
    public static void checkDomain(DomainPresenter domainPresenter) {
        domainPresenter.checkNextDomain();
    }

    /**
     * str is the UTC string from the calling callback, and it is passed on as the token. Both
     * branches pass true for the loading flag and the subscribeBound flag.
     */
    public static void fetchWithDomain(DomainPresenter domainPresenter, String str) {
        if (domainPresenter.domainUrl != null) {
            domainPresenter.authRequester.requestAccountLogin(domainPresenter.domainUrl, new ActivationCallback(domainPresenter), domainPresenter.view, true, str, true);
        } else {
            domainPresenter.authRequester.requestStbAuth(new StatusCodeCallback(domainPresenter), domainPresenter.view, true, str, true);
        }
    }

    /**
     * When z is true, fills StreamManager's account, mac, auth, tm and tvMk, starts it with mode 0
     * and records the start time in CrashConfig. When z is false, it only calls start with 1 and
     * {2}. activeDomain must already be set by loadDomain, because both paths read it first.
     */
    public static void initStream(DomainPresenter domainPresenter, boolean z) {
        String mac = "";
        Logger logger;
        logger = domainPresenter.logger;
        logger.logInfo("initStream:" + z + " " + domainPresenter.activeDomain);
        Configs.COMPLAINT_HOST_LIVE = domainPresenter.activeDomain.getComplaint_live();
        Configs.COMPLAINT_HOST_VOD = domainPresenter.activeDomain.getComplaint_vod();
        StreamManager streamManager = StreamManager.getInstance();
        if (z) {
            String username = "";
            try {
                // In account mode, the username comes from the saved AccountInfo and mac is the
                // device id. Otherwise, the device id is the username and the trimmed CPU serial
                // is the mac.
                if (Configs.isAccount) {
                    AccountInfo accountInfo = MyApplication.instance.getsAccountInfo();
                    if (accountInfo != null) {
                        username = accountInfo.getUsername();
                        try {
                            mac = AppConfig.DeviceInfo.deviceId;
                            // Turn a 12-character device id into colon-separated pairs
                            if (!TextUtils.isEmpty(mac) && 12 == mac.length()) {
                                // Example: "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6". An id of
                                // any other length, or an empty one, is used unchanged.
                                String str3 = mac.substring(0, 2) + ":" + mac.substring(2, 4);
                                String str4 = str3 + ":" + mac.substring(4, 6);
                                String str5 = str4 + ":" + mac.substring(6, 8);
                                String str6 = str5 + ":" + mac.substring(8, 10);
                                mac = str6 + ":" + mac.substring(10, 12);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    username = AppConfig.DeviceInfo.deviceId;
                    try {
                        mac = DeviceFun.getCpuSerial().trim();
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception e) {
                username = "";
            }
            streamManager.account = username;
            streamManager.mac = mac;
            // Account mode takes auth and tm from the tv_apk_* fields; device mode takes them from
            // the tv* fields.
            if (Configs.isAccount) {
                streamManager.setAuth(domainPresenter.activeDomain.getTv_apk_auth());
                streamManager.setTm(domainPresenter.activeDomain.getTv_apk_tm());
            } else {
                streamManager.setAuth(domainPresenter.activeDomain.getTvauth());
                streamManager.setTm(domainPresenter.activeDomain.getTvtm());
            }
            streamManager.tvMk = domainPresenter.activeDomain.getTvmk();
            streamManager.mode = 0;
            streamManager.start((Context) MyApplication.instance, 0, (int[]) null);
            CrashConfig.sInitStreamTime = System.currentTimeMillis();
            return;
        }
        streamManager.start(MyApplication.instance, 1, new int[]{2});
    }

    /**
     * Walks fetchedDomain's api list at domainIndex. An entry whose trimmed name equals any name
     * in the stored domain's api list is skipped by advancing the index and recursing. A new entry
     * becomes the current server names and starts a UTC fetch answered by DomainCheckCallback.
     * Past the end, it falls back to fetchUtcDefault with DomainFinalCallback. Example: stored
     * [a,b], fetched [a,c]. Index 0 matches a and is skipped; index 1 sets c, fetches, and leaves
     * domainIndex at 2.
     */
    public final void checkNextDomain() {
        List<ApiBean> api = this.fetchedDomain.getApi();
        List<PtjBean> ptj = this.fetchedDomain.getPtj();
        List<MsaiBean> msai = this.fetchedDomain.getMsai();
        int size = api.size();
        Logger logger = this.logger;
        StringBuilder newBuilder = HttpRequestHelper.newBuilder("");
        newBuilder.append(this.domainIndex);
        newBuilder.append("/");
        newBuilder.append(size);
        logger.logInfo(newBuilder.toString());
        List<ApiBean> api2 = this.domain.getApi();
        int size2 = api2.size();
        boolean z = false;
        // Skip a fetched domain that the stored domain list already contains
        for (int i2 = 0; i2 < size2; i2++) {
            int i3 = this.domainIndex;
            // The i3 < size test keeps get within the downloaded list; when nothing matches, z
            // stays false.
            if (i3 < size && api.get(i3).getName().trim().equals(api2.get(i2).getName().trim())) {
                HttpRequestHelper.log("found:", i2, this.logger);
                z = true;
                break;
            }
        }
        int i4 = this.domainIndex;
        if (i4 < size) {
            if (z) {
                this.domainIndex = i4 + 1;
                checkNextDomain();
                return;
            }
            // When skipAuth or skipDomain is set, the names are left unchanged but the fetch still
            // runs. ptj and msai are read at the same index as api, so they need at least as many
            // entries.
            if (!AppConfig.skipAuth && !AppConfig.skipDomain) {
                AppConfig.ServerInfo.apiName = api.get(i4).getName().trim();
                AppConfig.ServerInfo.ptjName = ptj.get(this.domainIndex).getName().trim();
                // msai may be missing from the config, and a null list skips setting msaiName.
                if (msai != null) {
                    AppConfig.ServerInfo.msaiName = msai.get(this.domainIndex).getName().trim();
                }
            }
            Logger logger2 = this.logger;
            StringBuilder newBuilder3 = HttpRequestHelper.newBuilder("");
            HttpRequestHelper.append(newBuilder3, this.domainIndex, "/", size, " domain:");
            newBuilder3.append(AppConfig.ServerInfo.apiName);
            newBuilder3.append(" ");
            HttpRequestHelper.appendAndLog(newBuilder3, AppConfig.ServerInfo.ptjName, logger2);
            this.checker.fetchUtcNoCache(new DomainCheckCallback(this), this.view, true, true, true);
            // Advanced after the fetch is issued, so the next call tries the following entry.
            this.domainIndex++;
            return;
        }
        // Reached once every downloaded entry has been tried or skipped.
        this.checker.fetchUtcDefault(new DomainFinalCallback(this), this.view, true, true);
    }

    /**
     * str is stored in domainUrl even when no view is attached. If str equals the saved account
     * and an expiry time is saved, the view is asked to relogin with that time, and no domain work
     * starts.
     */
    @Override
    public void loadDomain(String str) {
        this.domainUrl = str;
        if (!isViewAttached()) {
            return;
        }
        String str2 = null;
        if (!TextUtils.isEmpty(str)) {
            String account = SharedPreferencesUtils.getAccount(MyApplication.instance);
            if (!TextUtils.isEmpty(account)) {
                String expiredTime = SharedPreferencesUtils.getExpiredTime(MyApplication.instance);
                if (str.equals(account) && !TextUtils.isEmpty(expiredTime)) {
                    BaseView baseView = this.view;
                    if (baseView != null) {
                        ((MainView) baseView).relogin(expiredTime);
                        return;
                    }
                    return;
                }
            }
        }
        // The stored config is used when present; an empty or missing one is replaced by
        // Configs.JAVA_DOMAIN two steps below.
        this.lastDomainJson = SharedPreferencesUtils.getJdomain(MyApplication.instance);
        Logger logger2 = this.logger;
        StringBuilder newBuilder2 = HttpRequestHelper.newBuilder("JAVA_DOMAIN:");
        String str3 = this.lastDomainJson;
        if (str3 != null) {
            str2 = str3;
        }
        HttpRequestHelper.appendAndLog(newBuilder2, str2, logger2);
        if (TextUtils.isEmpty(this.lastDomainJson)) {
            this.lastDomainJson = Configs.JAVA_DOMAIN;
        }
        // A stored config that fails to decode or parse is replaced by the built-in one in memory
        // and in preferences.
        try {
            this.domain = parseDomain(this.lastDomainJson);
        } catch (Exception e) {
            this.domain = parseDomain(Configs.JAVA_DOMAIN);
            SharedPreferencesUtils.saveJdomain(MyApplication.instance, Configs.JAVA_DOMAIN);
        }
        // The walk starts at entry 0, and the loaded config also serves streaming until a changed
        // one is downloaded.
        this.domainIndex = 0;
        this.activeDomain = this.domain;
        tryNextDomain();
    }

    /**
     * Decodes str as Base64 with NO_WRAP and turns the bytes into a String with the platform
     * default charset. Gson then maps the JSON onto JDomain. A null str throws
     * NullPointerException, and invalid Base64 throws IllegalArgumentException.
     */
    public final JDomain parseDomain(String str) {
        return new Gson().fromJson(new String(Base64.decode(str.getBytes(), Base64.NO_WRAP)), JDomain.class);
    }

    /**
     * Walks the stored domain's api list. For entry domainIndex, it sets the server names unless
     * skipAuth or skipDomain is set, requests the UTC value with a LoginErrorCallback, then
     * advances the index. Once the list is used up, it downloads the config through
     * ApiClient.getApkConfig, maps it with DomainParser on the computation scheduler, and delivers
     * it on the main thread to DomainSubscriber.
     */
    public final void tryNextDomain() {
        String s;
        List<ApiBean> api = this.domain.getApi();
        List<PtjBean> ptj = this.domain.getPtj();
        List<MsaiBean> msai = this.domain.getMsai();
        int size = api.size();
        Logger logger = this.logger;
        StringBuilder newBuilder = HttpRequestHelper.newBuilder("");
        newBuilder.append(this.domainIndex);
        newBuilder.append("/");
        newBuilder.append(size);
        logger.logInfo(newBuilder.toString());
        int i2 = this.domainIndex;
        if (i2 < size) {
            if (!AppConfig.skipAuth && !AppConfig.skipDomain) {
                AppConfig.ServerInfo.apiName = api.get(i2).getName().trim();
                AppConfig.ServerInfo.ptjName = ptj.get(this.domainIndex).getName().trim();
                if (msai != null) {
                    AppConfig.ServerInfo.msaiName = msai.get(this.domainIndex).getName().trim();
                }
            }
            Logger logger2 = this.logger;
            StringBuilder newBuilder2 = HttpRequestHelper.newBuilder("");
            HttpRequestHelper.append(newBuilder2, this.domainIndex, "/", size, " domain:");
            newBuilder2.append(AppConfig.ServerInfo.apiName);
            newBuilder2.append(" ");
            s = AppConfig.ServerInfo.ptjName;
            HttpRequestHelper.appendAndLog(newBuilder2, s, logger2);
            this.checker.fetchUtcNoCache(new LoginErrorCallback(this), this.view, true, true, true);
            this.domainIndex++;
            return;
        }
        BaseView baseView = this.view;
        Observable observable = ApiClient.getApkConfig();
        // DomainLoadingConsumer runs at subscribe time and DomainSubscriber receives the parsed
        // result, both built with showLoading true.
        TokenTimeManager.subscribeBound(observable.subscribeOn(Schedulers.io()).doOnSubscribe(new DomainLoadingConsumer(this, baseView, true)).observeOn(Schedulers.computation())
                .map(new DomainParser(this)).observeOn(AndroidSchedulers.mainThread()), baseView, true, new DomainSubscriber(this, baseView, true));
    }
}
