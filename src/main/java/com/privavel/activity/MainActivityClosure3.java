/*
 * Handles a pick from a list dialog that chooses the server environment, then starts login the
 * same way MainActivity.checkAndLogin does. Positions 0 and 1 set local hosts (1 with accounts), 2
 * and 3 set test hosts (3 with accounts), and 4 and 5 clear the local and test flags (5 with
 * accounts) without changing hosts; any other position changes no settings. The flags and hosts
 * are static fields on AppConfig and Configs, and the activity's login dialog, relogin mode,
 * presenter and login time are reached through MainActivity's static accessors.
 */
package com.privavel.activity;

import android.text.TextUtils;
import android.view.View;

import app.api.request.AppConfig;
import app.crypto.CryptoUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privavel.base.MyApplication;
import com.privavel.dialog.LoginDialog;
import com.privavel.util.Configs;
import com.privavel.util.SharedPreferencesUtils;

public class MainActivityClosure3 implements MaterialDialog.ListCallback {
    public MainActivity activity;

    MainActivityClosure3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        activity.logger.logInfo(position + " " + text);
        switch (position) {
            case 3:
                AppConfig.isLocal = false;
                AppConfig.isTest = true;
                Configs.isAccount = true;
                AppConfig.Hosts.mainHost = "apk-test.example";
                AppConfig.Hosts.payHost = "pay-test.example";
                break;
            case 2:
                AppConfig.isLocal = false;
                AppConfig.isTest = true;
                Configs.isAccount = false;
                AppConfig.Hosts.mainHost = "box-test.example";
                AppConfig.Hosts.payHost = "pay-test.example";
                break;
            // Hosts are left as they were; only the flags change.
            case 5:
                AppConfig.isLocal = false;
                AppConfig.isTest = false;
                Configs.isAccount = true;
                break;
            case 0:
            case 1:
                AppConfig.isLocal = true;
                AppConfig.isTest = false;
                // Position 0 turns accounts off and position 1 turns them on; both use the same
                // local hosts.
                Configs.isAccount = (1 == position);
                AppConfig.Hosts.mainHost = "192.168.0.203:8080";
                AppConfig.Hosts.dataHost = "192.168.0.203:8888";
                AppConfig.Hosts.uploadHost = "192.168.0.203:8080";
                AppConfig.Hosts.payHost = "192.168.0.203:8088";
                break;
            case 4:
                AppConfig.isLocal = false;
                AppConfig.isTest = false;
                Configs.isAccount = false;
                break;
        }

        // Initialised after the flags and hosts change, before login starts.
        MyApplication.initJniApi();

        // Same branching as in checkAndLogin: show the dialog when there is no saved account or in
        // relogin mode, otherwise load the domain directly.
        if(Configs.isAccount) {
            String account = SharedPreferencesUtils.getAccount(MainActivity.getContext(activity));
            if(TextUtils.isEmpty(account) || Configs.APP_RELOGIN == MainActivity.getRelogin(activity)) {
                if (MainActivity.getLoginDialog(activity) == null) {
                    MainActivity.setLoginDialog(activity, new LoginDialog(activity, -1));
                }
                if (!MainActivity.getLoginDialog(activity).isShowing()) {
                    MainActivity.getLoginDialog(activity).show();

                }
            } else {
                MainActivity.setLoginTime(activity, System.currentTimeMillis());
                CryptoUtil.account = account;
                MainActivity.getMainPresenter(activity).loadDomain(CryptoUtil.account);
            }
        } else {
            MainActivity.setLoginTime(activity, System.currentTimeMillis());
            MainActivity.getMainPresenter(activity).loadDomain(null);
        }
        // Dismissed only after login has started or the login dialog has been shown.
        dialog.dismiss();
    }
}
