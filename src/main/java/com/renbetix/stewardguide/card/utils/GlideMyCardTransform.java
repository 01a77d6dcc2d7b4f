/*
 * Crops loaded images to a card shape for Glide. The output keeps the source width and takes a
 * height of width*288/965, so 965 px wide gives 288 px tall. The requested outWidth and outHeight
 * are ignored. getId returns the class name, so all instances share one cache key.
 */
package com.renbetix.stewardguide.card.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 自定义Transform类，按卡片比例裁剪图片
 */
public class GlideMyCardTransform extends BitmapTransformation {
    public GlideMyCardTransform(Context context ) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
      return tailorImage(pool,toTransform);
    }


    /**
     * 保持原宽度，按288:965的比例裁剪高度
     *
     * @param bmp  原Bitmap图片
     */
    private static Bitmap tailorImage(BitmapPool pool, Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        int width = bmp.getWidth();
        int height = width * 288/965;
        // Reuses a pooled bitmap of this size when the pool returns one; otherwise a new bitmap is
        // allocated.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The clamped shader draws the source from its top-left corner, so the top band is kept.
        // If the source is shorter than the target height, its last pixel row is stretched
        // downward.
        paint.setShader(new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, width, height);
        canvas.drawRoundRect(rectF, 0,0, paint);
        return result;
    }
    @Override
    public String getId() {
        return getClass().getName();
    }
}
