/*
 * Builds the request body for the initial data load. InitDataReqBean wraps a JsonData whose
 * constructor sets sourceType to 0 and lastUpdateTime to the value stored in UserPreferences.
 * dataType stays at its int default of 0 until setDataType is called. JsonData is an inner class,
 * so creating one needs an enclosing InitDataReqBean as well as a Context.
 */
package com.melnovik.dh.ui.accountmanage.beans.request;

import android.content.Context;

import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 初始化请求对象
 */
public class InitDataReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public class JsonData {
        private int dataType;

        private int sourceType;

        private String lastUpdateTime;

        /**
         * Reads the stored time once, when the object is built, so a later change to the
         * preference does not reach an existing instance.
         */
        public JsonData(Context context) {
            setSourceType(0);
            setLastUpdateTime(new UserPreferences(context).getLastUpdateTime());
        }

        public int getDataType() {
            return dataType;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }
    }

}
