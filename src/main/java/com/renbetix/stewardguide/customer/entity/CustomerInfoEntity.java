/*
 * Holds a customer's summary profile, made up of display details, contact and status values and
 * several identifiers, all as strings with plain accessors. The class constants give the status
 * letters, the two filing states and the two filing types that code compares these strings
 * against.
 */
package com.renbetix.stewardguide.customer.entity;

import java.io.Serializable;

public class CustomerInfoEntity implements Serializable {


	/**
	 * The six letters are the same strings as REGIMENT_STATUS_P through REGIMENT_STATUS_C in
	 * CenturieCustomerEntity, so a regimentStatus value compares equal against either set.
	 */
	public final static String CUSTOMER_P = "P";
	public final static String CUSTOMER_N = "N";
	public final static String CUSTOMER_R = "R";
	public final static String CUSTOMER_U = "U";
	public final static String CUSTOMER_F = "F";
	public final static String CUSTOMER_C = "C";
	/**
	 * These match the fileStatus default "0" and FILE_STATUS_ONE in CenturieCustomerEntity,
	 * although this class has no fileStatus field of its own.
	 */
	public final static String CUSTOMER_FILE_STATUS_ZERO = "0";//备案状态-未备案
	public final static String CUSTOMER_FILE_STATUS_ONE = "1";//备案状态-备案

	//客户类型 type（P-潜在客户，N-一次性客户，R-多次客户，U-VIP客户）
	public final static String CUSTOMER_FILING_TYPE_ONE = "1";//潜在客户，一次性客户
	/**
	 * The two string codes split the four kinds listed above into pairs: "1" stands for P and N,
	 * and "2" stands for R and U.
	 */
	public final static String CUSTOMER_FILING_TYPE_TWO = "2";//多次客户，Vip客户




	private String name;
	private String headimgurl;
	private String vipLevel;
	private String sex;
	private String phoneNo;
	private String regimentStatus;
	private String guideName;
	private String bizType;
	private String customerId;
	private String wxUserId;
	private String wxUserBindId;

	private String cid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getRegimentStatus() {
		return regimentStatus;
	}

	public void setRegimentStatus(String regimentStatus) {
		this.regimentStatus = regimentStatus;
	}

	public String getGuideName() {
		return guideName;
	}

	public void setGuideName(String guideName) {
		this.guideName = guideName;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getWxUserId() {
		return wxUserId;
	}

	public void setWxUserId(String wxUserId) {
		this.wxUserId = wxUserId;
	}

	public String getWxUserBindId() {
		return wxUserBindId;
	}

	public void setWxUserBindId(String wxUserBindId) {
		this.wxUserBindId = wxUserBindId;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}
}
