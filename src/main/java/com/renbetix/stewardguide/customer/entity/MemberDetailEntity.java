/*
 * Holds a VIP card's identifying, display and brand details along with its discount. Every value
 * has a plain accessor except the discount.
 */
package com.renbetix.stewardguide.customer.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class MemberDetailEntity implements Serializable {


	/**
	 * vipCardId : 1
	 * vipCardLevelName : VIP1
	 * vipCardDiscount : 0.8
	 * vipCardDesc : VIP标准权益
	 */

	private String vipCardId;
	private String vipCardName;
	private String vipCardLevelName;
	private String vipCardStyle;
	private String brandName;
	private BigDecimal vipCardDiscount;
	private String vipCardDesc;

	public String getVipCardId() {
		return vipCardId;
	}

	public void setVipCardId(String vipCardId) {
		this.vipCardId = vipCardId;
	}

	public String getVipCardName() {
		return vipCardName;
	}

	public void setVipCardName(String vipCardName) {
		this.vipCardName = vipCardName;
	}

	public String getVipCardLevelName() {
		return vipCardLevelName;
	}

	public void setVipCardLevelName(String vipCardLevelName) {
		this.vipCardLevelName = vipCardLevelName;
	}

	public String getVipCardStyle() {
		return vipCardStyle;
	}

	public void setVipCardStyle(String vipCardStyle) {
		this.vipCardStyle = vipCardStyle;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	/**
	 * Fills a missing discount with BigDecimal.TEN and stores it, so this getter never returns
	 * null. Unset, it returns 10; after setVipCardDiscount(new BigDecimal("0.8")) it returns 0.8;
	 * after setVipCardDiscount(null), the next read returns 10 again.
	 */
	public BigDecimal getVipCardDiscount() {
		if(vipCardDiscount==null){
			vipCardDiscount=BigDecimal.TEN;
		}
		return vipCardDiscount;
	}

	public void setVipCardDiscount(BigDecimal vipCardDiscount) {
		this.vipCardDiscount = vipCardDiscount;
	}

	public String getVipCardDesc() {
		return vipCardDesc;
	}

	public void setVipCardDesc(String vipCardDesc) {
		this.vipCardDesc = vipCardDesc;
	}
}
