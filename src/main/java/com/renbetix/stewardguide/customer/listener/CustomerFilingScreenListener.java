/*
 * Callback for a filing filter screen: a date string, a sort key, and four filter strings.
 */
package com.renbetix.stewardguide.customer.listener;

public interface CustomerFilingScreenListener {
    /**
     * 更新按钮选中状态
     */
    void upDataBtnSelectStatus(String date);

    /**
     * 确定排序标签
     */
    void sortSuccess(String sort);

    /**
     * 进行筛选
     */
    void screenSuccess(String sex,String age,String customerVIP,String nationalityId);
}
