/*
 * Extends the program's person details type with a long profile of String properties covering
 * identity, places, family members, preferences and habits. Each field is private, with a getter
 * that returns exactly what its setter last stored. Nothing is parsed, trimmed, checked or
 * derived, and every field is null until set. Because all values are text, numeric-looking ones
 * such as ages, height and weight carry no unit or range check here, and callers that compute with
 * them must parse them and handle null, empty or malformed text.
 */
package com.renbetix.stewardguide.bean;

import java.util.List;

/** The older screens' PersonDetailsVO: the program's, plus the fields the older code reads. */
public class PersonDetailsVO extends com.renbetix.stewardguide.my.entity.PersonDetailsVO {
    private String birthplace;

    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }
    /**
     * name and realName are two separate fields with no link between them, so setting one never
     * changes the other. A reader wanting a fallback from one to the other must provide it.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    private String realName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
    /**
     * idCard is stored and returned as the same String with no format check, so any validation or
     * display formatting happens outside this class.
     */
    private String idCard;

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
    /**
     * birthday is text, not a date, so age or ordering must be computed by parsing it. The format
     * is whatever the filling code supplied, and a null or empty value must be handled before
     * parsing.
     */
    private String birthday;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
    private String area;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
    private String certification;

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }
    private String onceSchool;

    public String getOnceSchool() {
        return onceSchool;
    }

    public void setOnceSchool(String onceSchool) {
        this.onceSchool = onceSchool;
    }
    private String reading;

    public String getReading() {
        return reading;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }
    /**
     * height and weight are Strings with no unit, so both 170 and 1.70 are accepted. Comparison or
     * arithmetic needs a parse and an agreed unit.
     */
    private String height;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
    private String weight;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
    /**
     * jobStartTime is kept as text, so any duration from it must be computed by the caller after
     * parsing.
     */
    private String jobStartTime;

    public String getJobStartTime() {
        return jobStartTime;
    }

    public void setJobStartTime(String jobStartTime) {
        this.jobStartTime = jobStartTime;
    }
    private String permanentPlace;

    public String getPermanentPlace() {
        return permanentPlace;
    }

    public void setPermanentPlace(String permanentPlace) {
        this.permanentPlace = permanentPlace;
    }
    private String onceLivePlace;

    public String getOnceLivePlace() {
        return onceLivePlace;
    }

    public void setOnceLivePlace(String onceLivePlace) {
        this.onceLivePlace = onceLivePlace;
    }
    /**
     * The halfBaseInfo/halfEmotionalDesc and childrenBaseInfo/childrenEmotionalDesc pairs are set
     * independently, so filling one field of a pair leaves the other null.
     */
    private String halfBaseInfo;

    public String getHalfBaseInfo() {
        return halfBaseInfo;
    }

    public void setHalfBaseInfo(String halfBaseInfo) {
        this.halfBaseInfo = halfBaseInfo;
    }
    private String halfEmotionalDesc;

    public String getHalfEmotionalDesc() {
        return halfEmotionalDesc;
    }

    public void setHalfEmotionalDesc(String halfEmotionalDesc) {
        this.halfEmotionalDesc = halfEmotionalDesc;
    }
    private String childrenBaseInfo;

    public String getChildrenBaseInfo() {
        return childrenBaseInfo;
    }

    public void setChildrenBaseInfo(String childrenBaseInfo) {
        this.childrenBaseInfo = childrenBaseInfo;
    }
    private String childrenEmotionalDesc;

    public String getChildrenEmotionalDesc() {
        return childrenEmotionalDesc;
    }

    public void setChildrenEmotionalDesc(String childrenEmotionalDesc) {
        this.childrenEmotionalDesc = childrenEmotionalDesc;
    }
    /**
     * The father, mother and xdjm groups each keep an age and an industry here, plus a work status
     * further down, all as separate Strings. The fields of a group are never checked against each
     * other, so a work status can be set with no age.
     */
    private String fatherAge;

    public String getFatherAge() {
        return fatherAge;
    }

    public void setFatherAge(String fatherAge) {
        this.fatherAge = fatherAge;
    }
    private String fatherIndustry;

    public String getFatherIndustry() {
        return fatherIndustry;
    }

    public void setFatherIndustry(String fatherIndustry) {
        this.fatherIndustry = fatherIndustry;
    }
    private String motherAge;

    public String getMotherAge() {
        return motherAge;
    }

    public void setMotherAge(String motherAge) {
        this.motherAge = motherAge;
    }
    private String motherIndustry;

    public String getMotherIndustry() {
        return motherIndustry;
    }

    public void setMotherIndustry(String motherIndustry) {
        this.motherIndustry = motherIndustry;
    }
    private String xdjmAge;

    public String getXdjmAge() {
        return xdjmAge;
    }

    public void setXdjmAge(String xdjmAge) {
        this.xdjmAge = xdjmAge;
    }
    private String xdjmIndustry;

    public String getXdjmIndustry() {
        return xdjmIndustry;
    }

    public void setXdjmIndustry(String xdjmIndustry) {
        this.xdjmIndustry = xdjmIndustry;
    }
    /**
     * The favorite fields are free text, so several brands or names sit in one String, with any
     * separator chosen by the filling code; nothing here splits them.
     */
    private String favoriteBrands;

    public String getFavoriteBrands() {
        return favoriteBrands;
    }

    public void setFavoriteBrands(String favoriteBrands) {
        this.favoriteBrands = favoriteBrands;
    }
    private String favoriteMovieStar;

    public String getFavoriteMovieStar() {
        return favoriteMovieStar;
    }

    public void setFavoriteMovieStar(String favoriteMovieStar) {
        this.favoriteMovieStar = favoriteMovieStar;
    }
    private String favoriteSinger;

    public String getFavoriteSinger() {
        return favoriteSinger;
    }

    public void setFavoriteSinger(String favoriteSinger) {
        this.favoriteSinger = favoriteSinger;
    }
    private String favoriteSportsStars;

    public String getFavoriteSportsStars() {
        return favoriteSportsStars;
    }

    public void setFavoriteSportsStars(String favoriteSportsStars) {
        this.favoriteSportsStars = favoriteSportsStars;
    }
    /**
     * wantGoCountry, loveCity, goneCountry and goneCity are independent text fields, and no check
     * keeps a city consistent with a country.
     */
    private String wantGoCountry;

    public String getWantGoCountry() {
        return wantGoCountry;
    }

    public void setWantGoCountry(String wantGoCountry) {
        this.wantGoCountry = wantGoCountry;
    }
    private String loveCity;

    public String getLoveCity() {
        return loveCity;
    }

    public void setLoveCity(String loveCity) {
        this.loveCity = loveCity;
    }
    private String goneCountry;

    public String getGoneCountry() {
        return goneCountry;
    }

    public void setGoneCountry(String goneCountry) {
        this.goneCountry = goneCountry;
    }
    private String goneCity;

    public String getGoneCity() {
        return goneCity;
    }

    public void setGoneCity(String goneCity) {
        this.goneCity = goneCity;
    }
    private String constantApp;

    public String getConstantApp() {
        return constantApp;
    }

    public void setConstantApp(String constantApp) {
        this.constantApp = constantApp;
    }
    /**
     * brand is separate from favoriteBrands above; each has its own accessors, and setting one
     * does not affect the other.
     */
    private String brand;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
    private String slogan;

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }
    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
    /**
     * sex, constellation and zodiac are plain Strings, not enumerations, so any text is accepted.
     * Readers must compare against the exact values the source uses, including case.
     */
    private String sex;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
    private String constellation;

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }
    private String zodiac;

    public String getZodiac() {
        return zodiac;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }
    private String shoppingHabits;

    public String getShoppingHabits() {
        return shoppingHabits;
    }

    public void setShoppingHabits(String shoppingHabits) {
        this.shoppingHabits = shoppingHabits;
    }
    private String payHabits;

    public String getPayHabits() {
        return payHabits;
    }

    public void setPayHabits(String payHabits) {
        this.payHabits = payHabits;
    }
    private String education;

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }
    private String laborSpecially;

    public String getLaborSpecially() {
        return laborSpecially;
    }

    public void setLaborSpecially(String laborSpecially) {
        this.laborSpecially = laborSpecially;
    }
    /**
     * personCharacterDesc, laborSpecially and education are free text, and nothing here restricts
     * them to a fixed list of values.
     */
    private String personCharacterDesc;

    public String getPersonCharacterDesc() {
        return personCharacterDesc;
    }

    public void setPersonCharacterDesc(String personCharacterDesc) {
        this.personCharacterDesc = personCharacterDesc;
    }
    private String housingCondition;

    public String getHousingCondition() {
        return housingCondition;
    }

    public void setHousingCondition(String housingCondition) {
        this.housingCondition = housingCondition;
    }
    private String travelTools;

    public String getTravelTools() {
        return travelTools;
    }

    public void setTravelTools(String travelTools) {
        this.travelTools = travelTools;
    }
    private String communicationTools;

    public String getCommunicationTools() {
        return communicationTools;
    }

    public void setCommunicationTools(String communicationTools) {
        this.communicationTools = communicationTools;
    }
    private String marriageStatus;

    public String getMarriageStatus() {
        return marriageStatus;
    }

    public void setMarriageStatus(String marriageStatus) {
        this.marriageStatus = marriageStatus;
    }
    /**
     * bearStauts keeps its spelling in the field and both accessors, so its bean property name is
     * bearStauts, and name-based mapping must use that spelling.
     */
    private String bearStauts;

    public String getBearStauts() {
        return bearStauts;
    }

    public void setBearStauts(String bearStauts) {
        this.bearStauts = bearStauts;
    }
    /**
     * hobbyStr holds hobbies as a single String, so any splitting into items depends on a
     * separator the filling code chooses.
     */
    private String hobbyStr;

    public String getHobbyStr() {
        return hobbyStr;
    }

    public void setHobbyStr(String hobbyStr) {
        this.hobbyStr = hobbyStr;
    }
    private String personalDressStyle;

    public String getPersonalDressStyle() {
        return personalDressStyle;
    }

    public void setPersonalDressStyle(String personalDressStyle) {
        this.personalDressStyle = personalDressStyle;
    }
    /**
     * xdjm is kept apart from xdjmAge, xdjmIndustry and xdjmWorkStatus; each is set on its own,
     * and none is derived from another.
     */
    private String xdjm;

    public String getXdjm() {
        return xdjm;
    }

    public void setXdjm(String xdjm) {
        this.xdjm = xdjm;
    }
    private String fatherWorkStatus;

    public String getFatherWorkStatus() {
        return fatherWorkStatus;
    }

    public void setFatherWorkStatus(String fatherWorkStatus) {
        this.fatherWorkStatus = fatherWorkStatus;
    }
    private String motherWorkStatus;

    public String getMotherWorkStatus() {
        return motherWorkStatus;
    }

    public void setMotherWorkStatus(String motherWorkStatus) {
        this.motherWorkStatus = motherWorkStatus;
    }
    private String xdjmWorkStatus;

    public String getXdjmWorkStatus() {
        return xdjmWorkStatus;
    }

    public void setXdjmWorkStatus(String xdjmWorkStatus) {
        this.xdjmWorkStatus = xdjmWorkStatus;
    }
    /**
     * keepPets is text rather than a boolean, so a flag-like value in it must be compared as the
     * exact string the source uses; null means it was never set.
     */
    private String favoritePets;

    public String getFavoritePets() {
        return favoritePets;
    }

    public void setFavoritePets(String favoritePets) {
        this.favoritePets = favoritePets;
    }
    private String keepPets;

    public String getKeepPets() {
        return keepPets;
    }

    public void setKeepPets(String keepPets) {
        this.keepPets = keepPets;
    }
    /**
     * favoriteSports and favoriteSportsStars are separate fields with similar names, and setting
     * one leaves the other untouched.
     */
    private String favoriteSports;

    public String getFavoriteSports() {
        return favoriteSports;
    }

    public void setFavoriteSports(String favoriteSports) {
        this.favoriteSports = favoriteSports;
    }
    private String habit;

    public String getHabit() {
        return habit;
    }

    public void setHabit(String habit) {
        this.habit = habit;
    }
    private String oftenBuy;

    public String getOftenBuy() {
        return oftenBuy;
    }

    public void setOftenBuy(String oftenBuy) {
        this.oftenBuy = oftenBuy;
    }
}
