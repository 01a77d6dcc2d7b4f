/*
 * Pairs an int icon value with a title string; resourceIcon stays 0 and title stays null until
 * they are set.
 */
package com.renbetix.stewardguide.login.entity;

public class MainPageContentEntity {
    private int resourceIcon;
    private String title;

    public int getResourceIcon() {
        return resourceIcon;
    }

    public void setResourceIcon(int resourceIcon) {
        this.resourceIcon = resourceIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
