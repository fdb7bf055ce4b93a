/*
 * Response bean for a follow-up list. FollowUpResBean holds a ResultJsonBean, which pairs a
 * msgCode and message with a list of DataBean entries. Each entry describes one patient's
 * follow-up plan: identifiers for the entry, patient and plan, creation time, avatar URL, plan
 * type, sex, sickness kind, stage and patient name. All three classes are Serializable, and the
 * two nested ones are inner (non-static) classes, so a DataBean keeps references to its
 * ResultJsonBean and FollowUpResBean. Accessors only store and return fields.
 */
package com.melnovik.dh.ui.doctor.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * None of the three classes declares a serialVersionUID, so the JVM derives one from each class's
 * shape, and any field change alters it.
 */
public class FollowUpResBean extends BaseResponseBean implements Serializable{

    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Because ResultJsonBean and DataBean are inner classes, serializing a DataBean also
     * serializes its enclosing objects, and creating one needs an outer instance, as in outer.new
     * ResultJsonBean().
     */
    public class ResultJsonBean implements Serializable {

        private String message;
        private String msgCode;
        private List<DataBean> data;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMsgCode() {
            return msgCode;
        }

        public void setMsgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        /**
         * Returns the list as stored, without copying; it is null when never set, so check before
         * iterating.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public class DataBean implements Serializable {

            private String cid;
            /**
             * createDatetime is a raw long stored as given; this class does no conversion to a
             * date.
             */
            private long createDatetime;
            private String headUrl;
            private String patientCid;
            private String planCid;

            /**
             * planType and sex are int codes with no mapping here; unset values read as 0.
             */
            private int planType;
            private int sex;
            private String sicknessKindName;
            private String stageName;
            private String patientName;

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public long getCreateDatetime() {
                return createDatetime;
            }

            public void setCreateDatetime(long createDatetime) {
                this.createDatetime = createDatetime;
            }

            public String getPatientCid() {
                return patientCid;
            }

            public void setPatientCid(String patientCid) {
                this.patientCid = patientCid;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public int getPlanType() {
                return planType;
            }

            public void setPlanType(int planType) {
                this.planType = planType;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getSicknessKindName() {
                return sicknessKindName;
            }

            public void setSicknessKindName(String sicknessKindName) {
                this.sicknessKindName = sicknessKindName;
            }

            public String getStageName() {
                return stageName;
            }

            public void setStageName(String stageName) {
                this.stageName = stageName;
            }

            public String getPatientName() {
                return patientName;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public String getPlanCid() {
                return planCid;
            }

            public void setPlanCid(String planCid) {
                this.planCid = planCid;
            }
        }
    }
}
