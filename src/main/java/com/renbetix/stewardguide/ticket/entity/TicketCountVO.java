/*
 * Holds a set of ticket status counts as Serializable text fields, each reached only through its
 * own getter and setter, with no parsing or checks.
 */
package com.renbetix.stewardguide.ticket.entity;

import java.io.Serializable;

public class TicketCountVO implements Serializable {
    private String finished;//已领完
    private String timeout;//已过期
    private String invalid;//已失效
    private String validCount;//进行中
    private String offCount;//未开始
    /**
     * Like the other counts, outCount and usable are text and stay null until set, so readers must
     * handle null and parse the numbers themselves.
     */
    private String outCount;
    private String usable;

    public String getUsable() {
        return usable;
    }

    public void setUsable(String usable) {
        this.usable = usable;
    }

    public String getFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getInvalid() {
        return invalid;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public String getValidCount() {
        return validCount;
    }

    public void setValidCount(String validCount) {
        this.validCount = validCount;
    }

    public String getOutCount() {
        return outCount;
    }

    public void setOutCount(String outCount) {
        this.outCount = outCount;
    }

    public String getOffCount() {
        return offCount;
    }

    public void setOffCount(String offCount) {
        this.offCount = offCount;
    }
}
