/*
 * Holds the check indicators for one illness kind as a three-level tree: the kind's id, its check
 * options, each option's indicators, and, for indicators that offer choices, a list of key and
 * value pairs. Every list starts as null and is filled only by its setter, so code walking the
 * tree must null-check each level. The classes only store values; they do not link, sort or
 * validate the levels.
 */
package com.melnovik.dh.ui.patientcourse.beans;

import java.util.List;

public class CheckIndicator {

    private String sicknessKindCid;
    private List<CheckOptionListBean> checkOptionList;

    public String getSicknessKindCid() {
        return sicknessKindCid;
    }

    public void setSicknessKindCid(String sicknessKindCid) {
        this.sicknessKindCid = sicknessKindCid;
    }

    public List<CheckOptionListBean> getCheckOptionList() {
        return checkOptionList;
    }

    public void setCheckOptionList(List<CheckOptionListBean> checkOptionList) {
        this.checkOptionList = checkOptionList;
    }

    public static class CheckOptionListBean {
        private String checkOptionCid;
        private String checkOptionName;
        private List<IndicatorCheckListBean> indicatorList;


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

        /**
         * The accessors are named IndicatorCheckList but the field is indicatorList, so anything
         * that maps this class by field name expects the key indicatorList, and anything that maps
         * by accessor name expects indicatorCheckList.
         */
        public List<IndicatorCheckListBean> getIndicatorCheckList() {
            return indicatorList;
        }

        public void setIndicatorCheckList(List<IndicatorCheckListBean> indicatorCheckList) {
            this.indicatorList = indicatorCheckList;
        }

        public static class IndicatorCheckListBean {
            private String indicatorCid;
            private String indicatorName;
            /**
             * Primitive int, so it reads 0 whenever no value was set; the class itself gives no
             * meaning to particular values.
             */
            private int valueType;
            private String unit;
            /**
             * Holds the selectable entries for this indicator; it stays null unless set, so an
             * indicator without choices can have null here rather than an empty list.
             */
            private List<SelectValueListBean> selectValueList;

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

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public List<SelectValueListBean> getSelectValueList() {
                return selectValueList;
            }

            public void setSelectValueList(List<SelectValueListBean> selectValueList) {
                this.selectValueList = selectValueList;
            }

            public static class SelectValueListBean {

                private String key;
                private String value;

                // 选择器中显示的文字
                public String getPickerViewText() {
                    // Returns the same field as getValue; the key is not part of the text shown.
                    return value;
                }

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

    }

}
