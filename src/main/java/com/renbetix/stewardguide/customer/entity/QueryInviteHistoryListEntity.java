/*
 * Mutable query filter for the invite history list: page, search text, receive status, filing
 * status and a time range. Every field except the page is write-only.
 */
package com.renbetix.stewardguide.customer.entity;

/**
 * 邀请记录查询条件（000351），整个实体经 objectToMap 作为请求参数。
 */
public class QueryInviteHistoryListEntity {

    /**
     * Starts at 0 because it is a primitive. Nothing here advances it, so set the page before each
     * request.
     */
    private int curPage;
    private String searchText;
    private String receiveStatus;
    private String fileStatus;
    private String startTime;
    private String endTime;

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
