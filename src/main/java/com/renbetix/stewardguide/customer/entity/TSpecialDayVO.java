/*
 * Serializable record of one special day for a customer, shared by the list, detail and birthday
 * responses. Most fields are read-only; only the title, the day type and its display name can be
 * changed.
 */
package com.renbetix.stewardguide.customer.entity;

import java.io.Serializable;

/**
 * 顾客重要日子（特殊日）：列表 000068、详情 000366、顾客生日 000365 的 obj。
 */
public class TSpecialDayVO implements Serializable {

    private String id;
    private String title;    // 标题
    private String dayType;    // 1 顾客生日 / 2 纪念日 / 3 亲友生日
    private String dayTypeName;    // 类型名称（本地显示用）
    private String specialDay;    // 日期文字
    private String dateType;    // 1 阳历 / 2 农历
    private String haveYear;    // 1 有年份 / 0 无年份
    /**
     * The day count is text, so parse it before comparing: "3" is less than "12" as numbers but
     * not as strings.
     */
    private String days;    // 距今天数
    /**
     * Only the exact text "G" means the guide edited the day; null or any other value counts as
     * filled in by the customer.
     */
    private String operatorType;    // G 导购编辑，其他为顾客填写
    private String guideId;
    private String guideName;
    private String storeName;
    /**
     * A primitive long in milliseconds, so a missing value reads as 0, which formats as the epoch
     * start if used directly.
     */
    private long operateTime;    // 编辑时间（毫秒）

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDayType() {
        return dayType;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public String getDayTypeName() {
        return dayTypeName;
    }

    public void setDayTypeName(String dayTypeName) {
        this.dayTypeName = dayTypeName;
    }

    public String getSpecialDay() {
        return specialDay;
    }

    public String getDateType() {
        return dateType;
    }

    public String getHaveYear() {
        return haveYear;
    }

    public String getDays() {
        return days;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public String getGuideId() {
        return guideId;
    }

    public String getGuideName() {
        return guideName;
    }

    public String getStoreName() {
        return storeName;
    }

    public long getOperateTime() {
        return operateTime;
    }
}
