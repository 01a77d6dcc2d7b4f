/*
 * Builds a live-promotion poster off screen and saves it as a JPEG. cratePoster inflates and lays
 * out the poster layout, fills its text and the Base64 mini-program code image, then loads the
 * cover picture with Glide. Only when that load completes is the whole view drawn into a
 * white-backed bitmap, written to a file and handed to the listener. The layout view and its two
 * image views are kept in fields so that the asynchronous Glide callback can fill and render the
 * same view that getView built.
 */
package com.renbetix.stewardguide.promotion.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.promotion.entity.PromotionEntity;
import com.renbetix.stewardguide.system.utils.GlideCircleTransform;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CreateLivePosterPicUtils {

    private CreateLivePosterPicSuccessListener createLivePosterPicSuccessListener;
    private WindowManager windowManager;
    private Context context;
    private LayoutInflater layoutInflater;
    private PromotionEntity entity;

    private View layout;
    private File file;
    /**
     * The constructor fills this with the entity's id mapped to 1.
     */
    public Map<String, Integer> indexMap = new LinkedHashMap<>();
    private ImageView iv_cover_pic;   
    private String imagesCode;
    private ImageView iv_mini_program_code;

    /**
     * Cover image width in pixels; layoutView sets the cover height to four fifths of it.
     */
    private int width;

    public CreateLivePosterPicUtils(CreateLivePosterPicSuccessListener createLivePosterPicSuccessListener, WindowManager windowManager, Context context, LayoutInflater layoutInflater, PromotionEntity entity, String imagesCode, int width) {
        this.createLivePosterPicSuccessListener = createLivePosterPicSuccessListener;
        this.windowManager = windowManager;
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.entity = entity;
        this.imagesCode = imagesCode;
        this.width = width;
        // This calls entity.getId(), so the entity must be non-null when the object is
        // constructed.
        indexMap.put(entity.getId(), 1);
    }
    
    public void cratePoster() {
        // getView must run first because it assigns iv_cover_pic and iv_mini_program_code, and
        // stringToBitmap skips the code image while that field is null.
        layout = getView();
        stringToBitmap();

        if (entity != null) { 
            // onResourceReady is the only path to rendering and to the listener here, so with a
            // null entity no file is produced and the listener is not called.
            Glide.with(context).load(entity.getCoverPic()).asBitmap()
                 .centerCrop().transform(new CenterCrop(context), new GlideCircleTransform(context, 3.0F))
                 .into(new SimpleTarget<Bitmap>() {

                     @Override
                     public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                         iv_cover_pic.setImageBitmap(resource);

                         // layoutView fixed the cover view's size with explicit layout params, so
                         // the view is drawn at its existing layout without being measured again.
                         file = saveFile(getViewBitmap(layout));
                         createLivePosterPicSuccessListener.createLivePosterPicSuccess(file);
                     }
                 });
        }
    }

    public void stringToBitmap() {
        try {
            if (iv_mini_program_code != null) {
                // The string is split at commas, and the part after the first comma is
                // Base64-decoded, so "prefix,DATA" decodes "DATA". A string with no comma throws
                // on index 1, the catch below logs it, and the code image stays empty.
                if (Utility.isNotEmpty(imagesCode)) {
                    byte[] bitmapArray;
                    String[] imageCodeStr = imagesCode.split(",");
                    bitmapArray = Base64.decode(imageCodeStr[1], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                    iv_mini_program_code.setImageBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public File saveFile(Bitmap bitmap){
        // If ImageUtils.newCommodityDic() returns null, nothing is written, the bitmap is not
        // recycled, and null is returned.
        File fle = ImageUtils.newCommodityDic();
        if (fle != null) {
            try {
                FileOutputStream fos = new FileOutputStream(fle);
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The bitmap is recycled here, so callers must not use it after saveFile returns.
            ImageUtils.recycleBitmap(bitmap);
        }
        return fle;
    }

    public Bitmap getViewBitmap(View view) {
        // destroyDrawingCache below clears these drawing-cache settings again. The saved image
        // comes from drawing into a separate bitmap in viewConversionBitmap.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);  
        view.setDrawingCacheBackgroundColor(Color.WHITE);  
        Bitmap bitmap = viewConversionBitmap(view);
        view.destroyDrawingCache();

        return bitmap;
    }

    public Bitmap viewConversionBitmap(View v) {
        // The size comes from the last layout pass. Bitmap.createBitmap rejects a zero width or
        // height, so layoutView must already have laid the view out.
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // Filling with white first gives transparent parts of the layout a white background in the
        // saved JPEG.
        c.drawColor(Color.WHITE);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }


    public View getView() {
        // The view is inflated with no parent, so no on-screen layout pass runs for it; layoutView
        // measures and lays it out by hand from the display size.
        View view = layoutInflater.inflate(R.layout.item_live_pic_create_poster, null);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        layoutView(view, dm.widthPixels, dm.heightPixels);
        return view;
    }

    public void layoutView(View view, int widthPixels, int heightPixels) {
        TextView tv_live_name = (TextView) view.findViewById(R.id.tv_live_name);
        iv_cover_pic = (ImageView) view.findViewById(R.id.iv_cover_pic);
        TextView tv_live_info = (TextView) view.findViewById(R.id.tv_live_info);
        TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
        iv_mini_program_code = (ImageView) view.findViewById(R.id.iv_mini_program_code);

        String date = "";

        if (entity != null) {
            // An empty title or remark becomes an empty string, and the remark view is also hidden
            // when the remark is empty.
            tv_live_name.setText(Utility.isNotEmpty(entity.getTitle()) ? entity.getTitle().trim() : "");

            tv_live_info.setText(Utility.isNotEmpty(entity.getRemark()) ? entity.getRemark().trim() : ""); 
            tv_live_info.setVisibility(Utility.isNotEmpty(entity.getRemark()) ? View.VISIBLE : View.GONE);

            date = TimeUtil.liveTime(entity);
            tv_day.setText(date);
        }
        
        // For example, a width of 500 gives a 500 x 400 pixel cover image, with 23 dp side margins
        // and an 18 dp top margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width * 4 / 5);
        layoutParams.setMargins(MeasureWidthUtils.dp2px(23), MeasureWidthUtils.dp2px(18), MeasureWidthUtils.dp2px(23), 0);
        iv_cover_pic.setLayoutParams(layoutParams);

        view.layout(0, 0, widthPixels, heightPixels);
        // The view is measured with the exact screen width and at most the screen height, then
        // laid out at its measured size so that getWidth and getHeight match the content. A 1080 x
        // 1920 screen with content 1500 px tall yields a 1080 x 1500 view.
        view.measure(View.MeasureSpec.makeMeasureSpec(widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(heightPixels, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
