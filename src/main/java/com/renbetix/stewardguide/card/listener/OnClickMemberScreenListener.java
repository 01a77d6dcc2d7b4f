/*
 * Reports a member filter click with the chosen code, card value and commit flag.
 */
package com.renbetix.stewardguide.card.listener;

import com.renbetix.stewardguide.goods.entity.CodeVo;

/**
 * 管家点击会员筛选
 */
public interface OnClickMemberScreenListener {
    void onClickMember(CodeVo member, String memberCard, boolean isCommitScreen);//点击事件回调
}
