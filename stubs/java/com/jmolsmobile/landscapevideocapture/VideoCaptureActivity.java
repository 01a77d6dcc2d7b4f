// Stand-in for LandscapeVideoCapture (com.jmolsmobile.landscapevideocapture), which no registry serves here.
// Records through the system's video-capture intent (with the configured longest duration), copies the clip
// into the app's movies folder and returns RESULT_OK with its path in "com.jmolsmobile.extraoutputfilename";
// RESULT_CANCELED when nothing was recorded. Needs an <activity> entry in the app's manifest.
package com.jmolsmobile.landscapevideocapture;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.jmolsmobile.landscapevideocapture.configuration.CaptureConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCaptureActivity extends Activity {

    public static final String EXTRA_CAPTURE_CONFIGURATION = "com.jmolsmobile.extracaptureconfiguration";
    public static final String EXTRA_OUTPUT_FILENAME = "com.jmolsmobile.extraoutputfilename";
    private static final int REQUEST_CAPTURE = 7301;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        // The system camera app records the clip here, unlike the library, which records in its
        // own landscape camera screen. Only the longest duration is taken from the configuration,
        // so size and bitrate have no effect.
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Object config = getIntent().getSerializableExtra(EXTRA_CAPTURE_CONFIGURATION);
        if (config instanceof CaptureConfiguration && ((CaptureConfiguration) config).getMaxCaptureDuration() > 0) {
            capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, ((CaptureConfiguration) config).getMaxCaptureDuration());
        }
        try {
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            // A missing camera app gives RESULT_CANCELED here, whereas the library reports errors
            // with its own result code and message extra.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) return;
        final Uri video = data == null ? null : data.getData();
        if (resultCode != RESULT_OK || video == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File out = copy(video);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (out == null) {
                            setResult(RESULT_CANCELED);
                        } else {
                            setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_FILENAME, out.getAbsolutePath()));
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    private File copy(Uri video) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) dir = getFilesDir();
        if (!dir.exists()) dir.mkdirs();
        String name = getIntent().getStringExtra(EXTRA_OUTPUT_FILENAME);
        File out = new File(dir, TextUtils.isEmpty(name) ? "video_" + System.currentTimeMillis() + ".mp4" : new File(name).getName());
        try {
            InputStream in = getContentResolver().openInputStream(video);
            if (in == null) return null;
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) os.write(buf, 0, len);
            } finally {
                os.close();
                in.close();
            }
            return out;
        } catch (Exception e) {
            return null;
        }
    }
}
