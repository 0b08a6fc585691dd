/*
 * Shows a popup list of problem reasons for the program being played and sends the chosen reason
 * to a server as feedback. A caller first runs initLiveData or initVodData, which store the
 * program details, rebuild mComplaintInfos from one of three fixed reason lists and preselect the
 * first entry. Tapping a row changes the selection, and the submit button sends it and dismisses
 * the popup. Outcomes are never returned to the caller; they arrive as ComplaintRetInfoEvent posts
 * on EventBus. A timestamp kept per stream type in SharedPreferences blocks a new submission
 * within five minutes of the last successful one.
 */
package com.privavel.view.popupwindow;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.net.callback.ResultCallback;
import app.api.request.ApiClient;
import app.api.request.AppConfig;
import app.dl.api.request.config.Hosts;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hutv.R;
import com.lzy.base.ResponseThrowable;
import com.lzy.model.LzyResponse;
import com.privavel.adapter.ComplaintInfoAdapter;
import com.privavel.bean.ComplaintInfo;
import com.privavel.bean.ComplaintRetInfo;
import com.privavel.bean.ComplaintRetInfoEvent;
import com.privavel.bean.Feedback;
import com.privavel.service.DLService;
import com.privavel.util.Configs;
import com.privavel.util.DeviceUtil;
import com.privavel.util.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * √用户反馈
 */
public class ComplaintPopupWindow extends PopupWindow {
    /**
     * Content type for the JSON request bodies built by getLiveBody and getVodBody.
     */
    public static final String MEDIA_TYPE_JSON_STRING = "application/json; charset=utf-8";

    public Logger logger = Logger.getInstance();

    public Context mContext;
    public View mContentView;
    public ListView mComplaintListView;
    public LayoutInflater mInflater;

    public ComplaintInfo mComplaintInfo;
    public ComplaintInfoAdapter mComplaintInfoAdapter;

    public OkHttpClient mOkHttpClient;
    /**
     * Parsed once and shared by every body that commitByOkHttp sends.
     */
    public static final MediaType JSON = MediaType
            .parse(MEDIA_TYPE_JSON_STRING);

    /**
     * Fixed reason lists, filled once by initComplaint in the constructor; init*Data copies one of
     * them into mComplaintInfos as display entries.
     */
    public ArrayList<Complaint> mLives = new ArrayList<>();
    public ArrayList<Complaint> mMovies = new ArrayList<>();
    public ArrayList<Complaint> mSeries = new ArrayList<>();

    /**
     * Pairs the numeric reason code that is sent to the server with a string resource id, which is
     * only resolved to text when a list is copied into mComplaintInfos.
     */
    public class Complaint {
        public int id;
        public int descId;

        public Complaint(int id, int desc){
            this.id = id;
            this.descId = desc;
        }
    }

    /**
     * Live has 400 to 404 and 408; movies drop 401 and add 405 and 406; series add 407 as well.
     * Insertion order is display order, and the first entry (400) is the one preselected.
     */
    private void initComplaint() {
        mLives.add(new Complaint(400, R.string.c400));
        mLives.add(new Complaint(401, R.string.c401));
        mLives.add(new Complaint(402, R.string.c402));
        mLives.add(new Complaint(403, R.string.c403));
        mLives.add(new Complaint(404, R.string.c404));
        mLives.add(new Complaint(408, R.string.c408));

        mMovies.add(new Complaint(400, R.string.c400));
        mMovies.add(new Complaint(402, R.string.c402));
        mMovies.add(new Complaint(403, R.string.c403));
        mMovies.add(new Complaint(404, R.string.c404));
        mMovies.add(new Complaint(405, R.string.c405));
        mMovies.add(new Complaint(406, R.string.c406));
        mMovies.add(new Complaint(408, R.string.c408));

        mSeries.add(new Complaint(400, R.string.c400));
        mSeries.add(new Complaint(402, R.string.c402));
        mSeries.add(new Complaint(403, R.string.c403));
        mSeries.add(new Complaint(404, R.string.c404));
        mSeries.add(new Complaint(405, R.string.c405));
        mSeries.add(new Complaint(406, R.string.c406));
        mSeries.add(new Complaint(407, R.string.c407));
        mSeries.add(new Complaint(408, R.string.c408));
    }

    /**
     * The adapter holds this list object, so init*Data clears and refills it in place instead of
     * replacing it. The capacity of 6 is only a starting size; the series list grows it to 8.
     */
    public ArrayList<ComplaintInfo> mComplaintInfos = new ArrayList<>(6);

    /**
     * Order matters: the reason lists and the inflated mContentView must exist before initView and
     * initListener look up views in it. No adapter is set here; the first init*Data call creates
     * it.
     */
    public ComplaintPopupWindow(Context context) {
        super(context);
        logger.logInfo("ComplaintPopupWindow");
        this.mContext = context;
        mComplaintInfos.clear();

        initComplaint();

        // The 20-second connect timeout applies only to requests from commitByOkHttp; commitByOkGo
        // goes through ApiClient instead.
        mOkHttpClient = new OkHttpClient.Builder().connectTimeout(20L, TimeUnit.SECONDS).build();

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mContentView = mInflater.inflate(R.layout.p_complaint_pop, null);
        setContentView(mContentView);

        setWidth((int)context.getResources().getDimension(R.dimen.dp_130));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        setAnimationStyle(R.style.ReviewsPopupWindow);// 设置动画效果

        setBackgroundDrawable(new ColorDrawable());

        // 设置PopupWindow可获得焦点
        setFocusable(true);
        // 设置PopupWindow可接收窗口外部的触摸事件
        setOutsideTouchable(true);
        // 设置PopupWindow可触摸
        setTouchable(true);
        // 拦截窗口外部的触摸事件
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns true only for ACTION_OUTSIDE, which marks touches outside the window as
                // consumed by this listener; every other event returns false and reaches the
                // popup's views as usual.
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });

        initView();
        initListener();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }


    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Assigned in initView; its click handler is the only caller of commitByOkGo.
     */
    public Button mBtnSubmit;

    private void initView() {
        mComplaintListView = mContentView.findViewById(R.id.lv_first);
        mBtnSubmit = mContentView.findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mComplaintInfo stays null until init*Data runs; in that case nothing is sent.
                // The popup is dismissed either way, including when commitByOkGo returns early.
                if(null != mComplaintInfo){
                    commitByOkGo(mComplaintInfo.getId());
                }

                dismiss();
            }
        });
    }
    private void initListener() {
        mComplaintListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Takes the clicked entry from the adapter and makes it the one to submit, then
                // passes the position to the adapter so it can mark that row.
                ComplaintInfo complaintInfo = (ComplaintInfo) parent.getAdapter().getItem(position);
                mComplaintInfo = complaintInfo;
                logger.logInfo("OnItemClick: "+complaintInfo.getId() + "-" + complaintInfo.getName());
                mComplaintInfoAdapter.notifyDataSetChanged(position, mComplaintInfos);

            }
        });
        mComplaintListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Fires when focus moves, for example by key navigation, and only logs. The
                // submitted choice changes only through clicks or the preselection done in
                // init*Data.
                ComplaintInfo complaintInfo = (ComplaintInfo) adapterView.getAdapter().getItem(i);
                logger.logInfo("onItemSelected: "+complaintInfo.getId() + "-" + complaintInfo.getName() + " vs "+ mComplaintInfo.getId()+"-"+ mComplaintInfo.getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * 5 * 60 * 1000 = 300000 ms, compared in canCommitAdvice with the milliseconds elapsed since
     * the last saved success.
     */
    public final long TIME_INTERVAL = 5*60*1000L;

    /**
     * Sends the reason as a Feedback JSON object. Code 0 sends nothing, and while the five-minute
     * window is open only a toast appears. The time is sent in seconds, e.g. 12345678 ms becomes
     * 12345, and src carries mPathPos, which only initLiveData sets.
     */
    private void commitByOkGo(int id){
        if(0 == id){
            return;
        }

        if(!canCommitAdvice()){
            Toast.makeText(mContext, R.string.advice2, Toast.LENGTH_SHORT).show();
            return;
        }

        Feedback feedback = new Feedback();
        feedback.setErrid(id);
        feedback.setVideotype(mStreamType);
        feedback.setVideoid(mProgramId);
        feedback.setUtctime(System.currentTimeMillis()/1000);
        feedback.setVideoName(mName);
        feedback.setSrc(""+mPathPos);

        feedback.setUsername("hutv");
        String json;
        // Live entries (type 0) send season -1 and episode "-1". On-demand entries send mSeason
        // and mEpisodeTag, the src string given to initVodData.
        if(0 == mStreamType){
            feedback.setSeason(-1);
            feedback.setEpisode("-1");
            json = new Gson().toJson(feedback);
        }else {
            feedback.setSeason(mSeason);
            feedback.setEpisode(mEpisodeTag);
            json = new Gson().toJson(feedback);
        }

        // loop = true allows commitFeedbackJson one resolve-and-retry round after an error.
        commitFeedbackJson(json, true);
    }

    /**
     * Posts the reason straight through OkHttp. The host is chosen by stream type from Configs,
     * and the body is built by getLiveBody or getVodBody. It shares the code-0 and five-minute
     * checks with commitByOkGo.
     */
    private void commitByOkHttp(int id) {
        if(0 == id){
            return;
        }

        if(!canCommitAdvice()){
            Toast.makeText(mContext, R.string.advice2, Toast.LENGTH_SHORT).show();
            return;
        }
        Locale locale = Locale.US;
        String commitUrl;
        if (0 == mStreamType) {
            commitUrl = Configs.COMPLAINT_HOST_LIVE;
        } else {
            commitUrl = Configs.COMPLAINT_HOST_VOD;
        }
        logger.logMessage("commit--->url=" + commitUrl);

        RequestBody formBody;
        if (0 == mStreamType) {
            formBody = getLiveBody(""+id);
        } else {
            formBody = getVodBody(""+id);
        }

        Request postReq = new Request.Builder()
                                     .url(commitUrl)
                                     .post(formBody)
                                     .addHeader("cache-control", "no-cache")
                                     .build();
        // Callbacks run on an OkHttp worker thread, and each outcome is posted as an event instead
        // of being shown here.
        mOkHttpClient.newCall(postReq).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                logger.logMessage(new StringBuilder().append("onFailure commit:").append(e.getMessage()).toString());

                ComplaintRetInfoEvent msg = new ComplaintRetInfoEvent(null, mContext.getResources().getString(R.string.submit_failed));
                EventBus.getDefault().post(msg);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                logger.logInfo(new StringBuilder().append("commit:").append(response.protocol()).append(" code:").append(response.code()).append(" ").append(response.message()).toString());
                // The body is read once into retMsg, because a response body can be consumed only
                // a single time.
                String retMsg = response.body().string();
                logger.logInfo("commit onResponse: "+retMsg);
                // Success needs HTTP 200 and a JSON body whose code field is the string "200";
                // only then is the time saved. An empty 200 body is just logged and posts no
                // event. Any other status posts a failure with the code appended, e.g. "... 503".
                if(200 == response.code()){
                    if (TextUtils.isEmpty(retMsg)) {
                        logger.logDebug("response is null");
                    }
                    else{
                        logger.logMessage("onSuccess");
                        try {
                            if (!TextUtils.isEmpty(retMsg)) {
                                try {
                                    Gson gson = new Gson();
                                    ComplaintRetInfo retInfo = gson.fromJson(retMsg, ComplaintRetInfo.class);

                                    logger.logInfo("info:"+retInfo.getCode()+" "+retInfo.getMsg());
                                    if("200".equals(retInfo.getCode())){
                                        saveCommitTime();
                                        ComplaintRetInfoEvent msg = new ComplaintRetInfoEvent(retInfo, mContext.getResources().getString(R.string.submit_success));
                                        EventBus.getDefault().post(msg);
                                    }
                                    else{
                                        ComplaintRetInfoEvent msg = new ComplaintRetInfoEvent(retInfo, mContext.getResources().getString(R.string.submit_failed)+" "+retInfo.getMsg());
                                        EventBus.getDefault().post(msg);
                                    }
                                }catch (Exception e){
                                    ComplaintRetInfoEvent msg = new ComplaintRetInfoEvent(null, mContext.getResources().getString(R.string.submit_failed)+" 200 Error");
                                    EventBus.getDefault().post(msg);
                                }
                            }
                        }catch (Exception e){
                            ComplaintRetInfoEvent msg = new ComplaintRetInfoEvent(null, mContext.getResources().getString(R.string.submit_failed)+" 200 Error");
                            EventBus.getDefault().post(msg);
                        }
                    }
                }
                else{
                    logger.logMessage(new StringBuilder().append("onFailure commit:").append(response.code()).toString());
                    ComplaintRetInfoEvent msg = new ComplaintRetInfoEvent(null, mContext.getResources().getString(R.string.submit_failed)+" "+response.code());
                    EventBus.getDefault().post(msg);
                }
            }
        });
    }

    /**
     * Stores the current time in milliseconds, as a string, under the live or vod key of the
     * "Aplayer_Shared" preferences. apply() writes in the background, and exceptions are
     * swallowed, so a failed save leaves the older time in effect.
     */
    private void saveCommitTime() {
        SharedPreferences.Editor editor;
        Context context = mContext;
        String key;
        if(0 == mStreamType){
            key ="time_interval_live";
        }
        else{
            key ="time_interval_vod";
        }

        String value = "" + System.currentTimeMillis();
        try {
            editor = context.getSharedPreferences("Aplayer_Shared", Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.apply();
            Boolean.valueOf(true);
        } catch (Exception e) {
            Boolean.valueOf(false);
        }
    }

    /**
     * Allows a submission when no time is stored. It blocks while less than 300000 ms have passed
     * and also when the stored value is not a number. Example: stored 1000, now 200000 gives a
     * difference of 199000, so false; now 400000 gives 399000, so true. If reading the preferences
     * throws, value stays empty and the result is true.
     */
    private boolean canCommitAdvice(){
        Context context = mContext;
        String key ;
        if(0 == mStreamType) {
            key = "time_interval_live";
        }
        else{
            key = "time_interval_vod";
        }

        String value = "";
        try {
            value = context.getSharedPreferences("Aplayer_Shared", Context.MODE_PRIVATE).getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean ret = true;
        if(!TextUtils.isEmpty(value)){
            try {
                long time = Long.valueOf(value);
                if (System.currentTimeMillis() - time < TIME_INTERVAL){
                    ret= false;
                }
            }catch (Exception e){
                ret= false;
            }
        }
        return ret;
    }


    /**
     * Program details set by init*Data and read when a submission is built. mStreamType also
     * chooses the preference key, the host and the body layout.
     */
    public String mName;
    public int mProgramId;
    public int mSeason;
    public String mEpisodeTag;
    public int mEpisode;
    public int mPathPos;
    public String mSrc;

    //type  1点播 0直播
    public int mStreamType;

    /**
     * Marks the stream as live (type 0), fills the list with the live reasons, creates the adapter
     * on the first call only, and preselects row 0 so that submit works without a tap. It must run
     * before the popup is used.
     */
    public void initLiveData(String name, int pos, int videoId) {
        logger.logMessage(""+name+" "+pos+" "+videoId);
        mStreamType = 0;
        this.mName = name;
        this.mProgramId = videoId;
        this.mPathPos = pos;

        mComplaintInfos.clear();
        for (int i = 0; i < mLives.size(); i++) {
            mComplaintInfos.add(new ComplaintInfo(mLives.get(i).id, mContext.getResources().getString(mLives.get(i).descId)));
        }

        if (null == mComplaintInfoAdapter) {
            mComplaintInfoAdapter = new ComplaintInfoAdapter(mContext, mComplaintInfos);
            mComplaintListView.setAdapter(mComplaintInfoAdapter);
        }

        mComplaintInfoAdapter.notifyDataSetChanged(0, mComplaintInfos);
        mComplaintListView.setSelection(0);

        // mLives is never empty after the constructor, so index 0 exists.
        mComplaintInfo = mComplaintInfos.get(0);
    }

    /**
     * A season above 0 selects the series list (8 entries); 0 or less selects the movies list (7).
     * The numeric episode is used only by getVodBody, while src is what commitByOkGo sends as the
     * episode.
     */
    public void initVodData(String name, int season, int episode, String src, int videoId) {
        logger.logMessage(""+name+" "+season+" "+episode+" "+videoId+" "+src);
        this.mName = name;
        this.mSeason = season;
        this.mEpisode = episode;
        this.mEpisodeTag = src;
        this.mProgramId = videoId;

        this.mStreamType = 1;

        mComplaintInfos.clear();
        if (season > 0) {
            for (int i = 0; i < mSeries.size(); i++) {
                mComplaintInfos.add(new ComplaintInfo(mSeries.get(i).id, mContext.getResources().getString(mSeries.get(i).descId)));
            }

        } else {
            for (int i = 0; i < mMovies.size(); i++) {
                mComplaintInfos.add(new ComplaintInfo(mMovies.get(i).id, mContext.getResources().getString(mMovies.get(i).descId)));
            }
        }

        if (null == mComplaintInfoAdapter) {
            mComplaintInfoAdapter = new ComplaintInfoAdapter(mContext, mComplaintInfos);
            mComplaintListView.setAdapter(mComplaintInfoAdapter);
        }

        mComplaintInfoAdapter.notifyDataSetChanged(0, mComplaintInfos);
        mComplaintListView.setSelection(0);
        mComplaintInfo = mComplaintInfos.get(0);
    }

    /**
     * Every value is converted to a string, so programType goes out as "0". The mac field joins
     * the two device values with "-".
     */
    private RequestBody getLiveBody(String exceptionId) {
        HashMap<String, String> args = new HashMap<>();
        args.put("exceptionId", ""+exceptionId);
        args.put("programId", ""+mProgramId);
        args.put("programType", ""+mStreamType);
        args.put("programName", mName);
        args.put("appName", Configs.PKG_NAME);
        args.put("appVersion", DeviceUtil.getAppVersionName(mContext));
        args.put("boxModel", android.os.Build.MODEL);
        args.put("mac", DeviceUtil.getMac() + "-" + DeviceUtil.getWifiMac());
        args.put("pathPos", ""+mPathPos);
        args.put("username", "hutv");
        // 更全面的转换:
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String json = gson.toJson(args);
        return RequestBody.create(JSON, json);
    }

    /**
     * Same fields as the live body plus season and episode, with no pathPos entry.
     */
    private RequestBody getVodBody(String exceptionId) {
        HashMap<String, String> args = new HashMap<>();
        args.put("exceptionId", ""+exceptionId);

        args.put("programId", ""+mProgramId);
        args.put("season", ""+mSeason);
        args.put("episode", ""+mEpisode);
        args.put("programType", ""+mStreamType);
        args.put("programName", mName);
        args.put("appName", Configs.PKG_NAME);
        args.put("appVersion", DeviceUtil.getAppVersionName(mContext));
        args.put("boxModel", android.os.Build.MODEL);
        args.put("mac", DeviceUtil.getMac() + "-" + DeviceUtil.getWifiMac());
        args.put("username", "hutv");
        // 更全面的转换:
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String json = gson.toJson(args);
        return RequestBody.create(JSON, json);
    }

    /**
     * Sends a signed POST to baseUrl plus the upload host plus the feedback path. The network work
     * runs on the io scheduler, the result check on the computation scheduler, and the logging
     * observer on the main thread.
     */
    private void commitFeedbackJson(final String json, final boolean loop) {
        String campaign = Hosts.upload;
        ApiClient.postSignedRequest(AppConfig.baseUrl + campaign + "/movieTraffic/uploadtraffic/feedback?", json).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        logger.logInfo("accept");
                    }
                }).observeOn(Schedulers.computation()).map(new Function<com.lzy.okgo.model.Response<LzyResponse<String>>, String>() {
            @Override
            public String apply(com.lzy.okgo.model.Response<LzyResponse<String>> response) throws Exception {
                logger.logInfo("apply isFromCache:" + response.isFromCache() + " isSuccessful:" + response.isSuccessful());
                int code = response.body().code;
                String msg = response.body().msg;
                logger.logInfo(""+code+" "+msg);
                ComplaintRetInfo retInfo = new ComplaintRetInfo();
                retInfo.setCode(""+code);
                retInfo.setMsg(msg);
                // This path treats body code 0 as success, while commitByOkHttp expects "200".
                // Only success saves the time; any other code posts a failure with the server
                // message appended.
                if(0 == code){
                    saveCommitTime();
                    ComplaintRetInfoEvent msgEvent = new ComplaintRetInfoEvent(retInfo, mContext.getResources().getString(R.string.submit_success));
                    EventBus.getDefault().post(msgEvent);
                }
                else{
                    ComplaintRetInfoEvent msgEvent = new ComplaintRetInfoEvent(retInfo, mContext.getResources().getString(R.string.submit_failed)+" "+retInfo.getMsg());
                    EventBus.getDefault().post(msgEvent);
                }
                // The returned message only reaches onNext, which logs it.
                return msg;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                logger.logInfo("onSubscribe");
            }
            @Override public void onNext(String o) { logger.logInfo("onNext:" + o); }
            @Override public void onComplete() {logger.logInfo("onComplete");}
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                String ip = DLService.dnsCache.get(Hosts.upload);
                logger.logInfo("onError:" + ip + " " + loop);
                // resolve the domain once and retry when no cached address exists
                if (loop && TextUtils.isEmpty(ip) && !TextUtils.isEmpty(Hosts.upload)) {
                    DLService.resolveDomain(new ResultCallback() {
                        @Override
                        public void onError(ResponseThrowable throwable) {
                            logger.logInfo("onError:" + throwable.message);
                            ComplaintRetInfoEvent msgEvent = new ComplaintRetInfoEvent(null, mContext.getResources().getString(R.string.submit_failed));
                            EventBus.getDefault().post(msgEvent);
                        }

                        @Override
                        public void onSuccess(String o) {
                            logger.logInfo("onSuccess:" + o);
                            // The retry passes false, so a second error goes straight to the
                            // failure event instead of resolving again.
                            commitFeedbackJson(json, false);
                        }
                    }, null, false, false, Hosts.upload);
                    return;
                }

                ComplaintRetInfoEvent msgEvent = new ComplaintRetInfoEvent(null, mContext.getResources().getString(R.string.submit_failed));
                EventBus.getDefault().post(msgEvent);
            }
        });
    }
}
