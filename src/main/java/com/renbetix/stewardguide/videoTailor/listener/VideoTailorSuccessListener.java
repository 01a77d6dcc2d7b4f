/*
 * Callback that VideoTailorReceiver invokes with each broadcast video.
 */
package com.renbetix.stewardguide.videoTailor.listener;

import com.renbetix.stewardguide.videoTailor.entity.VideoEntity;

public interface VideoTailorSuccessListener {
    void videoSuccess(VideoEntity entity);
}
