/*
 * Holds the reminder request: the base request and a JsonData payload with a user id, a user type
 * and a patient clinic key.
 */
package com.melnovik.dh.ui.office.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 描述：提醒
 *
 */
public class RemindReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public RemindReqBean(){}

    public RemindReqBean(Context context){
        super(context);
    }

    public JsonData getJsonData() {
        return this.jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class; create it through a bean instance.
     */
    public class JsonData{
        private String userCid;
        /**
         * A primitive int, unlike the boxed user types in the other request beans, so it reads 0
         * rather than null when never set.
         */
        private int userType;
        private String patClinicCid;

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getUserCid() {
            return userCid;
        }

        public void setUserCid(String userCid) {
            this.userCid = userCid;
        }

        public String getPatClinicCid() {
            return patClinicCid;
        }

        public void setPatClinicCid(String patClinicCid) {
            this.patClinicCid = patClinicCid;
        }
    }
}
