/*
 * Serializable pair of one goods specification value and the stock count for it.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;

/**
 * 规格对应的库存实体VO
 */

public class SizeNumVO implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 商品规格值
	 */
	private String headerValue;
	/**
	 * 商品数量
	 */
	private String num;
	
	public SizeNumVO() {
		super();
	}
	
	public String getHeaderValue() {
		return headerValue;
	}
	public void setHeaderValue(String headerValue) {
		this.headerValue = headerValue;
	}
	/**
	 * The count is kept as a String, so callers must parse it before doing arithmetic, and it may
	 * be null.
	 */
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
}
