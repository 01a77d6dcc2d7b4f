/*
 * Carries the filter, search, sort and paging inputs of a goods list query as plain String fields
 * with getters and setters. Numeric and date inputs such as the page number, the price bounds and
 * the date range are not parsed or compared here, so a caller receives exactly the text that was
 * set, or null. Unlike most beans in this package it does not implement Serializable.
 */
package com.renbetix.stewardguide.goods.entity;

public class QueryGoodsListParams {
    /**
     * Page number as text; no default is set, so it is null until the caller supplies a page.
     */
    private String  curPage;//分页查询
    private String searchText;
    private String sortRule;
    private String dateBegin;
    private String dateEnd;
    /**
     * lowestPrice and highestPrice are independent Strings; this class neither parses them nor
     * checks that the lower bound is not above the upper.
     */
    private String lowestPrice;
    private String highestPrice;
    private String quickFilter;
    /**
     * A single String despite the plural name; this class sets no format for how several ids would
     * be written in it.
     */
    private String brandIds;
    /**
     * subCategoryId, thridCategoryId, goodsActId and goodsModelCode share their names with fields
     * of StartGoodsListEntity.
     */
    private String subCategoryId;
    private String thridCategoryId;
    private String goodsActId;
    private String categoryFilter;
    private String lifehallFilter;
    private String goodsModelCode;



    public String getGoodsModelCode() {
        return goodsModelCode;
    }

    public void setGoodsModelCode(String goodsModelCode) {
        this.goodsModelCode = goodsModelCode;
    }

    public String getCurPage() {
        return curPage;
    }

    public void setCurPage(String curPage) {
        this.curPage = curPage;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getSortRule() {
        return sortRule;
    }

    public void setSortRule(String sortRule) {
        this.sortRule = sortRule;
    }

    public String getDateBegin() {
        return dateBegin;
    }

    public void setDateBegin(String dateBegin) {
        this.dateBegin = dateBegin;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getHighestPrice() {
        return highestPrice;
    }

    public void setHighestPrice(String highestPrice) {
        this.highestPrice = highestPrice;
    }

    public String getQuickFilter() {
        return quickFilter;
    }

    public void setQuickFilter(String quickFilter) {
        this.quickFilter = quickFilter;
    }

    public String getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(String brandIds) {
        this.brandIds = brandIds;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getThridCategoryId() {
        return thridCategoryId;
    }

    public void setThridCategoryId(String thridCategoryId) {
        this.thridCategoryId = thridCategoryId;
    }

    public String getGoodsActId() {
        return goodsActId;
    }

    public void setGoodsActId(String goodsActId) {
        this.goodsActId = goodsActId;
    }

    public String getCategoryFilter() {
        return categoryFilter;
    }

    public void setCategoryFilter(String categoryFilter) {
        this.categoryFilter = categoryFilter;
    }

    public String getLifehallFilter() {
        return lifehallFilter;
    }

    public void setLifehallFilter(String lifehallFilter) {
        this.lifehallFilter = lifehallFilter;
    }
}
