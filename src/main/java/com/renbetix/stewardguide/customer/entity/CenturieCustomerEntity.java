/*
 * Holds one customer record: WeChat identity, filing state, contact and naming details, trade
 * figures, guide assignment and coupon counts, all behind plain accessors that do no validation.
 * Most values are strings, counts and amounts included, so callers must parse them before doing
 * arithmetic; only totalAmount (a BigDecimal) and two int counters are numeric. A few fields start
 * with defaults that hold until a setter replaces them, and getName is the one accessor that
 * alters what it returns. The static constants supply sort keys, a filing-status value and status
 * letters for comparing against these fields.
 */
package com.renbetix.stewardguide.customer.entity;

import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;

public class CenturieCustomerEntity {

    /**
     * Sort keys come in ascending and descending pairs for creation date and filing date. Each
     * constant's value is exactly its own name, so a key logged or sent as a string reads the same
     * as the constant that produced it.
     */
    public final static String CREATE_CUSTOMER_CREATE_DATE_ASC = "CREATE_CUSTOMER_CREATE_DATE_ASC";  //从旧到新排序
    public final static String CREATE_CUSTOMER_CREATE_DATE_DESC = "CREATE_CUSTOMER_CREATE_DATE_DESC";  //从新到旧排序
    public final static String CUSTOMER_FILING_DATE_ASC = "CUSTOMER_FILING_DATE_ASC";
    public final static String CUSTOMER_FILING_DATE_DESC = "CUSTOMER_FILING_DATE_DESC";
    /**
     * Gives the "1" value for a filed record. The unfiled value "0" has no constant here and
     * appears only as the default of fileStatus.
     */
    public final static String FILE_STATUS_ONE = "1";//备案状态-备案



    /**
     * These six letter codes are the same strings as CUSTOMER_P through CUSTOMER_C in
     * CustomerInfoEntity, and regimentStatus is the String field they compare with; nothing in
     * this class checks that a stored value is one of them.
     */
    public final static String REGIMENT_STATUS_P = "P";
    public final static String REGIMENT_STATUS_N = "N";
    public final static String REGIMENT_STATUS_R = "R";
    public final static String REGIMENT_STATUS_U = "U";
    public final static String REGIMENT_STATUS_F = "F";
    public final static String REGIMENT_STATUS_C = "C";

    private String wxUserId; // 微信用户id
    private String wxUserBindId; // 微信公众号绑定id
    /**
     * Starts as "0", so a record whose filing status is never set reads as unfiled rather than
     * null.
     */
    private String fileStatus = "0"; // 备案状态 0-未备案， 1-备案
    private String customerId;
    /**
     * Defaults to the empty string; see getName for how other empty values are read back.
     */
    private String name = ""; // 客户昵称
    private String nickname; // 备案昵称
    private String mobile; // 手机号码
    /**
     * Starts as "N" until set; it is a letter string, not a boolean, so comparisons must use
     * equals.
     */
    private String isTrade = "N"; // 是否交易过
    private String avatar; // 头像
    private String fileDate; // 备案日期
    private String regimentStatus;
    /**
     * buyCount and money are kept as text exactly as supplied, so a count such as "3" or an amount
     * such as "12.50" must be parsed before it is summed or compared.
     */
    private String buyCount;
    private String money;
    private String exclusive;//专属
    private String guideName;//专属
    private String ownCard;//拥有卡
    /**
     * Starts as "Y" until setIsDelete is called; the setter accepts any string, null included.
     */
    private String isDelete="Y";
    private String lastTime;//最后交易时间，不是备案时间
    private String guideId;//导购id
    private String realName;//真实姓名
    private String cid;//客户id
    private String createDate;//建档时间
    private String fileByMe;//是否是我录入数据
    /**
     * Has no default, so getTotalAmount returns null until it is set, unlike consumptionTimes and
     * heavenlyNumber, which as ints read 0 when never set.
     */
    private BigDecimal totalAmount;//交易总额
    private int consumptionTimes;//消费次数
    private int heavenlyNumber;//星享数值
    /**
     * Coupon counts are strings like buyCount, so "0" and null are distinct and both possible.
     */
    private String ticketWithFullReducedNum;//满减券数量
    private String ticketWithRedEnvelopeNum;//红包
    private String fileStoreName;//备案店铺名称
    private String fileChannel;//备案渠道
    private String fileGuideName;//备案导购名称

    private String vipLevel;//vip等级
    private String receiveStatus;


    public String getWxUserId() {
        return wxUserId;
    }

    public void setWxUserId(String wxUserId) {
        this.wxUserId = wxUserId;
    }

    public String getWxUserBindId() {
        return wxUserBindId;
    }

    public void setWxUserBindId(String wxUserBindId) {
        this.wxUserBindId = wxUserBindId;
    }

    public String getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Returns the stored name only when Utility.isNotEmpty accepts it, and "" otherwise. For
     * example, after setName("abc") this returns "abc", while any value Utility.isNotEmpty rejects
     * reads back as "" instead of its stored empty form.
     */
    public String getName() {
        if (Utility.isNotEmpty(name)) {
            return name;
        }
        return "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFileDate() {
        return fileDate;
    }

    public void setFileDate(String fileDate) {
        this.fileDate = fileDate;
    }

    public String getRegimentStatus() {
        return regimentStatus;
    }

    public void setRegimentStatus(String regimentStatus) {
        this.regimentStatus = regimentStatus;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getExclusive() {
        return exclusive;
    }

    public void setExclusive(String exclusive) {
        this.exclusive = exclusive;
    }

    public String getGuideName() {
        return guideName;
    }

    public void setGuideName(String guideName) {
        this.guideName = guideName;
    }

    public String getOwnCard() {
        return ownCard;
    }

    public void setOwnCard(String ownCard) {
        this.ownCard = ownCard;
    }

    public String getIsTrade() {
        return isTrade;
    }

    public void setIsTrade(String isTrade) {
        this.isTrade = isTrade;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFileStoreName() {
        return fileStoreName;
    }

    public void setFileStoreName(String fileStoreName) {
        this.fileStoreName = fileStoreName;
    }

    public String getFileChannel() {
        return fileChannel;
    }

    public void setFileChannel(String fileChannel) {
        this.fileChannel = fileChannel;
    }

    public String getFileGuideName() {
        return fileGuideName;
    }

    public void setFileGuideName(String fileGuideName) {
        this.fileGuideName = fileGuideName;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public String getFileByMe() {
        return fileByMe;
    }

    public void setFileByMe(String fileByMe) {
        this.fileByMe = fileByMe;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getConsumptionTimes() {
        return consumptionTimes;
    }

    public void setConsumptionTimes(int consumptionTimes) {
        this.consumptionTimes = consumptionTimes;
    }

    public int getHeavenlyNumber() {
        return heavenlyNumber;
    }

    public void setHeavenlyNumber(int heavenlyNumber) {
        this.heavenlyNumber = heavenlyNumber;
    }

    /**
     * Although it is declared among the accessors, this is an ordinary class constant with the
     * value "1", the same string as FILE_STATUS_ONE, so a bare "1" cannot show which of the two
     * was meant.
     */
    public static final String RECEIVE_MEMBER = "1";

    public String getTicketWithRedEnvelopeNum() {
        return ticketWithRedEnvelopeNum;
    }

    public void setTicketWithRedEnvelopeNum(String ticketWithRedEnvelopeNum) {
        this.ticketWithRedEnvelopeNum = ticketWithRedEnvelopeNum;
    }

    public String getTicketWithFullReducedNum() {
        return ticketWithFullReducedNum;
    }

    public void setTicketWithFullReducedNum(String ticketWithFullReducedNum) {
        this.ticketWithFullReducedNum = ticketWithFullReducedNum;
    }
}
