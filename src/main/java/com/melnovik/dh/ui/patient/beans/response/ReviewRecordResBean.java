/*
 * Response model for the prescription and review list screen, whose own comment names it 处方|复查列表.
 * It extends BaseResponseBean and adds a nested result object plus a free-form ext string. The
 * result carries a message code, a message and a data block. The data block holds one plan: its
 * cid, the doctor's advice, a combine flag, the patients it applies to and its plan items. Each
 * plan item lists its check options. Every level is a plain holder with getters and setters and no
 * logic, so any null or range rules belong to the code that fills or reads these objects.
 */
package com.melnovik.dh.ui.patient.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.util.List;

/**
 * <p>处方|复查列表</P> 
 */
public class ReviewRecordResBean extends BaseResponseBean {

    /**
     * Nested result object that wraps the status code, the message and the plan data; it stays
     * null until something sets it.
     */
    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Extra string carried beside the result; nothing in this class interprets it.
     */
    private String ext;

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext=ext;
    }

    /**
     * Result wrapper. msgCode and message describe the outcome, and data holds the payload.
     */
    public static class ResultJsonBean {

        private DataBean data;
        private String msgCode;
        private String message;

        public String getMsgCode() {
            return msgCode;
        }

        public void setMsgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Payload for one plan. The two lists link the plan to its patients and to its scheduled
         * items.
         */
        public static class DataBean {

            /**
             * Kept as a plain int, so when it is never set it reads as 0, not null.
             */
            private int combine;
            private String planCid;
            private String docAdvise;
            private List<PatientBean> patientList;
            private List<PlanItemBean> planItemList;

            public String getDocAdvise() {
                return docAdvise;
            }

            public void setDocAdvise(String docAdvise) {
                this.docAdvise = docAdvise;
            }

            public String getPlanCid() {
                return planCid;
            }

            public void setPlanCid(String planCid) {
                this.planCid = planCid;
            }

            public int getCombine() {
                return combine;
            }

            public void setCombine(int combine) {
                this.combine = combine;
            }

            /**
             * The list accessors drop the List suffix of their fields, so callers use getPlanItem
             * and setPlanItem while the field is planItemList.
             */
            public List<PlanItemBean> getPlanItem() {
                return planItemList;
            }

            public void setPlanItem(List<PlanItemBean> planItem) {
                this.planItemList = planItem;
            }

            /**
             * Same naming pattern as the plan items: getPatient and setPatient read and write
             * patientList.
             */
            public List<PatientBean> getPatient() {
                return patientList;
            }

            public void setPatient(List<PatientBean> patient) {
                this.patientList = patient;
            }

            /**
             * One patient in the plan: the avatar URL, the patient cid and the display name.
             */
            public static class PatientBean {

                private String headUrl;
                private String patientCid;
                private String patientName;

                public String getHeadUrl() {
                    return headUrl;
                }

                public void setHeadUrl(String headUrl) {
                    this.headUrl = headUrl;
                }

                public String getPatientCid() {
                    return patientCid;
                }

                public void setPatientCid(String patientCid) {
                    this.patientCid = patientCid;
                }

                public String getPatientName() {
                    return patientName;
                }

                public void setPatientName(String patientName) {
                    this.patientName = patientName;
                }
            }

            /**
             * One scheduled item of the plan. It has a period in days, start and end instants held
             * as longs, reminder text and the check options that belong to it.
             */
            public static class PlanItemBean {

                private String planItemCid;
                private int periodDays;
                /**
                 * Start and end are stored as raw long values, and no conversion to a date happens
                 * in this class.
                 */
                private long startDatetime;
                private String remindDetail;
                private long endDatetime;
                /**
                 * Check options for this item. The accessors are named getCheckoption and
                 * setCheckoption, not after the field.
                 */
                private List<CheckoptionBean> checkoptionList;

                public long getStartDatetime() {
                    return startDatetime;
                }

                public void setStartDatetime(long startDatetime) {
                    this.startDatetime = startDatetime;
                }

                public long getEndDatetime() {
                    return endDatetime;
                }

                public void setEndDatetime(long endDatetime) {
                    this.endDatetime = endDatetime;
                }

                public String getRemindDetail() {
                    return remindDetail;
                }

                public void setRemindDetail(String remindDetail) {
                    this.remindDetail = remindDetail;
                }

                public String getPlanItemCid() {
                    return planItemCid;
                }

                public void setPlanItemCid(String planItemCid) {
                    this.planItemCid = planItemCid;
                }

                public int getPeriodDays() {
                    return periodDays;
                }

                public void setPeriodDays(int periodDays) {
                    this.periodDays = periodDays;
                }

                public List<CheckoptionBean> getCheckoption() {
                    return checkoptionList;
                }

                public void setCheckoption(List<CheckoptionBean> checkoption) {
                    this.checkoptionList = checkoption;
                }

                /**
                 * One check option paired with an education entry. Each accessor drops the check
                 * prefix of its field, so getEduCid returns checkEduCid and getOptionName returns
                 * checkOptionName.
                 */
                public static class CheckoptionBean {

                    private String checkEduCid;
                    private String checkEduUrl;
                    private String checkOptionCid;
                    private String checkEduName;
                    private String checkOptionName;

                    /**
                     * The parameter names of these setters do not match the fields they write.
                     * setEduCid and setEduName both take a parameter called checkEdu but store
                     * into different fields.
                     */
                    public String getEduCid() {
                        return checkEduCid;
                    }

                    public void setEduCid(String checkEdu) {
                        this.checkEduCid = checkEdu;
                    }

                    public String getEduName() {
                        return checkEduName;
                    }

                    public void setEduName(String checkEdu) {
                        this.checkEduName = checkEdu;
                    }

                    public String getEduUrl() {
                        return checkEduUrl;
                    }

                    public void setEduUrl(String checkEduUrl) {
                        this.checkEduUrl = checkEduUrl;
                    }

                    public String getOptionCid() {
                        return checkOptionCid;
                    }

                    public void setOptionCid(String checkoption) {
                        this.checkOptionCid = checkoption;
                    }

                    public String getOptionName() {
                        return checkOptionName;
                    }

                    public void setOptionName(String checkOption) {
                        this.checkOptionName = checkOption;
                    }
                }
            }
        }
    }
}
