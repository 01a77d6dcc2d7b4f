/*
 * Serializable value passed in extra "entity" between VideoUtils.getList, VideoGridAdapter,
 * VideoTailorActivity and VideoTailorReceiver.
 */
package com.renbetix.stewardguide.videoTailor.entity;

import java.io.Serializable;

/**
 * A video on the device: its path, duration in ms and a thumbnail file path.
 */
public class VideoEntity implements Serializable {

    private String videoPath;
    /**
     * duration reads 0 when never set. thumbnails may be null when no picture could be made.
     */
    private long duration;
    private String thumbnails;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }
}
