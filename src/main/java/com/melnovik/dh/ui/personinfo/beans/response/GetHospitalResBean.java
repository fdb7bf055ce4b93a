/*
 * Reply to a hospital list request. resultJson carries a status code, a message, and a list of
 * hospitals, each a name paired with an id.
 */
package com.melnovik.dh.ui.personinfo.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.util.List;

/**
 * 医院列表应答
 */
public class GetHospitalResBean extends BaseResponseBean {

    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Non-static inner class. HospitalInfoData sits inside it, so each hospital entry belongs to a
     * ResultJson instance.
     */
    public class ResultJson {

        private String msgCode;
        private String message;
        /**
         * The list is null until set, so check it before iterating.
         */
        private List<HospitalInfoData> data;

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

        public List<HospitalInfoData> getData() {
            return data;
        }

        public void setData(List<HospitalInfoData> data) {
            this.data = data;
        }

        public class HospitalInfoData {

            /**
             * hospital holds the name and hospitalCid the id, and both are null when not set.
             */
            private String hospital;
            private String hospitalCid;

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
        }
    }
}
