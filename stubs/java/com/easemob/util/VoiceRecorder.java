// Stand-in for the EaseMob IM SDK 2.x (com.easemob), which no registry serves here.
// Records the microphone to an AMR file in the app's files with the platform MediaRecorder.
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;

public class VoiceRecorder {

    private final Handler handler;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean recording;

    /** @param handler would get the sound level while recording; not used by the stand-in */
    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /** Starts recording; returns the file's path, or null if the recorder could not start. */
    public String startRecording(String appKey, String toChatUsername, Context context) {
        discardRecording();
        File dir = new File(context.getFilesDir(), "voice");
        if (!dir.exists()) dir.mkdirs();
        file = new File(dir, (toChatUsername == null ? "" : toChatUsername) + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recording = true;
            startTime = System.currentTimeMillis();
            return file.getAbsolutePath();
        } catch (Exception e) {
            discardRecording();
            return null;
        }
    }

    /** Stops recording; returns its length in seconds, or a negative number if nothing was recorded. */
    public int stopRecoding() {
        if (recorder == null) return -1;
        recording = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            recorder.release();
            recorder = null;
            if (file != null) file.delete();
            return -1;
        }
        recorder.release();
        recorder = null;
        if (file == null || !file.exists() || file.length() == 0) return -1;
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    public void discardRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            recorder.release();
            recorder = null;
            if (file != null) file.delete();
        }
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }

    public String getVoiceFileName(String uid) {
        if (file != null) return file.getName();
        return (uid == null ? "" : uid) + System.currentTimeMillis() + ".amr";
    }
}
