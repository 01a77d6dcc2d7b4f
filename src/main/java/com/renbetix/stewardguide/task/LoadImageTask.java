/*
 * Decodes a chat image off the main thread and binds it on the main thread. doInBackground copies
 * the arguments into fields and decodes a reduced bitmap; onPostExecute then shows it, caches it
 * and installs the tap handler. AsyncTask makes the fields written in the background step visible
 * to the UI step.
 */
package com.renbetix.stewardguide.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.renbetix.stewardguide.activity.ShowBigImage;
import com.renbetix.stewardguide.utils.ImageCache;

import java.io.File;

/**
 * Loads a chat picture's thumbnail from its file into the message's ImageView (and the cache);
 * a tap then opens the picture full size, from its local file or else from the server.
 * Params: thumbnail path, local full-size path, remote dir, chat type, ImageView, activity, message.
 */
public class LoadImageTask extends AsyncTask<Object, Void, Bitmap> {
    private ImageView iv;
    private String thumbnailPath;
    private String localFullSizePath;
    private String remotePath;
    private Activity activity;
    private EMMessage message;

    @Override
    protected Bitmap doInBackground(Object... args) {
        thumbnailPath = (String) args[0];
        localFullSizePath = (String) args[1];
        remotePath = (String) args[2];
        // The arguments are cast by position, so callers must pass them in exactly this order and
        // with these types.
        iv = (ImageView) args[4];
        activity = (Activity) args[5];
        message = (EMMessage) args[6];
        // Prefers the thumbnail file and falls back to the full-size file when the thumbnail is
        // missing; if neither exists, the task yields null.
        String path = new File(thumbnailPath).exists() ? thumbnailPath : localFullSizePath;
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Sample size 4 decodes a quarter of the width and height, a sixteenth of the pixels.
        options.inSampleSize = 4;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            // Without a bitmap, the view is left as it was and gets no click handler.
            return;
        }
        iv.setImageBitmap(bitmap);
        // The cache key is always the thumbnail path, even when the bitmap came from the full-size
        // file.
        ImageCache.getInstance().put(thumbnailPath, bitmap);
        iv.setClickable(true);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ShowBigImage.class);
                // The local file is checked at tap time, so a file that appears after loading is
                // still used; otherwise the viewer gets the message's secret and remote path.
                File file = new File(localFullSizePath);
                if (file.exists()) {
                    intent.putExtra("uri", Uri.fromFile(file));
                } else {
                    intent.putExtra("secret", ((ImageMessageBody) message.getBody()).getSecret());
                    intent.putExtra("remotepath", remotePath);
                }
                activity.startActivity(intent);
            }
        });
    }
}
