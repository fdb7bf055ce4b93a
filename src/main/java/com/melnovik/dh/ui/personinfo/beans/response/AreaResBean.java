/*
 * Reply to an area request. resultJson holds a status code, a message and a list of AreaBean
 * entries.
 */
package com.melnovik.dh.ui.personinfo.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.util.List;

/**
 * 地区列表应答，data 为下级地区
 */
public class AreaResBean extends BaseResponseBean {

    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    public class ResultJson {

        private String msgCode;
        private String message;
        /**
         * data is null until set, so check it before iterating.
         */
        private List<AreaBean> data;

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

        public List<AreaBean> getData() {
            return data;
        }

        public void setData(List<AreaBean> data) {
            this.data = data;
        }
    }
}
