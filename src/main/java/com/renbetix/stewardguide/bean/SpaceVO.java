/*
 * Serializable summary of one shop space entry: id, content text, cover picture link, view count,
 * sales count and publish time. The two text fields start as empty strings and saleNum starts at
 * zero. id, viewTimes and publishTime start null.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 店家空间VO
 */
public class SpaceVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 空间id
	 */
	private String id;
	/**
	 * 空间内容
	 */
	private String picOneStr = "";
	/**
	 * 空间封面图片链接
	 */
	private String coverPic = "";
	/**
	 * 空间浏览量
	 */
	private Integer viewTimes;
	/**
	 * 空间销量初始化为0，防止对Null的比较
	 */
	private BigDecimal saleNum = BigDecimal.ZERO;
	/**
	 * 空间发布时间
	 */
	private String publishTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The publish time is a free string, and no format is checked here.
	 */
	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	/**
	 * Boxed Integer with no default, so this can return null. Unboxing it without a check throws
	 * NullPointerException.
	 */
	public Integer getViewTimes() {
		return viewTimes;
	}

	public void setViewTimes(Integer viewTimes) {
		this.viewTimes = viewTimes;
	}

	public String getPicOneStr() {
		return picOneStr;
	}

	/**
	 * Passing null replaces the empty-string default, so getters can then return null.
	 */
	public void setPicOneStr(String picOneStr) {
		this.picOneStr = picOneStr;
	}

	public String getCoverPic() {
		return coverPic;
	}

	public void setCoverPic(String coverPic) {
		this.coverPic = coverPic;
	}

	public BigDecimal getSaleNum() {
		return saleNum;
	}

	/**
	 * Accepts null, which undoes the zero default set on the field.
	 */
	public void setSaleNum(BigDecimal saleNum) {
		this.saleNum = saleNum;
	}

}
