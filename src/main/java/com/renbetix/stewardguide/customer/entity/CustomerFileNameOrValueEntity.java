/*
 * Describes one entry of a configurable customer-file form: its label and value, the kind of
 * entry, and display details such as header, divider, hint, button text, unit, option array and
 * limits. The TYPE constants give the kinds for inputType and INPUT_TEXT and INPUT_NUMBER give
 * etInputType. Several fields start with defaults, and getArray never returns null.
 */
package com.renbetix.stewardguide.customer.entity;

import java.io.Serializable;

/**
 * The int constants reuse small values across groups. INPUT_TEXT and INPUT_NUMBER are 1 and 2,
 * like TYPE_ONE and TYPE_TWO, and the sex and year-presence pairs are both 0 and 1, so a number
 * means something only next to the field it came from.
 */
public class CustomerFileNameOrValueEntity implements Serializable {

	/** 输入_文字 */
	public static final int INPUT_TEXT = 1;
	/** 输入_数字 */
	public static final int INPUT_NUMBER = 2;

	/** 类型_输入框_0 */
	public static final int TYPE_ZERO = 0;
	/** 类型_输入框_1 */
	public static final int TYPE_ONE = 1;
	/** 类型_输入框_2 */
	public static final int TYPE_TWO = 2;
	/** 类型_输入框_3 */
	public static final int TYPE_THREE = 3;
	/** 类型_输入框_4 */
	public static final int TYPE_FOUR = 4;
	/** 类型_输入框_5 */
	public static final int TYPE_FIVE = 5;
	/** 类型_已在商品关联_6 */
	public static final int TYPE_SIX = 6;
	/** 类型_选择时间_7 */
	public static final int TYPE_SEVEN = 7;
	/** 类型_当前店铺_8 */
	public static final int TYPE_EIGHT = 8;
	/** 类型_作业导购_9 */
	public static final int TYPE_NINE = 9;
	/** 类型_选择性别_10 */
	public static final int TYPE_TEN = 10;
	/** 类型_选择单选_11 */
	public static final int TYPE_ELEVEN = 11;
	/** 类型_选择多选_12 */
	public static final int TYPE_TWELVE = 12;
	/** 类型_减号开发布尔_13 */
	public static final int TYPE_THIRTEEN = 13;
	/** 类型_上传图片_14 */
	public static final int TYPE_FOURTEEN = 14;
	/** 类型_生日_15 */
	public static final int TYPE_FIFTEEN = 15;

	/** 生日样式，阳历 */
	public static final int BIRTHDAY_SOLAR = 1;
	/** 生日样式，阴历 */
	public static final int BIRTHDAY_LUNAR = 2;

	/** 生日样式，不存在年份的 */
	public static final int NOT_EXIST_YEAR = 0;
	/** 生日样式，存在年份的 */
	public static final int EXIST_YEAR = 1;

	/** 性别，男 */
	public static final int SEX_MAN = 0;
	/** 性别，女 */
	public static final int SEX_WOMEN = 1;

	// 名称，用于维护，表头或者key可以根据名称来对应选择
	private String name;
	// 值
	private String value;
	// 类型
	private int inputType;
	// 最大长度
	private int maxLength = 50;
	// 标识是不是表头
	private boolean isHead;
	// 表头名称
	private String headName;
	// 标识是否要分割线
	private boolean isDivider;
	// 提示文字
	private String hintValue;
	// 输入框右边的button文字
	private String etBtnText;
	// 数组
	private String[] array;
	// 输入类型的类型，文字或者数字
	private int etInputType;
	// 生日的日历样式，阳历或阴历
	private int birthdayType = BIRTHDAY_SOLAR;
	// 生日是否存在年份
	private int birthdayHaveYear = EXIST_YEAR;
	// 上传图片传递给服务器的key
	private String key;
	// 文本框尾部显示内容
	private String etUnit;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Not checked against the TYPE codes 0 to 15. Because an int field starts at 0, an entry whose
	 * type is never set reads as TYPE_ZERO.
	 */
	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	/**
	 * Because the fields are named isHead and isDivider, the accessors are isHead/setHead and
	 * isDivider/setDivider, so JavaBeans-style tools see the properties as head and divider.
	 */
	public boolean isHead() {
		return isHead;
	}

	public void setHead(boolean isHead) {
		this.isHead = isHead;
	}

	public String getHeadName() {
		return headName;
	}

	public void setHeadName(String headName) {
		this.headName = headName;
	}

	public boolean isDivider() {
		return isDivider;
	}

	public void setDivider(boolean isDivider) {
		this.isDivider = isDivider;
	}

	public String getHintValue() {
		return hintValue;
	}

	public void setHintValue(String hintValue) {
		this.hintValue = hintValue;
	}

	public String getEtBtnText() {
		return etBtnText;
	}

	public void setEtBtnText(String etBtnText) {
		this.etBtnText = etBtnText;
	}

	/**
	 * Replaces a missing array with a stored zero-length one, so callers can loop over it or read
	 * its length without a null check; setArray(null) brings the fallback back on the next read.
	 */
	public String[] getArray() {
		if (array == null) {
			array = new String[0];
		}
		return array;
	}

	public void setArray(String[] array) {
		this.array = array;
	}

	public int getEtInputType() {
		return etInputType;
	}

	public void setEtInputType(int etInputType) {
		this.etInputType = etInputType;
	}

	/**
	 * Starts at 50 unless setMaxLength changes it; the setter accepts any int, including zero and
	 * negatives.
	 */
	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	/**
	 * Defaults to BIRTHDAY_SOLAR (1), and getBirthdayHaveYear defaults to EXIST_YEAR (1), so an
	 * entry with neither set reads as a solar birthday with a year.
	 */
	public int getBirthdayType() {
		return birthdayType;
	}

	public void setBirthdayType(int birthdayType) {
		this.birthdayType = birthdayType;
	}

	public int getBirthdayHaveYear() {
		return birthdayHaveYear;
	}

	public void setBirthdayHaveYear(int birthdayHaveYear) {
		this.birthdayHaveYear = birthdayHaveYear;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getEtUnit() {
		return etUnit;
	}

	public void setEtUnit(String etUnit) {
		this.etUnit = etUnit;
	}

}
