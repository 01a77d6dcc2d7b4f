/*
 * Holds the count and gold per completion as strings, so any arithmetic must parse them first. The
 * two flags are Boolean wrappers: assigning one to a boolean unboxes it and throws
 * NullPointerException when it is null.
 */
package com.renbetix.stewardguide.login.entity;

import java.io.Serializable;

/**
 * One task of the task centre (reply 000271, list[]). The flags are Boolean so that a missing
 * value stays null, which the callers treat apart from false.
 */
public class TaskCountEntity implements Serializable {

    private String count;//今日完成次数
    private String taskGold;//每次的金币
    private Boolean recommend;//是否推荐
    private Boolean executable;//是否还能执行

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTaskGold() {
        return taskGold;
    }

    public void setTaskGold(String taskGold) {
        this.taskGold = taskGold;
    }

    /**
     * Returns the wrapper as is; a test such as Boolean.TRUE.equals(...) keeps null apart from
     * false without unboxing.
     */
    public Boolean getRecommend() {
        return recommend;
    }

    public void setRecommend(Boolean recommend) {
        this.recommend = recommend;
    }

    public Boolean getExecutable() {
        return executable;
    }

    public void setExecutable(Boolean executable) {
        this.executable = executable;
    }
}
