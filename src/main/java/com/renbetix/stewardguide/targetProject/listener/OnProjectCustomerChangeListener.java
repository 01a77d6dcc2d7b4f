/*
 * Callbacks for a tab change with tab and name, an edit-mode toggle and a filter click.
 */
package com.renbetix.stewardguide.targetProject.listener;

/**
 * @描述 ·改变Tab
 */
public interface OnProjectCustomerChangeListener {

    /**
     * ·tab改变
     */
    public void onTabChange(String tab, String name);

    /**
     * ·编辑改变
     */
    public void onCompileChange(boolean isCompile);

    public void screenClick();
}
