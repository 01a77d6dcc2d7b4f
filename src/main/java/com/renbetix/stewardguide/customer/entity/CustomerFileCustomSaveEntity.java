/*
 * Pairs a retailer tag id with the value submitted for it, both as strings with no checks.
 */
package com.renbetix.stewardguide.customer.entity;

public class CustomerFileCustomSaveEntity {
	
	// 标签Id
	private String retailerTagId;

	// 提交的标签值
	private String tagValue;

	public String getRetailerTagId() {
		return retailerTagId;
	}

	public void setRetailerTagId(String retailerTagId) {
		this.retailerTagId = retailerTagId;
	}

	public String getTagValue() {
		return tagValue;
	}

	public void setTagValue(String tagValue) {
		this.tagValue = tagValue;
	}


}
