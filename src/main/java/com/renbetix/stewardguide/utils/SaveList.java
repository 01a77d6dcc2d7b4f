/*
 * Keeps process-wide static slots that let screens hand data to one another: tag lists, pushed and
 * ordered cart items, recommendations, a goods detail, an address, images and a chat message.
 * Callers read or replace them through the static getters and setters, or through the public
 * fields directly. Six list getters create an empty ArrayList on their first call, so callers can
 * add to them without a null check. The other four getters return null until their setter has run.
 */
package com.renbetix.stewardguide.utils;

import com.easemob.chat.EMMessage;
import com.renbetix.stewardguide.bean.GoodsDetailVO;
import com.renbetix.stewardguide.goodsPic.entity.ImageVO;
import com.renbetix.stewardguide.bean.TAddressEntity;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;
import com.renbetix.stewardguide.bean.TRecommendInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class SaveList {
	/**
	 * Public, so reading the field directly skips the lazy creation in getHobby and may see null.
	 */
	public static List<String> hobby;
	public static List<String> speciality;
	public static List<String> dream;
	public static GoodsDetailVO addCommodity;
	public static List<TRecommendInfoEntity> recommendPushCommodity;
	public static List<TGoodsCartEntity> pushCommodity;
	public static TAddressEntity entity;
	public static List<TGoodsCartEntity> orderList;
	/**
	 * Unlike the other lists, getAddPic does not create this one, so it stays null until setAddPic
	 * stores a list.
	 */
	public static List<ImageVO> addPic;
	public static EMMessage db;
	
	public static EMMessage getDb() {
		return db;
	}

	public static void setDb(EMMessage db) {
		SaveList.db = db;
	}

	public static List<String> getDream() {
		// The first call stores a new empty list, and later calls return that same instance, so
		// items one caller adds are seen by every later caller.
		if(dream == null){
			dream = new ArrayList<String>();
		}
		return dream;
	}

	public static void setDream(List<String> dream) {
		// Replaces the shared reference; passing null makes the next getDream call create a fresh
		// empty list.
		SaveList.dream = dream;
	}

	public static List<String> getHobby() {
		if(hobby == null){
			hobby = new ArrayList<String>();
		}
		return hobby;
	}

	public static void setHobby(List<String> hobby) {
		SaveList.hobby = hobby;
	}

	public static List<String> getSpeciality() {
		if(speciality == null){
			speciality = new ArrayList<String>();
		}
		return speciality;
	}

	public static void setSpeciality(List<String> speciality) {
		SaveList.speciality = speciality;
	}

	public static GoodsDetailVO getAddCommodity() {
		return addCommodity;
	}

	public static void setAddCommodity(GoodsDetailVO addCommodity) {
		SaveList.addCommodity = addCommodity;
	}

	public static List<TRecommendInfoEntity> getRecommendPushCommodity() {
		if(recommendPushCommodity == null){
			recommendPushCommodity = new ArrayList<TRecommendInfoEntity>();
		}
		return recommendPushCommodity;
	}

	public static void setRecommendPushCommodity(
			List<TRecommendInfoEntity> recommendPushCommodity) {
		SaveList.recommendPushCommodity = recommendPushCommodity;
	}

	public static List<TGoodsCartEntity> getPushCommodity() {
		if(pushCommodity == null){
			pushCommodity = new ArrayList<TGoodsCartEntity>();
		}
		return pushCommodity;
	}

	public static void setPushCommodity(List<TGoodsCartEntity> pushCommodity) {
		SaveList.pushCommodity = pushCommodity;
	}

	public static TAddressEntity getEntity() {
		return entity;
	}

	public static void setEntity(TAddressEntity entity) {
		SaveList.entity = entity;
	}

	public static List<TGoodsCartEntity> getOrderList() {
		if(orderList == null){
			orderList = new ArrayList<TGoodsCartEntity>();
		}
		return orderList;
	}

	/**
	 * Callers that still hold the old list from getOrderList keep that list; they do not see the
	 * replacement.
	 */
	public static void setOrderList(List<TGoodsCartEntity> orderList) {
		SaveList.orderList = orderList;
	}

	public static List<ImageVO> getAddPic() {
		return addPic;
	}

	public static void setAddPic(List<ImageVO> addPic) {
		SaveList.addPic = addPic;
	}
	
}
