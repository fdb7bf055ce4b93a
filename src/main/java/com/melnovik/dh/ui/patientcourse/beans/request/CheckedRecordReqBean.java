/*
 * Carries the data for adding or editing a check or lab-test record. The outer bean wraps one
 * static JsonData holding account and doctor identity, disease kind and stage, the date, hospital
 * and doctor of the test, a note, image strings, case and record keys, and a nested list of
 * results. Results form a two-level tree: indicatorCheckList holds one IndicatorCheckListBean per
 * check option, and each of those holds an indicatorList of IndicatorListBean readings. Every
 * field is set through plain setters with no validation, and lists are stored by reference.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

import java.util.List;

/**
 * 功能说明：添加检查/化验记录 请求参数实体类
 */
public class CheckedRecordReqBean extends BaseRequestBean {
    /**
     * Stays null until setJsonData is called; no constructor fills it.
     */
    private JsonData jsonData;
    
    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }
    
    public JsonData getJsonData() {
        return jsonData;
    }
    
    public static class JsonData {
        private int accountType;// 账号类型（1=医生、2=患者、3=助手）
        private String accountCid;// 账号cid,对应账号类型(即doctor_cid)
        private String doctorCid;// 当前患者的主治医生
        private String sicknessKindCid;// 病种id
        private String sicknessKindName;// 病种name
        private String stageCid;// 分期id,没有的传""
        private String stageName;// 分期name
        private long dataDate;// 检查/化验日期,日期毫秒
        private String hospitalCid;// 检查/化验医院cid
        private String hospitalName;// 医院name
        private String doctorName;// 检查/化验医生
        private String note;// 备注
        private String caseCid;// 患者病例cid
        private String patientCid;// 患者cid
        private List<String> imgs;//图片(字符串数组)
        private String medicineName;

        /**
         * Take a check option with two measured indicators as an example. It becomes one
         * IndicatorCheckListBean whose indicatorList has two IndicatorListBean entries, so
         * indicatorCheckList.size() is 1 while the readings total 2.
         */
        private List<IndicatorCheckListBean> indicatorCheckList;
        
        private String practiceKey;// 病历Key
        private String casehisCid;// 病历cid （修改检查化验单时,不能为空）
        private String practiceName; //病历名称
        // 添加时间
        private Long firstMediDate;
        
        public String getMedicineName() {
            return medicineName;
        }
        
        public void setMedicineName(String medicineName) {
            this.medicineName = medicineName;
        }
        
        /**
         * firstMediDate is a boxed Long, so it reads null when never set. dataDate is a primitive
         * long and reads 0 in that case instead. Callers unboxing firstMediDate must check for
         * null first.
         */
        public Long getFirstMediDate() {
            return firstMediDate;
        }

        public void setFirstMediDate(Long firstMediDate) {
            this.firstMediDate = firstMediDate;
        }

        /**
         * Nothing in this class checks that casehisCid is set; the non-empty rule in its field
         * note is left to the caller.
         */
        public String getCasehisCid() {
            return casehisCid;
        }
        
        public void setCasehisCid(String casehisCid) {
            this.casehisCid = casehisCid;
        }
        
        public String getPracticeKey() {
            return practiceKey;
        }
        
        public void setPracticeKey(String practiceKey) {
            this.practiceKey = practiceKey;
        }
        
        public String getPracticeName() {
            return practiceName;
        }
        
        public void setPracticeName(String practiceName) {
            this.practiceName = practiceName;
        }
        
        public String getPatientCid() {
            return patientCid;
        }
        
        public void setPatientCid(String patientCid) {
            this.patientCid = patientCid;
        }
        
        public String getCaseCid() {
            return caseCid;
        }
        
        public void setCaseCid(String caseCid) {
            this.caseCid = caseCid;
        }
        
        public int getAccountType() {
            return accountType;
        }
        
        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }
        
        public String getAccountCid() {
            return accountCid;
        }
        
        public void setAccountCid(String accountCid) {
            this.accountCid = accountCid;
        }
        
        public String getDoctorCid() {
            return doctorCid;
        }
        
        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
        }
        
        public String getSicknessKindCid() {
            return sicknessKindCid;
        }
        
        public void setSicknessKindCid(String sicknessKindCid) {
            this.sicknessKindCid = sicknessKindCid;
        }
        
        public String getSicknessKindName() {
            return sicknessKindName;
        }
        
        public void setSicknessKindName(String sicknessKindName) {
            this.sicknessKindName = sicknessKindName;
        }
        
        public String getStageCid() {
            return stageCid;
        }
        
        /**
         * The field defaults to null, not the empty string. A caller with no stage must therefore
         * set "" explicitly to follow the rule in the stageCid note.
         */
        public void setStageCid(String stageCid) {
            this.stageCid = stageCid;
        }
        
        public String getStageName() {
            return stageName;
        }
        
        public void setStageName(String stageName) {
            this.stageName = stageName;
        }
        
        public long getDataDate() {
            return dataDate;
        }
        
        public void setDataDate(long dataDate) {
            this.dataDate = dataDate;
        }
        
        public String getHospitalCid() {
            return hospitalCid;
        }
        
        public void setHospitalCid(String hospitalCid) {
            this.hospitalCid = hospitalCid;
        }
        
        public String getHospitalName() {
            return hospitalName;
        }
        
        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }
        
        public String getDoctorName() {
            return doctorName;
        }
        
        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }
        
        public String getNote() {
            return note;
        }
        
        public void setNote(String note) {
            this.note = note;
        }
        
        /**
         * Returns the stored list itself, so a caller that modifies it changes the request's
         * images.
         */
        public List<String> getImgs() {
            return imgs;
        }
        
        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        /**
         * Returns the stored list itself, and it is null if setIndicatorCheckList was never
         * called. Code walking the result tree needs a null check here.
         */
        public List<IndicatorCheckListBean> getIndicatorCheckList() {
            return indicatorCheckList;
        }

        public void setIndicatorCheckList(List<IndicatorCheckListBean> indicatorCheckList) {
            this.indicatorCheckList = indicatorCheckList;
        }

        /**
         * Groups the readings of one check option under its cid and name. indicatorList may also
         * be null, so the tree needs a null check at this level too.
         */
        public static class IndicatorCheckListBean {

            private String checkOptionCid;
            private String checkOptionName;

            private List<IndicatorListBean> indicatorList;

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
             * Holds one indicator reading. cid, indicatorCid and key are three separate strings,
             * so code must not assume any two of them hold the same value.
             */
            public static class IndicatorListBean {
                private String cid;
                /**
                 * value is a String whatever valueType says. A numeric reading such as 5.6 travels
                 * as the text "5.6", and any parsing is left to the code that reads it.
                 */
                private String value;
                private String key;
                private String unit;
                private String indicatorCid;
                private String indicatorName;
                /**
                 * valueType and the warn field declared at the end of the class are primitive ints
                 * that default to 0. Their meanings are not defined in this class.
                 */
                private int valueType;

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

                /**
                 * warn is declared after its accessors. Field order does not affect use in Java,
                 * so getWarn behaves like the other getters.
                 */
                public int getWarn() {
                    return warn;
                }

                public void setWarn(int warn) {
                    this.warn = warn;
                }

                private int warn;
            }
        }
    }
}
