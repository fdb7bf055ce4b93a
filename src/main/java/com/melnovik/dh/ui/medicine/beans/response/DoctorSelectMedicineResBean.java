/*
 * Holds the list of medicines a doctor can choose from. The outer bean wraps ResultJsonBean, whose
 * data is a list of DataBean rows. Each row has the medicine's id, name, image, manufacturer and
 * specification, plus an int flag and a selected boolean. All nested types are Serializable, so a
 * whole list of rows can go through Java serialization together.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/** 医生可选的药品 */
public class DoctorSelectMedicineResBean extends BaseResponseBean implements Serializable {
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
        /**
         * Getter and setter pass the list by reference with no copy, so a caller that changes the
         * returned list changes this bean. The list is null, not empty, when never set.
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
            private String medicineCid;
            private String medicineName;
            /**
             * Only the stored string. This bean does no loading or checking of it.
             */
            private String medicineImage;
            private String manufacturer;
            private String specification;
            /**
             * A primitive int, so it reads 0 when never set. This class gives no meaning to any of
             * its values.
             */
            private int flag;
            /**
             * Starts false and changes only through setSelected or deserialization. It is not
             * transient, so the choice is kept when the row is serialized.
             */
            private boolean selected;

            public String getMedicineCid() {
                return medicineCid;
            }

            public void setMedicineCid(String medicineCid) {
                this.medicineCid = medicineCid;
            }

            public String getMedicineName() {
                return medicineName;
            }

            public void setMedicineName(String medicineName) {
                this.medicineName = medicineName;
            }

            public String getMedicineImage() {
                return medicineImage;
            }

            public void setMedicineImage(String medicineImage) {
                this.medicineImage = medicineImage;
            }

            public String getManufacturer() {
                return manufacturer;
            }

            public void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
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
