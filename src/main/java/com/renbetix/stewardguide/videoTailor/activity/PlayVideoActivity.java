/*
 * Plays a video passed as the serializable "entity" extra and lets the user accept it or open the
 * trimming screen. A video longer than VideoTailorActivity.MAX_DURATION cannot be accepted
 * directly: the done button is disabled and the trim panel replaces the single trim link.
 * Accepting broadcasts action "2038" with the entity, drops VideoListActivity by name and closes
 * this screen. onCreate runs init, fillView and setListener in that order because fillView and
 * setListener use the views init looks up. Playback is stopped in onStop and onDestroy.
 */
package com.renbetix.stewardguide.videoTailor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.videoTailor.entity.VideoEntity;

public class PlayVideoActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title_left, tv_title_right;
    private VideoView mVideoView;
    private TextView tv_compile, tv_compile_two;
    private RelativeLayout mRelativeLayout_compile;
    private VideoEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        init();
        fillView();
        setListener();
    }

    private void init() {
        // When the extra is missing, entity is null and fillView leaves the views unchanged, so
        // nothing plays.
        entity = (VideoEntity) getIntent().getSerializableExtra("entity");
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        mVideoView = (VideoView) findViewById(R.id.mVideoView);
        tv_compile = (TextView) findViewById(R.id.tv_compile);
        tv_compile_two = (TextView) findViewById(R.id.tv_compile_two);
        mRelativeLayout_compile = (RelativeLayout) findViewById(R.id.mRelativeLayout_compile);
        // The MediaController attaches standard play, pause and seek controls to the video view.
        mVideoView.setMediaController(new MediaController(this));
        tv_title_right.setText("完成");
    }

    private void fillView() {
        if (entity != null) {
            // The test is strictly greater, so a video whose duration equals MAX_DURATION is still
            // accepted as is.
            if (entity.getDuration() > VideoTailorActivity.MAX_DURATION) {
                tv_title_right.setEnabled(false);
                mRelativeLayout_compile.setVisibility(View.VISIBLE);
                tv_compile.setVisibility(View.GONE);
            } else {
                tv_title_right.setEnabled(true);
                mRelativeLayout_compile.setVisibility(View.GONE);
                tv_compile.setVisibility(View.VISIBLE);
            }

            mVideoView.setVideoPath(entity.getVideoPath());
            mVideoView.start();
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        tv_compile.setOnClickListener(this);
        tv_compile_two.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                // Receivers registered for action "2038" get the chosen video in the "entity"
                // extra.
                Intent intent = new Intent("2038");
                intent.putExtra("entity", entity);
                sendBroadcast(intent);
                // The list screen is dropped by name before this one closes.
                ActivityTaskManager.removeActivity("VideoListActivity");
                closeActivity();
                break;
            case R.id.tv_compile:
            // Both trim views open VideoTailorActivity with the same entity.
            case R.id.tv_compile_two:
                Intent intentTwo = new Intent(this, VideoTailorActivity.class);
                intentTwo.putExtra("entity", entity);
                startActivity(intentTwo, this);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // stopPlayback is only called while playing; onDestroy repeats the check in case onStop
        // did not stop it.
        if (mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }
    }
}
