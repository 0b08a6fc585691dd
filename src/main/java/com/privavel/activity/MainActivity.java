/*
 * Runs the launch screen. It asks for storage and phone permissions, checks the network, refreshes
 * the device MAC header, and then either shows a login dialog or asks the presenter to load the
 * domain for the stored or entered account. Results come back through MainView callbacks: loading
 * calls are counted, messages and errors go to a text view, and a successful login closes this
 * screen and opens the live index screen. EventBus login events restart domain loading with new
 * credentials, and a forced-upgrade event opens the upgrade screen once. Static accessors let
 * MainActivityClosure3 read and set the login dialog, relogin mode, presenter and login time.
 */
package com.privavel.activity;

import app.util.DetailLauncher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import app.api.request.AppConfig;
import app.crypto.CryptoUtil;
import app.domain.DomainPresenter;
import app.domain.TokenTimeManager;
import app.view.MainView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hutv.R;
import com.lzy.base.BaseMvpActivity;
import com.lzy.base.ResponseThrowable;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.privavel.base.ActivityStackManager;
import com.privavel.base.MyApplication;
import com.privavel.bean.Buffering;
import com.privavel.bean.UpgradeOfForceEvent;
import com.privavel.bean.UserEvent;
import com.privavel.bean.http.Upgrade;
import com.privavel.dialog.LoginDialog;
import com.privavel.util.Configs;
import com.privavel.util.DeviceUtil;
import com.privavel.util.Logger;
import com.privavel.util.MACUtils;
import com.privavel.util.SharedPreferencesUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@SuppressLint("NewApi")
public class MainActivity extends BaseMvpActivity<DomainPresenter> implements MainView,
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * The four bound views are filled by MainActivity_ViewBinding from activity_main and set back
     * to null by its unbind.
     */
    @BindView(R.id.main_relative)
    public RelativeLayout mMainRela;
    @BindView(R.id.loading_iv)
    public ImageView mLoadingAnim;
    @BindView(R.id.text_info)
    public TextView mtv_info;
    @BindView(R.id.version_info)
    public TextView mVer_info;

    /**
     * Set in initView; showVersionInfo reads memory and GL figures from it, so it must not run
     * before initView.
     */
    public ActivityManager mActivityManager;
    public LoginDialog mLoginDialog = null;
    public Logger logger = Logger.getInstance();
    /**
     * Taken from the launching intent's "relogin" extra; APP_RELOGIN forces the login dialog even
     * when an account is saved.
     */
    public int mRelogin = Configs.APP_NORMAL;
    public DomainPresenter mMainPresenter;
    public Context mContext;
    /**
     * Nesting depth of showLoading/hideLoading; the animation runs while this is above zero.
     */
    public int mLoading = 0;
    /**
     * Milliseconds taken just before each loadDomain call; loginOnSuccess subtracts it to get the
     * login duration.
     */
    public long mLoginTime = 0;
    /**
     * Set when the first forced-upgrade event is handled, so later events return early; nothing in
     * this class resets it.
     */
    public boolean mUpgrading = false;

    public String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    public final int RC_STORAGE_PERM = 123;
    public final String[] PERMISSIONS_PHONE = {
            // Phone permission
            "android.permission.READ_PHONE_STATE"
    };
    public final int RC_PHONE_PERM = 124;

    /**
     * Request code for the Wi-Fi settings screen opened from the no-network dialog;
     * onActivityResult retries login when it returns.
     */
    public int REQ_WIFI_SETTINGS = 0xFF01;

    public static Context getContext(MainActivity activity) {
        return activity.mContext;
    }

    public static int getRelogin(MainActivity activity) {
        return activity.mRelogin;
    }

    public static LoginDialog getLoginDialog(MainActivity activity) {
        return activity.mLoginDialog;
    }

    public static DomainPresenter getMainPresenter(MainActivity activity) {
        return activity.mMainPresenter;
    }

    /**
     * Returns the value it stores so callers can use it inline.
     */
    public static LoginDialog setLoginDialog(MainActivity activity, LoginDialog loginDialog) {
        activity.mLoginDialog = loginDialog;
        return loginDialog;
    }

    public static long setLoginTime(MainActivity activity, long loginTime) {
        activity.mLoginTime = loginTime;
        return loginTime;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returned from the app settings screen
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {

            boolean bStorage = hasStoragePermission();
            boolean bPhone = hasPhonePermission();

            logger.logInfo("onActivityResult storage:" + bStorage + " phone:" + bPhone);

            // Both permissions are needed to continue; returning from settings without them closes
            // the screen.
            if (bStorage && bPhone) {
                checkAndLogin();
            } else {
                finish();
            }

        } else if (requestCode == REQ_WIFI_SETTINGS) {
            // Retries whatever the result code, because checkAndLogin checks connectivity again
            // and shows the dialog again if there is still no network.
            checkAndLogin();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        logger.logInfo("onBackPressed");
        ActivityStackManager.getInstance().appExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Paired with unregister in onDestroy, so the two @Subscribe handlers get events only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        logger.logInfo("MainActivity onDestroy");
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent user) {
        mLoginTime = System.currentTimeMillis();
        CryptoUtil.setAccount(user.name, user.passwd);
        if (null != mtv_info) {
            mtv_info.setText("");
        }
        mMainPresenter.loadDomain(CryptoUtil.account);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpgradeOfForceEvent event) {
        // getutc announced a forced version instead of the time; the retries announce it again
        if (mUpgrading) {
            return;
        }
        // Set before the upgrade screen starts, so repeats of the event that arrive meanwhile are
        // dropped.
        mUpgrading = true;
        Upgrade upgrade = new Upgrade();
        // The version from the event token is cast to int to fit Upgrade.
        upgrade.setVersion((int) event.token.getVer());
        upgrade.setUrl(event.token.getUrl());
        upgrade.setUpdate(event.token.getUpdate());
        upgrade.setComment(event.token.getComment());
        UpgradeActivity.start8(mContext, upgrade);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void initView(){
        // These fields must be set before any permission or login step, since checkAndLogin and
        // showVersionInfo read mContext, mMainPresenter and mActivityManager.
        mContext = this;
        mRelogin = getIntent().getIntExtra("relogin", Configs.APP_NORMAL);
        mMainPresenter = new DomainPresenter();
        // The presenter reports back to this activity through its view field.
        mMainPresenter.view = this;
        mActivityManager = (ActivityManager) getApplication().getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);

        showVersionInfo();

        // One permission request at a time: storage first, phone only once storage is held; each
        // task moves on to the other after its grant.
        if(!hasStoragePermission()){
            logger.logInfo("to Storage Task");
            storageTask();
        } else {
            if(!hasPhonePermission()){
                logger.logInfo("to Phone Task");
                phoneTask();
            }
        }

        // Login starts here only if both permissions were already held; otherwise the annotated
        // task that runs after the last grant starts it.
        if(hasStoragePermission() && hasPhonePermission()) {
            logger.logInfo("permissionGranted");
            checkAndLogin();
        }
    }

    public final boolean hasPhonePermission() {
        return EasyPermissions.hasPermissions(this, PERMISSIONS_PHONE);
    }

    @AfterPermissionGranted(124)
    public void phoneTask(){
        if (hasPhonePermission()) {
            // Have permission, do the thing!
            logger.logInfo("Already have phone permission");
            if(!hasStoragePermission()){
                logger.logInfo("to Storage Task");
                storageTask();
            }

            if(hasStoragePermission() && hasPhonePermission()) {
                logger.logInfo("permissionGranted");
                checkAndLogin();
            }

        } else {
            // Ask for one permission
            PermissionHelper helper = PermissionHelper.newInstance(this);
            String rationale = getString(R.string.app_name) + " " + getString(R.string.rationale_storage);
            String positive = helper.getContext().getString(android.R.string.ok);
            String negative = helper.getContext().getString(android.R.string.cancel);
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 124, PERMISSIONS_PHONE).setRationale(rationale)
                    .setPositiveButtonText(positive).setNegativeButtonText(negative).setTheme(R.style.themeRequest).build());
        }
    }

    public final boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, PERMISSIONS_STORAGE);
    }

    /**
     * Entry point for login. With no network, it shows a dialog that opens Wi-Fi settings (the
     * return comes back here) or closes the screen. With a network, a nonzero
     * MyApplication.sException stops everything; otherwise the MAC header is refreshed, the JNI
     * API is initialised, and login goes on by account mode.
     */
    public final void checkAndLogin() {
        if(DetailLauncher.isNetworkAvailable(mContext)) {
            // A nonzero MyApplication.sException blocks login: a long toast shows a fixed message,
            // an underscore and the code, e.g. code 3 ends in "_3".
            if(MyApplication.sException != 0) {
                String sss = new String(Base64.decode((
                        "RV"+ "JS" + "ID" +
                        "M4" + "Mz" +
                        "gg" + "Uk9P" +
                        "VCBE" + "RVZJ" + "Q0U").getBytes(), 2)) + "_" + MyApplication.sException;
                Toast.makeText(this, sss, Toast.LENGTH_LONG).show();
                return;
            }

            String macAdress = MACUtils.getMacAddress();
            // When the current MAC differs from AppConfig's, both the stored value and OkGo's
            // common "mac" header are replaced so later requests carry it, and the version text is
            // redrawn; an empty MAC leaves both as they were.
            if (!TextUtils.isEmpty(macAdress)) {
                if (!macAdress.equals(AppConfig.DeviceInfo.mac)) {
                    String mac = OkGo.getInstance().getCommonHeaders().get("mac");
                    logger.logInfo("mac reset " + AppConfig.DeviceInfo.mac + "=>" + macAdress + " okGoMac:" + mac);
                    AppConfig.DeviceInfo.mac = macAdress;
                    HttpHeaders headers = new HttpHeaders();
                    headers.put("mac", AppConfig.DeviceInfo.mac);
                    OkGo.getInstance().addCommonHeaders(headers);
                    mac = OkGo.getInstance().getCommonHeaders().get("mac");
                    logger.logInfo("okGoMac:" + mac);
                    showVersionInfo();
                }
            }

            // Runs after the MAC update and before any loadDomain call below.
            MyApplication.initJniApi();

            if(Configs.isAccount) {
                String account = SharedPreferencesUtils.getAccount(mContext);
                // In account mode, a missing saved account or relogin mode needs the dialog;
                // otherwise the saved account is used directly.
                if(TextUtils.isEmpty(account) || Configs.APP_RELOGIN == mRelogin) {
                    // The dialog is created once and reused; the isShowing check stops a second
                    // show from stacking.
                    if (mLoginDialog == null) {
                        mLoginDialog = new LoginDialog(this, -1);
                    }
                    if (!mLoginDialog.isShowing()) {
                        mLoginDialog.show();

                    }
                } else {
                    mLoginTime = System.currentTimeMillis();
                    CryptoUtil.account = account;
                    mMainPresenter.loadDomain(CryptoUtil.account);
                }
            } else {
                mLoginTime = System.currentTimeMillis();
                // With accounts turned off, the domain is loaded with a null account and no
                // dialog.
                mMainPresenter.loadDomain(null);
            }
        } else {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
            builder.title(R.string.alert_nodata_title);
            builder.content(R.string.alert_nodata_message);
            builder.positiveText(R.string.alert_wifi_settings);
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), REQ_WIFI_SETTINGS);
                }
            });
            builder.negativeText(R.string.exit);
            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    finish();
                }
            });
            builder.show();
        }
    }

    @AfterPermissionGranted(123)
    public void storageTask() {
        if (hasStoragePermission()) {
            // Have permission, do the thing!
            logger.logInfo("Already have storage permission");
            if(!hasPhonePermission()){
                logger.logInfo("to Phone Task");
                phoneTask();
            }

            if(hasStoragePermission() && hasPhonePermission()) {
                logger.logInfo("permissionGranted");
                checkAndLogin();
            }
        } else {
            // Ask for one permission
            PermissionHelper helper = PermissionHelper.newInstance(this);
            String rationale = getString(R.string.app_name) + " " + getString(R.string.rationale_storage);
            String positive = helper.getContext().getString(android.R.string.ok);
            String negative = helper.getContext().getString(android.R.string.cancel);
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 123, PERMISSIONS_STORAGE).setRationale(rationale)
                    .setPositiveButtonText(positive).setNegativeButtonText(negative).setTheme(R.style.themeRequest).build());
        }
    }

    /**
     * Writes "Version: <name>." and then seven dot-separated figures: free system MB, 1 if low on
     * memory else 0, runtime free MB, runtime total MB, memory class, large memory class and GL ES
     * version (e.g. 812.0.5.12.192.512.3.0), then a line break and the MAC.
     */
    public final void showVersionInfo()
    {
        // Cleared first because the text is added with append below, and this method runs again
        // after a MAC change.
        mVer_info.setText("");
        String strVer = "Version: " + DeviceUtil.getVersionName();
        String strMem = "";
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        mActivityManager.getMemoryInfo(memInfo);

        // Integer division truncates to whole MB: 1,572,864,000 bytes / 1,048,576 = 1500.
        int availMem = (int)(memInfo.availMem/(1024*1024));
        int thresHold = memInfo.lowMemory?1:0;

        Runtime r = Runtime.getRuntime();
        int rTotalMem = (int) (r.totalMemory() / (1024 * 1024));
        int rFreeMem = (int) (r.freeMemory() / (1024 * 1024));

        ConfigurationInfo info = mActivityManager.getDeviceConfigurationInfo();
        String macAddr = AppConfig.DeviceInfo.mac;
        // Colons are stripped; if nothing is left, network debug info is shown instead, and with
        // no MAC at all the "unknown" text goes before the debug info.
        if(!TextUtils.isEmpty(macAddr)) {
            macAddr = macAddr.replace(":", "");
            if (TextUtils.isEmpty(macAddr)) {
                macAddr = MACUtils.getNetworkDebugInfo();
            }
        } else {
            macAddr = getString(R.string.unknown) + " " + MACUtils.getNetworkDebugInfo();
        }

        strMem = availMem + "." + thresHold + "." + rFreeMem + "." + rTotalMem + "."
                + mActivityManager.getMemoryClass() + "." + mActivityManager.getLargeMemoryClass()
                + "." + info.getGlEsVersion();

        logger.logInfo("mem:" + strVer + " " + strMem + " " + macAddr + " " + info.getGlEsVersion());

        mVer_info.append(strVer + "." + strMem + "\r\nMAC:" + macAddr);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        logger.logInfo("onPermissionsGranted:" + requestCode + ":" + perms);
    }

    @Override
    public void showLoading() {
        // Calls nest: only the first starts the frame animation, so two showLoading calls need two
        // hideLoading calls before it stops.
        mLoading++;
        logger.logInfo("showLoading:" + mLoading);
        if(1 == mLoading) {
            mLoadingAnim.setVisibility(View.VISIBLE);
            AnimationDrawable drawable = (AnimationDrawable) mLoadingAnim.getBackground();
            drawable.start();
        }
    }

    @Override
    public void loginOnSuccess() {
        long currentTime = System.currentTimeMillis();
        long loginTime = currentTime - mLoginTime;

        String message = MyApplication.sUID + " " + TokenTimeManager.lastMessage + " " + loginTime;
        logger.logInfo("loginOnSuccess:" + message);
        if(Configs.isAccount) {
            MyApplication.bindDLServices();
        }

        if(loginTime > 5000 && loginTime < 300000) {
            MyApplication.instance.reportError(Buffering.AUTH.getName(), message + " " + Buffering.AUTH.getName());
        }
        finish();
        LiveIndexActivity.start6(mContext);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        logger.logInfo("onRationaleAccepted:" + requestCode);
    }

    @Override
    public void hideLoading() {
        mLoading--;
        logger.logInfo("hideLoading:" + mLoading);
        if(0 == mLoading) {
            AnimationDrawable drawable = (AnimationDrawable) mLoadingAnim.getBackground();
            drawable.stop();
            mLoadingAnim.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        logger.logInfo("onPermissionsDenied:" + requestCode + ":" + perms.size());
        boolean show = false;
        PermissionHelper<? extends Activity> wrapper = PermissionHelper.newInstance(this);
        for(String permission : perms) {
            if(!wrapper.shouldShowRequestPermissionRationale(permission)) {
                show = true;
                break;
            }
        }
        if(show) {
            // Show permission denial dialog
            String rationale = getString(pub.devrel.easypermissions.R.string.rationale_ask_again);
            String title = getString(pub.devrel.easypermissions.R.string.title_settings_dialog);
            String positive = getString(android.R.string.ok);
            String negative = getString(android.R.string.cancel);

            new AppSettingsDialog.Builder(this).setThemeResId(-1)
                    .setRationale(rationale).setTitle(title).setPositiveButton(positive).setNegativeButton(negative)
                    .setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE).build().show();
        } else {
            finish();
        }
    }

    @Override
    public void showMessage(String message) {
        // Empty messages are ignored, so the text already shown stays.
        if(!TextUtils.isEmpty(message) && null != mtv_info) {
            mtv_info.setText(message);
        }
    }

    /**
     * The NEW_TASK flag lets a non-activity context start the screen; relogin reaches mRelogin
     * through the "relogin" extra.
     */
    public static void launch(Context context, int relogin){
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("relogin", relogin);
        context.startActivity(intent);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        logger.logInfo("onRationaleDenied:" + requestCode);
    }

    @Override
    public void attachDisposable(io.reactivex.disposables.Disposable disposable) {
        super.attachDisposable(disposable);
    }

    @Override
    public void relogin(String expiredDate) {
        logger.logInfo("relogin:"+expiredDate);

        if(mLoginDialog == null) {
            mLoginDialog = new LoginDialog(this, -1);
        }
        if(!mLoginDialog.isShowing()) {
            mLoginDialog.show();
        }

        if(!TextUtils.isEmpty(expiredDate)) {
            String dateStr = expiredDate;
            SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd");
            Date myDate = null;
            try {
                myDate = sf1.parse(dateStr);
            } catch (ParseException e) {

            }
            if(null != myDate) {
                SimpleDateFormat sf2 = new SimpleDateFormat("dd-MMM-yyyy");
                dateStr = " (" + sf2.format(myDate) + " " + getResources().getString(R.string.expired) + ")";
            } else {
                dateStr = " (" + dateStr + " " + getResources().getString(R.string.expired) + ")";
            }
            logger.logInfo("relogin:"+dateStr);
            if(null != mtv_info) {
                mtv_info.setText(dateStr);
            }
        }
    }

    @Override
    public void showError(String errorMsg, ResponseThrowable ex) {
        if(null != mtv_info) {
            mtv_info.setText(errorMsg + " " + ex.code + " " + ex.message);
        }
    }
}
