/*
 * Holds one custom answer option for a tag: its value text and whether it is selected, starting as
 * unselected.
 */
package com.renbetix.stewardguide.customer.entity;

/**
 * The three style constants take the values 0 to 2, and no field in this class records which style
 * applies.
 */
public class CustomerFileCustomAnswerEntity {

	/** 自定义答案的样式，没有数据盛放 */
	public static final int STYLE_ONE = 0;
	/** 自定义答案的样式，有默认数据并且可以选择盛放 */
	public static final int STYLE_TWO = 1;
	/** 自定义答案的样式，有默认数据不可以更改或选择盛放 */
	public static final int STYLE_THREE = 2;

	// 标签值
	private String tagValues;

	/** 是否被选中 */
	private boolean selectFlag = false;

	public String getTagValues() {
		return tagValues;
	}

	public void setTagValues(String tagValues) {
		this.tagValues = tagValues;
	}

	public boolean isSelectFlag() {
		return selectFlag;
	}

	public void setSelectFlag(boolean selectFlag) {
		this.selectFlag = selectFlag;
	}

}
