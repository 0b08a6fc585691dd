/*
 * Shows a parental-control password dialog that either sets a new password or checks the stored
 * one before opening the adult category. With no saved password it asks for the password twice and
 * saves its MD5 hash in shared preferences. With a saved password it hashes the typed text and
 * compares the two. On a match it starts a loading animation and sends an asynchronous GET to
 * AppConfig.reachUrl. The OkHttp callback only posts message codes to mHandler, which opens the
 * category or shows a region-prohibited toast, then stops the animation and dismisses. resetView
 * runs after each show and lays the dialog out for the current mode.
 */
package com.privavel.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.api.request.AppConfig;
import app.util.helper.HttpRequestHelper;

import com.hutv.R;
import com.privavel.activity.CategoryActivity;
import com.privavel.util.Logger;
import com.privavel.util.MD5Util;
import com.privavel.util.SharedPreferencesUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ParentalControlPopupWindow extends PopupWindow {

    public Logger logger;
    public LayoutInflater mInflater;
    public View mContentView;
    public Context mContext;
    /**
     * MD5 hex of the saved password as read from preferences. Empty means none is set, which puts
     * the dialog in set-password mode. It is reloaded in the constructor and in resetView.
     */
    public String mPwd;

    /**
     * Whether the password fields show their text. mBtnShowPwd toggles it.
     */
    public boolean mShowPwd;

    public Button mBtnSubmit;
    public ImageButton mBtnShowPwd;
    public TextView mTxtTitle;
    public EditText mEtPwd;
    public EditText mEtConfirmPwd;

    public ImageView mIvLoading;

    public Handler mHandler;
    /**
     * Message codes for mHandler. MSG_SHOW_A means the request got a successful response.
     * MSG_NOSHOW_A covers a network failure, an unsuccessful status, or a request that could not
     * be queued.
     */
    public final int MSG_SHOW_A = 0xff01;
    public final int MSG_NOSHOW_A = 0xff02;

    public ParentalControlPopupWindow(final Context context){
        super(context);

        logger = Logger.getInstance();
        logger.logInfo("ParentalControlPopupWindow");

        mShowPwd = false;
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.p_parentalcontrol_pop, null);
        setContentView(mContentView);

        //设置弹窗的宽度
        setWidth((int) context.getResources().getDimension(R.dimen.dp_136));
        // The taller dp_80 size fits the two-field set mode. dp_60 is used when a password exists
        // and only one field is needed.
        int height = (int) context.getResources().getDimension(R.dimen.dp_80);
        mPwd = SharedPreferencesUtils.getAdultPwd(mContext);
        if(!TextUtils.isEmpty(mPwd)){
            height = (int) context.getResources().getDimension(R.dimen.dp_60);
        }
        logger.logInfo("height:"+height);
        setHeight(height);

//      设置弹窗的动画效果
        setAnimationStyle(R.style.ReviewsPopupWindow);

        setBackgroundDrawable(new ColorDrawable());

//        允许焦点在弹窗
        setFocusable(true);

//        允许窗口外面可触摸
        setOutsideTouchable(true);

//        允许弹窗窗口被触摸操作
        setTouchable(true);

//        设置窗口外围的监听器
        setTouchInterceptor(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){

                    return true;

                }

                return false;
            }
        });

        initView();
        initListener();

        // A Handler built with no arguments is bound to the looper of the thread running the
        // constructor. The network callbacks reach the views only through it.
        mHandler = new Handler(){

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case MSG_SHOW_A:{
                        // On success this opens the category screen with the adult title and the
                        // value 6, hides the spinner and closes the dialog.
                        CategoryActivity.start2(mContext, mContext.getString(R.string.main_title_adult),6);

                        mIvLoading.setVisibility(View.INVISIBLE);

                        dismiss();
                    }
                    break;

                    case MSG_NOSHOW_A:{
                        Toast.makeText(mContext,R.string.regional_prohibit, Toast.LENGTH_SHORT).show();

                        mIvLoading.setVisibility(View.INVISIBLE);

                        dismiss();
                    }
                    break;

                    default:
                        break;
                }

                // Runs after every message, including unknown codes, so the animation stops
                // whatever the outcome. The cast requires mIvLoading's background to be an
                // AnimationDrawable.
                AnimationDrawable anim = (AnimationDrawable) mIvLoading.getBackground();
                anim.stop();

                super.handleMessage(msg);
            }
        };

    }

    // 请求外部地址：成功则打开成人分类，失败则提示地区禁止
    private void getAsync() throws Exception {
        // A new client with a 30-second connect timeout is built on each call. The response body
        // is only logged, so any successful HTTP status counts as allowed.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).build();

        Request request2 = new Request.Builder()
                .url(AppConfig.reachUrl)
                .build();
        Call call = client.newCall(request2);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                logger.logInfo("onFailure");

                // OkHttp calls back on a worker thread, so the result goes through mHandler.
                // removeMessages drops a queued message with the same code, so at most one is
                // pending.
                if(mHandler != null){
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_NOSHOW_A;
                    mHandler.removeMessages(MSG_NOSHOW_A);
                    mHandler.sendEmptyMessage(MSG_NOSHOW_A);
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                logger.logInfo("onResponse");

                if (response.isSuccessful()) {
                    // string() reads the body and also closes the response, which is why only the
                    // unsuccessful branch calls close.
                    String str = response.body().string();
                    HttpRequestHelper.log("onResponse",str, logger);

                    if(mHandler != null){
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_SHOW_A;
                        mHandler.removeMessages(MSG_SHOW_A);
                        mHandler.sendEmptyMessage(MSG_SHOW_A);
                    }
                } else {
                    logger.logInfo("onResponse Failure");
                    response.close();

                    if(mHandler != null){
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_NOSHOW_A;
                        mHandler.removeMessages(MSG_NOSHOW_A);
                        mHandler.sendEmptyMessage(MSG_NOSHOW_A);
                    }
                }

            }
        });
    }

    private void initListener(){
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set mode: both fields must be non-empty and equal before the trimmed password is
                // hashed and saved. The dialog then closes without opening anything. Equality is
                // checked before trimming, so "ab " and "ab" are rejected even though they would
                // hash the same.
                if(TextUtils.isEmpty(mPwd)){
                    String pwd = mEtPwd.getText().toString();
                    String confirmPwd = mEtConfirmPwd.getText().toString();
                    if(TextUtils.isEmpty(pwd)
                            || TextUtils.isEmpty(confirmPwd)
                            || !pwd.equals(confirmPwd)){
                        Toast.makeText(mContext,R.string.pwd_error, Toast.LENGTH_SHORT).show();

                        resetView();
                    }else{
                        String md5Pwd = MD5Util.md5Hex(pwd.trim());
                        SharedPreferencesUtils.saveAdultPwd(mContext, md5Pwd);

                        dismiss();
                    }
                }else{
                    // Check mode: the trimmed input is hashed and compared with the stored hash.
                    // An empty field or a mismatch shows an error and resets the form.
                    String pwd = mEtPwd.getText().toString();
                    if(TextUtils.isEmpty(pwd)){
                        Toast.makeText(mContext,R.string.pwd_error, Toast.LENGTH_SHORT).show();

                        resetView();
                    }else{
                        String newPwd = MD5Util.md5Hex(pwd.trim());
                        if(mPwd.equals(newPwd)){
                            AnimationDrawable anim = (AnimationDrawable) mIvLoading.getBackground();
                            anim.start();
                            mIvLoading.setVisibility(View.VISIBLE);

                            // If the request cannot be built or queued, the failure code is sent
                            // anyway, so the handler still stops the spinner and closes the
                            // dialog.
                            try {
                                getAsync();
                            }catch (Exception e){

                                Message msg = mHandler.obtainMessage();
                                msg.what = MSG_NOSHOW_A;
                                mHandler.removeMessages(MSG_NOSHOW_A);
                                mHandler.sendEmptyMessage(MSG_NOSHOW_A);
                            }
                        }else{
                            Toast.makeText(mContext,R.string.pwd_error, Toast.LENGTH_SHORT).show();

                            resetView();
                        }
                    }
                }
            }
        });

        mBtnShowPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches both fields between hidden and visible password input types. The icon
                // then shows the opposite action.
                if(mShowPwd){
                    mShowPwd = false;
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEtConfirmPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mBtnShowPwd.setImageResource(R.drawable.pwd_show);
                }else{
                    mShowPwd = true;
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEtConfirmPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mBtnShowPwd.setImageResource(R.drawable.pwd_hide);
                }

            }
        });

    }


    private void initView(){

        mTxtTitle = mContentView.findViewById(R.id.txt_title);
        mBtnSubmit = mContentView.findViewById(R.id.btn_submit);
        mBtnShowPwd = mContentView.findViewById(R.id.btn_showpwd);

        mEtPwd = mContentView.findViewById(R.id.et_pwd);
        mEtConfirmPwd = mContentView.findViewById(R.id.et_confirm_pwd);

        mIvLoading = mContentView.findViewById(R.id.loading_iv);

    }

    /**
     * v is cast to Button, so this listener can only be attached to buttons. Both focus states set
     * the text to white.
     */
    public View.OnFocusChangeListener myOnFocusChangeListener=new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Button btnTemp = (Button) v;
            if(hasFocus){
                btnTemp.setTextColor(Color.parseColor("#FFFFFF"));
            }else{
                btnTemp.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    };


    /**
     * Re-reads the saved hash so the mode follows preferences, for example after a password was
     * just saved. It then resizes the dialog, hides the spinner, sets the title and button texts
     * for the mode, clears the input and focuses the password field.
     */
    private void resetView(){
        int height = (int) mContext.getResources().getDimension(R.dimen.dp_80);
        mPwd = SharedPreferencesUtils.getAdultPwd(mContext);
        if(!TextUtils.isEmpty(mPwd)){
            height = (int) mContext.getResources().getDimension(R.dimen.dp_60);
        }
        logger.logInfo("height:"+height);
        setHeight(height);

        mIvLoading.setVisibility(View.INVISIBLE);

        if(TextUtils.isEmpty(mPwd)){
            mTxtTitle.setText(R.string.set_parental_pwd);
            mEtPwd.setText("");
            mEtConfirmPwd.setText("");
            mBtnSubmit.setText(R.string.save);
        }else{
            mTxtTitle.setText(R.string.parental_pwd);
            mEtPwd.setText("");
            mEtConfirmPwd.setVisibility(View.GONE);
            mBtnSubmit.setText(R.string.submit);
        }

        mEtPwd.requestFocus();
    }

    /**
     * The window is shown first and resetView runs afterwards to reset texts, fields and focus.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);

        resetView();
    }

    /**
     * Same order as showAsDropDown: show first, then resetView.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        resetView();
    }
}
