/*
 * Carries one ticket's display and rule data, such as name, type, threshold and face value, plus
 * two lists of TicketNumAndTime rows. Most members are plain getter and setter pairs. The
 * exceptions are the type field, which starts as an empty string, and two list getters that create
 * an empty list on first read and keep it. The detail list has two accessor pairs, getList/setList
 * and getDetailList/setDetailList, which share one field but differ on null.
 */
package com.renbetix.stewardguide.ticket.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TTicketInfoVO implements Serializable {


    /**
     * Public String codes held as text like custType, so comparisons need equals, not ==.
     */
    public static final String CUSTOMER_TYPE_1 = "1";
    public static final String CUSTOMER_TYPE_0 = "0";
    public static final String CUSTOMER_TYPE_2 = "2";

    private String ticketId;//红包id

    /**
     * 主图
     */
    private String picUrl;//主图

    /**
     * 红包类型，1为无门槛红包，2为满减红包
     */
    private String type = "";
    private String custType;//客户类型
    /**
     * 红包名称
     */
    private String ticketName;//红包名称
    /**
     * 开始时间
     */
    private long beginTime;//领取开始时间
    /**
     * 结束时间
     */
    private long endTime;//领取结束时间

    //有效期开始时间
    private long receiveBeginTime;
    //有效期结束时间
    private long receiveEndTime;
    /**
     * 使用门槛
     */
    private BigDecimal leastMoney;//最少使用额度
    /**
     * 使用额度
     */
    private BigDecimal faceValue;
    /**
     * 允许使用的商品
     */
    private List<String> goodsIds = null;
    /**
     * 允许使用的品牌
     */
    private List<String> brandIds = null;
    /**
     * 备注
     */
    private String remark;//备注
    /**
     * 剩余数量
     */
    private Integer sheetRemain;//剩余数量
    /**
     * 活动编号
     */
    private String batchNo;
    /**
     * A primitive int, so 0 when unset, unlike sheetRemain, which is an Integer and can be null.
     */
    private int sheetLimit;//每人最多领取红包数量
    private int count;//每人领取红包数量
    /**
     * A single string, unlike goodsIds and brandIds, which are lists.
     */
    private String tagLimit;

    /**
     * 推送标题
     */
    private String pushTitle;
    /**
     * 推送副标题
     */
    private String pushSubtitle;

    /**
     * 使用范围
     */
    private String usingRange;

    /**
     * 使用程度
     */
    private String useType;

    /**
     * An id kept apart from ticketId; the two are set independently.
     */
    private String guideTicketId;


    /**
     * Held as text, unlike the int fields sheetLimit and count.
     */
    private String receivedCustNum; //已领取红包数量

    private String templateCode; //模版code

    //动态描述
    private String dynamicDesc;


    /**
     * Backing field for both getList/setList and getDetailList/setDetailList.
     */
    private List<TicketNumAndTime> detailList; //底层列表数据

    private List<TicketNumAndTime> oneNumberList; //上方第一个红包时间数量列表数据

    public String getGuideTicketId() {
        return guideTicketId;
    }

    public void setGuideTicketId(String guideTicketId) {
        this.guideTicketId = guideTicketId;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    /**
     * A BigDecimal keeps the scale it was given. The ticket adapter concatenates it through
     * toString, so 100.00 shows as 100.00.
     */
    public BigDecimal getLeastMoney() {
        return leastMoney;
    }

    public void setLeastMoney(BigDecimal leastMoney) {
        this.leastMoney = leastMoney;
    }

    public BigDecimal getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(BigDecimal faceValue) {
        this.faceValue = faceValue;
    }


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
     * May return null, because sheetRemain is an Integer with no default.
     */
    public Integer getSheetRemain() {
        return sheetRemain;
    }

    public void setSheetRemain(Integer sheetRemain) {
        this.sheetRemain = sheetRemain;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    /**
     * Empty by default, so it is not null unless setType(null) is called. In the ticket adapter an
     * empty type leaves the ticket name text empty.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * goodsIds and brandIds both start as null, so callers must null-check before iterating.
     */
    public List<String> getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(List<String> goodsIds) {
        this.goodsIds = goodsIds;
    }

    public List<String> getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(List<String> brandIds) {
        this.brandIds = brandIds;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getUsingRange() {
        return usingRange;
    }

    public void setUsingRange(String usingRange) {
        this.usingRange = usingRange;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getPushSubtitle() {
        return pushSubtitle;
    }

    public void setPushSubtitle(String pushSubtitle) {
        this.pushSubtitle = pushSubtitle;
    }

    public int getSheetLimit() {
        return sheetLimit;
    }

    public void setSheetLimit(int sheetLimit) {
        this.sheetLimit = sheetLimit;
    }

    public String getCustType() {
        return custType;
    }

    public void setCustType(String custType) {
        this.custType = custType;
    }

    public String getReceivedCustNum() {
        return receivedCustNum;
    }

    public void setReceivedCustNum(String receivedCustNum) {
        this.receivedCustNum = receivedCustNum;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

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

    /**
     * On first read with no list set, creates and stores an empty list. Callers therefore get a
     * non-null list, and additions to it persist in this object; setOneNumberList(null) resets
     * that state.
     */
    public List<TicketNumAndTime> getOneNumberList() {
        if (oneNumberList == null) {
            oneNumberList = new ArrayList<>();
        }
        return oneNumberList;
    }

    public void setOneNumberList(List<TicketNumAndTime> oneNumberList) {
        this.oneNumberList = oneNumberList;
    }

    /**
     * Same lazy creation as getOneNumberList, on the detailList field.
     */
    public List<TicketNumAndTime> getList() {
        if (detailList == null) {
            detailList = new ArrayList<>();
        }
        return detailList;
    }

    public void setList(List<TicketNumAndTime> detailList) {
        this.detailList = detailList;
    }

    public String getDynamicDesc() {
        return dynamicDesc;
    }

    public void setDynamicDesc(String dynamicDesc) {
        this.dynamicDesc = dynamicDesc;
    }


    /**
     * Reads detailList without lazy creation, so it can return null where getList would create a
     * list. E.g. on a fresh object getDetailList() is null, but after getList() it returns that
     * same empty list.
     */
    public List<TicketNumAndTime> getDetailList() {
        return detailList;
    }

    /**
     * Same effect as setList, since both write detailList.
     */
    public void setDetailList(List<TicketNumAndTime> detailList) {
        this.detailList = detailList;
    }

    public String getTagLimit() {
        return tagLimit;
    }

    public void setTagLimit(String tagLimit) {
        this.tagLimit = tagLimit;
    }
}
