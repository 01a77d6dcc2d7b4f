/*
 * Lets the user record a video through a capture screen, preview it with play/pause and a progress
 * bar, and then hand it on as an event. The video path comes from the launching intent or from the
 * capture result, and either way it is loaded with setVideoPath. Once the video is prepared,
 * onPrepared sets the progress bar's maximum and starts a handler loop that copies the playback
 * position into the bar once a second. The "use" button runs thumbnail creation on a single
 * background thread. It then returns to the UI thread to post event "032" with the path, play time
 * and cover file, and closes the screen.
 */
package com.renbetix.stewardguide.goodsPic.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.VideoUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 视频播放
 */
public class VideoPlayActivity extends BaseActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    private TextView text_user;
    private VideoView videoView1;
    private ProgressBar mProgressbar;
    private TextView text_record, text_play;
    /**
     * True between a play tap and the next pause, completion or record tap; it decides whether the
     * play button starts or pauses and which icon it shows.
     */
    private boolean isPlaying;
    /**
     * Path of the current video: set from intent extras or a successful capture, set to "" after a
     * re-record deletes the old file, and set to null when capture is cancelled.
     */
    private String filename;
    /**
     * Duration text received with the video; it is only passed through into the event map.
     */
    private String playTime;
    /**
     * Created on the first "use" tap; being single-threaded, thumbnail jobs from repeated taps run
     * one after another.
     */
    private ExecutorService singleThreadExecutor;
    /**
     * Progress polling: each PROGRESS message copies the current position into the bar and
     * schedules the next message 1000 ms later. A single message sent from onPrepared therefore
     * keeps the loop going until the activity is destroyed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PROGRESS) {
                int total = videoView1.getCurrentPosition();
                mProgressbar.setProgress(total);
                if (!isDestroyed()) {
                    handler.sendEmptyMessageDelayed(PROGRESS, 1000);
                }
            }
        }
    };
    protected static final int PROGRESS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // init must run before loadData, because loadData calls setVideoPath on the VideoView that
        // init looks up.
        init();
        loadData();
    }

    /**
     * Only loads the video; playback begins when the play button is tapped. An empty or missing
     * "filename" extra leaves the VideoView unset.
     */
    private void loadData() {
        filename = getIntent().getStringExtra("filename");
        playTime = getIntent().getStringExtra("playTime");
        if (!Utility.isEmpty(filename)) {
            videoView1.setVideoPath(filename);
        }
    }

    private void init() {
        mProgressbar = (ProgressBar) findViewById(R.id.pb_progressbar);
        videoView1 = (VideoView) findViewById(R.id.videoView1);

        text_record = (TextView) findViewById(R.id.text_record);
        text_play = (TextView) findViewById(R.id.text_play);
        text_user = (TextView) findViewById(R.id.text_user);
        text_record.setOnClickListener(this);
        text_play.setOnClickListener(this);
        text_user.setOnClickListener(this);
        videoView1.setOnCompletionListener(this);
        videoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The max is the duration in milliseconds, matching getCurrentPosition, so a 30000
                // ms video fills the bar when the position reaches 30000.
                handler.sendEmptyMessage(PROGRESS);
                mProgressbar.setMax(videoView1.getDuration());
            }
        });
    }

    /**
     * 调起摄像头
     */
    public void CallPhoto() {
        // Needs both camera and microphone. If they are refused, it shows a toast and opens this
        // app's page in the system settings so the user can grant them there.
        requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new PermissionHandler() {
            @Override
            public void onGranted() {
                VideoUtils.startVideoCaptureActivity(VideoPlayActivity.this);
            }

            @Override
            public void onDenied() {
                showToast("开启该权限才能正常使用APP");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            filename = data.getStringExtra("com.jmolsmobile.extraoutputfilename");
            playTime = data.getStringExtra("timePlay");
        } else if (resultCode == RESULT_CANCELED) {
            filename = null;
        } else if (resultCode == 753245) {
            filename = null;
        }
        // Reloading the path triggers onPrepared again, which resets the progress bar's maximum
        // for the new video.
        if (!Utility.isEmpty(filename)) {
            videoView1.setVideoPath(filename);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_record: // 录制
                // Re-recording deletes the previous file first and resets the play state and icon,
                // so the button starts out as "play" for the new video.
                if (!Utility.isEmpty(filename)) {
                    StringUtils.DeleteFolder(filename);
                    filename = "";
                }
                isPlaying = false;
                text_play.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_video_play, 0, 0, 0);
                CallPhoto();
                break;
            case R.id.text_play: // 播放/暂停
                if (!Utility.isEmpty(filename)) {
                    if (!isPlaying) {// 没有播放
                        // Shown again on each start because onCompletion hides the bar when a
                        // video ends.
                        mProgressbar.setVisibility(View.VISIBLE);
                        isPlaying = true;
                        videoView1.start();
                        text_play.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_video_pause, 0, 0, 0);
                    } else { // 播放了
                        isPlaying = false;
                        videoView1.pause();
                        text_play.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_video_play, 0, 0, 0);
                    }
                } else {
                    showToast("暂无视频");
                }
                break;
            case R.id.text_user: // 使用
                // The map carries the path and play time under the keys the receiver reads; the
                // cover file is added later, on the background thread.
                if (singleThreadExecutor == null) {
                    singleThreadExecutor = Executors.newSingleThreadExecutor();
                }
                showProgress();
                final Map<String, Object> map = HttpUtils.getNewMap();
                map.put("com.jmolsmobile.extraoutputfilename", filename);
                map.put("playTime", playTime);
                getThumbnail(map);
                break;
            default:
                break;
        }
    }

    /**
     * 获取缩略图等
     *
     * @param map
     */
    private void getThumbnail(final Map<String, Object> map) {
        // Runs off the UI thread. It extracts a full-screen-kind frame from the video file, saves
        // it through ImageUtils and adds it as "coverFile"; when filename is null no cover is
        // added. The event and the closing of the screen must happen on the UI thread, hence
        // runOnUiThread.
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // 创建缩略图
                if (filename != null) {
                    final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filename, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                    File videoFile = ImageUtils.saveImageToSdCard(bitmap);
                    map.put("coverFile", videoFile);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgress();
                        EventBusUtil.sendEvent(new Event<>("032", map));
                        closeActivity();
                    }
                });
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Resetting isPlaying means the next play tap calls start, which replays from the
        // beginning after completion.
        isPlaying = false;
        videoView1.pause();
        text_play.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_video_play, 0, 0, 0);
        mProgressbar.setVisibility(View.GONE);
    }

}
