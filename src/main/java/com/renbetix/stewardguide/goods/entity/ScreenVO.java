/*
 * Describes one selectable block as a title, a choose type, a show flag, a list of CodeVo options
 * and a condition key with two default values. All fields are null until set, including the
 * content list, and the class does not implement Serializable.
 */
package com.renbetix.stewardguide.goods.entity;

import java.util.List;

public class ScreenVO {
    private String title;
    private String chooseType;
    private String isShow;
    private List<CodeVo> content;
    private String condtionKey;
    /**
     * defaultVal and saveDefaultVal are stored separately; no setter copies one into the other.
     */
    private String defaultVal;
    private String saveDefaultVal;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChooseType() {
        return chooseType;
    }

    public void setChooseType(String chooseType) {
        this.chooseType = chooseType;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public List<CodeVo> getContent() {
        return content;
    }

    public void setContent(List<CodeVo> content) {
        this.content = content;
    }

    public String getCondtionKey() {
        return condtionKey;
    }

    public void setCondtionKey(String condtionKey) {
        this.condtionKey = condtionKey;
    }

    public String getDefaultVal() {
        return defaultVal;
    }

    public void setDefaultVal(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getSaveDefaultVal() {
        return saveDefaultVal;
    }

    public void setSaveDefaultVal(String saveDefaultVal) {
        this.saveDefaultVal = saveDefaultVal;
    }
}
