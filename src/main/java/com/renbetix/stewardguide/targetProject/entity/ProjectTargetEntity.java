/*
 * Holds one target project for listing. It keeps type and status codes, begin and end times as
 * long values, a name, current and total achievement rates, an unassigned count and a list of
 * ProjectTargetValueEntity targets. The static constants give the string codes for type, status,
 * target type and tab. getTargetList is the only getter that substitutes a default.
 */
package com.renbetix.stewardguide.targetProject.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 目标项目
 */
public class ProjectTargetEntity {

    /**
     * projectType
     */
    public static final String TYPE_ONE="1";
    /**
     * Codes repeat across groups: TYPE_ONE, STATUS_ONE, TARGET_TYPE_ONE and TAB_ONE are all 1. The
     * constant group, not the value, tells which field a code belongs to.
     */
    public static final String TYPE_TWO="2";
    public static final String TYPE_THREE="3";

    /**
     * STATUS_ZERO to STATUS_THREE give four status codes, one more than the type codes.
     */
    public static final String STATUS_ZERO="0";
    public static final String STATUS_ONE="1";
    public static final String STATUS_TWO="2";
    public static final String STATUS_THREE="3";

    /**
     * targetList.targetType. 1-客户数量 2-客户提升率 3-体验课弹单率
     */
    public static  final String TARGET_TYPE_ONE="1";
    public static  final String TARGET_TYPE_TWO="2";
    public static  final String TARGET_TYPE_THREE="3";


    public static final String TAB_ZERO="0";//正在进行
    public static final String TAB_ONE="1";//已结束未跟进
    public static final String TAB_TWO="2";//已结束已跟进

    private String projectType;

    private String projectStatus;

    /**
     * A primitive long, so an unset time reads as 0 rather than null.
     */
    private long beginDate;//项目开始时间
    private long endDate;//项目结束时间

    private String projectName;//项目名称

    /**
     * A boxed Double that may be null, unlike unassignedCount, which defaults to 0.
     */
    private Double currentRate;//项目当前达标率

    private Double targetRate;//项目总目标达标率

    private int unassignedCount;//当前未分配数量

    private List<ProjectTargetValueEntity> targetList;

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Double getCurrentRate() {
        return currentRate;
    }

    public void setCurrentRate(Double currentRate) {
        this.currentRate = currentRate;
    }

    public Double getTargetRate() {
        return targetRate;
    }

    public void setTargetRate(Double targetRate) {
        this.targetRate = targetRate;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    /**
     * On the first call with the list unset, creates and stores an empty ArrayList. Callers can
     * then iterate or add without a null check, and anything they add stays in this entity.
     */
    public List<ProjectTargetValueEntity> getTargetList() {
        if (targetList==null){
            targetList=new ArrayList<>();
        }
        return targetList;
    }

    public void setTargetList(List<ProjectTargetValueEntity> targetList) {
        this.targetList = targetList;
    }

    public int getUnassignedCount() {
        return unassignedCount;
    }

    public void setUnassignedCount(int unassignedCount) {
        this.unassignedCount = unassignedCount;
    }
}
