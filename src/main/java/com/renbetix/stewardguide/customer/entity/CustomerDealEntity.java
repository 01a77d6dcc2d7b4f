/*
 * Describes a customer's deals: the overall consumption count and total, the most recent spend and
 * its time, and a single deal's type, order id and pictures. Every value is a plain string except
 * the picture list, and the accessors store and return exactly what they are given.
 */
package com.renbetix.stewardguide.customer.entity;

import java.util.List;

public class CustomerDealEntity {

	/**
	 * consumptionTimes : 1
	 * recentApendingAmount : 1249.00
	 * totalAmount : 1249.00
	 * recentTime : 2016-10-11
	 */

	private String consumptionTimes; // 消费次数
	/**
	 * Amounts are text, such as "1249.00" in the sample above, so precision and formatting are
	 * kept exactly as supplied and any sum needs parsing first.
	 */
	private String recentApendingAmount;// 最近消费金额
	private String totalAmount; // 总消费金额
	private String recentTime; // 最近消费时间
	private String numberConsumption;//最近消费顾客人数
	/**
	 * Has no default and getPics returns the field as it is, so the list is null until setPics is
	 * called and callers must check before iterating.
	 */
	private List<String> pics;//配图
	private String dealType;//成交类型：微信核销、微信下单、线下备账
	private String orderId;//订单ID
	private String numberOrdersPlaced;//最近订单购买数量

	public String getConsumptionTimes() {
		return consumptionTimes;
	}

	public void setConsumptionTimes(String consumptionTimes) {
		this.consumptionTimes = consumptionTimes;
	}

	public String getRecentApendingAmount() {
		return recentApendingAmount;
	}

	public void setRecentApendingAmount(String recentApendingAmount) {
		this.recentApendingAmount = recentApendingAmount;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getRecentTime() {
		return recentTime;
	}

	public void setRecentTime(String recentTime) {
		this.recentTime = recentTime;
	}

	public String getNumberConsumption() {
		return numberConsumption;
	}

	public void setNumberConsumption(String numberConsumption) {
		this.numberConsumption = numberConsumption;
	}

	public List<String> getPics() {
		return pics;
	}

	public void setPics(List<String> pics) {
		this.pics = pics;
	}

	public String getDealType() {
		return dealType;
	}

	public void setDealType(String dealType) {
		this.dealType = dealType;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getNumberOrdersPlaced() {
		return numberOrdersPlaced;
	}

	public void setNumberOrdersPlaced(String numberOrdersPlaced) {
		this.numberOrdersPlaced = numberOrdersPlaced;
	}
}
