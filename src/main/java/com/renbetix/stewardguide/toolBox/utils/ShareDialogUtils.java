/*
 * Builds share content for goods, grouped goods, coupon gift packs, coupons, news items, greeting
 * cards, member invites, live rooms, promotions, orders, plain text and image files, and sends it
 * over three routes. WeChat mini-program shares fill a ShareMiniProgramEntity and go through
 * shareMiniProgram. Ordinary link shares go through showShare, and enterprise-WeChat shares fill a
 * WWMediaLink or WWMediaImage and go through setShareWeWorkConfig. The first two routes write
 * their title, link, image or text into the ResourcesManager instance first and only then call
 * ShareTypeManager.shareShow. Most link builders read the user_id and shopkeeper preferences at
 * call time and append them as guideId and retailerId. Several share methods also set the static
 * Urls.pushType and record the share through OrderUtils before sending.
 */
package com.renbetix.stewardguide.toolBox.utils;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.base.ShareMiniProgramEntity;
import com.renbetix.stewardguide.base.ShareWeWorkEntity;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.maintain.entity.GreetingCardEntity;
import com.renbetix.stewardguide.order.entity.ShareOrderEntity;
import com.renbetix.stewardguide.promotion.entity.PromotionEntity;
import com.renbetix.stewardguide.system.share.ResourcesManager;
import com.renbetix.stewardguide.system.share.ShareTypeManager;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.MD5;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.ShareUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.entity.TicketGiftVO;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.fragment.ShareDialog;
import com.mob.MobSDK;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWMediaImage;
import com.tencent.wework.api.model.WWMediaLink;
import com.tencent.wework.api.model.WWMediaMessage;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and keeps no fields of its own; the shared state it touches lives in
 * ResourcesManager, Urls and the preferences.
 */
public class ShareDialogUtils {
    /**
     * 打开分享
     *
     * @param paramsEntity 分享内容
     */
    public static void startShareDialog(BaseActivity context, BaseFragment baseFragment, ShareDialogEntity paramsEntity) {
        // The entity travels in the fragment arguments under the key paramsEntity, so ShareDialog
        // must read it back with that same key.
        ShareDialog shareDialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("paramsEntity", paramsEntity);
        shareDialog.setArguments(bundle);
        // An activity, when given, supplies both the fragment manager and the host; otherwise
        // baseFragment is used for both, so at least one of the two must be non-null.
        shareDialog.showDialog(shareDialog, context != null ? context.getSupportFragmentManager() : baseFragment.getFragmentManager(), context != null ? context : baseFragment);
    }

    /**
     * 打开分享
     *
     * @param paramsEntity 分享内容
     */
    public static void startShareDialog(BaseActivity context, BaseFragment baseFragment, ShareDialogEntity paramsEntity, ToolBoxEntity toolBoxEntity) {
        // Delegates with both the share hint and the callback turned off.
        startShareDialog(context, baseFragment, paramsEntity, toolBoxEntity, false, false);
    }

    /**
     * 打开分享
     *
     * @param paramsEntity  分享内容
     * @param showShareHint 是否显示分享提示
     * @param isCallback    是否回调
     *
     */
    public static void startShareDialog(BaseActivity context, BaseFragment baseFragment, ShareDialogEntity paramsEntity, ToolBoxEntity toolBoxEntity, boolean showShareHint, boolean isCallback) {
        ShareDialog shareDialog = new ShareDialog();
        // These two flags are set on the dialog instance itself, while the entities are passed
        // through the arguments bundle.
        shareDialog.setShowShareHint(showShareHint);
        shareDialog.setCallback(isCallback);
        Bundle bundle = new Bundle();
        bundle.putSerializable("paramsEntity", paramsEntity);
        // toolBoxEntity is stored under its own key next to paramsEntity and may be null.
        bundle.putSerializable("toolBoxEntity", toolBoxEntity);
        shareDialog.setArguments(bundle);
        shareDialog.showDialog(shareDialog, context != null ? context.getSupportFragmentManager() : baseFragment.getFragmentManager(), context != null ? context : baseFragment);
    }


    /*************商品**************/
    /**
     * 商品分享方法（小程序）
     */
    public static void shareGoodsMiniProgramMethod(Context context, Dialog dialog, GoodsVO bean) {
        ShareMiniProgramEntity shareEntity = new ShareMiniProgramEntity();
        // Type code "1" is sent as the type query parameter of the mini-program path.
        shareEntity.setType("1");
        //当前价格
        shareEntity.setCurrentPrice((!Utility.isEmpty(bean.getActPrice()) && bean.getActPrice().compareTo(BigDecimal.ZERO) > 0 ? bean.getActPrice() : bean.getCurrentPrice()) + "");
        shareEntity.setId(bean.getId());
        // The title uses the same price rule; for example name Shirt, brand B and actPrice 59 give
        // "Shirt(B ¥59)".
        shareEntity.setTitle(bean.getGoodsName() + "(" + bean.getBrandName() + " ¥" + (!Utility.isEmpty(bean.getActPrice()) && bean.getActPrice().compareTo(BigDecimal.ZERO) > 0 ? bean.getActPrice() : bean.getCurrentPrice()) + ")");
        // The large picture is preferred and the small one is the fallback.
        shareEntity.setImg(!Utility.isEmpty(bean.getPicOne()) ? bean.getPicOne() : bean.getSmallPic());
        // The path builder reads type and id from the entity, so both must be set before this
        // call.
        shareEntity.setPath(getGoodsMiniProgramPath(shareEntity));
        // Always targets WeChat friends with share type 11, whatever platform the dialog offered.
        shareMiniProgram(Wechat.NAME, context, 11, shareEntity);
        // The dialog is optional; a null dialog only skips the dismiss.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * 商品分享方法
     */
    public static void shareGoodsMethod(Object clazz, Dialog dialog, GoodsVO bean, String id, String pushToken, String type, String guideId, String ticketId) {
        // A null bean skips the share and the recording, but the dialog below is still dismissed.
        if (bean != null) {
            // pushType is a static field that each share overwrites, so it must be set right
            // before the share data is saved.
            Urls.pushType = "1";
            OrderUtils.saveGoodsShareData(bean, pushToken);
            // Moments gets a single block: name, brand and price go into the title argument and
            // the text argument is empty. Example: name Tea, brand B, currentPrice 30 and actPrice
            // 25 give "Tea\nB ¥30（活动价：¥25）".
            if (WechatMoments.NAME.equals(id)) {
                //朋友圈：品牌与价格并入标题，正文留空
                String tempText = bean.getGoodsName() + "\n" + bean.getBrandName() + " ¥" + bean.getCurrentPrice() + (!Utility.isEmpty(bean.getActPrice()) && bean.getActPrice().compareTo(BigDecimal.ZERO) > 0 ? "（活动价：¥" + bean.getActPrice() + "）" : "");
                // Concatenating each argument with "" turns a null into the text null inside the
                // link; the time parameter makes every generated link differ.
                String tempPath = getGoodsPath(bean.getId(), type + "", guideId + "", ticketId + "") + "&isShare=1&bizId=" + bean.getId() + "&bizType=G" + "&time=" + System.currentTimeMillis();
                String tempImagePath = !Utility.isEmpty(bean.getPicOne()) ? bean.getPicOne() : bean.getSmallPic();
                showShare(id, tempText, tempPath, tempImagePath, "", clazz, 4);
            } else {
                //其他平台：标题与正文分开设置
                String tempTitle = bean.getGoodsName();
                String tempPath = getGoodsPath(bean.getId(), type + "", guideId + "", ticketId + "") + "&isShare=1&bizId=" + bean.getId() + "&bizType=G" + "&time=" + System.currentTimeMillis();
                String tempImagePath = !Utility.isEmpty(bean.getPicOne()) ? bean.getPicOne() : bean.getSmallPic();
                // Example: brand B, currentPrice 30 and actPrice 25 give "B ¥30" followed by a new
                // line and "活动价：¥25"; with no activity price only "B ¥30" remains.
                String tempText = bean.getBrandName() + " ¥" + bean.getCurrentPrice() + (!Utility.isEmpty(bean.getActPrice()) && bean.getActPrice().compareTo(BigDecimal.ZERO) > 0 ? "\n活动价：¥" + bean.getActPrice() : "");
                showShare(id, tempTitle, tempPath, tempImagePath, tempText, clazz, 4);
            }
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 商品分享方法(企业微信)
     */
    public static void shareGoodsWeWork(Dialog dialog, Object clazz, GoodsVO bean, String ticketId) {
        // The bean is dereferenced without a null check, so callers must pass a non-null goods
        // item.
        WWMediaLink link = new WWMediaLink();
        // Unlike the other goods shares, the small picture is preferred here and the large one is
        // the fallback.
        link.thumbUrl = Utility.isNotEmpty(bean.getSmallPic()) ? bean.getSmallPic() : bean.getPicOne();
        // type and guideId are passed empty, so myType and myId carry no value in the WeCom link.
        link.webpageUrl = getGoodsPath(bean.getId(), "", "", ticketId + "") + "&isShare=1&bizId=" + bean.getId() + "&bizType=G" + "&time=" + System.currentTimeMillis();
        link.title = bean.getGoodsName();
        link.description = bean.getBrandName() + " ¥" + bean.getCurrentPrice() + (!Utility.isEmpty(bean.getActPrice()) && bean.getActPrice().compareTo(BigDecimal.ZERO) > 0 ? "\n活动价：¥" + bean.getActPrice() : "");
        // Fills the app identity and either sends the link or shows an install toast.
        setShareWeWorkConfig(clazz, link);

        if (dialog != null) {
            dialog.dismiss();
        }
    }


    //商品小程序分享入口
    public static String getGoodsMiniProgramPath(ShareMiniProgramEntity shareEntity) {
        // Example: type 1, id 42, user_id u7 and shopkeeper s3 give
        // "pages/index/index?type=1&goodsId=42&guideId=u7&retailerId=s3&bizId=42&bizType=G"; a
        // missing preference becomes an empty value.
        return "pages/index/index?type=" + shareEntity.getType()
                + "&goodsId=" + shareEntity.getId()
                + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "")
                + "&bizId=" + shareEntity.getId()
                + "&bizType=G";

    }

    //商品分享链接地址
    public static String getShareGoodsLinkPath(GoodsVO bean) {
        // Same link as the share methods build, but with empty type, guide and ticket values; the
        // time value changes on each call.
        return getGoodsPath(bean.getId(), "", "", "") + "&isShare=1&bizId=" + bean.getId() + "&bizType=G" + "&time=" + System.currentTimeMillis();
    }

    //商品h5分享入口
    public static String getGoodsPath(String goodsId, String type, String guideId, String ticketId) {
        // The goods id is appended directly after the base URL, and the user_id preference is sent
        // twice, as userid and as guideId.
        return Urls.NEW_COMMODITY_DETAIL_H5 +
                goodsId +
                "&userid=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "")
                + "&myType=" + type
                + "&myId=" + guideId
                + "&ticketId=" + ticketId;
    }
   /*************商品***(END)***********/


   /*************聚合商品**************/

    /**
     * 聚合商品分享方法
     */
    public static void shareMoreGoodsMiniProgramMethod(Context context, Dialog dialog, GoodsVO bean, String goodsIds, int number) {
        // The bean only supplies the cover image; the id is the whole goodsIds string and the
        // title comes from the name1 preference and the count.
        ShareMiniProgramEntity shareEntity = new ShareMiniProgramEntity();
        shareEntity.setType("3");
        shareEntity.setId(goodsIds);
        // Example: name1 "Ann" and number 3 give "Ann为您推荐了3件商品".
        shareEntity.setTitle(PreferenceUtils.getPrefString(MyApplication.getContext(), "name1", "") + "为您推荐了" + number + "件商品");
        shareEntity.setImg(!Utility.isEmpty(bean.getPicOne()) ? bean.getPicOne() : bean.getSmallPic());
        shareEntity.setPath(getMoreGoodsMiniProgramPath(shareEntity));
        shareMiniProgram(Wechat.NAME, context, 11, shareEntity);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 聚合商品分享方法
     */
    public static void shareGoodsMethod(Object clazz, Dialog dialog, GoodsVO bean, String id, String pushToken, String goodsIds, int number) {
        // This overload differs from the single-goods one by taking goodsIds and an int count; a
        // null bean skips the share but still dismisses the dialog.
        if (bean != null) {
            Urls.pushType = "1";
            OrderUtils.saveGoodsShareData(bean, pushToken);
            String tempTitle = PreferenceUtils.getPrefString(MyApplication.getContext(), "name1", "") + "为您推荐了" + number + "件商品";
            // bizId is the MD5 of the goodsIds string, so the same id string always yields the
            // same bizId; bizType M marks a grouped share.
            String tempPath = Urls.MORE_NEW_COMMODITY_DETAIL_H5 + goodsIds + "&userid=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                    + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                    + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "")
                    + "&bizType=M" + "&bizId=" + MD5.encode(goodsIds);
            String tempImagePath = !Utility.isEmpty(bean.getPicOne()) ? bean.getPicOne() : bean.getSmallPic();
            // The text comes from the museum preference and is empty when that preference is
            // unset.
            String tempText = PreferenceUtils.getPrefString(MyApplication.getContext(), "museum", "");
            showShare(id, tempTitle, tempPath, tempImagePath, tempText, clazz, 4);
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 聚合商品分享方法(企业微信)
     */
    public static void shareMoreGoodsWeWork(Dialog dialog, Object clazz, GoodsVO bean, String goodsIds, int number) {
        // A null bean sends nothing, yet the dialog is still dismissed below.
        if (bean != null) {
            WWMediaLink link = new WWMediaLink();
            link.thumbUrl = !Utility.isEmpty(bean.getPicOne()) ? bean.getPicOne() : bean.getSmallPic();
            // Must match getShareMoreGoodsLinkPath, which builds the same link.
            link.webpageUrl = Urls.MORE_NEW_COMMODITY_DETAIL_H5 + goodsIds + "&userid=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                    + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                    + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "")
                    + "&bizType=M" + "&bizId=" + MD5.encode(goodsIds);
            link.title = PreferenceUtils.getPrefString(MyApplication.getContext(), "name1", "") + "为您推荐了" + number + "件商品";
            link.description = " ";
            setShareWeWorkConfig(clazz, link);
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    //聚合商品小程序分享入口
    public static String getMoreGoodsMiniProgramPath(ShareMiniProgramEntity shareEntity) {
        // The ids go out as id rather than goodsId, with the same MD5 bizId as the H5 link.
        return "pages/index/index?type=" + shareEntity.getType()
                + "&id=" + shareEntity.getId()
                + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "")
                + "&bizType=M" + "&bizId=" + MD5.encode(shareEntity.getId());

    }

    //聚合商品分享链接地址
    public static String getShareMoreGoodsLinkPath(String goodsIds) {
        // Same link as the grouped-goods share methods build inline, so changes must be made in
        // all three places.
        return Urls.MORE_NEW_COMMODITY_DETAIL_H5 + goodsIds + "&userid=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "")
                + "&bizType=M" + "&bizId=" + MD5.encode(goodsIds);
    }
   /*************聚合商品***(End)***********/

    /*************优惠券礼包**************/

    /**
     * 小程序优惠券礼包分享
     */
    public static void shareTicketGiftMiniProgramMethod(Context context, Dialog dialog, TicketGiftVO bean) {
        ShareMiniProgramEntity shareEntity = new ShareMiniProgramEntity();
        // Type code "4" marks a gift pack; the picture is a fixed image rather than one taken from
        // the bean.
        shareEntity.setType("4");
        shareEntity.setId(bean.getId());
        // Example: name1 "Ann" and totalMoney 50 give "Ann为您推荐了优惠券礼包(券面总值50元)".
        shareEntity.setTitle(PreferenceUtils.getPrefString(MyApplication.getContext(), "name1", "") + "为您推荐了优惠券礼包(券面总值" + bean.getTotalMoney() + "元)");
        shareEntity.setImg("http://img.share-cdn.example/share/gift_package.png");
        shareEntity.setPath(getTicketGiftMiniProgramPath(shareEntity));
        shareMiniProgram(Wechat.NAME, context, 11, shareEntity);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 优惠券礼包分享方法
     */
    public static void shareTicketGiftMethod(Object object, Dialog dialog, TicketGiftVO bean, String id, String pushToken) {
        if (bean != null) {
            String giftPackageId = bean.getId();
            // Gift-pack links carry bizType P and no time parameter, so repeated shares of one
            // pack produce the same link.
            String tempPath = getTicketGiftPath(giftPackageId) + "&isShare=1&bizId=" + giftPackageId + "&bizType=P";
            // Gift packs and coupons both use pushType "5".
            Urls.pushType = "5";
            OrderUtils.saveTicketGiftShareData(bean, pushToken);
            String tempTitle = PreferenceUtils.getPrefString(MyApplication.getContext(), "name1", "") + "为您推荐了优惠券礼包";
            // The link share uses a different fixed icon than the mini-program and WeCom shares.
            String tempImagePath = "http://img.share-cdn.example/image/icon/ticket_gift.png";
            String tempText = "价值" + bean.getTotalMoney() + "元";
            showShare(id, tempTitle, tempPath, tempImagePath, tempText, object, 4);
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 优惠券礼包分享方法(企业微信)
     */
    public static void shareTicketGiftWeWork(Dialog dialog, Object object, TicketGiftVO bean) {
        // The bean is dereferenced without a null check here.
        String giftPackageId = bean.getId();
        String tempPath = getTicketGiftPath(giftPackageId) + "&isShare=1&bizId=" + giftPackageId + "&bizType=P";
        String tempImagePath = "http://img.share-cdn.example/share/gift_package.png";
        WWMediaLink link = new WWMediaLink();
        link.thumbUrl = tempImagePath;
        link.webpageUrl = tempPath;
        link.title = PreferenceUtils.getPrefString(MyApplication.getContext(), "name1", "") + "为您推荐了优惠券礼包";
        link.description = "价值" + bean.getTotalMoney() + "元";
        setShareWeWorkConfig(object, link);

        if (dialog != null) {
            dialog.dismiss();
        }
    }


    //优惠券礼包小程序链接地址
    public static String getTicketGiftMiniProgramPath(ShareMiniProgramEntity shareEntity) {
        // Example: type 4 and id g1 give
        // "pages/index/index?type=4&id=g1&guideId=…&retailerId=…&bizId=g1&bizType=P".
        return "pages/index/index?type=" + shareEntity.getType()
                + "&id=" + shareEntity.getId()
                + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "")
                + "&bizId=" + shareEntity.getId() + "&bizType=P";

    }

    //优惠券礼包分享链接地址
    public static String getShareTicketGiftLinkPath(TicketGiftVO bean) {
        // Same link as the gift-pack share methods build inline.
        return getTicketGiftPath(bean.getId()) + "&isShare=1&bizId=" + bean.getId() + "&bizType=P";
    }

    //优惠券礼包h5分享入口
    public static String getTicketGiftPath(String giftPackageId) {
        // The pack id follows the base URL directly, then the guide and retailer taken from
        // preferences.
        return Urls.TICKET_GITH_H5 + giftPackageId
                + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "");
    }
   /*************优惠券礼包***(END)***********/


    /*************优惠券**************/
    /**
     * 小程序优惠券分享
     */
    public static void shareTicketMiniProgramMethod(Context context, Dialog dialog, TTicketInfoVO bean) {
        ShareMiniProgramEntity shareEntity = new ShareMiniProgramEntity();
        // Type code "5" marks a coupon; the coupon's ticketId, not a general id, becomes the path
        // id.
        shareEntity.setType("5");
        shareEntity.setId(bean.getTicketId());
        String shareTitle = "";
        String shareImg = "";
        // bean.getType() is called with equals on it, so it must be non-null. Type "2" is checked
        // first whatever the template code, so a type "1" coupon with template code "1" gets the
        // second branch.
        if (bean.getType().equals("2")) {
            //抵用券
            shareTitle = "快来领优惠券：" + bean.getTicketName();
            shareImg = "http://img.share-cdn.example/share/full_reduction.png";
        } else if (Utility.isNotEmpty(bean.getTemplateCode()) && bean.getTemplateCode().equals("1")) {
            //红包
            shareTitle = PreferenceUtils.getPrefString(MyApplication.getContext(), "name1", "") + "分享给你一个红包,快戳进来领取吧~";
            shareImg = "http://img.share-cdn.example/share/red_package.png";
        } else {
            //生日券
            shareTitle = PreferenceUtils.getPrefString(MyApplication.getContext(), "name1", "") + "分享给你一个生日红包,快戳进来领取吧~";
            shareImg = "http://img.share-cdn.example/share/birthday_red_package.png";
        }
        shareEntity.setTitle(shareTitle);
        shareEntity.setImg(shareImg);
        // Built only after type and id are set, since the path builder reads them from the entity.
        shareEntity.setPath(getTicketMiniProgramPath(shareEntity));
        shareMiniProgram(Wechat.NAME, context, 11, shareEntity);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 优惠券分享
     */
    public static void shareTicketMethod(Object clazz, Dialog dialog, TTicketInfoVO bean, String id, String pushToken) {
        if (bean != null) {
            // The link embeds the current time, so each share yields a new link.
            String tempPath = getShareTicketLinkPath(bean);
            Urls.pushType = "5";
            OrderUtils.saveTicketShareData(bean, pushToken);
            String tempContent = "";
            // A use type of "1" gives an amount threshold, anything else a piece-count threshold;
            // example leastMoney 100 and faceValue 10 give "下单满100元减10元" or "下单满100件减10元".
            if (!Utility.isEmpty(bean.getUseType()) && bean.getUseType().equals("1")) {
                tempContent = "下单满" + bean.getLeastMoney() + "元减" + bean.getFaceValue() + "元";
            } else {
                tempContent = "下单满" + bean.getLeastMoney() + "件减" + bean.getFaceValue() + "元";
            }
            // The push title is preferred when present, otherwise the coupon name follows the same
            // prefix.
            String tempTitle = !Utility.isEmpty(bean.getPushTitle()) ? "快来领取优惠券：" + bean.getPushTitle() : "快来领取优惠券：" + bean.getTicketName();
            String tempImgUrl = "http://img.share-cdn.example/image/icon/default_ticket_icon.png";
            String tempMessage = "";
            // id must be non-null; type "1" coupons and Moments shares send no text at all.
            if (bean.getType().equals("1") || id.equals(WechatMoments.NAME)) {
                //类型1或朋友圈不显示正文
                tempMessage = "";
            } else {
                //显示推送副标题，没有则显示满减文案
                tempMessage = Utility.isEmpty(bean.getPushSubtitle()) ? tempContent : bean.getPushSubtitle();
            }
            showShare(id, tempTitle, tempPath, tempImgUrl, tempMessage, clazz, 4);
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 优惠券分享(企业微信)
     */
    public static void shareTicketWeWork(Dialog dialog, Object clazz, TTicketInfoVO bean) {
        if (bean != null) {
            // Same link as getShareTicketLinkPath, with the current time making each one unique.
            String tempPath = Urls.TICKET_H5 + bean.getTicketId() + "&time=" + System.currentTimeMillis()
                    + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                    + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "")
                    + "&bizType=T&bizId=" + bean.getTicketId();
            String tempContent = "";
            // Same rule as the link share but without the "下单" prefix, for example "满100元减10元".
            if (!Utility.isEmpty(bean.getUseType()) && bean.getUseType().equals("1")) {
                tempContent = "满" + bean.getLeastMoney() + "元减" + bean.getFaceValue() + "元";
            } else {
                tempContent = "满" + bean.getLeastMoney() + "件减" + bean.getFaceValue() + "元";
            }
            String tempTitle = "快来领取优惠券：" + bean.getTicketName();
            String tempImgUrl = "";
            String tempMessage = "";
            // Picks the picture with the same branch order as the mini-program coupon share; only
            // type "1" coupons in the two later branches get the fixed "快来领取吧" text instead of the
            // threshold.
            if (bean.getType().equals("2")) {
                //抵用券
                tempImgUrl = "http://img.share-cdn.example/share/full_reduction.png";
                tempMessage = tempContent;
            } else if (Utility.isNotEmpty(bean.getTemplateCode()) && bean.getTemplateCode().equals("1")) {
                //红包
                tempImgUrl = "http://img.share-cdn.example/share/red_package.png";
                tempMessage = bean.getType().equals("1") ? "快来领取吧" : tempContent;
            } else {
                //生日券
                tempImgUrl = "http://img.share-cdn.example/share/birthday_red_package.png";
                tempMessage = bean.getType().equals("1") ? "快来领取吧" : tempContent;
            }

            WWMediaLink link = new WWMediaLink();
            link.thumbUrl = tempImgUrl;
            link.webpageUrl = tempPath;
            link.title = tempTitle;
            link.description = tempMessage;
            setShareWeWorkConfig(clazz, link);
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }


    //优惠券小程序链接地址
    public static String getTicketMiniProgramPath(ShareMiniProgramEntity shareEntity) {
        // Example: type 5 and ticketId t9 give
        // "pages/index/index?type=5&id=t9&guideId=…&retailerId=…&bizId=t9&bizType=T".
        return "pages/index/index?type=" + shareEntity.getType()
                + "&id=" + shareEntity.getId()
                + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "")
                + "&bizId=" + shareEntity.getId() + "&bizType=T";

    }

    //优惠券分享链接地址
    public static String getShareTicketLinkPath(TTicketInfoVO bean) {
        return Urls.TICKET_H5 + bean.getTicketId() + "&time=" + System.currentTimeMillis()
                + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "")
                + "&bizType=T&bizId=" + bean.getTicketId();
    }

    //优惠券h5分享入口
    public static String getTicketPath(String ticketId) {
        // Builds the same parameters as getShareTicketLinkPath from a bare ticket id, with bizId
        // and bizType in the opposite order.
        return Urls.TICKET_H5 + ticketId + "&time=" + System.currentTimeMillis()
                + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "")
                + "&bizId=" + ticketId + "&bizType=T";
    }
   /*************优惠券***(END)***********/

    /*************资讯**************/
    /**
     * 小程序资讯分享
     */
    public static void shareInfoMiniProgramMethod(Context context, Dialog dialog, TNewsEntity bean) {
        // Here a null bean also leaves the dialog open, unlike the other share methods, which
        // dismiss it regardless.
        if (bean != null) {
            ShareMiniProgramEntity shareEntity = new ShareMiniProgramEntity();
            shareEntity.setType("7");
            shareEntity.setId(bean.getId());
            shareEntity.setTitle(bean.getTitle());
            shareEntity.setImg(bean.getCoverPic());
            shareEntity.setPath(getInfoMiniProgramPath(shareEntity));
            shareMiniProgram(Wechat.NAME, context, 11, shareEntity);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 资讯分享方法
     */
    public static void shareInfoMethod(Object object, Dialog dialog, TNewsEntity bean, String id, String pushToken) {
        if (bean != null) {
            // News shares use pushType "2" and record the item before sending.
            Urls.pushType = "2";
            OrderUtils.saveInfoShareData(bean, pushToken);
            String tempTitle = bean.getTitle();
            String tempPath = getShareInfoLinkPath(bean);
            String tempImagePath = bean.getCoverPic();
            // The text is always the fixed label "话题分享".
            String tempText = "话题分享";
            showShare(id, tempTitle, tempPath, tempImagePath, tempText, object, 4);
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 资讯分享方法（企业微信）
     */
    public static void shareInfoWeWork(Dialog dialog, Object object, TNewsEntity bean) {
        if (bean != null) {
            WWMediaLink link = new WWMediaLink();
            link.thumbUrl = bean.getCoverPic();
            // Same link as getShareInfoLinkPath builds.
            link.webpageUrl = getInfoPath(bean) + "&isShare=1&bizId=" + bean.getId() + "&bizType=N";
            link.title = bean.getTitle();
            link.description = "话题分享";
            setShareWeWorkConfig(object, link);
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    //资讯小程序链接地址
    public static String getInfoMiniProgramPath(ShareMiniProgramEntity shareEntity) {
        // News uses bizType N in every path.
        return "pages/index/index?type=" + shareEntity.getType()
                + "&id=" + shareEntity.getId()
                + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "")
                + "&bizId=" + shareEntity.getId() + "&bizType=N";

    }

    //资讯分享链接地址
    public static String getShareInfoLinkPath(TNewsEntity bean) {
        // Adds the share marker and bizId/bizType to the base news link.
        return getInfoPath(bean) + "&isShare=1&bizId=" + bean.getId() + "&bizType=N";
    }

    //资讯h5分享入口
    public static String getInfoPath(TNewsEntity bean) {
        // An "=" is inserted between the base URL and the id, and the update date of the item
        // travels in the link too.
        return Urls.INFORMATION_DETAIL + "=" + bean.getId() + "&updateDate=" + bean.getUpdateDate()
                + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "")
                + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "");
    }
   /*************资讯***(END)***********/

    /*************心意卡**************/

    /**
     * 心意卡小程序分享方法
     */
    public static void shareGreetingCardMiniProgramMethod(Context context, Dialog dialog, String id, GreetingCardEntity bean, String type, String pushToken, ToolBoxEntity toolBoxEntity) {

        // The share is recorded only when a type is given; the visit status comes from
        // toolBoxEntity and is empty when that is null.
        if (Utility.isNotEmpty(type)) {
            OrderUtils.saveMaintainsShareData("", null, bean.getWords(), "", "心意卡", bean.getName(), "", toolBoxEntity != null ? "" + toolBoxEntity.getVisitStatus() : "", pushToken, type, "1", "");
        }
        ShareMiniProgramEntity shareEntity = new ShareMiniProgramEntity();
        // Type code "8" marks a greeting card, and its path opens a dedicated greeting-card page
        // instead of the index page.
        shareEntity.setType("8");
        shareEntity.setId(id);
        // A missing push title falls back to the fixed greeting text.
        shareEntity.setTitle(Utility.isNotEmpty(bean.getPushTitle()) ? bean.getPushTitle() : "这是我的心意,点开看看吧");
        shareEntity.setImg(bean.getCoverPic());
        // Example: id c1 gives
        // "pagesWx/pages/greetingCard/greetingCard?type=8&id=c1&guideId=…&retailerId=…&bizId=c1&bizType=Z".
        String path = "pagesWx/pages/greetingCard/greetingCard?type=" + shareEntity.getType()
                + "&id=" + shareEntity.getId()
                + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "")
                + "&bizId=" + shareEntity.getId() + "&bizType=Z";
        shareEntity.setPath(path);
        shareMiniProgram(Wechat.NAME, context, 11, shareEntity);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 心意卡分享方法
     */
    public static void shareGreetingCardMethod(Context context, Dialog dialog, String id, String greetingCardId, GreetingCardEntity bean, String type, String pushToken) {
        // Uses the same title fallback as the mini-program and WeCom greeting-card shares.
        String tempTitle = Utility.isNotEmpty(bean.getPushTitle()) ? bean.getPushTitle() : "这是我的心意,点开看看吧";
        String tempPath = getShareGreetingCardLinkPath(greetingCardId);
        String tempImagePath = bean.getCoverPic();
        // The text is the name1 preference, read through the given context rather than the
        // application context.
        String tempText = PreferenceUtils.getPrefString(context, "name1", "");
        // The context itself is handed over as the share host.
        showShare(id, tempTitle, tempPath, tempImagePath, tempText, context, 4);
        // Unlike the other two greeting-card shares, the record is saved after the share starts
        // and always with an empty visit status.
        if (Utility.isNotEmpty(type)) {
            OrderUtils.saveMaintainsShareData("", null, bean.getWords(), "", "心意卡", bean.getName(), "", "", pushToken, type, "1", "");
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 心意卡分享方法（企业微信）
     */
    public static void shareGreetingCardWeWork(Dialog dialog, Object object, String greetingCardId, GreetingCardEntity bean, String type, String pushToken, ToolBoxEntity toolBoxEntity) {
        // Recorded before sending, with the visit status taken from toolBoxEntity when present.
        if (Utility.isNotEmpty(type)) {
            OrderUtils.saveMaintainsShareData("", null, bean.getWords(), "", "心意卡", bean.getName(), "", toolBoxEntity != null ? "" + toolBoxEntity.getVisitStatus() : "", pushToken, type, "1", "");
        }
        WWMediaLink link = new WWMediaLink();
        link.thumbUrl = bean.getCoverPic();
        // Same link as getShareGreetingCardLinkPath, so both must change together.
        link.webpageUrl = Urls.GREETING_CARD_H5 + greetingCardId
                + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "")
                + "&bizType=Z&bizId=" + greetingCardId;
        link.title = Utility.isNotEmpty(bean.getPushTitle()) ? bean.getPushTitle() : "这是我的心意,点开看看吧";
        link.description = PreferenceUtils.getPrefString(MyApplication.getContext(), "name1", "");
        setShareWeWorkConfig(object, link);

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    //获取心意卡分享链接地址
    public static String getShareGreetingCardLinkPath(String id) {
        // The card id appears both after the base URL and as bizId.
        return Urls.GREETING_CARD_H5 + id
                + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "")
                + "&bizType=Z&bizId=" + id;
    }
   /*************心意卡***(END)***********/

    /*************会员邀请**************/

    /**
     * 会员邀请小程序分享
     */
    public static void shareInviteMemberMiniProgramMethod(Context context) {
        ShareMiniProgramEntity shareEntity = new ShareMiniProgramEntity();
        // Type code "9" marks an invite; no id is set and the path carries none.
        shareEntity.setType("9");
        shareEntity.setTitle("会员邀请");
        shareEntity.setImg("https://img.share-cdn.example/invite_member.png");
        shareEntity.setPath(getInviteMemberMiniProgramPath(shareEntity));
        // This share has no dialog to dismiss.
        shareMiniProgram(Wechat.NAME, context, 11, shareEntity);
    }

    /**
     * 会员邀请分享方法
     */
    public static void shareVipMethod(Object object, String id) {
        // Uses the member home page built by getVipPath with a fixed title, text and icon.
        String tempPath = getVipPath();
        String tempText = "邀请您成为我们的会员";
        String tempImagePath = "https://img.share-cdn.example/vip_browse_icon.png";
        String tempTitle = "会员邀请";
        showShare(id, tempTitle, tempPath, tempImagePath, tempText, object, 4);
    }

    /**
     * 会员邀请分享方法（企业微信）
     */
    public static void shareVipWeWork(Object object) {
        // Same link, title, text and icon as shareVipMethod, sent through WeCom.
        WWMediaLink link = new WWMediaLink();
        link.thumbUrl = "https://img.share-cdn.example/vip_browse_icon.png";
        link.webpageUrl = getVipPath();
        link.title = "会员邀请";
        link.description = "邀请您成为我们的会员";
        setShareWeWorkConfig(object, link);
    }

    //会员邀请小程序链接地址
    public static String getInviteMemberMiniProgramPath(ShareMiniProgramEntity shareEntity) {
        // Only the type, guide and retailer are sent; there is no id or bizType.
        return "pages/index/index?type=" + shareEntity.getType()
                + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "");

    }

    //会员邀请h5分享入口
    public static String getVipPath() {
        // The user_id preference is appended directly after the base URL, followed by retailerId
        // and the store_id preference as storeId.
        return Urls.MEMBER_HOME
                + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "")
                + "&storeId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "store_id", "");
    }
   /*************会员邀请***(END)***********/

    /*************直播**************/
    /**
     * 小程序直播分享
     */
    public static void shareLiveMiniProgramMethod(Context context, PromotionEntity bean) {
        ShareMiniProgramEntity shareEntity = new ShareMiniProgramEntity();
        // Type code "12" marks a live share; the id slot holds the live URL and the promotion id
        // goes into goodsActId.
        shareEntity.setType("12");
        shareEntity.setId(bean.getLiveUrl());
        shareEntity.setGoodsActId(bean.getId());
        shareEntity.setTitle(bean.getTitle());
        shareEntity.setImg(bean.getCoverPic());
        shareEntity.setPath(getLiveMiniProgramPath(shareEntity));
        shareMiniProgram(Wechat.NAME, context, 11, shareEntity);
    }

    //直播小程序链接地址
    public static String getLiveMiniProgramPath(ShareMiniProgramEntity shareEntity) {
        // goodsActId is appended between id and guideId, so it must be set on the entity before
        // this call.
        return "pages/index/index?type=" + shareEntity.getType()
                + "&id=" + shareEntity.getId()
                + "&goodsActId=" + shareEntity.getGoodsActId()
                + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "");

    }
   /*************直播***(END)***********/

    /*************优惠活动**************/
    /**
     * 优惠活动分享方法
     */
    public static void sharePromotionMethod(Context context, PromotionEntity bean, String shopkeeper, String id) {
        // The shopkeeper argument ends up as goodsModelCode in the link, not as retailerId.
        String tempPath = getSharePromotionLinkPath(bean, shopkeeper);
        String tempTitle = bean.getTitle();
        String tempImagePath = bean.getCoverPic();
        String tempText = "活动分享";
        showShare(id, tempTitle, tempPath, tempImagePath, tempText, context, 4);
    }

    /**
     * 优惠活动分享方法(企业微信)
     */
    public static void sharePromotionWeWork(Object object, PromotionEntity bean, String shopkeeper) {
        // Same title and link as sharePromotionMethod, with the fixed label "活动分享" as description.
        String tempTitle = bean.getTitle();
        WWMediaLink link = new WWMediaLink();
        link.thumbUrl = bean.getCoverPic();
        link.webpageUrl = getSharePromotionLinkPath(bean, shopkeeper);
        link.title = tempTitle;
        link.description = "活动分享";
        setShareWeWorkConfig(object, link);
    }


    //获取活动分享链接地址
    public static String getSharePromotionLinkPath(PromotionEntity bean, String shopkeeper) {
        // Adds the share marker and bizType A with the promotion id as bizId.
        return getPromotionPath(bean.getId(), shopkeeper) + "&isShare=1" + "&bizType=A&bizId=" + bean.getId();
    }

    //拼接活动h5分享链接
    public static String getPromotionPath(String actId, String goodsModelCode) {
        // retailerId always comes from the shopkeeper preference, independent of goodsModelCode.
        return Urls.NEW_PROMOTION_URL + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "")
                + "&actId=" + actId
                + "&goodsModelCode=" + goodsModelCode;
    }
   /*************优惠活动***(END)***********/

    /*************订单**************/
    /**
     * 订单分享方法
     */
    public static void shareOrderMethod(Object object, ShareOrderEntity bean, String id, String pushToken) {
        // The order link is the server pay URL with the app marker appended.
        String tempPath = getShareOrderLinkPath(bean.getPayUrl());
        String tempTitle = "订单信息";
        String tempImagePath = bean.getPicUrl();
        // Example: allNumber 3 and allPrice 88 give "商品数量：3件  订单金额：¥88".
        String tempText = "商品数量：" + bean.getAllNumber() + "件  订单金额：¥" + bean.getAllPrice();
        // Orders use pushType "6" and are recorded by order id before the share starts.
        Urls.pushType = "6";
        OrderUtils.saveOrderShareData(bean.getOrderId(), pushToken);
        showShare(id, tempTitle, tempPath, tempImagePath, tempText, object, 4);
    }

    /**
     * 订单分享方法(企业微信)
     */
    public static void shareOrderWeWork(Object object, ShareOrderEntity bean) {
        // Same link, title and text as shareOrderMethod, sent through WeCom.
        String tempPath = getShareOrderLinkPath(bean.getPayUrl());
        WWMediaLink link = new WWMediaLink();
        link.thumbUrl = bean.getPicUrl();
        link.webpageUrl = tempPath;
        link.title = "订单信息";
        link.description = "商品数量：" + bean.getAllNumber() + "件  订单金额：¥" + bean.getAllPrice();
        setShareWeWorkConfig(object, link);
    }

    //获取订单分享链接地址
    public static String getShareOrderLinkPath(String payUrl) {
        // Only appends the marker; a null payUrl becomes the text null followed by it.
        return payUrl + "&appOrder=1";
    }
   /*************订单***(END)***********/

    /**
     * 分享内容
     *
     * @param type        1：微信好友 2：短信 3：QQ 4：更多
     * @param content     话题
     * @param phoneNumber 短信接收号码
     */
    public static void shareTalk(Object object, Dialog dialog, int type, String content, String phoneNumber) {
        // Values other than 1 to 4 do nothing, not even dismiss the dialog.
        switch (type) {
            case 1:
                //微信
                Urls.pushType = "7";
                // Only the content is sent; title, link and image are empty and share type 1 is
                // used.
                OrderUtils.showShare(Wechat.NAME, "", "", "", content, object, 1);
                if (dialog != null) {
                    dialog.dismiss();
                    dialog.dismiss();
                }
                break;
            case 2:
                //短信
                Intent intent = new Intent(Intent.ACTION_SENDTO);        // 系统短信应用的action
                // An empty phone number still opens the SMS app, just without a recipient.
                intent.setData(Uri.parse("smsto:" + (Utility.isEmpty(phoneNumber) ? "" : phoneNumber)));   // 联系人地址
                intent.putExtra("sms_body", content);      // 短信的内容
                // When non-null, object must be a BaseFragment, since it is cast before starting
                // the SMS activity.
                if (object != null) {
                    ((BaseFragment) object).startActivity(intent);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 3:
                //QQ
                ShareUtils.shareTalkQQ(((BaseFragment) object).getActivity(), content, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 4:
                //更多
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * 分享图片
     */
    public static void shareImagesToWeChat(BaseActivity context, BaseFragment baseFragment, String packageSte, String clz, List<File> fileList, String shareName) {
        // Checks the target package through whichever host is present; an activity takes
        // precedence over the fragment.
        if (isInstallWeChart(context != null ? context : baseFragment.getActivity(), packageSte)) {
            // A null or empty list does nothing and shows no message.
            if (fileList != null && fileList.size() > 0) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);

                ArrayList<Uri> uriList = new ArrayList<>();
                for (File file : fileList) {
                    // Each file is converted into a shareable Uri by ImageUtils.
                    Uri uri = ImageUtils.getShareWeChatUri(file);
                    uriList.add(uri);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                }

                // Putting the list under the same EXTRA_STREAM key replaces the single Uri set in
                // the loop, so the receiver gets every file.
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
                intent.setType("image/*");
                // A package and class together pin one activity; a package alone lets the system
                // pick within that package; neither leaves the intent unrestricted.
                if (stringCheck(packageSte) && stringCheck(clz)) {//既检查包名，又检查类名
                    ComponentName comp = new ComponentName(packageSte, clz);
                    intent.setComponent(comp);
                } else if (stringCheck(packageSte)) {
                    intent.setPackage(packageSte);    //如果只是设置包名
                }
                intent.putExtra(Intent.EXTRA_TITLE, "我是标题");
                if (context != null) {
                    context.startActivity(intent);
                } else {
                    baseFragment.startActivity(intent);
                }
            }
        } else {
            if (context != null) {
                // The toast names the missing app using shareName.
                context.showToast("请先安装" + shareName + "客户端");
            } else {
                baseFragment.showToast("请先安装" + shareName + "客户端");
            }
        }
    }


    /**
     * 分享文件
     */
    public static void showShareFile(String id, String imgPath, Object object, int shareType) {
        // Only the image path is stored before the share type is started.
        ResourcesManager.getInstace(MobSDK.getContext()).setImagePath(imgPath);
        new ShareTypeManager(object, id).shareShow(shareType);
    }

    /**
     * 分享图片（企业微信）
     */
    public static void shareImgWeWork(Object object, String path) {
        // Sends a local image by file path under the fixed file name "图片分享".
        WWMediaImage link = new WWMediaImage();
        link.fileName = "图片分享";
        link.filePath = path;
        setShareWeWorkConfig(object, link);
    }

    //获取直播间分享链接
    public static String getLiveHomePath(String liveId) {
        // The live id follows the base URL directly, then guide and retailer from preferences.
        return Urls.LIVE_HOME_H5 + liveId
                + "&guideId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "");
    }

    //小程序分享
    public static void shareMiniProgram(String id, Object object, int shareType, ShareMiniProgramEntity bean) {
        // Only the mini-program path, image and title are written; the url and text fields are not
        // touched here.
        ResourcesManager.getInstace(MobSDK.getContext()).setWxPath(bean.getPath());
        ResourcesManager.getInstace(MobSDK.getContext()).setImageUrl(bean.getImg());
        ResourcesManager.getInstace(MobSDK.getContext()).setTitle(bean.getTitle());
        new ShareTypeManager(object, id).shareShow(shareType);
    }

    //分享
    public static void showShare(String id, String title, String url, String imgUrl, String text, Object object, int shareType) {
        // All four fields are written on each call, so empty arguments overwrite what a previous
        // share set.
        ResourcesManager.getInstace(MobSDK.getContext()).setTitle(title);
        ResourcesManager.getInstace(MobSDK.getContext()).setUrl(url);
        ResourcesManager.getInstace(MobSDK.getContext()).setImageUrl(imgUrl);
        ResourcesManager.getInstace(MobSDK.getContext()).setText(text);
        new ShareTypeManager(object, id).shareShow(shareType);
    }


    /**
     * 企业微信分享设置
     */
    private static void setShareWeWorkConfig(Object clazz, WWMediaMessage.WWMediaObject link) {
        // The app identity comes from a new ShareWeWorkEntity, so every WeCom message carries the
        // same package, name, app id and agent id.
        ShareWeWorkEntity shareWeWorkEntity = new ShareWeWorkEntity();
        link.appPkg = shareWeWorkEntity.getAppPkg();
        link.appName = shareWeWorkEntity.getAppName();
        link.appId = shareWeWorkEntity.getAppId();
        link.agentId = shareWeWorkEntity.getAgentId();
        IWWAPI iwwapi = WWAPIFactory.createWWAPI(MyApplication.getContext());
        // The message is sent only when WeCom is detected; otherwise a BaseActivity or
        // BaseFragment host gets a toast and any other host gets no feedback.
        if (isInstallWeWork(iwwapi)) {
            iwwapi.sendMessage(link);
        } else {
            if (clazz instanceof BaseActivity) {
                ((BaseActivity) clazz).showToast("请安装企业微信");
            } else if (clazz instanceof BaseFragment) {
                ((BaseFragment) clazz).showToast("请安装企业微信");
            }
        }
    }

    //检测是否安装企业微信
    private static boolean isInstallWeWork(IWWAPI iwwapi) {
        // The SDK check needs both the app and API support; failing that, a case-insensitive scan
        // of installed package names for com.tencent.wework can still return true.
        if (iwwapi.isWWAppInstalled() && iwwapi.isWWAppSupportAPI()) {
            return true;
        } else {
            List<PackageInfo> pis = MyApplication.getContext().getPackageManager().getInstalledPackages(0);
            if (pis != null) {
                for (int i = 0; i < pis.size(); i++) {
                    if (pis.get(i).packageName.equalsIgnoreCase("com.tencent.wework")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 检测是否安装微信
     */
    public static boolean isInstallWeChart(Context context, String model) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws when the package is absent, and the catch turns that into a
            // false result.
            packageInfo = context.getPackageManager().getPackageInfo(model, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    public static boolean stringCheck(String value) {
        // True only for a non-null value that Utility.isEmpty does not treat as empty.
        return (value != null && !Utility.isEmpty(value));
    }
}
