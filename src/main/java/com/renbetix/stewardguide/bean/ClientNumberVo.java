/*
 * Holds a day and its count, both as Strings, so num must be parsed before any arithmetic.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

public class ClientNumberVo implements Serializable {
    private String day;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
