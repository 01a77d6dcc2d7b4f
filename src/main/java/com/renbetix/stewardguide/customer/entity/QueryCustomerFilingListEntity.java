/*
 * Mutable query filter for the filing list: page number, search text, sort type, a time range and
 * two filter types. Each setter overwrites one value and nothing is ever reset, so a reused
 * instance keeps earlier filters until they are set again.
 */
package com.renbetix.stewardguide.customer.entity;

/**
 * 建档列表查询条件（000171），整个实体经 objectToMap 作为请求参数。
 */
public class QueryCustomerFilingListEntity {

    /**
     * A primitive int, so a new instance starts at page 0. Set the wanted page before the first
     * request.
     */
    private int curPage;
    private String searchText;
    private String sortType;
    private String startTime;
    private String endTime;
    private String fileGuideType;
    private String fileMethodType;

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    /**
     * Search text and sort type have setters but no getters, so nothing in this class reads them
     * back after they are set.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFileGuideType() {
        return fileGuideType;
    }

    public void setFileGuideType(String fileGuideType) {
        this.fileGuideType = fileGuideType;
    }

    public String getFileMethodType() {
        return fileMethodType;
    }

    public void setFileMethodType(String fileMethodType) {
        this.fileMethodType = fileMethodType;
    }
}
