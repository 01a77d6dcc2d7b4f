/*
 * Plays one video, whose address comes from the "VIDEO_URL" intent extra, in a full-screen window
 * with no title. After layout, the video area is given a 16:9 height based on its width, and that
 * height is cached so leaving full-screen can restore it. Tapping the play text seeks to any
 * stored position, starts playback and hides the overlay. onPause stores the position, and it
 * survives recreation through the saved-instance bundle. The video view reports scale changes back
 * through onScaleChange, and both the back key and onAffirm leave full-screen before they close
 * the screen.
 */
package com.renbetix.stewardguide.goodsPic.activity;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.listener.OnAffirmListener;
import com.renbetix.stewardguide.system.universalvideoview.UniversalMediaController;
import com.renbetix.stewardguide.system.universalvideoview.UniversalVideoView;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;

public class CameraActivity extends Activity implements View.OnClickListener, UniversalVideoView.VideoViewCallback, MediaPlayer.OnCompletionListener, OnAffirmListener {

    private RelativeLayout mRelativeLayout;
    private TextView mPlay;//播放按钮
    /**
     * Read once from the intent in initVariables; when it is empty, no video path is ever set.
     */
    private String VIDEO_URL;

    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";

    UniversalVideoView mVideoView;
    UniversalMediaController mMediaController;
    /**
     * Position stored by onPause; zero means playback starts from the beginning, because onClick
     * seeks only when this is positive.
     */
    private int mSeekPosition;
    /**
     * Normal-mode height of the video area; it stays 0 until the posted runnable in loadData has
     * run.
     */
    private int cachedHeight;
    /**
     * Last scale reported by the video view, so the back handling knows which mode is active.
     */
    private boolean isFullscreen;

    View mBottomLayout;
    View mVideoLayout;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MyApplication.activityTaskManager.putActivity("CameraActivity", this);
        setContentView(R.layout.activity_camera);

        initVariables();
    }

    public void initVariables() {
        mRelativeLayout = findViewById(R.id.mRelativeLayout);
        mVideoLayout = findViewById(R.id.video_layout);
        mBottomLayout = findViewById(R.id.bottom_layout);
        mPlay = findViewById(R.id.text_play);
        mVideoView = findViewById(R.id.videoView);
        mMediaController = findViewById(R.id.media_controller);

        // Makes this activity's onAffirm the handler for the controller's back action.
        mMediaController.setBackListener(this);
        mVideoView.setMediaController(mMediaController);

        mVideoView.setVideoViewCallback(this);
        mPlay.setOnClickListener(this);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setOnCompletionListener(this);
        VIDEO_URL = getIntent().getStringExtra("VIDEO_URL");
        loadData();
    }

    public void loadData() {
        // Posted so it runs after layout; before layout getWidth() returns 0, which would make the
        // height 0.
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                //按16:9比例设置视频区域高度
                int width = mVideoLayout.getWidth();
                // For example, a layout 1080 px wide gives 405 × 1080 / 720 = 607.5, truncated to
                // 607 px.
                cachedHeight = (int) (405f * width / 720f);
                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = cachedHeight;
                mVideoLayout.setLayoutParams(videoLayoutParams);
                // The path is set only after the area has been sized, and only when a URL was
                // supplied.
                if (!Utility.isEmpty(VIDEO_URL)) {
                    mVideoView.setVideoPath(CameraActivity.this, VIDEO_URL);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is captured only while playing, so pausing the activity when nothing plays
        // keeps the value stored before.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mSeekPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under SEEK_POSITION_KEY so a recreated activity gets the position back in
        // onRestoreInstanceState.
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_play) {
            // Seeks only when a positive position is stored; a first start plays from the
            // beginning.
            if (mSeekPosition > 0) {
                mVideoView.seekTo(mSeekPosition);
            }
            mVideoView.start();
            // Hides the overlay that holds the play button once playback begins.
            mRelativeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        // Stored before resizing so that onBackPressed and onAffirm see the current mode.
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoLayout.setLayoutParams(layoutParams);

            mBottomLayout.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Restores the height cached by loadData instead of computing it again.
            layoutParams.height = cachedHeight;
            mVideoLayout.setLayoutParams(layoutParams);
            mBottomLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        // In full-screen, the back key first asks the view to leave full-screen instead of closing
        // the activity.
        if (this.isFullscreen) {
            mVideoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onAffirm(Dialog dialog) {
        // Same two-step exit as onBackPressed, except that it closes with finish().
        if (this.isFullscreen) {
            mVideoView.setFullscreen(false);
        } else {
            finish();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }
}
