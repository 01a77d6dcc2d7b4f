/*
 * Serializable view of one coupon handed to a key customer. It links the key-customer coupon row
 * and the coupon row by id, and carries the batch number, name, minimum spend, discount, validity
 * window, remaining count and a remark. Every field starts null.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class TTicketInfoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 重点客户表guideTicket的id
	 */
	private String guideTicketId;

	/**
	 * 卡券表id
	 */
	private String ticketId;

	/**
	 * 批次号(shop_id+‘-’+年月日时分秒)
	 */
	private String batchNo;

	/**
	 * 卡券名称
	 */
	private String ticketName;

	/**
	 * 卡券最低消费
	 */
	private BigDecimal leastMoney;

	/**
	 * 卡券折扣
	 */
	private BigDecimal discount;

	/**
	 * 开始时间
	 */
	private String beginTime;

	/**
	 * 结束时间
	 */
	private String endTime;

	/**
	 * 剩余数量
	 */
	private Integer sheetRemain;

	/**
	 * 备注
	 */
	private String remark;

	/**
	 * guideTicketId and ticketId are separate keys: the first points to the key-customer row, the
	 * second to the coupon itself.
	 */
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

	/**
	 * Stored as given; nothing here checks the shop-id-plus-timestamp format.
	 */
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
	 * leastMoney and discount are BigDecimal, so compare them with compareTo. equals also checks
	 * scale, which makes 10.0 and 10.00 unequal.
	 */
	public BigDecimal getLeastMoney() {
		return leastMoney;
	}

	public void setLeastMoney(BigDecimal leastMoney) {
		this.leastMoney = leastMoney;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String getBeginTime() {
		return beginTime;
	}

	/**
	 * Begin and end times are plain strings, and nothing here checks that beginTime comes before
	 * endTime.
	 */
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * Boxed Integer, so it is null when unset, and unboxing it without a check throws
	 * NullPointerException.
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

}
