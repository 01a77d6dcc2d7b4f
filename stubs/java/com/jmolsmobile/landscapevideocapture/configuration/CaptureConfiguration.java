// Stand-in for LandscapeVideoCapture (com.jmolsmobile.landscapevideocapture), which no registry serves here.
package com.jmolsmobile.landscapevideocapture.configuration;

import java.io.Serializable;

/** What the recording should be: size, bitrate and longest duration (seconds). */
public class CaptureConfiguration implements Serializable {

    private int videoWidth;
    private int videoHeight;
    private int bitrate;
    private int maxDurationSeconds = -1;
    private boolean showTimer;

    /** The longest recording in seconds, -1 if none. */
    public int getMaxCaptureDuration() {
        return maxDurationSeconds;
    }

    public static class Builder {
        private final CaptureConfiguration config = new CaptureConfiguration();

        public Builder(int videoWidth, int videoHeight, int bitrate) {
            config.videoWidth = videoWidth;
            config.videoHeight = videoHeight;
            config.bitrate = bitrate;
        }

        public Builder maxDuration(int seconds) {
            config.maxDurationSeconds = seconds;
            return this;
        }

        /**
         * This is only stored. No timer is ever shown here, unlike the library's recording screen.
         */
        public Builder showRecordingTime() {
            config.showTimer = true;
            return this;
        }

        public CaptureConfiguration build() {
            return config;
        }
    }
}
