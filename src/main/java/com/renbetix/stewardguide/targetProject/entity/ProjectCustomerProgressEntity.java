/*
 * Holds one progress node of a target-project customer as two strings, the node and its status
 * code, with plain getters and setters.
 */
package com.renbetix.stewardguide.targetProject.entity;

/**
 * 描述：目标项目  客户进度
 */
public class ProjectCustomerProgressEntity {

    /**
     * Status codes 1 to 4 as strings, declared out of numeric order. Nothing in this class reads
     * them.
     */
    public static final String CUSTOMER_PROGRESS_STATUS_FOUR="4";
    public static final String CUSTOMER_PROGRESS_STATUS_ONE="1";
    public static final String CUSTOMER_PROGRESS_STATUS_TWO="2";
    public static final String CUSTOMER_PROGRESS_STATUS_THREE="3";

    private String node;
    private String nodeStatus;

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public String getNodeStatus() {
        return nodeStatus;
    }

    public void setNodeStatus(String nodeStatus) {
        this.nodeStatus = nodeStatus;
    }
}
