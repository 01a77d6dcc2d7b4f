/*
 * Launches the capture library's VideoCaptureActivity with a configuration sized from
 * MeasureWidthUtils.measure and measureHeight, a maximum duration of 60 and the recording time
 * shown.
 */
package com.renbetix.stewardguide.system.utils;

import android.content.Intent;

import com.renbetix.stewardguide.base.BaseActivity;
import com.jmolsmobile.landscapevideocapture.VideoCaptureActivity;
import com.jmolsmobile.landscapevideocapture.configuration.CaptureConfiguration;

public class VideoUtils
{
    public static void startVideoCaptureActivity( BaseActivity activity ) {
        CaptureConfiguration.Builder configBuilder = new CaptureConfiguration.Builder(MeasureWidthUtils.measure(activity),  MeasureWidthUtils.measureHeight(activity),2500000);
        configBuilder.maxDuration(60);
        configBuilder.showRecordingTime();
        CaptureConfiguration config = configBuilder.build();

        Intent intent = new Intent(activity, VideoCaptureActivity.class);
        intent.putExtra("com.jmolsmobile.extracaptureconfiguration", config);
        intent.putExtra("com.jmolsmobile.extraoutputfilename",
                "");
        // The result comes back to this activity's onActivityResult with request code 101.
        activity.startActivityForResult(intent, 101);
    }

}
