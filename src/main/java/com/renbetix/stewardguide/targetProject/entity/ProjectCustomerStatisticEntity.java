/*
 * Holds a project's customer counts and remaining-work figures as BigDecimal values, plus a
 * remaining-time string. Each BigDecimal getter replaces a null field with BigDecimal.ZERO and
 * stores it, so callers can do arithmetic on any figure without null checks. getRemainTime returns
 * whatever was set, which may be null. Setters store their argument as given, so a null that is
 * set is turned back into zero by the next get.
 */
package com.renbetix.stewardguide.targetProject.entity;

import java.math.BigDecimal;

/**
 * 项目客户数量
 */

public class ProjectCustomerStatisticEntity {

    /**
     * The only field with no zero default; it stays null until set.
     */
    private String remainTime;

    /**
     * 剩余定血
     */
    private BigDecimal notActive;
    /**
     * 剩余激活
     */
    private BigDecimal activated;
    /**
     * 当前客户数量
     */
    private BigDecimal customerCount;
    /**
     * 目标客户数量
     */
    private BigDecimal claim;
    /**
     * 剩余回访
     */
    private BigDecimal notClaim;
    /**
     * 剩余成交
     */
    private BigDecimal file;
    /**
     * 剩余再买
     */
    private BigDecimal rebuy;
    /**
     * 本月剩余再买
     */
    private BigDecimal filedRebuy;
    /**
     * 转化成交率
     */
    private BigDecimal filed;
    /**
     * 建议用时间 (单位周)
     */
    private BigDecimal suggestAverage;

    /**
     * The first call on an unset field writes ZERO back, so later reads also see ZERO. For
     * example, with claim unset and customerCount 12, getClaim().subtract(getCustomerCount())
     * gives -12 instead of throwing.
     */
    public BigDecimal getClaim() {
        if (claim==null){
            claim= BigDecimal.ZERO;
        }
        return claim;
    }

    public void setClaim(BigDecimal claim) {
        this.claim = claim;
    }

    /**
     * An unset value reads as 0 rather than as missing, so callers cannot tell an absent
     * suggestion from a zero one.
     */
    public BigDecimal getSuggestAverage() {
        if (suggestAverage==null){
            suggestAverage= BigDecimal.ZERO;
        }
        return suggestAverage;
    }

    public void setSuggestAverage(BigDecimal suggestAverage) {
        this.suggestAverage = suggestAverage;
    }

    public BigDecimal getCustomerCount() {
        if (customerCount==null){
            customerCount= BigDecimal.ZERO;
        }
        return customerCount;
    }

    public void setCustomerCount(BigDecimal customerCount) {
        this.customerCount = customerCount;
    }

    public BigDecimal getNotActive() {
        if (notActive==null){
            notActive= BigDecimal.ZERO;
        }
        return notActive;
    }

    public void setNotActive(BigDecimal notActive) {
        this.notActive = notActive;
    }

    public BigDecimal getActivated() {
        if (activated==null){
            activated= BigDecimal.ZERO;
        }
        return activated;
    }

    public void setActivated(BigDecimal activated) {
        this.activated = activated;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public BigDecimal getNotClaim() {
        if (notClaim==null){
            notClaim= BigDecimal.ZERO;
        }
        return notClaim;
    }

    public void setNotClaim(BigDecimal notClaim) {
        this.notClaim = notClaim;
    }

    public BigDecimal getFile() {
        if (file==null){
            file= BigDecimal.ZERO;
        }
        return file;
    }

    public void setFile(BigDecimal file) {
        this.file = file;
    }

    public BigDecimal getRebuy() {
        if (rebuy==null){
            rebuy= BigDecimal.ZERO;
        }
        return rebuy;
    }

    public void setRebuy(BigDecimal rebuy) {
        this.rebuy = rebuy;
    }

    public BigDecimal getFiledRebuy() {
        if (filedRebuy==null){
            filedRebuy= BigDecimal.ZERO;
        }
        return filedRebuy;
    }

    public void setFiledRebuy(BigDecimal filedRebuy) {
        this.filedRebuy = filedRebuy;
    }

    /**
     * This rate has the same zero default as the other figures, so an unset rate shows as 0.
     */
    public BigDecimal getFiled() {
        if (filed==null){
            filed= BigDecimal.ZERO;
        }
        return filed;
    }

    public void setFiled(BigDecimal filed) {
        this.filed = filed;
    }
}
