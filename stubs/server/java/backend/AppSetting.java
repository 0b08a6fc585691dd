/*
 * Stands in for the app's backend server: points the app at it. The app reads its domain list
 * (Base64 of the JDomain JSON) from the preference "jdomain" (DomainPresenter.loadDomain); this
 * writes one whose api, ptj and msai names are 127.0.0.1:<port> of the running server.
 */
package backend;

import android.content.Context;

import com.privavel.util.SharedPreferencesUtils;

public final class AppSetting {
    private AppSetting() {
    }

    public static void point(Context context, BackendServer server) {
        SharedPreferencesUtils.saveJdomain(context, server.domainSetting());
    }
}
