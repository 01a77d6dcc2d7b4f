package com.renbetix.stewardguide.system.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image loading through Glide, and the app's picture files.
 */
public class ImageUtils {

    /**
     * 加载网络图片（或本地路径）
     */
    public static void setImageUrl(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * 加载圆角图片，radius单位dp
     */
    public static void setImageUrlCir(Context context, String url, ImageView imageView, int placeholder, float radius) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(context), new GlideCircleTransform(context, radius))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * 加载图片资源，可带圆角
     */
    public static void setImageResource(Context context, int resId, ImageView imageView, int placeholder, float radius) {
        Glide.with(context).load(resId).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(context), new GlideCircleTransform(context, radius)).into(imageView);
    }

    /**
     * 加载本地文件
     */
    public static void setImageFile(File file, ImageView imageView, int placeholder) {
        Glide.with(imageView.getContext()).load(file).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 加载不裁剪的整张图片（如会员卡面）
     */
    public static void setImageUrlTailor(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new FitCenter(context)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * 图片缓存目录，不存在时创建
     */
    public static File photoDic() {
        File dir = new File(Environment.getExternalStorageDirectory(), "stewardguide/photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 新图片文件（在图片目录下，名字不重复），目录建不了时返回null
     */
    public static File newCommodityDic() {
        File dir = photoDic();
        if (!dir.exists()) {
            return null;
        }
        return new File(dir, "commodity" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * 保存图片到图片目录，返回文件，失败返回null
     */
    public static File saveImageToSdCard(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = newCommodityDic();
        if (file == null) {
            return null;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f);
                }
            }
        }
        file.delete();
    }

    /**
     * 文件的Uri，7.0起经FileProvider
     */
    public static Uri getUri(File file) {
        Context context = MyApplication.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 分享给微信的图片Uri：7.0起先存进相册，用相册的Uri
     */
    public static Uri getShareWeChatUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                String uri = MediaStore.Images.Media.insertImage(MyApplication.getContext().getContentResolver(),
                        file.getAbsolutePath(), file.getName(), null);
                if (uri != null) {
                    return Uri.parse(uri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Uri.fromFile(file);
    }

    public static Uri getShareWeChatUri(String path) {
        return getShareWeChatUri(new File(path));
    }
}
