/*
 * Holds one row of a gold ranking with plain getters and setters: rank, gold total, guide name,
 * store name, avatar and guide id, all as Strings.
 */
package com.renbetix.stewardguide.my.entity;

public class GoldRankingEntity {

	/**
	 * Rank and gold are Strings, so sorting rows by them as text puts "10" before "9"; parse them
	 * before any numeric ordering.
	 */
	private String rankNum;
	private String goldNum;
	private String guideName;
	private String storeName;
	private String avatar;
	private String guideId;

	public String getGuideName() {
		return guideName;
	}

	public void setGuideName(String guideName) {
		this.guideName = guideName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getGoldNum() {
		return goldNum;
	}

	public void setGoldNum(String goldNum) {
		this.goldNum = goldNum;
	}

	public String getGuideId() {
		return guideId;
	}

	public void setGuideId(String guideId) {
		this.guideId = guideId;
	}

	public String getRankNum() {
		return rankNum;
	}

	public void setRankNum(String rankNum) {
		this.rankNum = rankNum;
	}
}
