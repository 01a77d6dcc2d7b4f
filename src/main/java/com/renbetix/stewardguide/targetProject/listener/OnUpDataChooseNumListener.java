package com.renbetix.stewardguide.targetProject.listener;

/**
 * @描述 ·修改选择的人数
 */
public interface OnUpDataChooseNumListener {

    /** ·修改选择的人数 */
    public void upDataChooseNum(int num);
}
