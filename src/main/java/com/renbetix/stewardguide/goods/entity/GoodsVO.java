/*
 * Describes one goods item as a flat, Serializable bean for listing and display: prices, discount,
 * names, pictures, sales figures, stock, status flags and an edit time. Only actPrice,
 * currentPrice, lowestPrice and originalPrice are BigDecimal and needPicNum is an int; every other
 * value, including counts, money totals, stock and flags, is a String stored as given with no
 * parsing or validation. Three fields start with defaults; the rest are null until set.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class GoodsVO implements Serializable {

    private	String	id;
    private	BigDecimal	actPrice;	//商品活动价格
    /**
     * Held as a String, unlike the BigDecimal price fields, so arithmetic combining it with the
     * prices needs an explicit conversion by the caller.
     */
    private	String	discount;	//折扣率
    private	String	goodsType;	//商品类型
    private	String	goodsName;	//商品名称
    private	String	brandName;	//商家名称
    /**
     * Flag fields such as this one and hasRecommend carry no default, so they read as null until
     * set; only canPublish and isTop start at "N".
     */
    private	String	isInvalid;	//是否失效
    private	String	goodsCode;	//商品货号
    private	String	smallPic;	//商品小图
    private	BigDecimal currentPrice;	//商品当前最低价
    private	String	hasRecommend;	//是否推荐
    /**
     * The sales count and sales money fields are Strings, so numeric sorting or summing on them
     * needs parsing first.
     */
    private	String	allSaledNum;	//该商品在本平台的总销量
    private	String	mySaledNum;	//该商品在本店的总销量
    private	String	allSaledMoney;	//该商品在本平台总的销售额
    private BigDecimal lowestPrice;//最低价
    private BigDecimal originalPrice;//原价
    private String picOne;//大图
    private String brandId;//商家ID
    /**
     * rank, isMyself, goodsStatus and newGoodsType accept any string; this class defines no
     * allowed values for them.
     */
    private String rank;
    private String isMyself;
    /**
     * Stored as a String here, while AddBaseGoodsVO keeps stock as a BigDecimal, so moving stock
     * between the two types needs a conversion.
     */
    private String goodsStock;//商品库存
    private String goodsStatus;
    private String newGoodsType;
    private String goodsUpdateTime;//最近编辑时间
    /**
     * Defaults to "N" rather than null, so code comparing it against a string gets a non-null
     * value on a fresh instance; setCanPublish can still store null.
     */
    private String canPublish="N";
    /**
     * A primitive int starting at 0, so getNeedPicNum never returns null, unlike the other fields.
     */
    private int needPicNum=0;
    /**
     * Starts at "N" like canPublish; the setter stores any value, including null.
     */
    private String isTop="N";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BigDecimal getActPrice() {
        return actPrice;
    }

    public void setActPrice(BigDecimal actPrice) {
        this.actPrice = actPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getIsInvalid() {
        return isInvalid;
    }

    public void setIsInvalid(String isInvalid) {
        this.isInvalid = isInvalid;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getHasRecommend() {
        return hasRecommend;
    }

    public void setHasRecommend(String hasRecommend) {
        this.hasRecommend = hasRecommend;
    }

    public String getAllSaledNum() {
        return allSaledNum;
    }

    public void setAllSaledNum(String allSaledNum) {
        this.allSaledNum = allSaledNum;
    }

    public String getMySaledNum() {
        return mySaledNum;
    }

    public void setMySaledNum(String mySaledNum) {
        this.mySaledNum = mySaledNum;
    }

    public String getAllSaledMoney() {
        return allSaledMoney;
    }

    public void setAllSaledMoney(String allSaledMoney) {
        this.allSaledMoney = allSaledMoney;
    }

    public BigDecimal getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(BigDecimal lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPicOne() {
        return picOne;
    }

    public void setPicOne(String picOne) {
        this.picOne = picOne;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getIsMyself() {
        return isMyself;
    }

    public void setIsMyself(String isMyself) {
        this.isMyself = isMyself;
    }

    public String getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(String goodsStock) {
        this.goodsStock = goodsStock;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getNewGoodsType() {
        return newGoodsType;
    }

    public void setNewGoodsType(String newGoodsType) {
        this.newGoodsType = newGoodsType;
    }

    public String getGoodsUpdateTime() {
        return goodsUpdateTime;
    }

    public void setGoodsUpdateTime(String goodsUpdateTime) {
        this.goodsUpdateTime = goodsUpdateTime;
    }

    public String getCanPublish() {
        return canPublish;
    }

    public void setCanPublish(String canPublish) {
        this.canPublish = canPublish;
    }

    public int getNeedPicNum() {
        return needPicNum;
    }

    public void setNeedPicNum(int needPicNum) {
        this.needPicNum = needPicNum;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }
}
