/*
 * Tree node for sorting service staff into categories. Each node holds a professional code and
 * name plus a top category id and name. volist nests child nodes of the same type, so one list can
 * carry categories with their entries below them.
 */
package com.renbetix.stewardguide.bean;

import java.util.List;

/**
 * 服务人员--分类排序
 */
public class HelperScreenVO {
	
	private String professionalCode;
	private String professionalName;
	private String topCategoryId;
	private String topCategoryName;
	/**
	 * Null until set. No getter creates an empty list, so callers must check for null before
	 * iterating.
	 */
	private List<HelperScreenVO> volist;

	public String getProfessionalCode() {
		return professionalCode;
	}

	public void setProfessionalCode(String professionalCode) {
		this.professionalCode = professionalCode;
	}

	public String getTopCategoryId() {
		return topCategoryId;
	}

	public void setTopCategoryId(String topCategoryId) {
		this.topCategoryId = topCategoryId;
	}

	public String getProfessionalName() {
		return professionalName;
	}

	public void setProfessionalName(String professionalName) {
		this.professionalName = professionalName;
	}

	public String getTopCategoryName() {
		return topCategoryName;
	}

	public void setTopCategoryName(String topCategoryName) {
		this.topCategoryName = topCategoryName;
	}

	public List<HelperScreenVO> getVolist() {
		return volist;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getVolist.
	 */
	public void setVolist(List<HelperScreenVO> volist) {
		this.volist = volist;
	}
}
