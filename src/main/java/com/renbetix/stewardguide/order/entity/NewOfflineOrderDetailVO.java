/*
 * Collects the details of an offline order for display: order and store identity, the guides
 * involved, coupon discount and amount paid, payment time and status, the guide's remark,
 * pictures, goods lines as ReplenishOrderGoodsVO entries, and the customer record. The class only
 * stores values; it computes nothing and checks no field against another. Its constants give the
 * three values completeFlag is meant to hold.
 */
package com.renbetix.stewardguide.order.entity;

import com.renbetix.stewardguide.customer.entity.CustomerInfoEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class NewOfflineOrderDetailVO implements Serializable  {

    private String id;
    private String orderNo;
    private String storeName;  //门店名称
    private String guideName;  //导购名称
    private String toGuideId; //引荐导购ID
    private String cid;  //经销商ID
    private BigDecimal ticketPreferential;  //优惠券优惠
    private BigDecimal payAmount;  //实付款
    /**
     * Total quantity is kept as a BigDecimal here, while OrderVisitVO carries a field of the same
     * name as a String.
     */
    private BigDecimal quantityAmount;
    /**
     * A primitive long, so an unset pay time reads as 0 rather than null; orderTime beside it is
     * kept as a String.
     */
    private long payTime;
    private String orderTime;
    private String payMethod;
    /**
     * Payment state kept as a String code, "0" for unpaid and "1" for paid.
     */
    private String payStatus; //付款状态：0-未付款，1-已付款
    private String guideRemark;   //导购备注
    private List<String> picList;  //离线订单图片列表
    /**
     * Each entry is a ReplenishOrderGoodsVO, holding a free-text description, a count and a gift
     * flag rather than a goods id with a price.
     */
    private List<ReplenishOrderGoodsVO> goodsDescList;   //离线订单商品信息列表
    /**
     * Customer details are held as a CustomerInfoEntity; customerId is stored separately, and
     * nothing here keeps the two in step.
     */
    private CustomerInfoEntity customerHomeInfoRespVO;  //用户信息
    private String customerId;

    /**
     * Values for completeFlag: 1 for a purchase-sale order, 2 for a self-placed order, 3 for an
     * offline order.
     */
    public static final int ORDER_TYPE_ONE = 1; //进销下单
    public static final int ORDER_TYPE_TWO = 2; //自主下单
    public static final int ORDER_TYPE_THREE = 3;  //离线下单
    /**
     * An int defaulting to 0, which matches none of the three ORDER_TYPE constants, so 0 means the
     * flag was never set.
     */
    private int completeFlag;  //完成标识：1-进销订单完成，2-自主订单完成，3-离线下单完成

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getGuideName() {
        return guideName;
    }

    public void setGuideName(String guideName) {
        this.guideName = guideName;
    }

    public String getToGuideId() {
        return toGuideId;
    }

    public void setToGuideId(String toGuideId) {
        this.toGuideId = toGuideId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public BigDecimal getTicketPreferential() {
        return ticketPreferential;
    }

    public void setTicketPreferential(BigDecimal ticketPreferential) {
        this.ticketPreferential = ticketPreferential;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public BigDecimal getQuantityAmount() {
        return quantityAmount;
    }

    public void setQuantityAmount(BigDecimal quantityAmount) {
        this.quantityAmount = quantityAmount;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getGuideRemark() {
        return guideRemark;
    }

    public void setGuideRemark(String guideRemark) {
        this.guideRemark = guideRemark;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public List<ReplenishOrderGoodsVO> getGoodsDescList() {
        return goodsDescList;
    }

    public void setGoodsDescList(List<ReplenishOrderGoodsVO> goodsDescList) {
        this.goodsDescList = goodsDescList;
    }

    public CustomerInfoEntity getCustomerHomeInfoRespVO() {
        return customerHomeInfoRespVO;
    }

    public void setCustomerHomeInfoRespVO(CustomerInfoEntity customerHomeInfoRespVO) {
        this.customerHomeInfoRespVO = customerHomeInfoRespVO;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getCompleteFlag() {
        return completeFlag;
    }

    public void setCompleteFlag(int completeFlag) {
        this.completeFlag = completeFlag;
    }
}
