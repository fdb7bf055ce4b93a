/*
 * Holds the reply listing the doctors a medicine can be sent to: a ResultJsonBean with a status
 * code, a message and a list of DataBean rows. Each row has the doctor's profile strings, three
 * int fields and a public isCheck flag that sits outside the getter and setter pairs.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/** 可发送药品的医生 */
public class SendOutDoctorResBean extends BaseResponseBean implements Serializable {
    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResultJsonBean implements Serializable {
        private String msgCode;
        private String message;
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

        /**
         * One doctor row, in which every field except isCheck goes through a getter and setter
         * pair.
         */
        public static class DataBean implements Serializable {
            private String cid;
            private String userName;
            private String photo;
            private String level;
            private String hospital;
            private String office;
            /**
             * isCommission, registerState and sendMedicine are plain ints that read 0 when never
             * set. This class attaches no meaning to any value, so 0 serves both as the unset
             * default and as whatever 0 means to the caller.
             */
            private int isCommission;
            private int registerState;
            private int sendMedicine;
            /**
             * Public with no getter or setter, so callers read and write it directly. It starts
             * false on each new DataBean and is kept per row object, so a mark set on a row is
             * lost when the list is replaced with new DataBean objects.
             */
            public boolean isCheck;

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

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getHospital() {
                return hospital;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }

            public String getOffice() {
                return office;
            }

            public void setOffice(String office) {
                this.office = office;
            }

            public int getIsCommission() {
                return isCommission;
            }

            public void setIsCommission(int isCommission) {
                this.isCommission = isCommission;
            }

            public int getRegisterState() {
                return registerState;
            }

            public void setRegisterState(int registerState) {
                this.registerState = registerState;
            }

            public int getSendMedicine() {
                return sendMedicine;
            }

            public void setSendMedicine(int sendMedicine) {
                this.sendMedicine = sendMedicine;
            }
        }
    }
}
