/*
 * Builds one shareable poster image for each goods item. The constructor pairs every goods id with
 * a GoodsPicVO. cratePoster then fetches the guide's avatar if one is stored, or goes straight to
 * initData. For each item, Glide loads the product picture, and a poster layout is inflated and
 * filled with the guide's name and avatar, the prices and a base64 code image taken from map by
 * goods id. The layout is then drawn to a bitmap and saved as a JPEG, and the file is attached to
 * the GoodsPicVO. When every item is done, the listener receives the full list.
 */
package com.renbetix.stewardguide.goods.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.entity.GoodsPicVO;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.listener.CreateGoodsPosterPicSuccessListener;
import com.renbetix.stewardguide.system.encryption.RandomNum;
import com.renbetix.stewardguide.system.utils.GlideCircleTransform;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 生成多个商品海报图
 */
public class CreateMoreGoodsPosterPicUtils {

    private Context context;
    private LayoutInflater layoutInflater;
    private WindowManager windowManager;
    private List<GoodsVO> goodsList;
    private Map<String,Object> map;
    private CircleImageView iv_guide_photo;
    private TextView tv_guide_name;
    private ImageView iv_goods_pic;
    private TextView tv_goods_act_price;
    private TextView tv_current_price;
    private TextView tv_goods_name;
    private TextView tv_discount;
    private ImageView iv_mini_program_code;
    private View layout;
    private File file;
    private File guidePhotoFile;
    /**
     * Filled in goodsList order by initData and handed to the listener once every poster is saved.
     */
    private List<GoodsPicVO> list = new ArrayList<>();
    /**
     * Maps each goods id to its GoodsPicVO, which later receives the saved poster file.
     */
    private Map<String,Object> goodsPicMap;
    /**
     * Each value is the goodsPicMap size right after the put, so distinct ids A, B, C get 1, 2 and
     * 3 in list order.
     */
    public Map<String,Integer> indexMap;
    /**
     * The number of posters saved so far; the listener fires when it equals goodsList.size().
     */
    private int count = 0;
    private CreateGoodsPosterPicSuccessListener createGoodsPosterPicSuccessListener;

    public CreateMoreGoodsPosterPicUtils(CreateGoodsPosterPicSuccessListener createGoodsPosterPicSuccessListener, WindowManager windowManager, Context context, LayoutInflater layoutInflater, List<GoodsVO> goodsList, Map<String,Object> map) {
        this.createGoodsPosterPicSuccessListener = createGoodsPosterPicSuccessListener;
        this.windowManager = windowManager;
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.goodsList = goodsList;
        this.map = map;
        init();
    }

    private void init() {
        GoodsVO goodsVO;
        goodsPicMap = new HashMap<>();
        indexMap = new LinkedHashMap<>();
        for (int i = 0; i < goodsList.size(); i++) {
            goodsVO = goodsList.get(i);
            GoodsPicVO goodsPicVO = new GoodsPicVO();
            goodsPicVO.setUrl(goodsVO.getSmallPic());
            goodsPicVO.setDetailId(goodsVO.getId());
            goodsPicMap.put(goodsVO.getId(),goodsPicVO);
            indexMap.put(goodsVO.getId(),goodsPicMap.size());
        }
    }

    /**
     * 头像转换成bitmap
     */
    public void getBitmap(String avater) {
        // The timestamp plus 10 random characters keeps repeated downloads from reusing a file
        // name. On error the posters are built with the default avatar.
        OkHttpUtils.get().url(avater).build().execute(new FileCallBack(ImageUtils.photoDic().getPath(), System.currentTimeMillis() + RandomNum.createRandomString(10) + ".png") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed avatar download still builds the posters, and fillView then uses the
                // default avatar resource.
                initData();
            }

            @Override
            public void onResponse(File response, int id) {
                // initData runs only when a file is returned, and fillView then decodes
                // guidePhotoFile for every poster.
                if (response != null) {
                    guidePhotoFile = response;
                    initData();
                }
            }
        });
    }

    public void cratePoster() {
        // If either the goods list or the code map is null, nothing is built and the listener is
        // never called.
        if (goodsList != null && map != null) {
            String icon = PreferenceUtils.getPrefString(context, "user_icon", "");
            // The stored avatar URL decides whether the build waits for a download first.
            if (Utility.isNotEmpty(icon)) {
                getBitmap(icon);
            } else {
                initData();
            }
        }
    }

    private void initData() {
        // Glide callbacks can finish in any order, but list is filled here in goodsList order, so
        // the result keeps the input order.
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsVO goodsVO = goodsList.get(i);
            GoodsPicVO goodsPicVO = (GoodsPicVO) goodsPicMap.get(goodsVO.getId());
            list.add(goodsPicVO);
            // Each item gets its own target, so every loaded picture triggers one poster render.
            Glide.with(context).load(goodsPicVO.getUrl()).asBitmap().fitCenter().transform(new FitCenter(context), new GlideCircleTransform(context, 3)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // getView overwrites the shared view fields, so fill, render and save all
                    // happen in this one callback before another poster is inflated.
                    layout = getView(goodsVO);
                    fillView(goodsVO);
                    // A missing code entry becomes the text "null"; it has no comma, so
                    // stringToBitmap's split fails and the poster has no code image.
                    stringToBitmap(map.get(goodsVO.getId()) + "");
                    iv_goods_pic.setImageBitmap(resource);
                    successCount(layout, goodsPicVO);
                }
            });
        }
    }

    private void successCount(View layout, GoodsPicVO vo) {
        // Items with no GoodsPicVO, or renders after the target is reached, are not counted.
        if (count < goodsList.size() && vo != null) {
            Bitmap bitmap = getViewBitmap(layout);
            file = saveFile(bitmap);
            vo.setGoodsPicFile(file);
            count++;
            // The listener fires once, and only after every item has produced a saved poster.
            if (count == goodsList.size()) {
                createGoodsPosterPicSuccessListener.createGoodsPosterPicSuccess(list);
            }
        }
    }

    /**
     * 小程序码转换成bitmap
     */
    public void stringToBitmap(String avater) {
        try {
            if (iv_mini_program_code != null) {
                if (Utility.isNotEmpty(avater)) {
                    // For a value such as "data:image/png;base64,AAAA" only the part after the
                    // first comma is decoded; a value without a comma throws, and the exception is
                    // caught below.
                    byte[] buffer = Base64.decode(avater.split(",")[1], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                    iv_mini_program_code.setImageBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存文件
     */
    public File saveFile(Bitmap bm) {
        // If no file can be created, null is returned and the bitmap is not recycled.
        File file = ImageUtils.newCommodityDic();
        if (file != null){
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(file);
                // JPEG at quality 100, so the white background drawn earlier stands in for
                // transparency.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The bitmap is recycled after writing, so callers must not draw or reuse it
            // afterwards.
            ImageUtils.recycleBitmap(bm);
        }
        return file;
    }

    /**
     * 获取控件截图
     */
    public Bitmap getViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);//开启控件的缓存日志框
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);//给位图设置一个背景
        // The result comes from viewConversionBitmap, which draws the view straight onto a new
        // canvas.
        Bitmap bitmap = viewConversionBitmap(view);
        view.destroyDrawingCache();//销毁缓存。
        return bitmap;
    }

    /**
     * 把view转换为bitmap
     */
    public Bitmap viewConversionBitmap(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        // The view must already be laid out with a non-zero size, or createBitmap throws. For
        // example, 1080 x 1920 at ARGB_8888 takes 1080 * 1920 * 4 = 8,294,400 bytes.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);//背景是白色
        // Re-laying the view at its current size keeps its position at the origin before it is
        // drawn.
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }

    /**
     * 初始化布局
     */
    public View getView(GoodsVO goodsVO) {
        // The poster is inflated off-screen with no parent, so the screen size is used to measure
        // it below.
        View layout = layoutInflater.inflate(R.layout.item_goods_pic_create_poster, null);
        //获取手机分辨率
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        layoutView(goodsVO, layout, outMetrics.widthPixels, outMetrics.heightPixels);
        return layout;
    }


    /**
     * 初始化数据
     *
     * @param layout 布局
     * @param width  屏幕宽度
     * @param height 屏幕高度
     */
    public void layoutView(GoodsVO goodsVO, View layout, int width, int height) {
        // These lookups overwrite shared fields that fillView and stringToBitmap then write into.
        iv_guide_photo = layout.findViewById(R.id.iv_guide_photo);
        tv_guide_name = layout.findViewById(R.id.tv_guide_name);
        iv_goods_pic = layout.findViewById(R.id.iv_goods_pic);
        tv_goods_act_price = layout.findViewById(R.id.tv_goods_act_price);
        tv_discount = layout.findViewById(R.id.tv_discount);
        tv_current_price = layout.findViewById(R.id.tv_current_price);
        tv_goods_name = layout.findViewById(R.id.tv_goods_name);
        iv_mini_program_code = layout.findViewById(R.id.iv_mini_program_code);
        // The guide name comes from the "name1" preference and falls back to empty text.
        tv_guide_name.setText(PreferenceUtils.getPrefString(context, "name1", ""));
        // A missing or zero activity price hides the discount and the struck-through original price.
        if (Utility.isEmpty(goodsVO.getActPrice()) || goodsVO.getActPrice().compareTo(BigDecimal.ZERO) == 0) {
            tv_discount.setVisibility(View.GONE);
            tv_current_price.setVisibility(View.GONE);
        }
        // 整个View的大小 参数是左上角 和右下角的坐标
        layout.layout(0, 0, width, height);
        // The width is fixed to the screen width, while the height may grow only up to the screen
        // height, so a 1080-pixel-wide screen gives a 1080-pixel-wide poster.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        // 测量大小
        layout.measure(measuredWidth, measuredHeight);
        // The final layout uses the measured size, and viewConversionBitmap later reads that size
        // as the bitmap dimensions.
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
    }

    /**
     * 填充模板数据
     */
    private void fillView(GoodsVO goodsVO) {
        if (goodsVO != null) {
            // This is the same test layoutView uses to hide the struck-through price. With no
            // activity price only "¥" plus the current price is shown; with an activity price of
            // 79 against 99, "¥79" is the main price and "¥99" appears struck through.
            if (Utility.isEmpty(goodsVO.getActPrice()) || goodsVO.getActPrice().compareTo(BigDecimal.ZERO) == 0) {
                tv_goods_act_price.setText("\u00a5" + goodsVO.getCurrentPrice());
            } else {
                tv_goods_act_price.setText("\u00a5" + goodsVO.getActPrice());
                tv_current_price.setText("\u00a5" + goodsVO.getCurrentPrice());
                // setFlags replaces every paint flag with just strike-through and anti-aliasing.
                tv_current_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_current_price.getPaint().setAntiAlias(true);//去除锯齿
            }
            tv_goods_name.setText(goodsVO.getGoodsName());
            String sex = PreferenceUtils.getPrefString(context, "sex", "");
            // A downloaded avatar is decoded from disk again for every poster.
            if (guidePhotoFile != null) {
                iv_guide_photo.setImageBitmap(BitmapFactory.decodeFile(guidePhotoFile.getPath()));
            } else {
                // With no avatar file, the "sex" preference picks the resource: "0" selects
                // guide_m and any other value, including empty, selects guide_w.
                iv_guide_photo.setImageResource(sex.equals("0") ? R.mipmap.guide_m : R.mipmap.guide_w);
            }
        }
    }
}
