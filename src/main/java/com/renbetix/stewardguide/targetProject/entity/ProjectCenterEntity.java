/*
 * Holds one project's summary for the target-project home screen: status, rates, dates, counts and
 * a list of ProjectTargetValueEntity entries, each with a plain getter and setter. Unlike
 * ProjectTargetEntity, no getter here substitutes a default, so every field, targetList included,
 * reads as null until it is set. Dates and several rates are kept as strings here, while
 * ProjectTargetEntity holds its dates as long and its unassigned count as int.
 */
package com.renbetix.stewardguide.targetProject.entity;

import java.util.List;

/**
 * 项目目标首页
 */

public class ProjectCenterEntity {
    private String id;
    /**
     * 项目状态
     */
    private String projectStatus;
    /**
     * 再买转化率
     */
    private String filedRebuyRate;
    /**
     * 成交率
     */
    private String filedRate;
    /**
     * 项目开始时间
     */
    private String beginDate;
    /**
     * 当前项目目标达标率
     */
    private Float currentRate;
    /**
     * 总目标达标率
     */
    private Float targetRate;
    /**
     * 当前没分配数量
     */
    private Float unassignedCount;
    /**
     * 客户数量
     */
    private String customerCount;


    /**
     * ProjectTargetEntity defines TYPE_ONE to TYPE_THREE, the strings 1 to 3, for its own
     * projectType field. This class declares no codes of its own.
     */
    private String projectType;
    private String targetType;
    /**
     * Stays null unless a list is set, because this class never creates one.
     */
    private List<ProjectTargetValueEntity> targetList;
    /**
     * 项目名称
     */
    private String projectName;
    /**
     * 项目结束日期
     */
    private String endDate;

    public String getId(){
        return id;
    }

    public void setId(String id){
        this.id = id;
    }

    public String getProjectStatus(){
        return projectStatus;
    }

    public void setProjectStatus(String projectStatus){
        this.projectStatus = projectStatus;
    }

    public String getFiledRebuyRate(){
        return filedRebuyRate;
    }

    public void setFiledRebuyRate(String filedRebuyRate){
        this.filedRebuyRate = filedRebuyRate;
    }

    public String getFiledRate(){
        return filedRate;
    }

    public void setFiledRate(String filedRate){
        this.filedRate = filedRate;
    }

    public String getBeginDate(){
        return beginDate;
    }

    public void setBeginDate(String beginDate){
        this.beginDate = beginDate;
    }

    /**
     * Returns a boxed Float, so a missing value stays null. Unboxing that null into a float
     * primitive throws NullPointerException.
     */
    public Float getCurrentRate(){
        return currentRate;
    }

    public void setCurrentRate(Float currentRate){
        this.currentRate = currentRate;
    }

    public Float getTargetRate(){
        return targetRate;
    }

    public void setTargetRate(Float targetRate){
        this.targetRate = targetRate;
    }

    /**
     * A count held as Float, so a whole number such as 3 prints as 3.0 when its value is turned
     * into text directly.
     */
    public Float getUnassignedCount(){
        return unassignedCount;
    }

    public void setUnassignedCount(Float unassignedCount){
        this.unassignedCount = unassignedCount;
    }

    public String getProjectName(){
        return projectName;
    }

    public void setProjectName(String projectName){
        this.projectName = projectName;
    }

    public String getCustomerCount(){
        return customerCount;
    }

    public void setCustomerCount(String customerCount){
        this.customerCount = customerCount;
    }

    public String getProjectType(){
        return projectType;
    }

    public void setProjectType(String projectType){
        this.projectType = projectType;
    }

    public String getEndDate(){
        return endDate;
    }

    public void setEndDate(String endDate){
        this.endDate = endDate;
    }

    public String getTargetType(){
        return targetType;
    }

    public void setTargetType(String targetType){
        this.targetType = targetType;
    }

    /**
     * Returns the stored reference, which may be null. Callers must therefore check before
     * iterating, unlike with ProjectTargetEntity.getTargetList.
     */
    public List<ProjectTargetValueEntity> getTargetList(){
        return targetList;
    }

    public void setTargetList(List<ProjectTargetValueEntity> targetList){
        this.targetList = targetList;
    }
}
