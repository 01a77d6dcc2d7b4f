/*
 * Starts from the VideoEntity in extra "entity" and previews it in a VideoView that restarts every
 * MAX_DURATION ms. Tapping 完成 cuts the video on a worker thread with VideoUtils.cutVideo and then
 * makes a thumbnail. The outcome returns to the UI thread, which either shows a failure toast or
 * builds a new entity and broadcasts it. Without an entity the preview never loads and 完成 does
 * nothing.
 */
package com.renbetix.stewardguide.videoTailor.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.videoTailor.entity.VideoEntity;
import com.renbetix.stewardguide.videoTailor.utils.VideoUtils;

import java.io.File;

/**
 * Cuts the chosen video to its first 10 seconds, then hands the clip back like PlayVideoActivity
 * does: broadcast "2038" with the new entity, and the list and preview screens close.
 */
public class VideoTailorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Longest clip a review takes, in ms.
     */
    public static final long MAX_DURATION = 10000;

    private TextView tv_title_left, tv_title_right, tv_title, tv_tailor_hint;
    private VideoView mVideoView;
    /**
     * entity is null when the extra is missing. fillView and the 完成 click check for that before
     * using it, and tailorSuccess can only be reached through that check.
     */
    private VideoEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_tailor);
        init();
        fillView();
        setListener();
    }

    private void init() {
        entity = (VideoEntity) getIntent().getSerializableExtra("entity");
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_tailor_hint = (TextView) findViewById(R.id.tv_tailor_hint);
        mVideoView = (VideoView) findViewById(R.id.mVideoView);
        tv_title.setText("裁剪视频");
        tv_title_right.setText("完成");
    }

    private void fillView() {
        if (entity != null) {
            // Long division gives 10000 / 1000 = 10, so the hint reads "将截取视频的前10秒".
            tv_tailor_hint.setText("将截取视频的前" + MAX_DURATION / 1000 + "秒");
            mVideoView.setVideoPath(entity.getVideoPath());
            // The preview loops over the part that will be kept.
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mVideoView.start();
                    // The first restart is scheduled MAX_DURATION ms after playback starts. From
                    // then on loop reposts itself, so the chain runs until onDestroy removes it.
                    mVideoView.postDelayed(loop, MAX_DURATION);
                }
            });
        }
    }

    /**
     * Each run jumps back to 0, plays again and schedules the next run, so the preview never goes
     * past the part that will be kept.
     */
    private Runnable loop = new Runnable() {
        @Override
        public void run() {
            mVideoView.seekTo(0);
            mVideoView.start();
            mVideoView.postDelayed(this, MAX_DURATION);
        }
    };

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                if (entity != null) {
                    tailor();
                }
                break;
            default:
                break;
        }
    }

    private void tailor() {
        showProgress();
        // The current time in ms makes the name unique for each cut, so a new cut never overwrites
        // an earlier clip in the photo folder.
        final File outFile = new File(ImageUtils.photoDic(), "tailor_" + System.currentTimeMillis() + ".mp4");
        // Cutting and making the thumbnail read and write whole files, so they run off the UI
        // thread. Both results are final so that the UI runnable can read them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean success = VideoUtils.cutVideo(entity.getVideoPath(), outFile.getPath(), MAX_DURATION);
                // A thumbnail is made only after a successful cut. createThumbnail may still
                // return null, and the new entity then has no thumbnail.
                final String thumbnails = success ? VideoUtils.createThumbnail(outFile.getPath()) : null;
                // Closing the progress dialog and starting activity work must happen on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgress();
                        if (success) {
                            tailorSuccess(outFile.getPath(), thumbnails);
                        } else {
                            showToast("视频裁剪失败");
                        }
                    }
                });
            }
        }).start();
    }

    private void tailorSuccess(String videoPath, String thumbnails) {
        VideoEntity video = new VideoEntity();
        video.setVideoPath(videoPath);
        // The duration is the source's length capped at the limit, not a measurement of the
        // written clip. A 25000 ms source gives 10000, and a 6000 ms source keeps 6000.
        video.setDuration(Math.min(entity.getDuration(), MAX_DURATION));
        video.setThumbnails(thumbnails);
        // Receivers registered for "2038", such as VideoTailorReceiver, pass this entity on to
        // their listener.
        Intent intent = new Intent("2038");
        intent.putExtra("entity", video);
        sendBroadcast(intent);
        ActivityTaskManager.removeActivity("VideoListActivity");
        ActivityTaskManager.removeActivity("PlayVideoActivity");
        closeActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing loop ends the self-reposting chain. Without this, it would keep calling seekTo
        // and start on a view whose playback has stopped.
        mVideoView.removeCallbacks(loop);
        mVideoView.stopPlayback();
    }
}
