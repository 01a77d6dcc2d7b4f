/*
 * Plain holder of five int counters, each with a matching getter and setter that store and return
 * the value unchanged.
 */
package com.renbetix.stewardguide.order.entity;

public class VisitCountEntity {
    /**
     * The counters are primitive ints, so an unset counter reads as 0, never null.
     */
    private int YYQ;
    private int YWC;
    private int JXZ;
    private int DKS;
    private int YSX;


    public int getYYQ() {
        return YYQ;
    }

    public void setYYQ(int YYQ) {
        this.YYQ = YYQ;
    }

    public int getYWC() {
        return YWC;
    }

    public void setYWC(int YWC) {
        this.YWC = YWC;
    }

    public int getJXZ() {
        return JXZ;
    }

    public void setJXZ(int JXZ) {
        this.JXZ = JXZ;
    }

    public int getDKS() {
        return DKS;
    }

    public void setDKS(int DKS) {
        this.DKS = DKS;
    }

    public int getYSX() {
        return YSX;
    }

    public void setYSX(int YSX) {
        this.YSX = YSX;
    }
}
