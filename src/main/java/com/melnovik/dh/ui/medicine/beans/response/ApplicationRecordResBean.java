/*
 * Response carrying a resultJson envelope whose data is a list of application records. Each record
 * holds an applyNumber string, an int applyTotal, a long applyTime, a note, a recipient name,
 * phone and addr, an express company and number, an int issueStatus, and its own list of doctor
 * entries with cid, userName and applyNum. Every class is static and Serializable, so a whole
 * record, including its doctor list, can go through Java serialization in one piece. Reading a
 * value means walking the tree, as in getResultJson().getData().get(i).getDoctorList(), where any
 * level is null if never set.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/** 处方二维码申请记录 */
public class ApplicationRecordResBean extends BaseResponseBean implements Serializable {
    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * msgCode and message are plain strings; compare msgCode with equals.
     */
    public static class ResultJsonBean implements Serializable {
        private String msgCode;
        private String message;
        /**
         * The setter keeps the caller's list reference, and the bean never creates an empty list
         * itself, so data is null until set.
         */
        private List<DataBean> data;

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

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            private String applyNumber;
            /**
             * applyTotal is held as given and is not derived from the applyNum values in
             * doctorList; two entries with applyNum 2 and 3 leave applyTotal at whatever was set,
             * not 5.
             */
            private int applyTotal;
            /**
             * applyTime is a long, so it is not truncated when it exceeds int range; this bean
             * does not fix its unit.
             */
            private long applyTime;
            private String note;
            private String recipientName;
            private String recipientPhone;
            private String addr;
            /**
             * expressCompany and expressNumber are independent strings, so either can be null
             * while the other is set.
             */
            private String expressCompany;
            private String expressNumber;
            /**
             * issueStatus is an int with no checks here, and this bean does not define its values.
             */
            private int issueStatus;
            private List<DoctorListBean> doctorList;

            public String getApplyNumber() {
                return applyNumber;
            }

            public void setApplyNumber(String applyNumber) {
                this.applyNumber = applyNumber;
            }

            public int getApplyTotal() {
                return applyTotal;
            }

            public void setApplyTotal(int applyTotal) {
                this.applyTotal = applyTotal;
            }

            public long getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(long applyTime) {
                this.applyTime = applyTime;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getRecipientName() {
                return recipientName;
            }

            public void setRecipientName(String recipientName) {
                this.recipientName = recipientName;
            }

            public String getRecipientPhone() {
                return recipientPhone;
            }

            public void setRecipientPhone(String recipientPhone) {
                this.recipientPhone = recipientPhone;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public String getExpressCompany() {
                return expressCompany;
            }

            public void setExpressCompany(String expressCompany) {
                this.expressCompany = expressCompany;
            }

            public String getExpressNumber() {
                return expressNumber;
            }

            public void setExpressNumber(String expressNumber) {
                this.expressNumber = expressNumber;
            }

            public int getIssueStatus() {
                return issueStatus;
            }

            public void setIssueStatus(int issueStatus) {
                this.issueStatus = issueStatus;
            }

            public List<DoctorListBean> getDoctorList() {
                return doctorList;
            }

            public void setDoctorList(List<DoctorListBean> doctorList) {
                this.doctorList = doctorList;
            }

            /**
             * One doctor row per record: cid and userName are strings, and applyNum is an int that
             * defaults to 0. It differs from the doctor entry in SubmitQRcodeReqBean by the extra
             * userName field and by being static and Serializable.
             */
            public static class DoctorListBean implements Serializable {
                private String cid;
                private String userName;
                private int applyNum;

                public String getCid() {
                    return cid;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public int getApplyNum() {
                    return applyNum;
                }

                public void setApplyNum(int applyNum) {
                    this.applyNum = applyNum;
                }
            }
        }
    }
}
