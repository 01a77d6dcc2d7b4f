/*
 * Describes one tag classification: its name, its last update time, a status code for the action
 * being taken on it, and its tag names.
 */
package com.renbetix.stewardguide.customer.entity;

import java.util.LinkedList;
import java.util.List;

public class CustomerFileClassifyEntity {

	public static final int CLASSIFY_STATUS_0 = 0;
	public static final int CLASSIFY_STATUS_1 = 1;
	public static final int CLASSIFY_STATUS_2 = 2;

	// 分类名称
	private String classifyName;

	private long lastUpdateTime;

	// 0:修改，1新增，2:设置
	private int classifyStatus;

	// 标签内容
	private List<String> tagName;

	public String getClassifyName() {
		return classifyName;
	}

	public void setClassifyName(String classifyName) {
		this.classifyName = classifyName;
	}

	public int getClassifyStatus() {
		return classifyStatus;
	}

	public void setClassifyStatus(int classifyStatus) {
		this.classifyStatus = classifyStatus;
	}

	/**
	 * On the first read with no list set, creates an empty LinkedList and stores it, so later
	 * reads return that same list and items added to it stay in the entity. After
	 * setTagName(null), the next read creates a fresh empty list.
	 */
	public List<String> getTagName() {
		if (null == tagName) {
			tagName = new LinkedList<String>();
		}
		return tagName;
	}

	public void setTagName(List<String> tagName) {
		this.tagName = tagName;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

}
