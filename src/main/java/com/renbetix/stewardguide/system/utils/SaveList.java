/*
 * Holds one chat message, one order-creation entity and one default address in public static
 * fields, so that one screen can store a value and another can read it later. Each getter returns
 * whatever was last written, whether through its setter or directly to the field. Each value is
 * null until something stores it.
 */
package com.renbetix.stewardguide.system.utils;

import com.easemob.chat.EMMessage;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.TAddressEntity;

/**
 * 将数据保存一个变量内，共享给其他界面
 *
 */
public class SaveList {

    /**
     * 聊天列表保存
     */
    public static EMMessage db;
    public static EMMessage getDb() {
        return db;
    }
    public static void setDb(EMMessage db) {
        SaveList.db = db;
    }


    /**
     * 创建订单
     */
    public static CreateOrderEntity addCommodity;
    public static CreateOrderEntity getAddCommodity() {
        return addCommodity;
    }
    public static void setAddCommodity(CreateOrderEntity addCommodity) {
        SaveList.addCommodity = addCommodity;
    }

    /**
     * 保存默认地址
     */
    public static TAddressEntity entity;

    public static TAddressEntity getEntity() {
        return entity;
    }

    public static void setEntity(TAddressEntity entity) {
        SaveList.entity = entity;
    }
}
