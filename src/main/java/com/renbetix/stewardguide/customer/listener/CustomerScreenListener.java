package com.renbetix.stewardguide.customer.listener;

/**
 * Names and ids come in pairs per level, plus a separate bottom name.
 */
public interface CustomerScreenListener {

    /**
     * 确定筛选
     */
    void affirmScreen(String pName, String pId, String cName, String cId, String dName, String dId,String bottomName);
}
