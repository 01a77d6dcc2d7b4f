/*
 * Plain data holder for one card the user has already made: the template it came from, its name
 * and type, cover and inner picture addresses, the wording, the push title, the customer it was
 * made for, and when it was made. Every field is a private value with a matching getter and
 * setter, and there are no checks. Any field left unset reads as null, or 0 for madeDate. Because
 * the class is Serializable, a whole record can be written out by Java serialization.
 */
package com.renbetix.stewardguide.maintain.entity;

import java.io.Serializable;

/**
 * A greeting card already made (000281).
 */
public class GreetingCardHistoryEntity implements Serializable {

    /**
     * Identifier of the template the card was built from, stored as given; no template object is
     * kept here.
     */
    private String templateId;
    private String name;
    private String type;
    private String coverPic;
    private String innerPic;
    private String words;
    private String pushTitle;
    private String customerName;
    /**
     * Primitive long, so a record whose made date was never set reads as 0 rather than null, and
     * callers cannot tell an unset value from a real zero.
     */
    private long madeDate;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getInnerPic() {
        return innerPic;
    }

    public void setInnerPic(String innerPic) {
        this.innerPic = innerPic;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public long getMadeDate() {
        return madeDate;
    }

    public void setMadeDate(long madeDate) {
        this.madeDate = madeDate;
    }
}
