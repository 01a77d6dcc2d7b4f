package com.renbetix.stewardguide.base;

/**
 * Base of the newer goods screens: BaseActivity with the steps that the screens call from their
 * own onCreate (init, fillView, setAdapter, setListener); each step does nothing unless
 * overridden.
 */
public class NewBaseActivity extends BaseActivity {

    /**
     * 初始化控件
     */
    public void init() {
    }

    /**
     * 填充数据
     */
    public void fillView() {
    }

    /**
     * 设置适配器
     */
    public void setAdapter() {
    }

    /**
     * 设置监听
     */
    public void setListener() {
    }
}
