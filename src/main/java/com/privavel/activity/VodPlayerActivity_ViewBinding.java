/*
 * Connects the player screen's layout to a VodPlayerActivity: it fills the activity's view fields
 * and sends clicks on seven controls to the activity's handler methods. The constructor looks up
 * each id under the given root view. For every clickable control it keeps the same View object in
 * a field of this binding, so that unbind can later detach the listener. unbind clears all of this
 * once; it must follow construction and may be called only once.
 */
package com.privavel.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hutv.R;
import com.privavel.view.MyVodImageView;

public class VodPlayerActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields get filled. unbind sets it to null, and a second unbind call
     * detects that and throws.
     */
    public VodPlayerActivity target;

    /**
     * These hold the views that got click listeners. Each is the same object as the matching
     * activity field and is kept only so unbind can remove the listener.
     */
    public View startPauseButtonView;
    public View nextButtonView;
    public View episodesLayoutView;
    public View decodeLayoutView;
    public View resourcesLayoutView;
    public View preButtonView;
    public View startPauseImageView;

    /**
     * view is the root the ids are searched under. Every lookup is required, so the layout must
     * contain each id listed here with a compatible type; otherwise construction fails, and the
     * quoted description names the field in the error.
     */
    public VodPlayerActivity_ViewBinding(VodPlayerActivity target, View view) {
        this.target = target;

        target.mMainRelative = Utils.findRequiredViewAsType(view, R.id.main_relative, "field 'mMainRelative'", RelativeLayout.class);
        target.mHwSurfaceView = Utils.findRequiredViewAsType(view, R.id.sv_vodhw, "field 'mHwSurfaceView'", SurfaceView.class);
        target.mSfSurfaceView = Utils.findRequiredViewAsType(view, R.id.sv_vodsf, "field 'mSfSurfaceView'", SurfaceView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(view, R.id.sb_pro, "field 'mSeekBar'", SeekBar.class);
        target.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTimeBegin = Utils.findRequiredViewAsType(view, R.id.tv_timebegin, "field 'mTvTimeBegin'", TextView.class);
        target.mTvStreamErr = Utils.findRequiredViewAsType(view, R.id.tv_stream_err, "field 'mTvStreamErr'", TextView.class);
        target.mTvPlayerErr = Utils.findRequiredViewAsType(view, R.id.tv_player_err, "field 'mTvPlayerErr'", TextView.class);

        // Each clickable view is found once as a plain View and then cast for the field. The same
        // object therefore fills the field and receives the listener, and the description names
        // both the field and the handler method.
        View view1 = Utils.findRequiredView(view, R.id.ib_start_pause, "field 'mIbStartPause' and method 'startOrPauseIb'");
        target.mIbStartPause = Utils.castView(view1, R.id.ib_start_pause, "field 'mIbStartPause'", ImageButton.class);
        startPauseButtonView = view1;
        // A DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession
        // and only then calls doClick. A fast double tap therefore reaches startOrPauseIb once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the constructor's target parameter, not this.target. After unbind the
                // listener is detached, so this call is no longer reached.
                target.startOrPauseIb(v);
            }
        });


        // The next-episode control, wired the same way as start/pause and dispatched to
        // nextToPlay.
        View view2 = Utils.findRequiredView(view, R.id.ib_next, "field 'mIbNext' and method 'nextToPlay'");
        target.mIbNext = Utils.castView(view2, R.id.ib_next, "field 'mIbNext'", ImageButton.class);
        nextButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextToPlay(v);
            }
        });


        // A RelativeLayout rather than a button is made clickable here. Its clicks open the
        // episode list through showEpisodePop.
        View view3 = Utils.findRequiredView(view, R.id.rl_episodes, "field 'mRlEpisodes' and method 'showEpisodePop'");
        target.mRlEpisodes = Utils.castView(view3, R.id.rl_episodes, "field 'mRlEpisodes'", RelativeLayout.class);
        episodesLayoutView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showEpisodePop(v);
            }
        });


        // The decode choice row. Its clicks go to showDecodePop.
        View view4 = Utils.findRequiredView(view, R.id.rl_decode, "field 'mRlDecode' and method 'showDecodePop'");
        target.mRlDecode = Utils.castView(view4, R.id.rl_decode, "field 'mRlDecode'", RelativeLayout.class);
        decodeLayoutView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDecodePop(v);
            }
        });


        // The resources choice row. Its clicks go to showResourcesPop.
        View view5 = Utils.findRequiredView(view, R.id.rl_resources, "field 'mRlResources' and method 'showResourcesPop'");
        target.mRlResources = Utils.castView(view5, R.id.rl_resources, "field 'mRlResources'", RelativeLayout.class);
        resourcesLayoutView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showResourcesPop(v);
            }
        });


        // The previous-episode control, dispatched to preToPlay.
        View view6 = Utils.findRequiredView(view, R.id.ib_pre, "field 'mIbPre' and method 'preToPlay'");
        target.mIbPre = Utils.castView(view6, R.id.ib_pre, "field 'mIbPre'", ImageButton.class);
        preButtonView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.preToPlay(v);
            }
        });


        // This is a second start/pause control, a MyVodImageView. It is routed to startOrPauseIv,
        // a separate handler from the ImageButton's startOrPauseIb.
        View view7 = Utils.findRequiredView(view, R.id.iv_start_pause, "field 'mIvStartPause' and method 'startOrPauseIv'");
        target.mIvStartPause = Utils.castView(view7, R.id.iv_start_pause, "field 'mIvStartPause'", MyVodImageView.class);
        startPauseImageView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startOrPauseIv(v);
            }
        });


        // The remaining views only display state, so they get fields but no listeners. unbind only
        // has to null them.
        target.mProgressLayout2 = Utils.findRequiredViewAsType(view, R.id.vodprogressLayout2, "field 'mProgressLayout2'", RelativeLayout.class);
        target.mTvSpeed2 = Utils.findRequiredViewAsType(view, R.id.progressSpeed2, "field 'mTvSpeed2'", TextView.class);
        target.mTvStreamBuf2 = Utils.findRequiredViewAsType(view, R.id.progress_buf2, "field 'mTvStreamBuf2'", TextView.class);
        target.mTvStreamBuffering = Utils.findRequiredViewAsType(view, R.id.progress_buffering, "field 'mTvStreamBuffering'", TextView.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(view, R.id.vodprogressLayout, "field 'mProgressLayout'", RelativeLayout.class);
        target.mTvSpeed = Utils.findRequiredViewAsType(view, R.id.progressSpeed, "field 'mTvSpeed'", TextView.class);
        target.mTvStreamBuf = Utils.findRequiredViewAsType(view, R.id.progress_buf, "field 'mTvStreamBuf'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.vodprogressBar, "field 'progressBar'", ProgressBar.class);
        target.mMediaControlView = Utils.findRequiredViewAsType(view, R.id.media_control, "field 'mMediaControlView'", RelativeLayout.class);
        target.mTvFps = Utils.findRequiredViewAsType(view, R.id.tv_fps, "field 'mTvFps'", TextView.class);
    }

    @Override
    public void unbind() {
        VodPlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so any later call fails the guard above instead
        // of touching half-cleared state.
        this.target = null;

        // Nulling each field drops the activity's references to the view tree. After unbind, code
        // that touches these fields gets a NullPointerException.
        target.mMainRelative = null;
        target.mHwSurfaceView = null;
        target.mSfSurfaceView = null;
        target.mSeekBar = null;
        target.mTvName = null;
        target.mTvTimeBegin = null;
        target.mTvStreamErr = null;
        target.mTvPlayerErr = null;
        target.mIbStartPause = null;
        target.mIbNext = null;
        target.mRlEpisodes = null;
        target.mRlDecode = null;
        target.mRlResources = null;
        target.mIbPre = null;
        target.mIvStartPause = null;
        target.mProgressLayout2 = null;
        target.mTvSpeed2 = null;
        target.mTvStreamBuf2 = null;
        target.mTvStreamBuffering = null;
        target.mProgressLayout = null;
        target.mTvSpeed = null;
        target.mTvStreamBuf = null;
        target.progressBar = null;
        target.mMediaControlView = null;
        target.mTvFps = null;

        // Each listener is removed before its reference is dropped. The listeners capture the
        // activity, so this stops clicks from calling into it after unbind.
        startPauseButtonView.setOnClickListener(null);
        startPauseButtonView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        episodesLayoutView.setOnClickListener(null);
        episodesLayoutView = null;
        decodeLayoutView.setOnClickListener(null);
        decodeLayoutView = null;
        resourcesLayoutView.setOnClickListener(null);
        resourcesLayoutView = null;
        preButtonView.setOnClickListener(null);
        preButtonView = null;
        startPauseImageView.setOnClickListener(null);
        startPauseImageView = null;
    }
}
