package app.api.request;

import android.os.Build;

import com.privavel.util.Configs;
import com.privavel.util.DeviceFun;
import com.privavel.util.DeviceUtil;
import com.privavel.util.MACUtils;

/**
 * Request addresses are built as scheme prefix + domain + path. The domains start empty: the api,
 * ptj and msai names come from the domain list (JDomain) at log-in (the upload domain, from the
 * service configuration, is app.dl.api.request.config.Hosts.upload).
 * gdnsUrl is the HTTP DNS (GDNS) query address the service resolves domains with (the domain name
 * is appended); it is this machine: the system property gdns.url, or the start, sets its port.
 * apkConfUrl is the domain list file read when no domain of the list answers (ApiClient.getApkConfig);
 * it is this machine too: the system property apkconf.url, or the start, sets its port.
 * reachUrl is the outside address whose reachability opens the adult category (parental control);
 * it is this machine too: the system property reach.url, or the start, points it at the backend.
 */
public class AppConfig {

    public static final AppConfig INSTANCE = new AppConfig();

    public static final String baseUrl = "http://";
    public static final String apiHost = baseUrl;
    public static final String urlPrefix = baseUrl;
    public static final String apiRoot = baseUrl;
    public static String gdnsUrl = System.getProperty("gdns.url", baseUrl + "127.0.0.1/resolve?name=");
    public static String apkConfUrl = System.getProperty("apkconf.url", baseUrl + "127.0.0.1/apkconf.json");
    public static String reachUrl = System.getProperty("reach.url", baseUrl + "127.0.0.1/");

    public static boolean isLocal;
    public static boolean isTest;
    public static boolean skipAuth;
    public static boolean skipDomain;
    public static boolean upLocked;
    public static final boolean TVBUS_HARDWARE = false;

    // deviceInfo.mac and deviceInfo.model are the static fields of DeviceInfo
    public static final DeviceInfo deviceInfo = new DeviceInfo();

    public static class DeviceInfo {
        public static String mac = MACUtils.getMacAddress();
        public static String deviceId = mac;
        public static String cpuId = DeviceFun.getCpuSerial();
        public static String model = Build.MODEL;
        public static String packageName = Configs.PKG_NAME;
        public static String version = DeviceUtil.getVersionName();
        public static String versionCode = DeviceUtil.getVersionCode();
    }

    public static class ServerInfo {
        public static String apiName = "";
        public static String ptjName = "";
        public static String msaiName = "";
    }

    public static class Hosts {
        public static String mainHost = "";
        public static String payHost = "";
        public static String dataHost = "";
        public static String uploadHost = "";
    }
}
