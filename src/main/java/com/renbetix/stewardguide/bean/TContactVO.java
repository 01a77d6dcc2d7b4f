/*
 * Serializable contact entry for the person being contacted: a type code, user id, name, photo and
 * instant-messaging account, all kept as strings.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;

public class TContactVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 联系人类型;冗余 3服务人员、5管理员、0会员、2供应商
	 */
	private String ctType;
	/**
	 * 被联系人ID
	 */
	private String ctUserId;
	/**
	 * 被联系人姓名
	 */
	private String name;
	/**
	 * 被联系人头像
	 */
	private String photo;
	/**
	 * 被联系人环信账号
	 */
	private String imUserName;

	/**
	 * The type is a String code such as "3" or "0", so callers must compare it with equals and not
	 * as a number.
	 */
	public String getCtType() {
		return ctType;
	}

	public void setCtType(String ctType) {
		this.ctType = ctType;
	}

	public String getCtUserId() {
		return ctUserId;
	}

	public void setCtUserId(String ctUserId) {
		this.ctUserId = ctUserId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getImUserName() {
		return imUserName;
	}

	/**
	 * Stored as given; nothing ties it to ctUserId.
	 */
	public void setImUserName(String imUserName) {
		this.imUserName = imUserName;
	}

}
