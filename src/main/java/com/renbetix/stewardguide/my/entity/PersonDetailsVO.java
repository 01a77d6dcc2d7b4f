/*
 * Three profile tag groups (dream, hobby and speciality), each kept as one String with a getter
 * and setter. Unlike most entities here, this class is not Serializable.
 */
package com.renbetix.stewardguide.my.entity;

/**
 * 个人资料里的三组标签 (tPersonController.do?getDetailData 的 object)
 */
public class PersonDetailsVO {
    private String dream;//梦想，逗号分隔
    /**
     * Stored as one raw string; no splitting happens in this class.
     */
    private String hobby;//爱好
    private String speciality;//专长

    public String getDream() {
        return dream;
    }

    public void setDream(String dream) {
        this.dream = dream;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }
}
