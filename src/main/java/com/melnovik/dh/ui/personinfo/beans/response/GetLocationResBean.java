/*
 * Holds the reply to a user location query: the outer bean wraps one ResultJson, which carries a
 * status code, a message and a Data block with area code, area name and province name. Read
 * getMsgCode() before getData(). On a failed lookup the data field may be left unset, and an unset
 * reference field stays null.
 */
package com.melnovik.dh.ui.personinfo.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 用户所在位置应答；msgCode BE212 为定位失败
 */
public class GetLocationResBean extends BaseResponseBean {

    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Non-static inner class, so code that builds one by hand needs an outer instance, as in
     * bean.new ResultJson().
     */
    public class ResultJson {

        private String msgCode;
        private String message;
        private Data data;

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

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * Data is nested inside ResultJson and is also non-static, so it can only be created in
         * code through a ResultJson instance. Its three strings are stored as given, with no
         * format check.
         */
        public class Data {

            private String areaCode;
            private String areaName;
            private String provinceName;

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }
        }
    }
}
