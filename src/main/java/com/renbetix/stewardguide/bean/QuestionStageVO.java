/*
 * Holds one stage entry of a question as four values that are set and read through plain
 * accessors. Nothing is computed or checked, and the object can be written by Java serialization.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionStageVO implements Serializable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    private String stageValue;

    public String getStageValue() {
        return stageValue;
    }

    public void setStageValue(String stageValue) {
        this.stageValue = stageValue;
    }
    private String stageName;

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }
    /**
     * Reads 0 until set, and no range is enforced, so a negative value or one above 100 is kept
     * exactly as given.
     */
    private int percent;

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
