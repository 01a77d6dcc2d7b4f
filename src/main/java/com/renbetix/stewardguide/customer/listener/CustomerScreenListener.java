package com.renbetix.stewardguide.customer.listener;

/**
 * Hands over the committed filter: status, attribution, sex, member, member grade and the age
 * range.
 */
public interface CustomerScreenListener {

    /**
     * 确定筛选
     */
    void affirmScreen(String regimentStatus, String exclusiveStatus, String sex, String memberId, String memberGradeId, String ageFrom,String ageTo);
}
