/*
 * Stands in for the app's backend server: points the app at it. The app reads its domain list
 * (Base64 of the JDomain JSON) from the preference "jdomain" (DomainPresenter.loadDomain); this
 * writes one whose api, ptj and msai names are 127.0.0.1:<port> of the running server, and points
 * the GDNS, domain-list fallback and reach addresses (AppConfig) at the same server.
 */
package backend;

import android.content.Context;

import app.api.request.AppConfig;

import com.privavel.util.SharedPreferencesUtils;

public final class AppSetting {
    private AppSetting() {
    }

    public static void point(Context context, BackendServer server) {
        SharedPreferencesUtils.saveJdomain(context, server.domainSetting());
        AppConfig.gdnsUrl = server.base() + "/resolve?name=";
        AppConfig.apkConfUrl = server.base() + "/apkconf.json";
        AppConfig.reachUrl = server.base() + "/apkconf.json";
    }
}
