/*
 * Serializable node that holds one entry and may nest more entries of the same type in list, so a
 * whole tree travels as one object; number is stored as given and is never derived from the size
 * of list.
 */
package com.renbetix.stewardguide.talk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 话术，或话术分类及其话术 list
 */
public class TalkWordsVO implements Serializable {
    private String id;
    private String content;
    private String name;
    private String pid;
    private Integer number;//话术条数
    private List<TalkWordsVO> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public Integer getNumber() {
        return number;
    }

    public List<TalkWordsVO> getList() {
        return list;
    }
}
