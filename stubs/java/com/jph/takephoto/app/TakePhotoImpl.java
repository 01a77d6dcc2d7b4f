// Stand-in for TakePhoto (com.jph.takephoto:takephoto_library), which no registry serves here.
// Takes the photo through the system's camera intent (into a MediaStore entry) or image-pick intent, then on a
// worker thread turns it upright (EXIF, when asked), crops it to the asked aspect ratio, saves it as JPEG to the
// caller's Uri, and compresses a copy when asked; the listener is called on the main thread.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAPTURE = 7401;
    private static final int REQUEST_PICK = 7402;
    private static final int MAX_DECODE_SIDE = 2048;

    private final Activity activity;
    private final TakeResultListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    private Uri outUri;
    private Uri captureUri;
    private CropOptions cropOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outUri = outPutUri;
        this.cropOptions = options;
        try {
            captureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, "没有可用的相机");
        } catch (RuntimeException e) {
            listener.takeFail(null, "无法打开相机");
        }
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outUri = outPutUri;
        this.cropOptions = options;
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, "没有可用的相册");
        }
    }

    @Override
    public TakePhoto onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored here, unlike the library, which shows a progress dialog
        // while it compresses.
        this.compressConfig = config;
        return this;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) return;
        final Uri source = requestCode == REQUEST_CAPTURE ? captureUri : (data == null ? null : data.getData());
        if (resultCode != Activity.RESULT_OK || source == null) {
            dropCapture();
            listener.takeCancel();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                TResult result = null;
                String error = null;
                try {
                    result = process(source);
                } catch (Throwable e) {
                    error = "图片处理失败：" + e.getMessage();
                }
                dropCapture();
                final TResult r = result;
                final String msg = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (r != null) listener.takeSuccess(r);
                        else listener.takeFail(null, msg);
                    }
                });
            }
        }).start();
    }

    private void dropCapture() {
        if (captureUri != null) {
            try {
                activity.getContentResolver().delete(captureUri, null, null);
            } catch (RuntimeException ignored) {
            }
            captureUri = null;
        }
    }

    private TResult process(Uri source) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = activity.getContentResolver().openInputStream(source);
        BitmapFactory.decodeStream(in, null, bounds);
        in.close();
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_DECODE_SIDE) sample *= 2;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        in = activity.getContentResolver().openInputStream(source);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
        in.close();
        if (bitmap == null) throw new IllegalStateException("not an image");

        if (takePhotoOptions != null && takePhotoOptions.isCorrectImage() && Build.VERSION.SDK_INT >= 24) {
            in = activity.getContentResolver().openInputStream(source);
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            in.close();
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
        }

        // No crop screen is shown here, unlike the library, which lets the user choose the crop.
        // Instead the photo is cut to the largest centred area of the asked ratio. For example, a
        // 3000×2000 photo at 1:1 first gives ch = 3000, which is more than 2000, so the cut
        // becomes 2000×2000, starting at x = 500.
        if (cropOptions != null && cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int cw = w, ch = w * cropOptions.getAspectY() / cropOptions.getAspectX();
            if (ch > h) {
                ch = h;
                cw = h * cropOptions.getAspectX() / cropOptions.getAspectY();
            }
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        }

        OutputStream out = activity.getContentResolver().openOutputStream(outUri);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        String originalPath = "file".equals(outUri.getScheme()) ? outUri.getPath() : outUri.toString();

        String compressPath = null;
        if (compressConfig != null) {
            int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longest > compressConfig.getMaxPixel()) {
                float scale = compressConfig.getMaxPixel() / (float) longest;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            while (bytes.size() > compressConfig.getMaxSize() && quality > 10) {
                quality -= 10;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            File file = new File(activity.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = new FileOutputStream(file);
            bytes.writeTo(fos);
            fos.close();
            compressPath = file.getAbsolutePath();
        }
        return new TResult(new TImage(originalPath, compressPath));
    }
}
