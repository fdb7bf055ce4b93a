/*
 * Holds the data for a trend view of one indicator: its id, name and unit, upper and lower warning
 * values each paired with an int flag, more float limits and a scale, and a list of dated
 * readings. It is Serializable, and so is each reading, so a whole object, list included, can go
 * through Java serialization as long as the list object is serializable too. Nothing here computes
 * or checks the limits.
 */
package com.melnovik.dh.ui.patientcourse.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：更多趋势的bean
 */
public class Moretendency implements Serializable {


    /**
     * No serialVersionUID is declared, so Java derives one from the class's shape; adding or
     * removing a field changes it, and older serialized objects then fail to read.
     */
    private String indicatorCid;
    private String indicatorName;
    private float maxWarn;
    /**
     * Each warning value has its own int flag, and the class does not tie them together; maxWarn
     * keeps its value whatever the flag holds, and callers decide how to read the pair.
     */
    private int isMaxWarn;
    private float minWarn;
    private int isMinWarn;
    private float maxCoNum;
    private float minCoNum;
    private float scale;

    private float maxShowNum;
    private float minShowNum;
    private String unit;

    public String getIndicatorCid() {
        return indicatorCid;
    }

    public void setIndicatorCid(String indicatorCid) {
        this.indicatorCid = indicatorCid;
    }

    public String getIndicatorName() {
        return indicatorName;
    }

    public void setIndicatorName(String indicatorName) {
        this.indicatorName = indicatorName;
    }

    public float getMaxWarn() {
        return maxWarn;
    }

    public void setMaxWarn(float maxWarn) {
        this.maxWarn = maxWarn;
    }

    public int getIsMaxWarn() {
        return isMaxWarn;
    }

    public void setIsMaxWarn(int isMaxWarn) {
        this.isMaxWarn = isMaxWarn;
    }

    public float getMinWarn() {
        return minWarn;
    }

    public void setMinWarn(float minWarn) {
        this.minWarn = minWarn;
    }

    public int getIsMinWarn() {
        return isMinWarn;
    }

    public void setIsMinWarn(int isMinWarn) {
        this.isMinWarn = isMinWarn;
    }

    public float getMaxCoNum() {
        return maxCoNum;
    }

    public void setMaxCoNum(float maxCoNum) {
        this.maxCoNum = maxCoNum;
    }

    public float getMinCoNum() {
        return minCoNum;
    }

    public void setMinCoNum(float minCoNum) {
        this.minCoNum = minCoNum;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getMaxShowNum() {
        return maxShowNum;
    }

    public void setMaxShowNum(float maxShowNum) {
        this.maxShowNum = maxShowNum;
    }

    public float getMinShowNum() {
        return minShowNum;
    }

    public void setMinShowNum(float minShowNum) {
        this.minShowNum = minShowNum;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }


    /**
     * 病情指标的数值列表
     */
    private List<IndicatorValueListBean> indicatorValueList;

    public List<IndicatorValueListBean> getIndicatorValueList() {
        return indicatorValueList;
    }

    public void setIndicatorValueList(List<IndicatorValueListBean> indicatorValueList) {
        this.indicatorValueList = indicatorValueList;
    }

    public static class IndicatorValueListBean implements Serializable {

        private String casehisCid;
        /**
         * A long whose time unit this class does not fix; readers must use the same unit the list
         * was filled with.
         */
        private long checkDate;
        /**
         * Stored as float, so decimal readings are approximate; for example 0.1f holds about
         * 0.1000000015, which matters when values are compared for equality.
         */
        private float value;

        public String getCasehisCid() {
            return casehisCid;
        }

        public void setCasehisCid(String casehisCid) {
            this.casehisCid = casehisCid;
        }

        public long getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(long checkDate) {
            this.checkDate = checkDate;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }


    }



}
