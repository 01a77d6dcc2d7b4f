/*
 * Holds one news item with its title, type, cover picture, content, update time, flags and
 * counters, exposed through plain getters and setters. It is Serializable, so a whole entity can
 * be put into an Intent or Bundle. The two counters are int fields with Integer accessors.
 * activityName starts as an empty string, while the other string fields start null.
 */
package com.renbetix.stewardguide.info.entity;

import java.io.Serializable;

public class TNewsEntity implements Serializable {
    /**
     * 类描述：新闻信息体
     **/
    private String id;
    private String title;
    private String newsType;
    private String coverPic;
    private long updateDate;
    private String newsContext;
    private String isThank;
    private String isCollect;
    private String clickNum;
    private String newsId;
    private String newsCode;
    /**
     * Both counters start at zero, so a fresh entity reports 0 rather than null through the
     * Integer getters.
     */
    private int noSenseNum = 0;
    private int goodNum = 0;
    private String activityName = "";

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * The int field is boxed on return, so this getter never returns null.
     */
    public Integer getNoSenseNum() {
        return noSenseNum;
    }

    /**
     * The argument is unboxed into the int field, so passing null throws NullPointerException.
     */
    public void setNoSenseNum(Integer noSenseNum) {
        this.noSenseNum = noSenseNum;
    }

    public Integer getGoodNum() {
        return goodNum;
    }

    /**
     * As with setNoSenseNum, a null argument fails when unboxed.
     */
    public void setGoodNum(Integer goodNum) {
        this.goodNum = goodNum;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getNewsContext() {
        return newsContext;
    }

    public void setNewsContext(String newsContext) {
        this.newsContext = newsContext;
    }

    public String getIsThank() {
        return isThank;
    }

    public void setIsThank(String isThank) {
        this.isThank = isThank;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public String getNewsCode() {
        return newsCode;
    }

    public void setNewsCode(String newsCode) {
        this.newsCode = newsCode;
    }
}
