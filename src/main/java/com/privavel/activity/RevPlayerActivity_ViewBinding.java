/*
 * Connects the views of a player screen to fields of a RevPlayerActivity, and sends clicks on
 * seven of those views to the activity's handlers. The constructor looks up each view by id under
 * the given root view, casts it to the field's type and stores it on the activity. For each
 * clickable view it also keeps the plain View in this object, so unbind can detach the listener
 * later. unbind can run once after construction: it clears the activity's fields and then removes
 * all seven listeners it attached.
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

public class RevPlayerActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this object fills. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    public RevPlayerActivity target;
    /**
     * Plain views that received click listeners. They are held here so unbind can still reach them
     * after it has nulled the activity's own fields for the same views.
     */
    public View ibStartPauseView;
    public View ibNextView;
    public View rlEpisodesView;
    public View rlDecodeView;
    public View rlComplaintView;
    public View ibPreView;
    public View ivStartPauseView;

    /**
     * Every lookup uses ButterKnife's required variants. If the root lacks one of the ids, or that
     * id holds a view of another type, the Utils call throws an IllegalStateException and the
     * activity is left partly bound.
     */
    public RevPlayerActivity_ViewBinding(final RevPlayerActivity rebPlayerActivity, View view) {
        target = rebPlayerActivity;
        rebPlayerActivity.mMainRelative = Utils.findRequiredViewAsType(view, R.id.main_relative, "field 'mMainRelative'", RelativeLayout.class);
        rebPlayerActivity.mHwSurfaceView = Utils.findRequiredViewAsType(view, R.id.sv_vodhw, "field 'mHwSurfaceView'", SurfaceView.class);
        rebPlayerActivity.mSfSurfaceView = Utils.findRequiredViewAsType(view, R.id.sv_vodsf, "field 'mSfSurfaceView'", SurfaceView.class);
        rebPlayerActivity.mSeekBar = Utils.findRequiredViewAsType(view, R.id.sb_pro, "field 'mSeekBar'", SeekBar.class);
        rebPlayerActivity.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        rebPlayerActivity.mTvTimeBegin = Utils.findRequiredViewAsType(view, R.id.tv_timebegin, "field 'mTvTimeBegin'", TextView.class);
        rebPlayerActivity.mTvStreamErr = Utils.findRequiredViewAsType(view, R.id.tv_stream_err, "field 'mTvStreamErr'", TextView.class);
        rebPlayerActivity.mTvPlayerErr = Utils.findRequiredViewAsType(view, R.id.tv_player_err, "field 'mTvPlayerErr'", TextView.class);
        // For a clickable view the lookup happens once: the same instance is cast for the field
        // and given the listener. The description names both the field and the method, so an error
        // for a missing id points at both.
        View findRequiredView = Utils.findRequiredView(view, R.id.ib_start_pause, "field 'mIbStartPause' and method 'startOrPauseIb'");
        rebPlayerActivity.mIbStartPause = Utils.castView(findRequiredView, R.id.ib_start_pause, "field 'mIbStartPause'", ImageButton.class);
        this.ibStartPauseView = findRequiredView;
        // DebouncingOnClickListener drops a click that arrives before an earlier debounced click's
        // re-enable has run on the main thread. A quick double tap therefore calls startOrPauseIb
        // only once. The flag is shared by every such listener, so a tap on another debounced view
        // in that window is dropped too.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // The clicked view is passed on without a cast, so the handler's parameter must be
                // a plain View.
                rebPlayerActivity.startOrPauseIb(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.ib_next, "field 'mIbNext' and method 'nextToPlay'");
        rebPlayerActivity.mIbNext = Utils.castView(findRequiredView2, R.id.ib_next, "field 'mIbNext'", ImageButton.class);
        this.ibNextView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                rebPlayerActivity.nextToPlay(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.rl_episodes, "field 'mRlEpisodes' and method 'showEpisodePop'");
        rebPlayerActivity.mRlEpisodes = Utils.castView(findRequiredView3, R.id.rl_episodes, "field 'mRlEpisodes'", RelativeLayout.class);
        this.rlEpisodesView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                rebPlayerActivity.showEpisodePop(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.rl_decode, "field 'mRlDecode' and method 'showDecodePop'");
        rebPlayerActivity.mRlDecode = Utils.castView(findRequiredView4, R.id.rl_decode, "field 'mRlDecode'", RelativeLayout.class);
        this.rlDecodeView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                rebPlayerActivity.showDecodePop(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.rl_complaint, "field 'mRlComplaint' and method 'showComplaintPop'");
        rebPlayerActivity.mRlComplaint = Utils.castView(findRequiredView5, R.id.rl_complaint, "field 'mRlComplaint'", RelativeLayout.class);
        this.rlComplaintView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                rebPlayerActivity.showComplaintPop(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.ib_pre, "field 'mIbPre' and method 'preToPlay'");
        rebPlayerActivity.mIbPre = Utils.castView(findRequiredView6, R.id.ib_pre, "field 'mIbPre'", ImageButton.class);
        this.ibPreView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                rebPlayerActivity.preToPlay(view2);
            }
        });
        // This view has its own handler, startOrPauseIv, separate from the ImageButton's
        // startOrPauseIb. It is cast to MyVodImageView rather than a platform widget.
        View findRequiredView7 = Utils.findRequiredView(view, R.id.iv_start_pause, "field 'mIvStartPause' and method 'startOrPauseIv'");
        rebPlayerActivity.mIvStartPause = Utils.castView(findRequiredView7, R.id.iv_start_pause, "field 'mIvStartPause'", MyVodImageView.class);
        this.ivStartPauseView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                rebPlayerActivity.startOrPauseIv(view2);
            }
        });
        // The remaining views are display-only. They get no listener, so this object keeps no
        // reference to them.
        rebPlayerActivity.mProgressLayout2 = Utils.findRequiredViewAsType(view, R.id.vodprogressLayout2, "field 'mProgressLayout2'", RelativeLayout.class);
        rebPlayerActivity.mTvSpeed2 = Utils.findRequiredViewAsType(view, R.id.progressSpeed2, "field 'mTvSpeed2'", TextView.class);
        rebPlayerActivity.mTvStreamBuf2 = Utils.findRequiredViewAsType(view, R.id.progress_buf2, "field 'mTvStreamBuf2'", TextView.class);
        rebPlayerActivity.mTvStreamBuffering = Utils.findRequiredViewAsType(view, R.id.progress_buffering, "field 'mTvStreamBuffering'", TextView.class);
        rebPlayerActivity.mProgressLayout = Utils.findRequiredViewAsType(view, R.id.vodprogressLayout, "field 'mProgressLayout'", RelativeLayout.class);
        rebPlayerActivity.mTvSpeed = Utils.findRequiredViewAsType(view, R.id.progressSpeed, "field 'mTvSpeed'", TextView.class);
        rebPlayerActivity.mTvStreamBuf = Utils.findRequiredViewAsType(view, R.id.progress_buf, "field 'mTvStreamBuf'", TextView.class);
        rebPlayerActivity.progressBar = Utils.findRequiredViewAsType(view, R.id.vodprogressBar, "field 'progressBar'", ProgressBar.class);
        rebPlayerActivity.mMediaControlView = Utils.findRequiredViewAsType(view, R.id.media_control, "field 'mMediaControlView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local before clearing it, so the activity's fields can still be
        // reached once target is null.
        RevPlayerActivity rebPlayerActivity = target;
        // A null target means unbind has already run, so a repeated call throws instead of
        // returning quietly.
        if (rebPlayerActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else. If a later step failed, a retry would report
        // that the bindings are already cleared rather than redo the work.
        target = null;
        // Nulling these fields drops the activity's references to the view tree. Activity code
        // that reads any of them after unbind will get null.
        rebPlayerActivity.mMainRelative = null;
        rebPlayerActivity.mHwSurfaceView = null;
        rebPlayerActivity.mSfSurfaceView = null;
        rebPlayerActivity.mSeekBar = null;
        rebPlayerActivity.mTvName = null;
        rebPlayerActivity.mTvTimeBegin = null;
        rebPlayerActivity.mTvStreamErr = null;
        rebPlayerActivity.mTvPlayerErr = null;
        rebPlayerActivity.mIbStartPause = null;
        rebPlayerActivity.mIbNext = null;
        rebPlayerActivity.mRlEpisodes = null;
        rebPlayerActivity.mRlDecode = null;
        rebPlayerActivity.mRlComplaint = null;
        rebPlayerActivity.mIbPre = null;
        rebPlayerActivity.mIvStartPause = null;
        rebPlayerActivity.mProgressLayout2 = null;
        rebPlayerActivity.mTvSpeed2 = null;
        rebPlayerActivity.mTvStreamBuf2 = null;
        rebPlayerActivity.mTvStreamBuffering = null;
        rebPlayerActivity.mProgressLayout = null;
        rebPlayerActivity.mTvSpeed = null;
        rebPlayerActivity.mTvStreamBuf = null;
        rebPlayerActivity.progressBar = null;
        rebPlayerActivity.mMediaControlView = null;
        // Listeners are removed through the held views because the activity's fields are already
        // null. Removing a listener also drops that anonymous listener's captured reference to the
        // activity.
        this.ibStartPauseView.setOnClickListener(null);
        this.ibStartPauseView = null;
        this.ibNextView.setOnClickListener(null);
        this.ibNextView = null;
        this.rlEpisodesView.setOnClickListener(null);
        this.rlEpisodesView = null;
        this.rlDecodeView.setOnClickListener(null);
        this.rlDecodeView = null;
        this.rlComplaintView.setOnClickListener(null);
        this.rlComplaintView = null;
        this.ibPreView.setOnClickListener(null);
        this.ibPreView = null;
        this.ivStartPauseView.setOnClickListener(null);
        this.ivStartPauseView = null;
    }
}
