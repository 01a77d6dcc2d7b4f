/*
 * Holds one notice entry, which can carry an order's delivery details along with its title,
 * content, read state and message type. Every field except the timestamp is a string stored as
 * given, so callers must parse or compare values themselves. Nothing here ties the order id to the
 * delivery fields or checks that any field is set.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

public class TOrderDelivVO implements Serializable {
    /**
     * The name keeps its underscore, so under JavaBeans rules the property is notice_content, not
     * noticeContent, and a mapper that matches names must use that form.
     */
    private String notice_content;

    public String getNotice_content() {
        return notice_content;
    }

    public void setNotice_content(String notice_content) {
        this.notice_content = notice_content;
    }
    private String notice_title;

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }
    /**
     * A primitive long reads 0 until set rather than null, and no unit is fixed here.
     */
    private long addTimestamp;

    public long getAddTimestamp() {
        return addTimestamp;
    }

    public void setAddTimestamp(long addTimestamp) {
        this.addTimestamp = addTimestamp;
    }
    private String noticeId;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }
    /**
     * This is a string, not a boolean. The getter getIsRead gives a bean property named isRead,
     * and any text, including null, is kept.
     */
    private String isRead;

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
    private String msgType;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    /**
     * deliveryCode, deliveryNo and deliveryName are each set on their own, and nothing keeps them
     * consistent with each other.
     */
    private String deliveryCode;

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }
    private String deliveryNo;

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }
    private String deliveryName;

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }
    private String goodsPic;

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }
    private String custName;

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }
    private String goodsName;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    private String deliveryMsg;

    public String getDeliveryMsg() {
        return deliveryMsg;
    }

    public void setDeliveryMsg(String deliveryMsg) {
        this.deliveryMsg = deliveryMsg;
    }
    /**
     * Kept as text, unlike addTimestamp, and no date format is parsed or enforced.
     */
    private String deliveryUpdateTime;

    public String getDeliveryUpdateTime() {
        return deliveryUpdateTime;
    }

    public void setDeliveryUpdateTime(String deliveryUpdateTime) {
        this.deliveryUpdateTime = deliveryUpdateTime;
    }
    /**
     * msg and deliveryMsg are distinct fields, so setting one leaves the other null if it was
     * never set.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    /**
     * Like isRead, this is a string whose value is never interpreted here.
     */
    private String isBind;

    public String getIsBind() {
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }
    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
