/*
 * Carries one goods line while an order is being built: prices, bought and selected quantities,
 * chosen values for two spec groups, per-spec inventory rows and the discount settings. Several
 * getters do more than return the field. The two price getters round to two decimals, and the
 * discount getter rescales to one decimal. The quantity, discount-type and VIP-flag getters
 * replace an empty value with a default and store it, and the spec-one and spec-two getters do the
 * same with a new empty list. A read can therefore change the object, and a serialized copy taken
 * afterwards holds those defaults.
 */
package com.renbetix.stewardguide.order.entity;

import com.renbetix.stewardguide.system.utils.Utility;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class CreateOrderEntity implements Serializable {
    private String goodsId;
    private String goodsName;
    private BigDecimal originalPrice;
    private BigDecimal currentPrice;
    /**
     * Starts at zero, while originalPrice and currentPrice start null; its getter returns it as
     * stored, with no rounding.
     */
    private BigDecimal actPrice = BigDecimal.ZERO;// 实际价格
    private String goodsCode;
    private String smallPic; // 商品主图
    /**
     * Defaults to zero; a value given to the setter stays as given until getQuantity, if
     * Utility.isEmpty judges it empty, replaces it with zero.
     */
    private BigDecimal quantity = BigDecimal.ZERO; // 购买数量
    private BigDecimal selectQuantity = BigDecimal.ZERO; // 选择购买数量
    private List<String> specOneList; // 已选规格一
    private List<String> specTwoList; // 已选规格二
    private List<InventoryMapVO> inventoryList; // 规格
    /**
     * Starts at zero and is returned unrounded, unlike the two price getters.
     */
    private BigDecimal lowestPrice = BigDecimal.ZERO; // 最低折扣价格
    private String isInvalid; // 是否是失效商品，0正常 1失效
    private String brandName; // 品牌名称
    private String brandId; // 品牌Id
    private String goodsStatus; //商品状态
    private String retailerId; //経销商ID
    private BigDecimal singPrivilegeMoney;
    /**
     * Stored as given but read through getDiscount at scale 1: the default TEN reads back as 10.0,
     * and 8.8 stays 8.8.
     */
    private BigDecimal discount = BigDecimal.TEN; //折扣 8.8
    //前端使用
    private BigDecimal currentDiscount; //当前折扣（只是用于前台当前折扣展示前台需要计算）
    private String isMyself; //是否自购 1是 0否 非VIP情况下0：允许修改折扣 1：不允许修改折扣
    /**
     * Starts as an empty list, but the setter accepts any list, including null, and the getter has
     * no fallback.
     */
    private List<SpecInfoVo> specInfoVoList = new ArrayList<>();
    private String[] specHeader; // 规格头

    /**
     * Codes for discountType; getDiscountType falls back to DISCOUNT_TYPE_ZERO, so an unset type
     * reads as the activity discount.
     */
    public static final String DISCOUNT_TYPE_ZERO = "0"; //活动折扣
    public static final String DISCOUNT_TYPE_ONE = "1"; //1-会员价折扣-别人下单
    public static final String DISCOUNT_TYPE_TWO = "2"; //2-自定义折扣
    public static final String DISCOUNT_TYPE_THREE = "3"; //3-自购会员折扣
    private String discountType; //折扣类型：
    /**
     * Codes for joinVipDiscount; an unset value reads as JOIN_DISCOUNT_ONE, so goods take part in
     * the VIP discount unless a caller stores "0".
     */
    public static final String JOIN_DISCOUNT_ZERO = "0"; //不参与VIP折扣
    public static final String JOIN_DISCOUNT_ONE = "1"; //参与VIP折扣
    private String joinVipDiscount; //参与VIP折扣 0|1商品是否支持自购折扣 0不支持 1支持

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Returns a two-decimal copy rounded half up, so 12.345 becomes 12.35 and 12.3 becomes 12.30;
     * the stored field keeps its full scale. The field starts null, so setOriginalPrice must run
     * before this getter or setScale throws NullPointerException.
     */
    public BigDecimal getOriginalPrice() {
        return originalPrice.setScale(2, RoundingMode.HALF_UP);
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Same rounding as getOriginalPrice, so 9.995 reads as 10.00; the field starts null and must
     * be set before it is read.
     */
    public BigDecimal getCurrentPrice() {
        return currentPrice.setScale(2, RoundingMode.HALF_UP);
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    public BigDecimal getActPrice() {
        return actPrice;
    }

    public void setActPrice(BigDecimal actPrice) {
        this.actPrice = actPrice;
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

    /**
     * If Utility.isEmpty judges the stored quantity empty, zero is written into the field and
     * returned, so this getter both reads and repairs the value.
     */
    public BigDecimal getQuantity() {
        if (Utility.isEmpty(quantity)) {
            quantity = BigDecimal.ZERO;
        }
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public String getIsInvalid() {
        return isInvalid;
    }

    public void setIsInvalid(String isInvalid) {
        this.isInvalid = isInvalid;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public BigDecimal getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(BigDecimal lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public BigDecimal getSingPrivilegeMoney() {
        return singPrivilegeMoney;
    }

    public void setSingPrivilegeMoney(BigDecimal singPrivilegeMoney) {
        this.singPrivilegeMoney = singPrivilegeMoney;
    }

    /**
     * setScale(1) is called without a rounding mode, so it only succeeds when no digit is lost:
     * 8.80 reads as 8.8, but 8.85 throws ArithmeticException. A null stored through setDiscount
     * makes this throw NullPointerException.
     */
    public BigDecimal getDiscount() {
        return discount.setScale(1);
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getCurrentDiscount() {
        return currentDiscount;
    }

    public void setCurrentDiscount(BigDecimal currentDiscount) {
        this.currentDiscount = currentDiscount;
    }

    public List<SpecInfoVo> getSpecInfoVoList() {
        return specInfoVoList;
    }

    public void setSpecInfoVoList(List<SpecInfoVo> specInfoVoList) {
        this.specInfoVoList = specInfoVoList;
    }

    public String[] getSpecHeader() {
        return specHeader;
    }

    public void setSpecHeader(String[] specHeader) {
        this.specHeader = specHeader;
    }

    public List<InventoryMapVO> getInventoryList() {
        return inventoryList;
    }

    public void setInventoryList(List<InventoryMapVO> inventoryList) {
        this.inventoryList = inventoryList;
    }

    /**
     * Creates and keeps an empty list on first read when none was set, so the caller always gets
     * the stored list and items it adds stay on this object.
     */
    public List<String> getSpecOneList() {
        if (specOneList == null) {
            specOneList = new ArrayList<>();
        }
        return specOneList;
    }

    public void setSpecOneList(List<String> specOneList) {
        this.specOneList = specOneList;
    }

    /**
     * Same lazy empty list as getSpecOneList, for the second spec group.
     */
    public List<String> getSpecTwoList() {
        if (specTwoList == null) {
            specTwoList = new ArrayList<>();
        }
        return specTwoList;
    }

    public void setSpecTwoList(List<String> specTwoList) {
        this.specTwoList = specTwoList;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getIsMyself() {
        return isMyself;
    }

    public void setIsMyself(String isMyself) {
        this.isMyself = isMyself;
    }

    /**
     * Same empty-to-zero repair as getQuantity, applied to the selected quantity.
     */
    public BigDecimal getSelectQuantity() {
        if (Utility.isEmpty(selectQuantity)) {
            selectQuantity = BigDecimal.ZERO;
        }
        return selectQuantity;
    }

    public void setSelectQuantity(BigDecimal selectQuantity) {
        this.selectQuantity = selectQuantity;
    }

    /**
     * An empty type is replaced by "0" and stored, so later reads and serialization see the
     * activity-discount code rather than an empty value.
     */
    public String getDiscountType() {
        if (Utility.isEmpty(discountType)) {
            discountType = DISCOUNT_TYPE_ZERO;
        }
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    /**
     * An empty flag is replaced by "1" and stored; that default opts the goods into the VIP
     * discount.
     */
    public String getJoinVipDiscount() {
        if (Utility.isEmpty(joinVipDiscount)) {
            joinVipDiscount = JOIN_DISCOUNT_ONE;
        }
        return joinVipDiscount;
    }

    public void setJoinVipDiscount(String joinVipDiscount) {
        this.joinVipDiscount = joinVipDiscount;
    }
}
