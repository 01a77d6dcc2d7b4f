/*
 * One selectable filter option for push customers: a display name, a code and a checked flag. Name
 * and code are fixed when the option is built. The two-argument constructor starts the option
 * unchecked.
 */
package com.renbetix.stewardguide.promotion.entity;

/**
 * 推送顾客筛选项
 */
public class PromotionPushFilter {
    private String name;
    private String code;
    /**
     * The only field that changes after construction, through setChecked.
     */
    private boolean checked;

    public PromotionPushFilter(String name, String code) {
        this(name, code, false);
    }

    public PromotionPushFilter(String name, String code, boolean checked) {
        this.name = name;
        this.code = code;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
