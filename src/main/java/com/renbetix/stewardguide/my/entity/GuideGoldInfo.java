/*
 * Holds a guide's gold summary with plain getters and setters: an amount as a BigDecimal, plus a
 * count, the remaining amount and the unclaimed amount as Strings.
 */
package com.renbetix.stewardguide.my.entity;

import java.math.BigDecimal;

public class GuideGoldInfo {

	/**
	 * BigDecimal keeps decimal amounts exact, unlike float or double.
	 */
	private BigDecimal money;
	private String count;
	private String remain;//剩余的金额
	private String unreceived;//未领取的金额

	public String getRemain() {
		return remain;
	}

	public void setRemain(String remain) {
		this.remain = remain;
	}

	public String getUnreceived() {
		return unreceived;
	}

	public void setUnreceived(String unreceived) {
		this.unreceived = unreceived;
	}

	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
