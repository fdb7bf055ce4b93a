/*
 * Holds the reply listing the doctors who prescribe for the user. Each doctor is a DataBean that
 * extends DoctorList and adds two sale counts, and the list sits in a ResultJsonBean beside a
 * status code and message.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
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

        /**
         * Inherits every field and accessor of DoctorList and adds only the two counts below. It
         * does not declare Serializable itself, so whether it can be serialized depends on
         * DoctorList.
         */
        public static class DataBean extends DoctorList {
            /**
             * These are ints that read 0 when never set, so a doctor with no figure for a month
             * shows the same as one with zero sales.
             */
            private int currentMonthSale;
            private int lastMonthSale;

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
