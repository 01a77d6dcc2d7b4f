/*
 * Read-only membership level holding an id and a display name, both as text.
 */
package com.renbetix.stewardguide.customer.entity;

/**
 * 会员等级（000323 list）。
 */
public class CustomerVipEntity {

    private String id;
    private String vipName;

    public String getId() {
        return id;
    }

    public String getVipName() {
        return vipName;
    }
}
