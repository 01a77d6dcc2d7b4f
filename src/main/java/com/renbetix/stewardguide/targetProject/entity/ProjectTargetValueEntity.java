/*
 * Holds one target within a project's targetList: a description, a target-type code, and boxed
 * Double current and target rates. Each field is null until set, because no getter supplies a
 * default.
 */
package com.renbetix.stewardguide.targetProject.entity;

/**
 * 项目目标值
 */

public class ProjectTargetValueEntity {

    private String targetDesc;
    /**
     * ProjectTargetEntity documents its TARGET_TYPE_ constants as the values for this field.
     */
    private String targetType;
    private Double currentRate;
    private Double targetRate;

    public Double getCurrentRate() {
        return currentRate;
    }

    public void setCurrentRate(Double currentRate) {
        this.currentRate = currentRate;
    }

    public Double getTargetRate() {
        return targetRate;
    }

    public void setTargetRate(Double targetRate) {
        this.targetRate = targetRate;
    }

    public String getTargetDesc() {
        return targetDesc;
    }

    public void setTargetDesc(String targetDesc) {
        this.targetDesc = targetDesc;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
