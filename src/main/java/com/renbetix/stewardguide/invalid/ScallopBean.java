/*
 * Plain value holder for one pie slice, built with its value and then filled with derived drawing
 * data through setters; unlike the entities around it, it is not Serializable.
 */
package com.renbetix.stewardguide.invalid;

/**
 * One slice of views.ScallopView's pie: its value, and what the view works out from it (colour,
 * sweep angle, percentage, and where its label goes as a fraction of the radius).
 */
public class ScallopBean {
    private float value;
    /**
     * color starts 0, which as an ARGB int is fully transparent black, so a slice drawn before
     * setColor is invisible.
     */
    private int color;
    /**
     * angle, percentage, textX and textY also start at 0 until the view sets them; setValue does
     * not recompute them.
     */
    private float angle;
    private float percentage;
    private float textX;
    private float textY;

    public ScallopBean(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public float getTextX() {
        return textX;
    }

    public void setTextX(float textX) {
        this.textX = textX;
    }

    public float getTextY() {
        return textY;
    }

    public void setTextY(float textY) {
        this.textY = textY;
    }
}
