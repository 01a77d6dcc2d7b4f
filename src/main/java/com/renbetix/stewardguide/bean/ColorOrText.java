/*
 * Groups an int color with two Strings, text and number, for one entry.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

public class ColorOrText implements Serializable {
    /**
     * As a primitive int, color is 0 until set, while text and number stay null.
     */
    private int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
