/*
 * Groups one titled memo category with its description entries and its special-day entries. Both
 * lists are stored as given and are null until set.
 */
package com.renbetix.stewardguide.customer.entity;

import java.util.List;

public class CustomerMemoClassifyEntity {

	// 分类标题
	private String title;

	// 各个分类中的描述
	private List<CustomerDescribeEntity> describeList;

	// 特殊日
	private List<TSpecialDayVO> tSpecialDayVOList;


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<CustomerDescribeEntity> getDescribeList() {
		return describeList;
	}

	public void setDescribeList(List<CustomerDescribeEntity> describeList) {
		this.describeList = describeList;
	}

	/**
	 * The accessors keep the field's lowercase t after get and set, so JavaBeans-style tools
	 * derive the property name tSpecialDayVOList.
	 */
	public List<TSpecialDayVO> gettSpecialDayVOList() {
		return tSpecialDayVOList;
	}

	public void settSpecialDayVOList(List<TSpecialDayVO> tSpecialDayVOList) {
		this.tSpecialDayVOList = tSpecialDayVOList;
	}
}
