// Stand-in for apng-view (com.github.sahasbhop:apng-view), which no registry serves here. Shows the image's first
// frame (the default image of an APNG) by handing the load on to Glide 3 (served).
package com.github.sahasbhop.apngview;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ApngImageLoader {

    /** How the animation would play; the stand-in shows the first frame only. */
    public static class ApngConfig {
        public final int numPlays;
        public final boolean showLastFrameOnStop;

        public ApngConfig(int numPlays, boolean showLastFrameOnStop) {
            this.numPlays = numPlays;
            this.showLastFrameOnStop = showLastFrameOnStop;
        }
    }

    private static final ApngImageLoader INSTANCE = new ApngImageLoader();

    public static ApngImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayApng(String uri, ImageView imageView, ApngConfig config) {
        Glide.with(imageView.getContext()).load(uri).asBitmap().into(imageView);
    }
}
