/*
 * Holds the fields of a ticket to be created as a plain Serializable bean. Every field is private
 * and read or written only through its getter and setter pair, with no checks or conversions.
 * Amounts, counts, ids and limits are kept as text, while the four time fields are long, so
 * callers parse and format values themselves.
 */
package com.renbetix.stewardguide.ticket.entity;

import java.io.Serializable;

/**
 * Description :创建红包
 */
public class CreateTicketVO implements Serializable {
    /**
     * Like every String field here, null until its setter is called.
     */
    private String templateCode;
    //红包类型 1.无门槛、2.满减
    private String type;
    //顾客标签
    private String flag;
    //自定义标签IDS
    private String tagLimit;


    //使用范围
    private String usingRange;
    //使用程度
    private String useType;

    private String ticketName;

    //活动开始时间
    private long beginTime;
    //活动结束时间
    private long endTime;

    //有效期开始时间
    private long receiveBeginTime;
    //有效期结束时间
    private long receiveEndTime;

    //商品ids
    private String goodsIds;

    //适用门店
    private String storeIds;

    //红包数量
    private String sheetTotal;

    private String dynamicDesc;

    //红包额度
    private String faceValue;
    //最低消费额度
    private String leastMoney;

    //商品数量
    private String goodsCount;
    //使用门店数
    private String storeCount;

    //每人领取红包数量
    private String sheetLimit;

    //模版ID
    private String ticketTemplateId;
    private String batchNo;
    private String remark;
    //品牌数量
    private String brandCount;
    //已领取
    private String sheetUsed;

    //已发送
    private String sheetSent;

    /**
     * Separate from sheetLimit; each has its own accessors and neither is derived from the other.
     */
    private String sheetReceiveLimit;

    private String retailerId;

    //客户类型
    private String custType;


    //红包状态
    private String ticketStatus;

    /**
     * Text like the other counts; its accessors are the last pair in the class.
     */
    private String customerCount;



    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0 when never set, because a long field cannot be null; the same holds for endTime,
     * receiveBeginTime and receiveEndTime.
     */
    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Kept as text, so a non-numeric or empty value is stored without error; whoever reads it must
     * parse it and handle failure.
     */
    public String getSheetTotal() {
        return sheetTotal;
    }

    public void setSheetTotal(String sheetTotal) {
        this.sheetTotal = sheetTotal;
    }

    /**
     * Text here, while TTicketInfoVO holds faceValue and leastMoney as BigDecimal, so moving
     * values between the two needs an explicit conversion.
     */
    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public String getLeastMoney() {
        return leastMoney;
    }

    public void setLeastMoney(String leastMoney) {
        this.leastMoney = leastMoney;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSheetLimit() {
        return sheetLimit;
    }

    public void setSheetLimit(String sheetLimit) {
        this.sheetLimit = sheetLimit;
    }

    /**
     * storeIds and goodsIds are single strings. storeCount and goodsCount are separate fields, and
     * nothing here keeps the counts in step with the id strings.
     */
    public String getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(String storeIds) {
        this.storeIds = storeIds;
    }

    public String getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public String getTicketTemplateId() {
        return ticketTemplateId;
    }

    public void setTicketTemplateId(String ticketTemplateId) {
        this.ticketTemplateId = ticketTemplateId;
    }

    public String getSheetReceiveLimit() {
        return sheetReceiveLimit;
    }

    public void setSheetReceiveLimit(String sheetReceiveLimit) {
        this.sheetReceiveLimit = sheetReceiveLimit;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getUsingRange() {
        return usingRange;
    }

    public void setUsingRange(String usingRange) {
        this.usingRange = usingRange;
    }

    /**
     * Declared after its accessors, which is legal in Java because every field exists before any
     * method runs.
     */
    private String ticketId;

    public String getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCustType() {
        return custType;
    }

    public void setCustType(String custType) {
        this.custType = custType;
    }

    /**
     * sheetSent and sheetUsed are independent strings; nothing here relates one to the other or to
     * sheetTotal.
     */
    public String getSheetSent() {
        return sheetSent;
    }

    public void setSheetSent(String sheetSent) {
        this.sheetSent = sheetSent;
    }

    public String getSheetUsed() {
        return sheetUsed;
    }

    public void setSheetUsed(String sheetUsed) {
        this.sheetUsed = sheetUsed;
    }

    public String getBrandCount() {
        return brandCount;
    }

    public void setBrandCount(String brandCount) {
        this.brandCount = brandCount;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }


    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }


    /**
     * Like the activity times, the validity times are long and stay 0 until set.
     */
    public long getReceiveBeginTime() {
        return receiveBeginTime;
    }

    public void setReceiveBeginTime(long receiveBeginTime) {
        this.receiveBeginTime = receiveBeginTime;
    }

    public long getReceiveEndTime() {
        return receiveEndTime;
    }

    public void setReceiveEndTime(long receiveEndTime) {
        this.receiveEndTime = receiveEndTime;
    }

    public String getDynamicDesc() {
        return dynamicDesc;
    }

    public void setDynamicDesc(String dynamicDesc) {
        this.dynamicDesc = dynamicDesc;
    }


    /**
     * Holds the ids as one string, in the form the caller supplies.
     */
    public String getTagLimit() {
        return tagLimit;
    }

    public void setTagLimit(String tagLimit) {
        this.tagLimit = tagLimit;
    }

    public String getCustomerCount() {
        return customerCount;
    }

    public void setCustomerCount(String customerCount) {
        this.customerCount = customerCount;
    }
}
