package com.renbetix.stewardguide.system.universalvideoview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that drives a UniversalMediaController, tells a VideoViewCallback when playback
 * starts, pauses or buffers, and can switch its activity to landscape full screen.
 */
public class UniversalVideoView extends VideoView {

    private UniversalMediaController mMediaController;
    private VideoViewCallback videoViewCallback;
    private MediaPlayer mediaPlayer;
    private boolean fullscreen = false;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (videoViewCallback != null) {
                            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                                videoViewCallback.onBufferingStart(mp);
                            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                                videoViewCallback.onBufferingEnd(mp);
                            }
                        }
                        return false;
                    }
                });
                if (mMediaController != null) {
                    mMediaController.updateProgress();
                }
            }
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        mMediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
        }
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.videoViewCallback = callback;
    }

    public void setVideoPath(Context context, String path) {
        setVideoURI(Uri.parse(path));
    }

    @Override
    public void start() {
        super.start();
        if (videoViewCallback != null) {
            videoViewCallback.onStart(mediaPlayer);
        }
        if (mMediaController != null) {
            mMediaController.updateProgress();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (videoViewCallback != null) {
            videoViewCallback.onPause(mediaPlayer);
        }
        if (mMediaController != null) {
            mMediaController.updateProgress();
        }
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * 全屏时横屏，退出全屏时竖屏
     */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(fullscreen
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mMediaController != null) {
            mMediaController.updateProgress();
        }
        if (videoViewCallback != null) {
            videoViewCallback.onScaleChange(fullscreen);
        }
    }

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(final MediaPlayer mediaPlayer);

        void onStart(final MediaPlayer mediaPlayer);

        void onBufferingStart(final MediaPlayer mediaPlayer);

        void onBufferingEnd(final MediaPlayer mediaPlayer);
    }
}
