/*
 * Describes one check option and the indicators under it: the outer bean carries the option's
 * identifiers, patientEduTitle and patientEduUrl strings, and a list of IndicatorListBean rows,
 * while each row holds a String value, an int valueType, a unit, a key, an int warn and a local
 * isSelect flag. Nothing converts value according to valueType; callers read valueType and parse
 * or display value themselves. Both classes are Serializable and their getters return the stored
 * references.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import java.io.Serializable;
import java.util.List;

public class IndicatorCheckListBean implements Serializable {
    /**
     * checkOptionCid : checkOptionCid
     * checkOptionName : 检查选项名称
     * indicatorList : [{"indicatorCid":"指标cid","indicatorName":"指标名称","valueType":"值类型,1:文字，2:数值，3:单选","value":"值","unit":"单位","key":"单选的key","warn":"指标预警（1警告）"}]
     */
    private String checkOptionCid;
    private String checkOptionName;
    /**
     * patientEduTitle and patientEduUrl are not among the keys in the sample above; they stay null
     * unless set.
     */
    private String patientEduTitle;
    private String patientEduUrl;
    /**
     * Same reference in and out; an empty list and null are distinct and neither is replaced by
     * the other.
     */
    private List<IndicatorListBean> indicatorList;

    public String getPatientEduTitle() {
        return patientEduTitle;
    }

    public void setPatientEduTitle(String patientEduTitle) {
        this.patientEduTitle = patientEduTitle;
    }

    public String getPatientEduUrl() {
        return patientEduUrl;
    }

    public void setPatientEduUrl(String patientEduUrl) {
        this.patientEduUrl = patientEduUrl;
    }

    public String getCheckOptionCid() {
        return checkOptionCid;
    }

    public void setCheckOptionCid(String checkOptionCid) {
        this.checkOptionCid = checkOptionCid;
    }

    public String getCheckOptionName() {
        return checkOptionName;
    }

    public void setCheckOptionName(String checkOptionName) {
        this.checkOptionName = checkOptionName;
    }

    public List<IndicatorListBean> getIndicatorList() {
        return indicatorList;
    }

    public void setIndicatorList(List<IndicatorListBean> indicatorList) {
        this.indicatorList = indicatorList;
    }

    /**
     * One indicator row. cid and isSelect have no key in the sample above; isSelect starts false
     * and is changed only by setSelect.
     */
    public static class IndicatorListBean implements Serializable {
        /**
         * indicatorCid : 指标cid
         * indicatorName : 指标名称
         * valueType : 值类型,1:文字，2:数值，3:单选
         * value : 值
         * unit : 单位
         * key : 单选的key
         * warn : 指标预警（1警告）
         */

        private String cid;
        private String indicatorCid;
        private String indicatorName;
        /**
         * Any int is stored; a value outside the sample's 1 to 3 is kept as is, with no fallback.
         */
        private int valueType;
        /**
         * Kept as a String for every valueType, so for the numeric type (2 in the sample) a reader
         * must parse it and handle text that does not parse.
         */
        private String value;
        private String unit;
        private String key;
        /**
         * Plain int; how values other than the sample's 1 are treated is left to the caller.
         */
        private int warn;
        private  boolean isSelect;

        /**
         * Named in JavaBeans boolean style, so bean tools see the property as select, not
         * isSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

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

        public int getValueType() {
            return valueType;
        }

        public void setValueType(int valueType) {
            this.valueType = valueType;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getWarn() {
            return warn;
        }

        public void setWarn(int warn) {
            this.warn = warn;
        }
    }
}
