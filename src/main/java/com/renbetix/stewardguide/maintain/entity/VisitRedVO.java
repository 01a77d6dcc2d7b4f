/*
 * Serializable holder for five int visit-status values, each read and written only through its own
 * getter and setter. Nothing links one value to another.
 */
package com.renbetix.stewardguide.maintain.entity;

import java.io.Serializable;

public class VisitRedVO implements Serializable {

    /**
     * All five fields are primitive ints, so an object that was never set reports 0 for each
     * rather than null.
     */
    private int visitStatus1;
    private int visitStatus2;
    private int visitStatus3;
    private int visitStatus4;
    private int visitStatus5;

    public int getVisitStatus1() {
        return visitStatus1;
    }

    public void setVisitStatus1(int visitStatus1) {
        this.visitStatus1 = visitStatus1;
    }

    public int getVisitStatus2() {
        return visitStatus2;
    }

    public void setVisitStatus2(int visitStatus2) {
        this.visitStatus2 = visitStatus2;
    }

    public int getVisitStatus3() {
        return visitStatus3;
    }

    public void setVisitStatus3(int visitStatus3) {
        this.visitStatus3 = visitStatus3;
    }

    public int getVisitStatus4() {
        return visitStatus4;
    }

    public void setVisitStatus4(int visitStatus4) {
        this.visitStatus4 = visitStatus4;
    }

    public int getVisitStatus5() {
        return visitStatus5;
    }

    public void setVisitStatus5(int visitStatus5) {
        this.visitStatus5 = visitStatus5;
    }
}
