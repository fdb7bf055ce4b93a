/*
 * Response bean for a list of patient-education send records, whose fields are filled from a
 * service reply. The outer bean adds a single resultJson payload to what BaseResponseBean carries.
 * ResJson holds msgCode, an error message and the list of PEduData items. Each PEduData mixes
 * server fields (ids, title, link, author details, update and send times) with client-only state
 * that starts with fixed defaults: isSelected, isFromChat and isFromMessage start false and
 * bussiType starts at 1. All three classes are Serializable with a fixed serialVersionUID.
 */
package com.melnovik.dh.ui.accountmanage.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class PatientEduSendRecordResBean extends BaseResponseBean implements Serializable {
    /**
     * Fixed at 1L so Java serialization does not reject copies written before fields were added or
     * removed.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until a parser or caller sets it, so callers must check it before reading msgCode or
     * data.
     */
    private ResJson resultJson;

    public ResJson getResultJson() {
        return resultJson;
    }
    public void setResultJson(ResJson resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Payload object; msgCode is the code callers branch on, and message is only meaningful for
     * error replies.
     */
    public static class ResJson implements Serializable {
        private static final long serialVersionUID = 1L;
        private String msgCode;    //接口联调约定码，一切都依赖此code值做处理	String
        private String message;    //异常返回时的异常提示	String
        /**
         * May be null when the reply carries no data field; an empty reply and a missing one are
         * not told apart here.
         */
        private List<PEduData> data;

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

        public List<PEduData> getData() {
            return data;
        }

        public void setData(List<PEduData> data) {
            this.data = data;
        }



        /**
         * One record in the data list, with its own fixed serialVersionUID, so it can be
         * serialized apart from the wrapper.
         */
        public static class PEduData  implements Serializable {
            private static final long serialVersionUID = 1L;
            /**
             * Primitive int, so an absent value reads as 0 rather than null, unlike the Long time
             * fields.
             */
            private int adviceSource;
            private int doctorAdviceType;
            private String author;//	作者	String
            private String hospitalName;//	医院名称	String
            private String officeName;//	科室名称	String
            private String jobTitleName;//	职称名称	String
            private String cid;//	主键ID	String
            private String patientEduCid;//	患教ID	String
            private String patientEduTitle;//	患教标题	String
            private String patientEduForeword;
            private String patientEduUrl;//	患教链接	String
            /**
             * Boxed Long, so it stays null when the reply omits it; unboxing it without a check
             * throws NullPointerException.
             */
            private Long updateDatetime;//	更新时间	Long
            /**
             * Stored as an int flag, not a boolean, so any value other than the ones the server
             * sends is kept as is.
             */
            private int isCollected;
            /**
             * Not part of the server payload as far as this class shows; it holds selection state
             * in the UI and starts false for every parsed item.
             */
            private boolean isSelected=false;

            public Long getSendTime() {
                return sendTime;
            }

            public void setSendTime(Long sendTime) {
                this.sendTime = sendTime;
            }

            /**
             * Boxed like updateDatetime, so it may be null; its accessors sit above the field but
             * behave like the others.
             */
            private Long sendTime;
            private boolean isFromChat = false;
            private boolean isFromMessage = false;
            /**
             * Starts at 1 and, being an Integer, can be set to null through the setter, after
             * which unboxing by callers would fail.
             */
            private Integer bussiType = 1;

            public Integer getBussiType() {
                return bussiType;
            }

            public void setBussiType(Integer bussiType) {
                this.bussiType = bussiType;
            }

            public boolean isFromMessage() {
                return isFromMessage;
            }

            /**
             * Named setFromMessage rather than setIsFromMessage, so bean tools see the property as
             * fromMessage, not isFromMessage.
             */
            public void setFromMessage(boolean fromMessage) {
                isFromMessage = fromMessage;
            }

            public boolean isFromChat() {
                return isFromChat;
            }

            public void setFromChat(boolean fromChat) {
                isFromChat = fromChat;
            }

            public String getPatientEduForeword() {
                return patientEduForeword;
            }

            public void setPatientEduForeword(String patientEduForeword) {
                this.patientEduForeword = patientEduForeword;
            }

            public int getIsCollected() {
                return isCollected;
            }

            public void setIsCollected(int isCollected) {
                this.isCollected = isCollected;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }

            public int getDoctorAdviceType() {
                return doctorAdviceType;
            }

            public void setDoctorAdviceType(int doctorAdviceType) {
                this.doctorAdviceType = doctorAdviceType;
            }

            public int getAdviceSource() {
                return adviceSource;
            }

            public void setAdviceSource(int adviceSource) {
                this.adviceSource = adviceSource;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getPatientEduCid() {
                return patientEduCid;
            }

            public void setPatientEduCid(String patientEduCid) {
                this.patientEduCid = patientEduCid;
            }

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

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public void setHospitalName(String hospitalName) {
                this.hospitalName = hospitalName;
            }

            public String getOfficeName() {
                return officeName;
            }

            public void setOfficeName(String officeName) {
                this.officeName = officeName;
            }

            public String getJobTitleName() {
                return jobTitleName;
            }

            public void setJobTitleName(String jobTitleName) {
                this.jobTitleName = jobTitleName;
            }

            public Long getUpdateDatetime() {
                return updateDatetime;
            }

            public void setUpdateDatetime(Long updateDatetime) {
                this.updateDatetime = updateDatetime;
            }
        }


    }


}
