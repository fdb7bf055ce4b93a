/*
 * Carries a status code, a message and a list of CityListBean entries inside a ResultJsonBean,
 * with nothing but getter and setter pairs.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/** 有同名药店的其他城市 */
public class OtherCityOfDrugStoreOnMapResBean extends BaseResponseBean implements Serializable {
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
         * Null until setData is called. An empty list and null are distinct states, so check both
         * before treating the result as having no cities.
         */
        private List<CityListBean> data;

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

        public List<CityListBean> getData() {
            return data;
        }

        public void setData(List<CityListBean> data) {
            this.data = data;
        }
    }
}
