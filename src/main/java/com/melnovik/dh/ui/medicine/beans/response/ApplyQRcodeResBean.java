/*
 * Response carrying a resultJson envelope whose data is a list of doctor entries. Each entry
 * extends DoctorList and adds an int applyMedicineQrcode, a string medicineQrcoeUsed, an int
 * qrcodeCount and a boolean selected. The outer bean and ResultJsonBean implement Serializable,
 * but the entry class declares no interface itself, so whether it is serializable follows from
 * DoctorList.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import java.io.Serializable;
import java.util.List;

/** 可申请处方二维码的医生 */
public class ApplyQRcodeResBean extends BaseResponseBean implements Serializable {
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
         * Fields inherited from DoctorList are not redeclared here; only the four fields below are
         * added.
         */
        public static class DataBean extends DoctorList {
            private int applyMedicineQrcode;
            /**
             * The name medicineQrcoeUsed is spelled as shown, and its getter and setter use the
             * same spelling, so any mapping by name must match it exactly.
             */
            private String medicineQrcoeUsed;
            private int qrcodeCount;
            /**
             * selected defaults to false and changes only through setSelected; the state is held
             * on the entry itself.
             */
            private boolean selected;

            public int getApplyMedicineQrcode() {
                return applyMedicineQrcode;
            }

            public void setApplyMedicineQrcode(int applyMedicineQrcode) {
                this.applyMedicineQrcode = applyMedicineQrcode;
            }

            public String getMedicineQrcoeUsed() {
                return medicineQrcoeUsed;
            }

            public void setMedicineQrcoeUsed(String medicineQrcoeUsed) {
                this.medicineQrcoeUsed = medicineQrcoeUsed;
            }

            public int getQrcodeCount() {
                return qrcodeCount;
            }

            public void setQrcodeCount(int qrcodeCount) {
                this.qrcodeCount = qrcodeCount;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
