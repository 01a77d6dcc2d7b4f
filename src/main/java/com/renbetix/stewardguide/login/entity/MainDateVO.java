/*
 * Carries main-page data as a plain bean: two message counts, the update fields (version number,
 * package download address, description), three daily store counts, a show switch, and the store's
 * name and image. Values are only stored and returned, with no parsing or checks.
 */
package com.renbetix.stewardguide.login.entity;

public class MainDateVO {

    /**
     * actCount and jobCount are held as Strings while the daily counts below are ints, so callers
     * must convert them before doing arithmetic.
     */
    private String actCount; //	String	系统消息
    private String jobCount; //	String	工作消息
    private String versionNumberA; //	String	新版本号
    private String apkUrl; //	String	下载安装包地址
    private String versionContent; //	String	版本描述
    /**
     * An int count reads 0 when it was never set, so a missing value and a real zero look the
     * same; String fields read null instead.
     */
    private int wxUserCount; //	wxUserCount	int	当天新增的微信用户
    private int orderCount;     //	orderCount	int	店铺当天的成熟订单
    private int storeMsgCount;  //	storeMsgCount	int	店铺提成消息信息
    /**
     * isShow is not converted here, and callers read its String value as it stands.
     */
    private String isShow;
    private String storeName;  //storeName	店铺名称
    private String storeImg;  //storeImg	店铺图片

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreImg() {
        return storeImg;
    }

    public void setStoreImg(String storeImg) {
        this.storeImg = storeImg;
    }

    public String getActCount() {
        return actCount;
    }

    public void setActCount(String actCount) {
        this.actCount = actCount;
    }

    public String getJobCount() {
        return jobCount;
    }

    public void setJobCount(String jobCount) {
        this.jobCount = jobCount;
    }

    public String getVersionNumberA() {
        return versionNumberA;
    }

    public void setVersionNumberA(String versionNumberA) {
        this.versionNumberA = versionNumberA;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getVersionContent() {
        return versionContent;
    }

    public void setVersionContent(String versionContent) {
        this.versionContent = versionContent;
    }

    public int getWxUserCount() {
        return wxUserCount;
    }

    public void setWxUserCount(int wxUserCount) {
        this.wxUserCount = wxUserCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getStoreMsgCount() {
        return storeMsgCount;
    }

    public void setStoreMsgCount(int storeMsgCount) {
        this.storeMsgCount = storeMsgCount;
    }
}
