/*
 * Holds the recent medication reply: a ResultJsonBean with a status code, a message and a list of
 * DataBean entries. Each entry pairs one patient name with MedicinesBean items that hold a
 * medicine name. All nested types have getters only.
 */
package com.melnovik.dh.ui.message.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 会话患者最近用药应答：每个患者环信名对应一组药品
 */
public class UsingMedicationRespBean extends BaseResponseBean {

    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResultJsonBean {
        private String msgCode;
        private String message;
        private List<DataBean> data;

        public String getMsgCode() {
            return msgCode;
        }

        public String getMessage() {
            return message;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Nothing here enforces one DataBean per patient name, so a lookup by patientHxUserName
         * must handle duplicates and missing names.
         */
        public static class DataBean {
            private String patientHxUserName;
            private List<MedicinesBean> medicines;

            public String getPatientHxUserName() {
                return patientHxUserName;
            }

            public List<MedicinesBean> getMedicines() {
                return medicines;
            }

            /**
             * The only nested type here declared Serializable; DataBean and ResultJsonBean are
             * not.
             */
            public static class MedicinesBean implements Serializable {
                private String medicineName;

                public String getMedicineName() {
                    return medicineName;
                }
            }
        }
    }
}
