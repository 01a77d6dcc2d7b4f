/*
 * Serializable record of one coupon verification. It holds when the verification happened, the
 * customer and order it concerns, how many coupons were used, and the nested customer and coupon
 * details.
 */
package com.renbetix.stewardguide.ticket.entity;

import com.renbetix.stewardguide.customer.entity.CustomerInfoEntity;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A coupon verification record (000334, 000335).
 */
public class VerificationTicketVO implements Serializable {

    private String id;
    /**
     * createDate is a primitive long, so an unset date reads as 0 rather than null.
     */
    private long createDate;
    private String customerId;
    private String orderId;
    /**
     * Unlike the string counts in the other coupon classes, ticketNum is a BigDecimal and may be
     * null. Compare it with compareTo, not equals, because equals also compares scale: 1 and 1.0
     * are not equal under equals.
     */
    private BigDecimal ticketNum;
    /**
     * The nested customer and coupon objects are held by reference and may be null when they are
     * absent from the data.
     */
    private CustomerInfoEntity customerInfoVO;
    private TTicketInfoVO ticketInfoVO;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public BigDecimal getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(BigDecimal ticketNum) {
        this.ticketNum = ticketNum;
    }

    public CustomerInfoEntity getCustomerInfoVO() {
        return customerInfoVO;
    }

    public void setCustomerInfoVO(CustomerInfoEntity customerInfoVO) {
        this.customerInfoVO = customerInfoVO;
    }

    public TTicketInfoVO getTicketInfoVO() {
        return ticketInfoVO;
    }

    public void setTicketInfoVO(TTicketInfoVO ticketInfoVO) {
        this.ticketInfoVO = ticketInfoVO;
    }
}
