/*
 * Carries five summary figures as strings, with accessors that store and return them unchanged and
 * do no conversion or checks.
 */
package com.renbetix.stewardguide.customer.entity;

/**
 * 备案客户排名首页
 */
public class CenturieVO {


    /**
     * fileNum : 100
     * tradeCustomerNum : 50
     * repeatCustomerNum : 30
     * frequentCustomerNum : 20
     * weixinCardNum : 20
     */

    private String fileNum; // 备案总数
    /**
     * The sample values in the Javadoc above are digit strings, so a caller computing a ratio,
     * such as 50 traded out of 100 filed giving 50%, must parse both strings first. A null stays
     * null because nothing supplies a default.
     */
    private String tradeCustomerNum;// 交易总数
    private String repeatCustomerNum;// 复购率
    private String frequentCustomerNum;// 常购客户数
    private String weixinCardNum;// 导入微信卡包数

    public String getFileNum() {
        return fileNum;
    }

    public void setFileNum(String fileNum) {
        this.fileNum = fileNum;
    }

    public String getTradeCustomerNum() {
        return tradeCustomerNum;
    }

    public void setTradeCustomerNum(String tradeCustomerNum) {
        this.tradeCustomerNum = tradeCustomerNum;
    }

    public String getRepeatCustomerNum() {
        return repeatCustomerNum;
    }

    public void setRepeatCustomerNum(String repeatCustomerNum) {
        this.repeatCustomerNum = repeatCustomerNum;
    }

    public String getFrequentCustomerNum() {
        return frequentCustomerNum;
    }

    public void setFrequentCustomerNum(String frequentCustomerNum) {
        this.frequentCustomerNum = frequentCustomerNum;
    }

    public String getWeixinCardNum() {
        return weixinCardNum;
    }

    public void setWeixinCardNum(String weixinCardNum) {
        this.weixinCardNum = weixinCardNum;
    }
}
