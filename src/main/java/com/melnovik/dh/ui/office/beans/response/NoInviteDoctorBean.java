/*
 * Holds a reply with a ResultJson that carries msgCode, message and a Data. Per its field
 * comments, Data gives the number of online clinics created, the time of the most recent one, how
 * many clients used the service free, and an interest flag. The types carry only getters and
 * setters.
 */
package com.melnovik.dh.ui.office.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

public class NoInviteDoctorBean extends BaseResponseBean {
    
    private static final long serialVersionUID = -2765582629158152714L;
    
    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    public class ResultJson {

        private String msgCode;

        private String message;

        private Data data;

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

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    /**
     * Unlike Data in the other response beans here, this Data is a non-static inner class, so an
     * instance needs an enclosing NoInviteDoctorBean to be created, as in bean.new Data().
     */
    public class Data {
        //创建线上诊所次数
        private Long clinicDocCount;
        //最近一次线上诊所出诊日期
        private Long clinicDocTime;
        //已有多少客户免费使用服务
        private Long patedServerCount;
        //是否有兴趣
        private String isInterest;

        public Long getClinicDocCount() {
            return clinicDocCount;
        }

        public void setClinicDocCount(Long clinicDocCount) {
            this.clinicDocCount = clinicDocCount;
        }

        public Long getClinicDocTime() {
            return clinicDocTime;
        }

        public void setClinicDocTime(Long clinicDocTime) {
            this.clinicDocTime = clinicDocTime;
        }

        public Long getPatedServerCount() {
            return patedServerCount;
        }

        public void setPatedServerCount(Long patedServerCount) {
            this.patedServerCount = patedServerCount;
        }

        public String getIsInterest() {
            return isInterest;
        }

        public void setIsInterest(String isInterest) {
            this.isInterest = isInterest;
        }
    }
}
