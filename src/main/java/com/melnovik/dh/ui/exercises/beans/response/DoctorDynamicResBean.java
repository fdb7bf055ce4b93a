/*
 * Response holding a list of dynamic entries. resultJson carries msgCode, message and data, and
 * each DoctorDynamicBean in data bundles one entry's ids, a doctor's display fields, its text and
 * icon, a time string and two int flags. Reading an entry takes getResultJson().getData().get(i),
 * and any link in that chain can be null if the payload lacked it. All classes are static nested,
 * so each can be built on its own.
 */
package com.melnovik.dh.ui.exercises.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.util.List;

/**
 * 医生动态列表，BS368（我的医生们）/ BS370（某个医生）
 */
public class DoctorDynamicResBean extends BaseResponseBean {
    private ResultJsonBean resultJson;

    /**
     * Result wrapper; msgCode and message sit beside the list rather than inside each entry.
     */
    public static class ResultJsonBean {
        private String msgCode;
        private String message;
        /**
         * May be null when absent and may also be empty, so callers must check both before
         * indexing into it.
         */
        private List<DoctorDynamicBean> data;

        /**
         * One entry. Every String is stored as given, with no trimming or parsing, and the two
         * ints fall back to 0 when unset.
         */
        public static class DoctorDynamicBean {
            private String dynamicCid;
            private String dynamicType;  // 动态类型，决定点开哪个详情页
            private String jumpTarget;  // 详情页要的id
            /**
             * doctorCid through hospitalName are plain Strings held on each entry; none is
             * required, so any may be null.
             */
            private String doctorCid;
            private String doctorName;
            private String doctorPhoto;
            private String jobTitleName;
            private String officeName;
            private String hospitalName;
            private String dynamicDesc;  // 可含html
            private String dynamicIcon;
            private String dynamicContent;
            /**
             * Kept as the raw String; no date format is assumed or parsed here.
             */
            private String occurTime;
            /**
             * An int, so a missing value reads as 0, which is neither of the two values in the
             * note.
             */
            private int needJump;  // 1有内容块 2无
            /**
             * Defaults to 0 when unset; only 1 is given a meaning in the note.
             */
            private int pinnedState;  // 1已钉住

            public String getDynamicCid() {
                return dynamicCid;
            }

            public void setDynamicCid(String dynamicCid) {
                this.dynamicCid = dynamicCid;
            }

            public String getDynamicType() {
                return dynamicType;
            }

            public void setDynamicType(String dynamicType) {
                this.dynamicType = dynamicType;
            }

            public String getJumpTarget() {
                return jumpTarget;
            }

            public void setJumpTarget(String jumpTarget) {
                this.jumpTarget = jumpTarget;
            }

            public String getDoctorCid() {
                return doctorCid;
            }

            public void setDoctorCid(String doctorCid) {
                this.doctorCid = doctorCid;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public String getDoctorPhoto() {
                return doctorPhoto;
            }

            public void setDoctorPhoto(String doctorPhoto) {
                this.doctorPhoto = doctorPhoto;
            }

            public String getJobTitleName() {
                return jobTitleName;
            }

            public void setJobTitleName(String jobTitleName) {
                this.jobTitleName = jobTitleName;
            }

            public String getOfficeName() {
                return officeName;
            }

            public void setOfficeName(String officeName) {
                this.officeName = officeName;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public void setHospitalName(String hospitalName) {
                this.hospitalName = hospitalName;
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

            public int getNeedJump() {
                return needJump;
            }

            public void setNeedJump(int needJump) {
                this.needJump = needJump;
            }

            public int getPinnedState() {
                return pinnedState;
            }

            public void setPinnedState(int pinnedState) {
                this.pinnedState = pinnedState;
            }
        }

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

        /**
         * Returns the stored list reference, so changes made to it alter this response.
         */
        public List<DoctorDynamicBean> getData() {
            return data;
        }

        public void setData(List<DoctorDynamicBean> data) {
            this.data = data;
        }
    }

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }
}

