/*
 * Describes one swipe-menu button. SwipeMenuListView reads its fields once, when it builds the
 * button for a row, and sums the widths to get the menu width.
 */
package com.renbetix.stewardguide.system.swipeMenuListView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One button of a SwipeMenu: title and/or icon on a background, with its width in pixels.
 */
public class SwipeMenuItem {

    private final Context mContext;
    private int id;
    private String title;
    private Drawable icon;
    private Drawable background;
    /**
     * The default of 0 is a fully transparent colour, so a title needs a colour to be seen.
     */
    private int titleColor;
    /**
     * Size in sp; 0, the default, keeps the button's default text size.
     */
    private int titleSize;
    /**
     * Width in pixels; 0 gives a zero-wide button, and if every width is 0 the row cannot be
     * swiped.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        // The context is used only to resolve resource ids in the int setters.
        mContext = context;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle(int resId) {
        setTitle(mContext.getString(resId));
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setIcon(int resId) {
        // ContextCompat loads the drawable at call time, and the item keeps the loaded object.
        this.icon = ContextCompat.getDrawable(mContext, resId);
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setBackground(int resId) {
        this.background = ContextCompat.getDrawable(mContext, resId);
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * @param titleSize in sp
     */
    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
