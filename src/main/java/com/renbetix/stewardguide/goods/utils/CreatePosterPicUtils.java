/*
 * Builds share posters for goods, coupon gifts, coupons and member invitations by inflating a
 * poster layout off screen, filling it with data, saving a snapshot of it as a JPEG file and
 * passing the files to a listener. Callers store the data with one of the get...PosterData
 * methods, then call cratePoster with a content type code. getView picks the layout and a
 * layoutViewBy method fills it and sizes it to the screen width, after which stringToBitmap draws
 * the decoded code image into it. Goods posters wait for one Glide load per selected picture and
 * save one snapshot per picture, while the other types are saved at once. The inflated layout, the
 * image view fields, list and count are instance state shared by these steps.
 */
package com.renbetix.stewardguide.goods.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.entity.GoodsPicVO;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.listener.CreateGoodsPosterPicSuccessListener;
import com.renbetix.stewardguide.system.utils.GlideCircleTransform;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.entity.TicketGiftVO;
import com.renbetix.stewardguide.views.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CreatePosterPicUtils {

    private WindowManager windowManager;
    private List<GoodsPicVO> selectList;
    private GoodsVO goodsBean;
    private String imagesCode;
    private Context context;
    private LayoutInflater layoutInflater;
    private TicketGiftVO ticketGiftVO;
    private TTicketInfoVO tTicketInfoVO;
    /**
     * Result list handed to the listener. Goods copies are added when their load starts, so its
     * order follows selectList, not the order in which loads finish.
     */
    private List<GoodsPicVO> list = new ArrayList<>();
    /**
     * Number of goods loads finished, saved or failed, compared with selectList.size() to decide
     * when to call the listener.
     */
    private int count = 0;
    private CreateGoodsPosterPicSuccessListener createGoodsPosterPicSuccessListener;

    public CreatePosterPicUtils(CreateGoodsPosterPicSuccessListener createGoodsPosterPicSuccessListener, WindowManager windowManager, Context context, LayoutInflater layoutInflater, String imagesCode) {
        this.createGoodsPosterPicSuccessListener = createGoodsPosterPicSuccessListener;
        this.windowManager = windowManager;
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.imagesCode = imagesCode;
    }


    /**
     * Only stores the data, so it must be called before cratePoster with type 1 or 10. If
     * selectList is null no load starts and the listener is never called; an empty list also
     * starts no load, so countOne never runs and the listener is not called.
     */
    public void getGoodsPosterData(List<GoodsPicVO> selectList, GoodsVO goodsBean) {
        this.selectList = selectList;
        this.goodsBean = goodsBean;
    }

    public void getTicketGiftPosterData(TicketGiftVO ticketGiftVO) {
        this.ticketGiftVO = ticketGiftVO;
    }

    public void getTicketPosterData(TTicketInfoVO tTicketInfoVO) {
        this.tTicketInfoVO = tTicketInfoVO;
    }

    /**
     * Last saved snapshot; each save overwrites it.
     */
    private File file;
    private String contentType;
    private View layout;

    public void cratePoster(String contentType) {
        // getView switches on this field, so it is assigned before the layout is built.
        this.contentType = contentType;
        // getView has to run before stringToBitmap and the Glide loads, since only it sets
        // iv_mini_program_code and iv_goods_pic to views in this layout.
        layout = getView();
        stringToBitmap();
        switch (contentType) {
            case "1":
            case "10":
                // One poster per selected goods picture, saved once its image has loaded
                if (selectList != null) {
                    for (int i = 0; i < selectList.size(); i++) {
                        final GoodsPicVO newGoodsPicVO = copyBean(selectList.get(i));
                        Glide.with(context).load(newGoodsPicVO.getUrl())
                                .asBitmap()
                                .fitCenter()
                                .transform(new BitmapTransformation[]{new FitCenter(context), new GlideCircleTransform(context, 3.0F)})
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        // Every picture shares the one layout and iv_goods_pic.
                                        // Glide delivers these callbacks on the main thread one at
                                        // a time, so each snapshot is taken right after its own
                                        // bitmap is set.
                                        iv_goods_pic.setImageBitmap(resource);
                                        successCount(newGoodsPicVO);
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        // A failed load still counts toward the total, so the
                                        // listener can still fire; the copy made for this picture
                                        // stays in list with no file.
                                        if (count < selectList.size()) {
                                            countOne();
                                        }
                                    }
                                });
                    }
                }
                break;
            case "4":
            case "15":
            case "5":
            case "16":
            case "9":
            case "17":
                // These types need no remote image, so the snapshot is saved and reported at once
                // as one new entry; earlier entries in list are kept.
                file = saveFile(getViewBitmap(layout));
                GoodsPicVO newGoodsPicVO = new GoodsPicVO();
                newGoodsPicVO.setGoodsPicFile(file);
                list.add(newGoodsPicVO);
                createGoodsPosterPicSuccessListener.createGoodsPosterPicSuccess(list);
                break;
        }

    }

    /**
     * Copies url, detailId, id and idx but no file, so each picture gets its own result object for
     * successCount to fill. The copy joins list right away, before its load finishes.
     */
    private GoodsPicVO copyBean(GoodsPicVO goodsPicVO) {
        GoodsPicVO newGoodsPicVO = new GoodsPicVO();
        newGoodsPicVO.setUrl(goodsPicVO.getUrl());
        newGoodsPicVO.setDetailId(goodsPicVO.getDetailId());
        newGoodsPicVO.setId(goodsPicVO.getId());
        newGoodsPicVO.setIdx(goodsPicVO.getIdx());
        list.add(newGoodsPicVO);
        return newGoodsPicVO;
    }

    /**
     * Attaches the freshly saved file to this picture's own copy. The listener fires exactly once,
     * when the last of selectList.size() loads has finished. list and count keep their values on
     * the instance between calls.
     */
    private void successCount(GoodsPicVO goodsPicVO) {

        if (count < selectList.size()) {
            file = saveFile(getViewBitmap(layout));
            goodsPicVO.setGoodsPicFile(file);
            countOne();
        }
    }

    /**
     * Counts one finished load, saved or failed, and calls the listener after the last one.
     */
    private void countOne() {
        count++;
        if (count == selectList.size()) {
            createGoodsPosterPicSuccessListener.createGoodsPosterPicSuccess(list);
        }
    }

    public void stringToBitmap() {
        try {
            // iv_mini_program_code is set only by the layoutViewBy methods, and the code string is
            // used only when it is not empty.
            if (iv_mini_program_code != null && Utility.isNotEmpty(imagesCode)) {
                byte[] bitmapArray;
                // Decodes the text after the first comma. With no comma, index 1 throws, the catch
                // below prints it and the view stays as inflated. If the bytes are not an image,
                // BitmapFactory returns null and the view is cleared.
                bitmapArray = Base64.decode(imagesCode.split(",")[1], Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                iv_mini_program_code.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public File saveFile(Bitmap bitmap) {
        // When newCommodityDic returns null, nothing is written, the bitmap is not recycled and
        // null is returned.
        File myCaptureFile = ImageUtils.newCommodityDic();
        if (myCaptureFile != null) {
            try {
                FileOutputStream bos = new FileOutputStream(myCaptureFile);
                // JPEG has no alpha channel, which is why viewConversionBitmap fills the bitmap
                // with white first.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
            } catch (FileNotFoundException e) {
                // A write error is only printed; the file is still returned even though its
                // contents may be incomplete.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The bitmap is recycled after writing, so callers must not use it again.
            ImageUtils.recycleBitmap(bitmap);
        }
        return myCaptureFile;
    }

    public Bitmap getViewBitmap(View addViewContent) {
        // The drawing cache is set up and then destroyed, but the pixels actually come from
        // viewConversionBitmap, which draws the view into a new bitmap.
        addViewContent.setDrawingCacheEnabled(true);
        addViewContent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        int color = Color.WHITE;
        addViewContent.setDrawingCacheBackgroundColor(color);
        Bitmap bitmap = viewConversionBitmap(addViewContent);
        addViewContent.destroyDrawingCache();
        return bitmap;
    }

    public Bitmap viewConversionBitmap(View v) {
        // Uses the size from the last layout call in a layoutViewBy method. A view that was never
        // laid out has zero width, and Bitmap.createBitmap throws IllegalArgumentException for a
        // zero size.
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    public View getView() {
        // The screen size sets the poster size; on a 1080x1920 screen the poster is 1080 wide and
        // at most 1920 high.
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        View tempView = null;

        // A type code that matches no case inflates nothing, and null is returned.
        switch (contentType) {
            case "1":
            case "10":
                tempView = layoutInflater.inflate(R.layout.item_goods_pic_create_poster, null);
                layoutViewByGoods(tempView, width, height);
                break;
            case "4":
            case "15":
                tempView = layoutInflater.inflate(R.layout.item_ticket_gift_pic_create_poster, null);
                layoutViewByTicketGift(tempView, width, height);
                break;
            case "5":
            case "16":
                tempView = layoutInflater.inflate(R.layout.item_ticket_pic_create_poster, null);
                layoutViewByTicket(tempView, width, height);
                break;
            case "9":
            case "17":
                tempView = layoutInflater.inflate(R.layout.item_invite_member_pic_create_poster, null);
                layoutViewByInviteMember(tempView,width,height);
                break;

        }
        return tempView;
    }


    private ImageView iv_goods_pic;
    private ImageView iv_mini_program_code;
    public void layoutViewByGoods(View tempView, int width, int height) {
        CircleImageView iv_guide_photo = tempView.findViewById(R.id.iv_guide_photo);
        TextView tv_guide_name = tempView.findViewById(R.id.tv_guide_name);
        iv_goods_pic = tempView.findViewById(R.id.iv_goods_pic);
        TextView tv_goods_act_price = tempView.findViewById(R.id.tv_goods_act_price);
        TextView tv_discount = tempView.findViewById(R.id.tv_discount);
        TextView tv_current_price = tempView.findViewById(R.id.tv_current_price);
        TextView tv_goods_name = tempView.findViewById(R.id.tv_goods_name);
        iv_mini_program_code = tempView.findViewById(R.id.iv_mini_program_code);
        // The guide name comes from preferences and is set even when goodsBean is null, in which
        // case prices, name and photo keep the layout defaults.
        tv_guide_name.setText(PreferenceUtils.getPrefString(context,"name1",""));
        if (goodsBean != null){
            // A missing or zero activity price means no discount: only the current price is shown,
            // and the discount and struck-through price are hidden.
            if (Utility.isEmpty(goodsBean.getActPrice()) || goodsBean.getActPrice().compareTo(BigDecimal.ZERO)==0){
                tv_discount.setVisibility(View.GONE);
                tv_current_price.setVisibility(View.GONE);
                tv_goods_act_price.setText("¥" + goodsBean.getCurrentPrice());
            }else {
                tv_goods_act_price.setText("¥" + goodsBean.getActPrice());
                tv_current_price.setText("¥" + goodsBean.getCurrentPrice());
                // The struck-through current price is shown next to the lower activity price.
                tv_current_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_current_price.getPaint().setAntiAlias(true);
            }
            tv_goods_name.setText(goodsBean.getGoodsName());
            String sex = PreferenceUtils.getPrefString(context,"sex","");
            String user_icon = PreferenceUtils.getPrefString(context,"user_icon","");
            // A stored icon URL is loaded into the round photo. Without one, the default image
            // depends on sex: "0" picks guide_m, and any other value, including empty, picks
            // guide_w.
            if (Utility.isNotEmpty(user_icon)){
                ImageUtils.setImageUrl(user_icon,iv_guide_photo,R.mipmap.guide_m);
            }
               else {
                   iv_guide_photo.setImageResource(sex.equals("0") ?R.mipmap.guide_m: R.mipmap.guide_w);
                }
        }
        // The view is laid out once at screen size, then measured with an exact width and a height
        // capped at the screen, then laid out again at the measured size, which
        // viewConversionBitmap reads. For 1080x1920 the result is 1080 wide and as tall as the
        // content needs, up to 1920.
        tempView.layout(0, 0, width, height);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        tempView.measure(widthSpec, heightSpec);
        tempView.layout(0, 0, tempView.getMeasuredWidth(), tempView.getMeasuredHeight());

    }

    public void layoutViewByTicketGift(View tempView, int width, int height) {
        TextView tv_ticket_number = tempView.findViewById(R.id.tv_ticket_number);
        TextView tv_price = tempView.findViewById(R.id.tv_price);
        TextView tv_title = tempView.findViewById(R.id.tv_title);
        TextView tv_time = tempView.findViewById(R.id.tv_time);
        iv_mini_program_code = tempView.findViewById(R.id.iv_mini_program_code);
        if (ticketGiftVO != null){
            // A space is appended after the total amount.
            tv_price.setText(ticketGiftVO.getTotalMoney()+" ");
            // Shows the dynamic description when there is one, otherwise the end time formatted by
            // TimeUtil.getTime1.
            tv_time.setText("使用有效期："+(Utility.isNotEmpty(ticketGiftVO.getDynamicDesc())?ticketGiftVO.getDynamicDesc():TimeUtil.getTime1(ticketGiftVO.getEndTime())));
            tv_ticket_number.setText("共"+ticketGiftVO.getTotalQuantity()+"张优惠劵，总面值");
            tv_title.setText(ticketGiftVO.getGoodsName());
        }
        // Same measure and layout sequence as layoutViewByGoods, so the snapshot is as wide as the
        // screen.
        tempView.layout(0, 0, width, height);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        tempView.measure(widthSpec, heightSpec);
        tempView.layout(0, 0, tempView.getMeasuredWidth(), tempView.getMeasuredHeight());

    }
    public void layoutViewByTicket(View tempView, int width, int height) {
        LinearLayout mLinearLayout_content = tempView.findViewById(R.id.mLinearLayout_content);
        ImageView iv_bg = tempView.findViewById(R.id.iv_bg);
        TextView tv_title = tempView.findViewById(R.id.tv_title);
        TextView tv_price = tempView.findViewById(R.id.tv_price);
        TextView tv_time = tempView.findViewById(R.id.tv_time);
        iv_mini_program_code = tempView.findViewById(R.id.iv_mini_program_code);
        // Integer math keeps the background at a 750:1051 width-to-height ratio; for width 1080
        // this gives 1080*1051/750 = 1513 after truncation. The same params object goes to both
        // the background and the content, so both get this height.
        int parentHeight = width * 1051 / 750;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parentHeight);
        iv_bg.setLayoutParams(lp);
        mLinearLayout_content.setLayoutParams(lp);
        if (tTicketInfoVO != null){
            tv_price.setText(tTicketInfoVO.getFaceValue()+" ");
            // As in the gift poster, the dynamic description wins over the formatted end time.
            tv_time.setText("使用有效期："+(Utility.isNotEmpty(tTicketInfoVO.getDynamicDesc())?tTicketInfoVO.getDynamicDesc():TimeUtil.getTime1(tTicketInfoVO.getEndTime())));
            tv_title.setText(tTicketInfoVO.getTicketName());
        }

        tempView.layout(0, 0, width, height);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        tempView.measure(widthSpec, heightSpec);
        tempView.layout(0, 0, tempView.getMeasuredWidth(), tempView.getMeasuredHeight());
    }
    public void layoutViewByInviteMember(View tempView, int width, int height) {
        ImageView iv_bg = tempView.findViewById(R.id.iv_bg);
        TextView tv_guide_name = tempView.findViewById(R.id.tv_guide_name);
        TextView tv_store_name = tempView.findViewById(R.id.tv_store_name);
        iv_mini_program_code = tempView.findViewById(R.id.iv_mini_program_code);
        // Same scheme with a 750:1113 ratio: width 1080 gives 1080*1113/750 = 1602 after
        // truncation. Here only the background gets this height.
        int parentHeight = width * 1113 / 750;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parentHeight);
        iv_bg.setLayoutParams(lp);
        // Both values come from preferences and are empty when not stored, leaving only the label
        // prefixes.
        String name1 = PreferenceUtils.getPrefString(context,"name1","");
        String storeName = PreferenceUtils.getPrefString(context,"storeName","");
        tv_guide_name.setText("邀请人："+name1);
        tv_store_name.setText("门店："+storeName);

        tempView.layout(0, 0, width, height);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        tempView.measure(widthSpec, heightSpec);
        tempView.layout(0, 0, tempView.getMeasuredWidth(), tempView.getMeasuredHeight());

    }


}
