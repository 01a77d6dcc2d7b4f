/*
 * Read-only display option: a code naming the item and a checked flag, where only the text "1"
 * means the item is shown.
 */
package com.renbetix.stewardguide.customer.entity;

/**
 * 邀请成功页显示项（000364 data）。
 */
public class InviteCustomerCustomEntity {

    private String paraCode;    // 显示项代码
    private String checked;    // "1" 显示

    public String getParaCode() {
        return paraCode;
    }

    public String getChecked() {
        return checked;
    }
}
