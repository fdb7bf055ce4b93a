package com.melnovik.dh.ui.exercises.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.util.List;

/**
 * 我的医生列表（邀请患者页），成功码 BS315
 */
public class MyDoctorResBean extends BaseResponseBean {
    private ResultJsonBean resultJson;

    public static class ResultJsonBean {
        private String msgCode;
        private String message;
        private List<DataBean> data;

        public static class DataBean {
            private String cid;
            private String userName;
            private int sex;
            private String photo;
            private String level;
            private String hospital;
            private String hospitalCid;
            private String office;
            private String officeCid;
            private String qrcode;
            private String webchatQrcode;
            private int isCommission;
            private int registerState;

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

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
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

            public String getHospitalCid() {
                return hospitalCid;
            }

            public void setHospitalCid(String hospitalCid) {
                this.hospitalCid = hospitalCid;
            }

            public String getOffice() {
                return office;
            }

            public void setOffice(String office) {
                this.office = office;
            }

            public String getOfficeCid() {
                return officeCid;
            }

            public void setOfficeCid(String officeCid) {
                this.officeCid = officeCid;
            }

            public String getQrcode() {
                return qrcode;
            }

            public void setQrcode(String qrcode) {
                this.qrcode = qrcode;
            }

            public String getWebchatQrcode() {
                return webchatQrcode;
            }

            public void setWebchatQrcode(String webchatQrcode) {
                this.webchatQrcode = webchatQrcode;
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

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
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

