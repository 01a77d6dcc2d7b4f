/*
 * Groups a category's type, name and cover picture with a list of GreetingCardEntity, so one
 * object carries both the category and its cards.
 */
package com.renbetix.stewardguide.maintain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A greeting-card category with its first cards (000232, 000372).
 */
public class GreetingCardClassifyEntity implements Serializable {

    private String type;
    private String typeName;
    private String coverPic;
    /**
     * Kept by reference and null until set, so callers must check it before iterating.
     */
    private List<GreetingCardEntity> cardList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public List<GreetingCardEntity> getCardList() {
        return cardList;
    }

    public void setCardList(List<GreetingCardEntity> cardList) {
        this.cardList = cardList;
    }
}
