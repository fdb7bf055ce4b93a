package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/** 给自己开药的处方医生 */
public class SendDoctorResBean extends BaseResponseBean implements Serializable {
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

        public static class DataBean implements Serializable {
            private String cid;
            private String userName;
            private String photo;
            private String level;
            private String hospital;
            private String office;
            private int isLogon;
            private int currentMonthSale;
            private int lastMonthSale;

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

            public int getIsLogon() {
                return isLogon;
            }

            public void setIsLogon(int isLogon) {
                this.isLogon = isLogon;
            }

            public int getCurrentMonthSale() {
                return currentMonthSale;
            }

            public void setCurrentMonthSale(int currentMonthSale) {
                this.currentMonthSale = currentMonthSale;
            }

            public int getLastMonthSale() {
                return lastMonthSale;
            }

            public void setLastMonthSale(int lastMonthSale) {
                this.lastMonthSale = lastMonthSale;
            }
        }
    }
}
