/*
 * Holds the reply to the academic-circle column list: ResultJson has a status code, a message and
 * a list of ResultData columns. Each column has a name, a source type and a CMS URL, plus a
 * selected flag. Both nested classes are static, so they can be built without an outer instance.
 */
package com.melnovik.dh.ui.rehabcircle.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.util.List;

/**
 * 学术圈专栏列表应答（v270/user/queryColumns）
 */
public class AcademicCircleColumnsRespBean extends BaseResponseBean {

    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResultJson {

        private String msgCode;
        private String message;
        /**
         * Returned by reference from getData, so toggling selected on an element changes this same
         * list.
         */
        private List<ResultData> data;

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

        public List<ResultData> getData() {
            return data;
        }

        public void setData(List<ResultData> data) {
            this.data = data;
        }

    }

    /**
     * Declared on the outer bean rather than inside ResultJson, but used as the element type of
     * ResultJson's data list.
     */
    public static class ResultData {

        private String columnName;
        /** 1 直播栏目，其余为网页栏目 */
        private int sourceType;
        /**
         * The URL is stored as given. Which column types use it depends on sourceType.
         */
        private String cmsUrl;
        /** 本地选中状态 */
        private boolean selected;

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getCmsUrl() {
            return cmsUrl;
        }

        public void setCmsUrl(String cmsUrl) {
            this.cmsUrl = cmsUrl;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }
}
