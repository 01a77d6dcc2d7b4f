/*
 * Holds seven independent String flags, one for each area named in the fields (main, client, work,
 * goods, task, info, boutique). They have plain getters and setters with no checks or defaults, so
 * an unset flag reads as null.
 */
package com.renbetix.stewardguide.login.entity;

public class CoverBean {

    private String coverMainFlag;
    /**
     * Every field after coverMainFlag spells FLag with a capital L, and its accessors keep that
     * spelling. Callers must therefore use getCoverClientFLag, not getCoverClientFlag.
     */
    private String coverClientFLag;
    private String coverWorkFLag;
    private String coverGoodsFLag;
    private String coverTaskFLag;
    private String coverInfoFLag;
    private String coverBoutiqueFLag;


    public String getCoverMainFlag() {
        return coverMainFlag;
    }

    public void setCoverMainFlag(String coverMainFlag) {
        this.coverMainFlag = coverMainFlag;
    }

    public String getCoverClientFLag() {
        return coverClientFLag;
    }

    public void setCoverClientFLag(String coverClientFLag) {
        this.coverClientFLag = coverClientFLag;
    }

    public String getCoverWorkFLag() {
        return coverWorkFLag;
    }

    public void setCoverWorkFLag(String coverWorkFLag) {
        this.coverWorkFLag = coverWorkFLag;
    }

    public String getCoverGoodsFLag() {
        return coverGoodsFLag;
    }

    public void setCoverGoodsFLag(String coverGoodsFLag) {
        this.coverGoodsFLag = coverGoodsFLag;
    }

    public String getCoverTaskFLag() {
        return coverTaskFLag;
    }

    public void setCoverTaskFLag(String coverTaskFLag) {
        this.coverTaskFLag = coverTaskFLag;
    }

    public String getCoverInfoFLag() {
        return coverInfoFLag;
    }

    public void setCoverInfoFLag(String coverInfoFLag) {
        this.coverInfoFLag = coverInfoFLag;
    }

    public String getCoverBoutiqueFLag() {
        return coverBoutiqueFLag;
    }

    public void setCoverBoutiqueFLag(String coverBoutiqueFLag) {
        this.coverBoutiqueFLag = coverBoutiqueFLag;
    }
}
