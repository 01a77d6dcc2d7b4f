/*
 * Holds one gold entry as a Serializable bean with plain getters and setters: the task text, gold
 * gained as an int, the completion time as a long, the exchange amount as a String, and a name.
 */
package com.renbetix.stewardguide.my.entity;

import java.io.Serializable;

public class GoldDetail implements Serializable {
	private String taskName;//任务内容
	private int goldNum;//获得积分
	private long completeTime;//完成任务时间
	/**
	 * Unlike goldNum this is text, so any arithmetic on it needs parsing first.
	 */
	private String exchangeMoney;//兑换积分
	private String name;

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public int getGoldNum() {
		return goldNum;
	}

	public void setGoldNum(int goldNum) {
		this.goldNum = goldNum;
	}

	public long getCompleteTime() {
		return completeTime;
	}

	public void setCompleteTime(long completeTime) {
		this.completeTime = completeTime;
	}

	public String getExchangeMoney() {
		return exchangeMoney;
	}

	public void setExchangeMoney(String exchangeMoney) {
		this.exchangeMoney = exchangeMoney;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
