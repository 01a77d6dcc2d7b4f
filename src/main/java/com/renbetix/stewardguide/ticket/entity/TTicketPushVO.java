/*
 * Serializable row of push statistics, holding a coupon's name and type with its pushed and used
 * counts.
 */
package com.renbetix.stewardguide.ticket.entity;

import java.io.Serializable;

/**
 * A row of the coupon push statistics.
 */
public class TTicketPushVO implements Serializable {

    private String ticketName;
    private String type;
    /**
     * pushNum and useNum are strings, not numbers, so callers must parse them before doing
     * arithmetic. Either one may also be null.
     */
    private String pushNum;
    private String useNum;

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPushNum() {
        return pushNum;
    }

    public void setPushNum(String pushNum) {
        this.pushNum = pushNum;
    }

    public String getUseNum() {
        return useNum;
    }

    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }
}
