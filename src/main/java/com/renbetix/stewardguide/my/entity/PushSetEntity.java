/*
 * Holds the push notification switches for one account: an id plus seven on/off flags, for
 * messages, orders, tickets, news, customers, invites and important days, each stored as a String.
 * No code here reads or checks the flag values; the getters and setters pass them through
 * unchanged.
 */
package com.renbetix.stewardguide.my.entity;

import java.io.Serializable;

/**
 * 推送开关设置
 */

public class PushSetEntity implements Serializable {
	/**
	 * Fields have package access, so code in the same package can read or write them directly and
	 * bypass the setters.
	 */
	String id;
	String msgSwitch;
	String orderSwitch;
	String ticketSwitch;
	String newsSwitch;
	String customerSwitch;
	String inviteSwitch;
	String importantDaySwitch;//重要日开关
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMsgSwitch() {
		return msgSwitch;
	}
	public void setMsgSwitch(String msgSwitch) {
		this.msgSwitch = msgSwitch;
	}
	public String getOrderSwitch() {
		return orderSwitch;
	}
	public void setOrderSwitch(String orderSwitch) {
		this.orderSwitch = orderSwitch;
	}
	public String getTicketSwitch() {
		return ticketSwitch;
	}
	public void setTicketSwitch(String ticketSwitch) {
		this.ticketSwitch = ticketSwitch;
	}
	public String getNewsSwitch() {
		return newsSwitch;
	}
	public void setNewsSwitch(String newsSwitch) {
		this.newsSwitch = newsSwitch;
	}
	public String getCustomerSwitch() {
		return customerSwitch;
	}
	public void setCustomerSwitch(String customerSwitch) {
		this.customerSwitch = customerSwitch;
	}
	public String getInviteSwitch() {
		return inviteSwitch;
	}
	public void setInviteSwitch(String inviteSwitch) {
		this.inviteSwitch = inviteSwitch;
	}
	public String getImportantDaySwitch() {
		return importantDaySwitch;
	}
	public void setImportantDaySwitch(String importantDaySwitch) {
		this.importantDaySwitch = importantDaySwitch;
	}
}
