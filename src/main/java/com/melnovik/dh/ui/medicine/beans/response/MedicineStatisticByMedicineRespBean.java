/*
 * Holds the reply to a sales statistics query grouped by medicine. A ResultJsonBean carries a
 * status code and message, and its DataBean holds an overall sale amount and a list of
 * MedicineListBean entries. Only getter and setter pairs, and each nested class implements
 * Serializable.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/** 按药品统计 */
public class MedicineStatisticByMedicineRespBean extends BaseResponseBean implements Serializable {
    /**
     * Null until set, so check it before reading msgCode or data.
     */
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
        private DataBean data;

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

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            /**
             * A primitive double, so it is 0.0 when never set, and an absent total cannot be told
             * apart from a zero total.
             */
            private double saleMoneyTotal;
            /**
             * Null rather than empty when unset, so callers check it before iterating.
             */
            private List<MedicineListBean> medicineList;

            public double getSaleMoneyTotal() {
                return saleMoneyTotal;
            }

            public void setSaleMoneyTotal(double saleMoneyTotal) {
                this.saleMoneyTotal = saleMoneyTotal;
            }

            public List<MedicineListBean> getMedicineList() {
                return medicineList;
            }

            public void setMedicineList(List<MedicineListBean> medicineList) {
                this.medicineList = medicineList;
            }
        }
    }
}
