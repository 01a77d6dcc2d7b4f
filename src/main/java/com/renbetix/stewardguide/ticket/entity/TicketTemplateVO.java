/*
 * Serializable coupon template made of an id, display name, code, coupon type and picture URL. All
 * are strings kept exactly as set, with no parsing or checks.
 */
package com.renbetix.stewardguide.ticket.entity;

import java.io.Serializable;

/**
 * A coupon template (000200).
 */
public class TicketTemplateVO implements Serializable {

    /**
     * id and templateCode are independent strings. Code that looks up a template must send
     * whichever of the two its request expects, because one cannot be derived from the other.
     */
    private String id;
    private String templateName;
    private String templateCode;
    private String ticketType;
    private String picUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
