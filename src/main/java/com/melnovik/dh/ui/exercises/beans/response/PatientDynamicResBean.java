/*
 * Response model for the patient-dynamics list. The top level holds a result wrapper and an ext
 * string; the wrapper holds a message code, a message and a list of per-patient dynamic items.
 * PatientDynamicRequest asks the network layer to fill this type, then checks the wrapper's
 * message code to choose between success and error. Every member is a plain getter or setter with
 * no checks.
 */
package com.melnovik.dh.ui.exercises.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class PatientDynamicResBean extends BaseResponseBean {

    /**
     * PatientDynamicRequest.onComplete calls getResultJson().getMsgCode() straight away, so this
     * must be set for a reply of this type to be handled.
     */
    private ResultJsonBean resultJson;
    /**
     * Kept at the top level here, whereas PtientAllResBean keeps its ext inside the result
     * wrapper.
     */
    private String ext;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Static nested class, so it can be created without an instance of the outer bean.
     */
    public static class ResultJsonBean {

        /**
         * PatientDynamicRequest.onComplete compares this with "BS369". An exact match goes to
         * onSuccess, and any other value, null included, goes to onError.
         */
        private String msgCode;
        private String message;
        /**
         * Stays null until set. The getter returns the stored list itself, so changes made through
         * it show up in this bean.
         */
        private List<PatientDynamicBean> data;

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

        public List<PatientDynamicBean> getData() {
            return data;
        }

        public void setData(List<PatientDynamicBean> data) {
            this.data = data;
        }

        /**
         * Serializable, unlike the wrappers around it, so single items can go through Java
         * serialization on their own. Every field here is a String or an int, so serializing it
         * needs no other types.
         */
        public static class PatientDynamicBean implements Serializable {
            private String patientCid;          //患者Cid
            private String patientName;         //患者名称
            private String patientPhoto;        //患者头像
            /**
             * patientSex, patientAge and needJump are ints that stay 0 when never set, so a 0
             * cannot be told apart from a missing value.
             */
            private int patientSex;           //患者性别
            private int patientAge;             //患者年龄
            private String sickName;            // 病种名称
            private String stageName;           //阶段名称
            /**
             * period and occurTime keep the text as received; nothing here parses them into
             * numbers or dates.
             */
            private String period;              //时长
            private String dynamicType;         //动态类型
            private int needJump;             // 是否跳转
            /**
             * A plain string; nothing in this class ties it to needJump.
             */
            private String jumpTarget;          //跳转目标
            private String dynamicDesc;         //动态详情
            private String dynamicIcon;         //动态icon
            private String dynamicContent;      //动态的内容
            private String occurTime;           //时间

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

            public String getPatientPhoto() {
                return patientPhoto;
            }

            public void setPatientPhoto(String patientPhoto) {
                this.patientPhoto = patientPhoto;
            }

            public int getPatientSex() {
                return patientSex;
            }

            public void setPatientSex(int patientSex) {
                this.patientSex = patientSex;
            }

            public int getPatientAge() {
                return patientAge;
            }

            public void setPatientAge(int patientAge) {
                this.patientAge = patientAge;
            }

            public String getSickName() {
                return sickName;
            }

            public void setSickName(String sickName) {
                this.sickName = sickName;
            }

            public String getStageName() {
                return stageName;
            }

            public void setStageName(String stageName) {
                this.stageName = stageName;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getDynamicType() {
                return dynamicType;
            }

            public void setDynamicType(String dynamicType) {
                this.dynamicType = dynamicType;
            }

            public int getNeedJump() {
                return needJump;
            }

            public void setNeedJump(int needJump) {
                this.needJump = needJump;
            }

            public String getJumpTarget() {
                return jumpTarget;
            }

            public void setJumpTarget(String jumpTarget) {
                this.jumpTarget = jumpTarget;
            }

            public String getDynamicDesc() {
                return dynamicDesc;
            }

            public void setDynamicDesc(String dynamicDesc) {
                this.dynamicDesc = dynamicDesc;
            }

            public String getDynamicIcon() {
                return dynamicIcon;
            }

            public void setDynamicIcon(String dynamicIcon) {
                this.dynamicIcon = dynamicIcon;
            }

            public String getDynamicContent() {
                return dynamicContent;
            }

            public void setDynamicContent(String dynamicContent) {
                this.dynamicContent = dynamicContent;
            }

            public String getOccurTime() {
                return occurTime;
            }

            public void setOccurTime(String occurTime) {
                this.occurTime = occurTime;
            }
        }
    }
}
