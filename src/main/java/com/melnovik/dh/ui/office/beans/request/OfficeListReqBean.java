/*
 * Holds the office list request: the base request plus a JsonData payload with the user id and a
 * boxed user type.
 */
package com.melnovik.dh.ui.office.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

public class OfficeListReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public OfficeListReqBean() {
    }

    /**
     * Passes the context on to BaseRequestBean.
     */
    public OfficeListReqBean(Context context) {
        super(context);
    }

    public JsonData getJsonData() {
        return this.jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class, so construct it as bean.new JsonData(); an unset userType remains
     * null rather than 0.
     */
    public class JsonData {
        private String userCid;
        private Integer userType;

        public String getUserCid() {
            return userCid;
        }

        public void setUserCid(String userCid) {
            this.userCid = userCid;
        }

        public Integer getUserType() {
            return userType;
        }

        public void setUserType(Integer userType) {
            this.userType = userType;
        }
    }
}
