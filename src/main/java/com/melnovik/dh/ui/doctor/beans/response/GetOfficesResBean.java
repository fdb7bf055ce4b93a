/*
 * Reply that lists a hospital's departments. Each Data entry pairs an officeCid with its name, and
 * ResultJson wraps the list together with msgCode and message. Each Data entry also carries a
 * boolean selection flag that is kept on the client side.
 */
package com.melnovik.dh.ui.doctor.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.util.List;

/**
 * 医院的科室列表
 */
public class GetOfficesResBean extends BaseResponseBean {
    private ResultJson resultJson;

    public static class ResultJson {
        private String msgCode;
        private String message;
        /**
         * May be null. Test msgCode and check for null before iterating the departments.
         */
        private List<Data> data;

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

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }
    }

    public static class Data {
        private String officeCid;
        private String office;
        /**
         * Defaults to false on every new entry, so a fresh list starts with nothing selected.
         * Setting one entry does not clear the others, so the caller has to enforce single
         * selection.
         */
        private boolean click;  // 是否选中（本地）

        public String getOfficeCid() {
            return officeCid;
        }

        public void setOfficeCid(String officeCid) {
            this.officeCid = officeCid;
        }

        public String getOffice() {
            return office;
        }

        public void setOffice(String office) {
            this.office = office;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }

    /**
     * Returns null until setResultJson is called.
     */
    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }
}

