/*
 * Holds a long personal profile as a mutable serializable bean of Strings: identity and contact
 * fields, preferences, history, body measurements, sizes, income and lifestyle entries. Each
 * getter returns exactly what its setter last stored, there is no parsing, checking or derived
 * value, and every field is null until set. Measurements, sizes and incomes therefore carry no
 * unit, range or format check here. Readers that compute with them must parse them and handle
 * null, empty or malformed text.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's fields and
 * methods. Adding, removing or retyping any of the many fields below makes earlier serialized
 * forms fail to read back with an InvalidClassException.
 */
public class PersonLongDetailsVO implements Serializable {
    private String sex;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
    /**
     * birthdayStr is text rather than a date, so neither age nor birthdayRank is derived from it
     * here. A caller wanting them must parse it and cope with null or empty values.
     */
    private String birthdayStr;

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }
    /**
     * The is-prefixed fields are String flags, not booleans, so they can hold any text or null,
     * and a reader must compare against the exact strings the source sends, including case.
     * isMassage and isMarritalHistory keep their spellings in the accessors, so name-based mapping
     * must use them as written.
     */
    private String isMassage;

    public String getIsMassage() {
        return isMassage;
    }

    public void setIsMassage(String isMassage) {
        this.isMassage = isMassage;
    }
    private String isPlastic;

    public String getIsPlastic() {
        return isPlastic;
    }

    public void setIsPlastic(String isPlastic) {
        this.isPlastic = isPlastic;
    }
    private String isSpa;

    public String getIsSpa() {
        return isSpa;
    }

    public void setIsSpa(String isSpa) {
        this.isSpa = isSpa;
    }
    private String isAcceptNew;

    public String getIsAcceptNew() {
        return isAcceptNew;
    }

    public void setIsAcceptNew(String isAcceptNew) {
        this.isAcceptNew = isAcceptNew;
    }
    private String isAcceptSale;

    public String getIsAcceptSale() {
        return isAcceptSale;
    }

    public void setIsAcceptSale(String isAcceptSale) {
        this.isAcceptSale = isAcceptSale;
    }
    private String realName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
    /**
     * phoneNo is text with no format check, so leading zeros and a plus sign survive, which a
     * numeric type would drop.
     */
    private String phoneNo;

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
    /**
     * vipLevel is text, so comparing levels as Strings is lexical; for example, "10" sorts before
     * "9". Numeric ordering needs a parse.
     */
    private String vipLevel;

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
    /**
     * favoriteMovieStar, favoriteSinger and favoriteSportsStars hold free text. Several names in
     * one field share whatever separator the filling code chooses, and nothing here splits them.
     */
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
    private String constantApp;

    public String getConstantApp() {
        return constantApp;
    }

    public void setConstantApp(String constantApp) {
        this.constantApp = constantApp;
    }
    private String harmPart;

    public String getHarmPart() {
        return harmPart;
    }

    public void setHarmPart(String harmPart) {
        this.harmPart = harmPart;
    }
    /**
     * The love and hate pairs for city and country are set independently, so nothing stops the
     * same value appearing in both; any such check belongs to the caller.
     */
    private String loveCity;

    public String getLoveCity() {
        return loveCity;
    }

    public void setLoveCity(String loveCity) {
        this.loveCity = loveCity;
    }
    private String hateCity;

    public String getHateCity() {
        return hateCity;
    }

    public void setHateCity(String hateCity) {
        this.hateCity = hateCity;
    }
    private String loveCountry;

    public String getLoveCountry() {
        return loveCountry;
    }

    public void setLoveCountry(String loveCountry) {
        this.loveCountry = loveCountry;
    }
    private String hateCountry;

    public String getHateCountry() {
        return hateCountry;
    }

    public void setHateCountry(String hateCountry) {
        this.hateCountry = hateCountry;
    }
    private String growPitty;

    public String getGrowPitty() {
        return growPitty;
    }

    public void setGrowPitty(String growPitty) {
        this.growPitty = growPitty;
    }
    /**
     * recentAchievements, recentFrustration and concernProblems are free-text fields with no
     * length limit set here.
     */
    private String recentAchievements;

    public String getRecentAchievements() {
        return recentAchievements;
    }

    public void setRecentAchievements(String recentAchievements) {
        this.recentAchievements = recentAchievements;
    }
    private String recentFrustration;

    public String getRecentFrustration() {
        return recentFrustration;
    }

    public void setRecentFrustration(String recentFrustration) {
        this.recentFrustration = recentFrustration;
    }
    private String concernProblems;

    public String getConcernProblems() {
        return concernProblems;
    }

    public void setConcernProblems(String concernProblems) {
        this.concernProblems = concernProblems;
    }
    /**
     * bust, waist, hipline, breadth and arm are Strings with no unit, so both 80 and 80cm are
     * accepted, and arithmetic needs a parse under an agreed unit.
     */
    private String bust;

    public String getBust() {
        return bust;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }
    private String waist;

    public String getWaist() {
        return waist;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }
    private String hipline;

    public String getHipline() {
        return hipline;
    }

    public void setHipline(String hipline) {
        this.hipline = hipline;
    }
    private String breadth;

    public String getBreadth() {
        return breadth;
    }

    public void setBreadth(String breadth) {
        this.breadth = breadth;
    }
    private String arm;

    public String getArm() {
        return arm;
    }

    public void setArm(String arm) {
        this.arm = arm;
    }
    /**
     * specialPart and harmPart are separate text fields, and neither is derived from the
     * measurements above.
     */
    private String specialPart;

    public String getSpecialPart() {
        return specialPart;
    }

    public void setSpecialPart(String specialPart) {
        this.specialPart = specialPart;
    }
    private String isLoveHistory;

    public String getIsLoveHistory() {
        return isLoveHistory;
    }

    public void setIsLoveHistory(String isLoveHistory) {
        this.isLoveHistory = isLoveHistory;
    }
    private String isMarritalHistory;

    public String getIsMarritalHistory() {
        return isMarritalHistory;
    }

    public void setIsMarritalHistory(String isMarritalHistory) {
        this.isMarritalHistory = isMarritalHistory;
    }
    private String nation;

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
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
    private String education;

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }
    /**
     * personIncome and familyIncome are text, so a range like 5000-8000 and a plain number are
     * both stored as given. Comparing incomes as Strings is lexical and needs a parse for numeric
     * order.
     */
    private String personIncome;

    public String getPersonIncome() {
        return personIncome;
    }

    public void setPersonIncome(String personIncome) {
        this.personIncome = personIncome;
    }
    private String familyIncome;

    public String getFamilyIncome() {
        return familyIncome;
    }

    public void setFamilyIncome(String familyIncome) {
        this.familyIncome = familyIncome;
    }
    private String personCharacterDesc;

    public String getPersonCharacterDesc() {
        return personCharacterDesc;
    }

    public void setPersonCharacterDesc(String personCharacterDesc) {
        this.personCharacterDesc = personCharacterDesc;
    }
    /**
     * cupSubSize and cupSize further down are two independent fields. Setting one leaves the other
     * as it was, so a reader must combine them.
     */
    private String cupSubSize;

    public String getCupSubSize() {
        return cupSubSize;
    }

    public void setCupSubSize(String cupSubSize) {
        this.cupSubSize = cupSubSize;
    }
    /**
     * birthdayRank is stored as given and is never computed from birthdayStr in this class, so the
     * two can disagree if only one is set.
     */
    private String birthdayRank;

    public String getBirthdayRank() {
        return birthdayRank;
    }

    public void setBirthdayRank(String birthdayRank) {
        this.birthdayRank = birthdayRank;
    }
    /**
     * profession and industry are separate free-text fields with no cross-check.
     */
    private String profession;

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }
    private String industry;

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }
    private String shoppingHabits;

    public String getShoppingHabits() {
        return shoppingHabits;
    }

    public void setShoppingHabits(String shoppingHabits) {
        this.shoppingHabits = shoppingHabits;
    }
    /**
     * marriageStatus, isLoveHistory and isMarritalHistory are set independently, so no combination
     * of them is rejected here.
     */
    private String marriageStatus;

    public String getMarriageStatus() {
        return marriageStatus;
    }

    public void setMarriageStatus(String marriageStatus) {
        this.marriageStatus = marriageStatus;
    }
    private String housingType;

    public String getHousingType() {
        return housingType;
    }

    public void setHousingType(String housingType) {
        this.housingType = housingType;
    }
    /**
     * hobby, favoriteSports, habit and entertainmentMode each hold one String, and lists inside
     * them depend on a separator chosen by the filling code.
     */
    private String hobby;

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }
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
    private String entertainmentMode;

    public String getEntertainmentMode() {
        return entertainmentMode;
    }

    public void setEntertainmentMode(String entertainmentMode) {
        this.entertainmentMode = entertainmentMode;
    }
    /**
     * medicalInsurance and isRegularCheck are independent text values, and neither is inferred
     * from the other.
     */
    private String medicalInsurance;

    public String getMedicalInsurance() {
        return medicalInsurance;
    }

    public void setMedicalInsurance(String medicalInsurance) {
        this.medicalInsurance = medicalInsurance;
    }
    private String isRegularCheck;

    public String getIsRegularCheck() {
        return isRegularCheck;
    }

    public void setIsRegularCheck(String isRegularCheck) {
        this.isRegularCheck = isRegularCheck;
    }
    private String isKeepPets;

    public String getIsKeepPets() {
        return isKeepPets;
    }

    public void setIsKeepPets(String isKeepPets) {
        this.isKeepPets = isKeepPets;
    }
    private String clothingProfile;

    public String getClothingProfile() {
        return clothingProfile;
    }

    public void setClothingProfile(String clothingProfile) {
        this.clothingProfile = clothingProfile;
    }
    /**
     * favoriteColor, basicDressStyle and favoriteDesignStyle are free text, with no fixed set of
     * allowed values checked here.
     */
    private String favoriteColor;

    public String getFavoriteColor() {
        return favoriteColor;
    }

    public void setFavoriteColor(String favoriteColor) {
        this.favoriteColor = favoriteColor;
    }
    private String basicDressStyle;

    public String getBasicDressStyle() {
        return basicDressStyle;
    }

    public void setBasicDressStyle(String basicDressStyle) {
        this.basicDressStyle = basicDressStyle;
    }
    private String favoriteDesignStyle;

    public String getFavoriteDesignStyle() {
        return favoriteDesignStyle;
    }

    public void setFavoriteDesignStyle(String favoriteDesignStyle) {
        this.favoriteDesignStyle = favoriteDesignStyle;
    }
    /**
     * coatSize, downSize and shoeSize are Strings, so both letter sizes such as M and numeric ones
     * such as 38 are accepted. Ordering them needs a mapping the caller supplies.
     */
    private String coatSize;

    public String getCoatSize() {
        return coatSize;
    }

    public void setCoatSize(String coatSize) {
        this.coatSize = coatSize;
    }
    private String downSize;

    public String getDownSize() {
        return downSize;
    }

    public void setDownSize(String downSize) {
        this.downSize = downSize;
    }
    private String cupSize;

    public String getCupSize() {
        return cupSize;
    }

    public void setCupSize(String cupSize) {
        this.cupSize = cupSize;
    }
    private String shoeSize;

    public String getShoeSize() {
        return shoeSize;
    }

    public void setShoeSize(String shoeSize) {
        this.shoeSize = shoeSize;
    }
    private String primaryBodyFeature;

    public String getPrimaryBodyFeature() {
        return primaryBodyFeature;
    }

    public void setPrimaryBodyFeature(String primaryBodyFeature) {
        this.primaryBodyFeature = primaryBodyFeature;
    }
    /**
     * currentHair, skinCondition and dentalCondition are plain text with no value list enforced.
     * Like every field here, they start as null and must be null-checked before use.
     */
    private String currentHair;

    public String getCurrentHair() {
        return currentHair;
    }

    public void setCurrentHair(String currentHair) {
        this.currentHair = currentHair;
    }
    private String skinCondition;

    public String getSkinCondition() {
        return skinCondition;
    }

    public void setSkinCondition(String skinCondition) {
        this.skinCondition = skinCondition;
    }
    private String dentalCondition;

    public String getDentalCondition() {
        return dentalCondition;
    }

    public void setDentalCondition(String dentalCondition) {
        this.dentalCondition = dentalCondition;
    }
}
