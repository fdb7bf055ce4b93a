/*
 * Wraps a request whose JsonData payload carries only a doctor id, next to the base request built
 * from an optional Context.
 */
package com.melnovik.dh.ui.office.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

public class NoInviteDoctorReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return this.jsonData;
    }
    public NoInviteDoctorReqBean(){}

    public NoInviteDoctorReqBean(Context context){
        super(context);
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class built through a bean instance; docCid stays null until set.
     */
    public class JsonData{
        private String docCid;

        public String getDocCid() {
            return docCid;
        }

        public void setDocCid(String docCid) {
            this.docCid = docCid;
        }

    }
}
