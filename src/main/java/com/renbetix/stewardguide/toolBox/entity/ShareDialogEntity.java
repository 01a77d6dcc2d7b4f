/*
 * Serializable container for the data that goes into one share action. It carries the recipient
 * codes, the conversation/recipient type and the send mode as strings, plus at most one payload
 * per kind of content: goods, ticket gift, ticket template, greeting card, promotion, news, order
 * or multi-goods. Fields hold null until set. Only getContentType supplies a default. The int
 * CONTENT_TYPE_* constants are grouped by their tens digit in step with their names, MINI in the
 * 10s, IMAGE in the 20s and LINK in the 30s. They are separate from the String contentType field,
 * which this class only ever defaults to "1".
 */
package com.renbetix.stewardguide.toolBox.entity;

import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.entity.MoreGoodsShareEntity;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.maintain.entity.GreetingCardEntity;
import com.renbetix.stewardguide.order.entity.ShareOrderEntity;
import com.renbetix.stewardguide.promotion.entity.PromotionEntity;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.entity.TicketGiftVO;

import java.io.Serializable;

//分享实体
public class ShareDialogEntity implements Serializable {
    private String ebCodes;                 //eb码，用分号分割
    private String shareModeType;           //以哪个code结尾则代表哪种会话类型，1个人的会话，2群聊, 3管家,分享的对象类型（1导购，2会员）
    private String contentType;             //发送模式 1图文,2小程序
    //商品相关
    private GoodsVO goodsVO;
    //福券相关详情
    private TicketGiftVO ticketGiftVO;
    //券模板
    private TTicketInfoVO tTicketInfoVO;
    //节日祝福卡
    private GreetingCardEntity greetingCardEntity;
    /**
     * Set and read only through its accessors. Nothing in this class checks it against the payload
     * fields.
     */
    private String customerId;
    //活动详情
    private PromotionEntity promotionEntity;
    /**
     * Its accessors are named getNewsEntity and setNewsEntity, without the leading t.
     */
    private TNewsEntity tNewsEntity;
    //订单列表
    private ShareOrderEntity shareOrderEntity;
    //商品模板
    private String goodsModelCode;
    /**
     * These ints are not compared to contentType anywhere in this class. contentType holds strings
     * such as "1" and "2".
     */
    public static final int CONTENT_TYPE_MINI_ONE = 11;     //每次进入首页执行的
    public static final int CONTENT_TYPE_MINI_TWO = 12;     //r认证消息
    public static final int CONTENT_TYPE_IMAGE_ONE = 21;    //领取每节优惠券,代表领取成功，再节日后根据cid跳转到节日祝福卡详情
    public static final int CONTENT_TYPE_IMAGE_TWO = 22;    //代表购券成功，根据cid跳转到我的福券包
    public static final int CONTENT_TYPE_IMAGE_THREE = 23;  //商品
    public static final int CONTENT_TYPE_IMAGE_FOUR = 24;   //多商品分享
    public static final int CONTENT_TYPE_IMAGE_FIVE = 25;   //福券详情图文链接形式金额类券
    public static final int CONTENT_TYPE_IMAGE_SIX = 26;    //福券详情图文链接形式实物类券
    //看货详情分享的会员类或导购类官方链接地址
    public static final int CONTENT_TYPE_LINK_ONE = 31;     //活动
    public static final int CONTENT_TYPE_LINK_TWO = 32;     //订单
    public static final int CONTENT_TYPE_LINK_THREE = 33;   //商品列表页面
    public static final int CONTENT_TYPE_LINK_FOUR = 34;    //商品详情页面
    //多商品分享实体
    private MoreGoodsShareEntity moreGoodsShareEntity;

    public String getEbCodes() {
        return ebCodes;
    }

    public void setEbCodes(String ebCodes) {
        this.ebCodes = ebCodes;
    }

    public String getShareModeType() {
        return shareModeType;
    }

    public void setShareModeType(String shareModeType) {
        this.shareModeType = shareModeType;
    }

    /**
     * An empty contentType is replaced with "1" and stored back into the field. After the first
     * call the object reports "1" permanently, including when it is serialized, unless
     * setContentType is called again.
     */
    public String getContentType() {
        if(Utility.isEmpty(contentType)){
            contentType = "1";
        }
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public GoodsVO getGoodsVO() {
        return goodsVO;
    }

    public void setGoodsVO(GoodsVO goodsVO) {
        this.goodsVO = goodsVO;
    }

    public MoreGoodsShareEntity getMoreGoodsShareEntity() {
        return moreGoodsShareEntity;
    }

    public void setMoreGoodsShareEntity(MoreGoodsShareEntity moreGoodsShareEntity) {
        this.moreGoodsShareEntity = moreGoodsShareEntity;
    }

    public TicketGiftVO getTicketGiftVO() {
        return ticketGiftVO;
    }

    public void setTicketGiftVO(TicketGiftVO ticketGiftVO) {
        this.ticketGiftVO = ticketGiftVO;
    }

    /**
     * The accessor names keep the field's lowercase t prefix, giving gettTicketInfoVO and
     * settTicketInfoVO.
     */
    public TTicketInfoVO gettTicketInfoVO() {
        return tTicketInfoVO;
    }

    public void settTicketInfoVO(TTicketInfoVO tTicketInfoVO) {
        this.tTicketInfoVO = tTicketInfoVO;
    }

    public GreetingCardEntity getGreetingCardEntity() {
        return greetingCardEntity;
    }

    public void setGreetingCardEntity(GreetingCardEntity greetingCardEntity) {
        this.greetingCardEntity = greetingCardEntity;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public PromotionEntity getPromotionEntity() {
        return promotionEntity;
    }

    public void setPromotionEntity(PromotionEntity promotionEntity) {
        this.promotionEntity = promotionEntity;
    }

    public TNewsEntity getNewsEntity() {
        return tNewsEntity;
    }

    public void setNewsEntity(TNewsEntity tNewsEntity) {
        this.tNewsEntity = tNewsEntity;
    }

    /**
     * Like the other payload getters, this returns null until its setter has run.
     */
    public ShareOrderEntity getShareOrderEntity() {
        return shareOrderEntity;
    }

    public void setShareOrderEntity(ShareOrderEntity shareOrderEntity) {
        this.shareOrderEntity = shareOrderEntity;
    }

    /**
     * Holds the goods template code as a plain string. It is neither checked nor given a default.
     */
    public String getGoodsModelCode() {
        return goodsModelCode;
    }

    public void setGoodsModelCode(String goodsModelCode) {
        this.goodsModelCode = goodsModelCode;
    }
}
