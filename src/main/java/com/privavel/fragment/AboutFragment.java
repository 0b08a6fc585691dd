/*
 * Shows the signed-in account on an about screen (username, masked password, validity, app version
 * and decode setting) and handles that screen's buttons: unbinding the device, asking for an
 * upgrade check, opening the parental-control and decode popups, and starting playback.
 * onCreateView finds the views, wires the listeners, fills the data and registers on EventBus, and
 * onDestroyView unregisters. The isShowPwd flag is shared by the eye click, the eye's focus loss
 * and onInvisible, and each of them ends in setUserPwd. The isLoading flag stops a second unbind
 * from starting while one is running. An unbind that fails with no cached server IP resolves the
 * domain and retries once.
 */
package com.privavel.fragment;

import app.util.DetailLauncher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.util.helper.HttpRequestHelper;
import app.error.message.ErrorCodeMessages;
import app.net.callback.ResultCallback;
import app.crypto.CryptoUtil;
import app.api.request.ApiClient;
import app.api.request.AppConfig;
import app.api.request.TokenStringRequest;

import com.hutv.R;
import com.lzy.base.ResponseThrowable;
import com.lzy.model.LzyResponse;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.privavel.activity.HomeRevActivity;
import com.privavel.activity.MainActivity;
import com.privavel.base.MyApplication;
import com.privavel.bean.DecodeEvent;
import com.privavel.bean.DecodeInfo;
import com.privavel.bean.UpgradeEvent;
import com.privavel.bean.http.AccountInfo;
import com.privavel.service.DLService;
import com.privavel.util.Configs;
import com.privavel.util.DecodeInfoUtils;
import com.privavel.util.DeviceUtil;
import com.privavel.util.SharedPreferencesUtils;
import com.privavel.view.popupwindow.DecodePopupWindow;
import com.privavel.view.popupwindow.ParentalControlPopupWindow;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NewApi")
public class AboutFragment extends BaseFragment implements View.OnClickListener {

    public TextView txtAccountvalue, txtPwdvalue, txtValiditydayvalue, txtAppversionvalue, txt_decodevalue;
    public Button btnUntied, btnAppversion, btnParentalControl, btnPlayback;
    public ImageView mLoadingAnim;
    public ImageView img_eye, img_decode;
    public Context context;

    /**
     * Account snapshot read from the application in setUserInfo; null when nobody is signed in,
     * which blanks the labels and makes the unbind button do nothing.
     */
    public AccountInfo mUserInfo;
    public DecodeInfo mDecodeInfo;
    /**
     * True from the moment an unbind request is subscribed until it completes or fails; onClick
     * checks it so repeated taps do not send parallel unbind requests.
     */
    public boolean isLoading = false;
    /**
     * Whether the real password is shown instead of the mask; reset to false on focus loss, on
     * becoming invisible and in initData, so the password is never left revealed.
     */
    public boolean isShowPwd = false;
    public ParentalControlPopupWindow mParentalControlPopupWindow;
    public DecodePopupWindow mDecodePopupWindow;

    /**
     * Must run after initView, because every label it writes is found there.
     */
    private void initData() {
        this.isShowPwd = false;
        setUserInfo();
        txt_decodevalue.setText(DecodeInfoUtils.getDecodeDesc(context));
    }

    private void initLister() {
        btnUntied.setOnClickListener(this);
        btnAppversion.setOnClickListener(this);
        btnParentalControl.setOnClickListener(this);
        btnPlayback.setOnClickListener(this);
        img_eye.setOnClickListener(this);
        // Losing focus on the eye icon re-masks the password and restores the "show" icon, so
        // moving focus away with a remote or keyboard hides it again.
        img_eye.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    isShowPwd = false;
                    img_eye.setImageResource(R.drawable.pwd_show);
                    setUserPwd();
                }
            }
        });

        img_decode.setOnClickListener(this);
    }

    private void initView() {
        txtAccountvalue = view.findViewById(R.id.txt_accountvalue);
        txtPwdvalue = view.findViewById(R.id.txt_pwdvalue);
        txtValiditydayvalue = view.findViewById(R.id.txt_validitydayvalue);
        txtAppversionvalue = view.findViewById(R.id.txt_appversionvalue);
        txt_decodevalue = view.findViewById(R.id.txt_decodevalue);

        btnUntied = view.findViewById(R.id.btn_unbind);
        btnAppversion = view.findViewById(R.id.btn_checkVersion);
        btnParentalControl = view.findViewById(R.id.btn_parentalcontrol);
        btnPlayback = view.findViewById(R.id.btn_playback);

        mLoadingAnim = view.findViewById(R.id.loading_iv);

        // set icon on password
        img_eye = view.findViewById(R.id.img_eye);
        img_decode = view.findViewById(R.id.img_decode);

        // The playback button is shown here only when Configs.isAccount is false; setUserInfo can
        // also show it for service type 3, so either condition makes it visible.
        btnUntied.setVisibility(View.VISIBLE);
        if(!Configs.isAccount)
            btnPlayback.setVisibility(View.VISIBLE);
        // The loading spinner stays hidden until an unbind request starts.
        mLoadingAnim.setVisibility(View.GONE);
    }

    private void setUserInfo() {
        mUserInfo = MyApplication.instance.getsAccountInfo();
        // Service type 3 reveals playback even when initView left it hidden.
        if(mUserInfo != null && 3 == mUserInfo.getSvctype()){
            btnPlayback.setVisibility(View.VISIBLE);
        }

        txtAppversionvalue.setText(DeviceUtil.getVersionName());

        if (mUserInfo == null) {
            txtAccountvalue.setText("");
            txtPwdvalue.setText("");
            txtValiditydayvalue.setText("");
        } else {

            txtAccountvalue.setText(mUserInfo.getUsername());

            setUserPwd();

            // A validity of 1000 days or more is shown as the unlimited string instead of a day
            // count.
            if( mUserInfo.getVdays()>=1000){
                txtValiditydayvalue.setText(getResources().getString(R.string.unlimited));
            }else{
                // The expiry text is parsed as year-month-day and shown as day, abbreviated month
                // and year. If parsing fails, the empty catch leaves expiredDate null and only the
                // day count is shown, for example 30 plus the days string.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date expiredDate = null;
                try {
                    expiredDate = dateFormat.parse(mUserInfo.getExpiredTime());
                }catch (ParseException e){
                }
                if (expiredDate != null) {
                    SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd-MMM-yyyy");
                    txtValiditydayvalue.setText(mUserInfo.getVdays() + getResources().getString(R.string.days) + " (" + dateFormat2.format(expiredDate) + " "+ getResources().getString(R.string.expired) + " )");
                } else {
                    txtValiditydayvalue.setText(mUserInfo.getVdays() + getResources().getString(R.string.days));
                }
            }
        }
    }

    /**
     * Does nothing when there is no account, so the password label keeps whatever setUserInfo
     * wrote.
     */
    private void setUserPwd() {
        if( mUserInfo != null ) {
            if (isShowPwd) {
                txtPwdvalue.setText(mUserInfo.getPwd());
            } else {
                // The mask is a fixed twelve asterisks, so it does not reveal the password's
                // length.
                txtPwdvalue.setText("************");
            }
        }
    }

    @SuppressLint("NewApi")
    private void showDecodeWindow() {
        // The popup is created once and reused. Each show reloads the current decode info into it
        // and sets its dismiss listener again.
        if (mDecodePopupWindow == null) {
            mDecodePopupWindow = new DecodePopupWindow(context);
        }

        mDecodePopupWindow.showAtLocation(btnParentalControl, Gravity.CENTER, 0, 0);
        mDecodePopupWindow.initData(DecodeInfoUtils.getCurDecodeInfo(context));
        mDecodePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                logger.logInfo("DecodePopupWindow.onDismiss");
            }
        });
    }

    /**
     * Sends the unbind request. loop true lets a failure trigger one domain resolution and retry;
     * the retry passes false, so it cannot repeat.
     */
    private void unbind(final boolean loop) {
        // The URL is the configured prefix, the API host name and the unbind path ending in "?".
        String url = HttpRequestHelper.appendToString(new StringBuilder().append(AppConfig.urlPrefix), AppConfig.ServerInfo.apiName, "/api5/desktop/v5/unbind?");
        final String token = ApiClient.signKey;
        final String hash = DeviceUtil.getBaseParams();
        // The headers are built from the device's base params and the signing key. The account
        // header is added only when account mode is enabled.
        HttpHeaders headers = HttpRequestHelper.logAndCreateHeaders("params:", hash, ApiClient.logger, "utctime", token);
        if (ApiClient.accountEnabled) {
            headers.put("account", CryptoUtil.account);
        }
        HttpParams params = new HttpParams();
        // The "key" param carries the base params encrypted with the signing key.
        // putParamAndCreatePost also adds a "dev" param derived from the key. Caching is off, so
        // every unbind reaches the server.
        params.put("key", CryptoUtil.encrypt(hash, token));
        Observable<Response<LzyResponse<String>>> tokenObservable =
                (Observable<Response<LzyResponse<String>>>) HttpRequestHelper.adaptObservable(
                        (PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) HttpRequestHelper.putParamAndCreatePost(params, "dev", CryptoUtil.getDevice(token), new boolean[0], url)
                                .headers(headers)).params(params)).cacheMode(CacheMode.NO_CACHE))
                                .converter(new TokenStringRequest()));

        tokenObservable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        logger.logInfo("accept");
                        isLoading = true;
                        mLoadingAnim.setVisibility(View.VISIBLE);
                        AnimationDrawable animationDrawable = (AnimationDrawable) mLoadingAnim.getBackground();
                        animationDrawable.start();
                    }
                })
                .observeOn(Schedulers.computation())
                .map(new Function<Response<LzyResponse<String>>, String>() {
                    @Override
                    public String apply(Response<LzyResponse<String>> response) throws Exception {
                        // The response is reduced to a "code|msg" string on a computation thread,
                        // so the main-thread handler only has to split it; code 0 with msg ok
                        // becomes "0|ok".
                        LzyResponse<String> lzyResponse = (LzyResponse<String>) HttpRequestHelper.logResponseAndGetBody(response, HttpRequestHelper.newBuilder("apply isFromCache:"), " isSuccessful:", logger);
                        int code = lzyResponse.code;
                        String msg = response.body().msg;
                        logger.logInfo(code + " " + msg);
                        return code + "|" + msg;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        logger.logInfo("onSubscribe");
                    }

                    @Override
                    public void onNext(String resp) {
                        logger.logInfo("onNext:" + resp);
                        if (TextUtils.isEmpty(resp)) return;
                        // The text is split on a literal pipe, and the first part is the code.
                        // "0|ok" gives "0", which counts as success.
                        String arr[] = resp.split("\\|");
                        try {
                            // On success, clearing the saved account, relaunching MainActivity in
                            // relogin mode and finishing this activity forces a fresh sign-in. Any
                            // other code, such as "101|fail", is shown whole in a toast.
                            // Exceptions here, for example a null activity, are swallowed.
                            if("0".equalsIgnoreCase(arr[0])) {
                                SharedPreferencesUtils.saveAccount(MyApplication.instance, null);
                                MainActivity.launch(MyApplication.instance, Configs.APP_RELOGIN);
                                getActivity().finish();
                            } else {
                                Toast.makeText(context, resp, Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        isLoading = false;
                        if (mLoadingAnim != null) {
                            mLoadingAnim.setVisibility(View.INVISIBLE);
                            ((AnimationDrawable) mLoadingAnim.getBackground()).stop();
                        }
                        String ip = DLService.dnsCache.get(AppConfig.ServerInfo.apiName);
                        HttpRequestHelper.appendAndLog(HttpRequestHelper.startBuilder("onError:", ip, " "), loop, logger);
                        if (loop && TextUtils.isEmpty(ip)) {
                            ResultCallback callback = new ResultCallback() {
                                @Override
                                public void onSuccess(String ip2) {
                                    HttpRequestHelper.log("onSuccess:", ip2, logger);
                                    unbind(false);
                                }

                                @Override
                                public void onError(ResponseThrowable e) {
                                    HttpRequestHelper.appendAndLog(HttpRequestHelper.newBuilder("onError:"), e.message, logger);
                                }
                            };
                            DLService.resolveDomain(callback, null, false, false, AppConfig.ServerInfo.apiName);
                        }
                    }

                    @Override
                    public void onComplete() {
                        logger.logInfo("onComplete");
                        isLoading = false;
                        if (mLoadingAnim != null) {
                            mLoadingAnim.setVisibility(View.INVISIBLE);

                            AnimationDrawable animationDrawable = (AnimationDrawable) mLoadingAnim.getBackground();
                            animationDrawable.stop();
                        }
                    }
                });
    }

    /**
     * Another loading wrapper that uses the same flag and spinner as unbind. doInBackground
     * returns 0, and onPostExecute shows an error toast only for a non-zero code, through
     * ErrorCodeMessages.
     */
    class UnbindAsyncTask extends AsyncTask<Void, Void, Integer> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            isLoading = true;
            mLoadingAnim.setVisibility(View.VISIBLE);

            AnimationDrawable animationDrawable = (AnimationDrawable) mLoadingAnim.getBackground();
            animationDrawable.start();
        }

        @Override
        public Integer doInBackground(Void... params) {

            return 0;
        }

        @Override
        public void onPostExecute(Integer integer) {
            super.onPostExecute(integer);

            isLoading = false;

            if (mLoadingAnim != null) {
                mLoadingAnim.setVisibility(View.INVISIBLE);

                AnimationDrawable animationDrawable = (AnimationDrawable) mLoadingAnim.getBackground();
                animationDrawable.stop();

                if (integer != 0) {
                    String errMsg = ErrorCodeMessages.getErrorMessage(context, integer);
                    Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the base class's view field holds it.
        // initView must run before initLister and initData, which use the fields it fills.
        context = getActivity();
        view = LayoutInflater.from(context).inflate(R.layout.fragment_about, null);

        initView();
        initLister();

        initData();

        // Registration comes after the views exist, because the DecodeEvent handler writes to
        // txt_decodevalue. onDestroyView unregisters, so there are no callbacks after the view is
        // destroyed.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_unbind:
                // With no account the button does nothing. User type 3 goes straight to relogin
                // without any network call; other users send the unbind request unless one is
                // already loading.
                if( mUserInfo != null) {
                    if(3 == mUserInfo.getUsertype()) {
                        MainActivity.launch(MyApplication.instance, Configs.APP_RELOGIN);
                        getActivity().finish();
                    } else {
                        if(!isLoading) {
                            unbind(true);
                        }
                    }
                }
                break;

            case R.id.btn_checkVersion:
                Toast.makeText(context, context.getString(R.string.update) + "...", Toast.LENGTH_LONG).show();
                // Posts an UpgradeEvent on the default bus. This fragment has no subscriber for it
                // and only shows the toast.
                EventBus.getDefault().post(new UpgradeEvent());
                break;

            case R.id.btn_parentalcontrol:
                // Created once and reused; the dismiss listener is set again on every show and
                // only logs.
                if (mParentalControlPopupWindow == null) {
                    mParentalControlPopupWindow = new ParentalControlPopupWindow(context);
                }
                mParentalControlPopupWindow.showAtLocation(btnParentalControl, Gravity.CENTER, 0, 0);

                mParentalControlPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        logger.logInfo("ParentalControl.onDismiss");
                    }
                });

                break;

            case R.id.btn_playback:
                HomeRevActivity.start(context);
                break;

            case R.id.img_eye:
                // Toggles between the revealed and masked states and swaps the icon, which then
                // shows the action the next click will take.
                if (isShowPwd) {
                    isShowPwd = false;
                    img_eye.setImageResource(R.drawable.pwd_show);
                } else {
                    isShowPwd = true;
                    img_eye.setImageResource(R.drawable.pwd_hide);
                }
                setUserPwd();
                break;

            case R.id.img_decode:
                DecodeInfoUtils.getCurDecodeInfo(context);
                showDecodeWindow();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DecodeEvent decodeEvent) {
        HttpRequestHelper.appendAndLog(HttpRequestHelper.newBuilder("DecodeEvent:").append(decodeEvent.decodeInfo.getPlayerType()).append(" ")
                            .append(decodeEvent.decodeInfo.getDecodeType()).append(" ")
                            .append(decodeEvent.decodeInfo.getDesc()).append(" "),
                            decodeEvent.isChanged, logger);
        mDecodeInfo = decodeEvent.decodeInfo;
        DecodeInfoUtils.saveDecodeInfo(context, mDecodeInfo);
        txt_decodevalue.setText(DecodeInfoUtils.getDecodeDesc(context));
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInvisible() {
        if (img_eye != null) {
            isShowPwd = false;
            img_eye.setImageResource(R.drawable.pwd_show);
            setUserPwd();
        }
    }
}
