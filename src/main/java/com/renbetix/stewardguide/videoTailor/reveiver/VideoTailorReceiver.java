/*
 * Forwards matching broadcasts to the single listener given at construction. The receiver keeps no
 * state of its own.
 */
package com.renbetix.stewardguide.videoTailor.reveiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renbetix.stewardguide.videoTailor.entity.VideoEntity;
import com.renbetix.stewardguide.videoTailor.listener.VideoTailorSuccessListener;

/**
 * Receives a picked or trimmed local video (action "2038", extra "entity").
 */
public class VideoTailorReceiver extends BroadcastReceiver {
    private VideoTailorSuccessListener listener;

    public VideoTailorReceiver(VideoTailorSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener or any other action is ignored. The entity passed on is null when the
        // extra is absent, so listeners must handle null.
        if (listener != null && "2038".equals(intent.getAction())) {
            listener.videoSuccess((VideoEntity) intent.getSerializableExtra("entity"));
        }
    }
}
