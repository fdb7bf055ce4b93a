/*
 * Asks for the areas under one parent code. Its constructor passes a Context to BaseRequestBean,
 * unlike the beans here that are built with no arguments.
 */
package com.melnovik.dh.ui.personinfo.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 地区列表请求：codeCid 为上级地区编码（"china" 取省列表）
 */
public class AreaReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public AreaReqBean(Context context) {
        super(context);
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class: create it with request.new JsonData() before calling setJsonData.
     */
    public class JsonData {

        private String codeCid;
        /**
         * The class defines no fixed values for type, and it is 0 if never set.
         */
        private int type;

        public String getCodeCid() {
            return codeCid;
        }

        public void setCodeCid(String codeCid) {
            this.codeCid = codeCid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
