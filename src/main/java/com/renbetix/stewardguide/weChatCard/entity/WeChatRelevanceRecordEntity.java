/*
 * Pairs a WeChat user card with its customer record as one Serializable value; both parts are
 * read-only here.
 */
package com.renbetix.stewardguide.weChatCard.entity;

import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import java.io.Serializable;

/**
 * 微信用户及其已建档的顾客
 */
public class WeChatRelevanceRecordEntity implements Serializable {
    private WeChatInfoEntity wxUserVo;
    private TFocusCustomerVO custVo;

    public WeChatInfoEntity getWxUserVo() {
        return wxUserVo;
    }

    public TFocusCustomerVO getCustVo() {
        return custVo;
    }
}
