/*
 * One custom profile tag: a title, a type code, comma-separated options and comma-separated
 * answers. Only the answers can be changed. The option list starts empty and is filled by code
 * outside this class through getList.
 */
package com.renbetix.stewardguide.customer.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 顾客档案自定义标签（000330 list）。
 */
public class CustomerFileCustomEntity {

    private String id;
    private String tagTitle;
    private int tagType;    // 1 单选 / 2 多选 / 其他 文字描述
    private String tagValues;    // 选项，逗号分隔
    private String answers;    // 已选/已填的答案，逗号分隔
    /**
     * Created together with the object, so it is never null. getList returns this same list, so
     * adding through it is how options get stored.
     */
    private List<CustomerFileCustomAnswerEntity> list = new ArrayList<>();    // 由 tagValues 拆出的选项

    public String getId() {
        return id;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public int getTagType() {
        return tagType;
    }

    public String getTagValues() {
        return tagValues;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public List<CustomerFileCustomAnswerEntity> getList() {
        return list;
    }
}
