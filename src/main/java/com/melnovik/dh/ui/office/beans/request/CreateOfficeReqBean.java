/*
 * Holds the request for creating an office: the context-built base request plus a JsonData payload
 * with doctor id and name, clinic date, charge and server key. JsonData is a non-static inner
 * class and needs a bean instance to construct.
 */
package com.melnovik.dh.ui.office.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

public class CreateOfficeReqBean extends BaseRequestBean {

    /**
     * Stays null until setJsonData supplies a payload.
     */
    private JsonData jsonData;

    public CreateOfficeReqBean() {
    }

    /**
     * Hands the context to BaseRequestBean for its setup.
     */
    public CreateOfficeReqBean(Context context) {
        super(context);
    }

    public JsonData getJsonData() {
        return this.jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public class JsonData {
        private String docCid;
        private String docName;
        private String clinicDate;
        /**
         * Boxed Integer, so an unset charge stays null instead of 0.
         */
        private Integer clinicCharge;

        //服务器主键
        private String serverCid;

        public String getDocCid() {
            return docCid;
        }

        public void setDocCid(String docCid) {
            this.docCid = docCid;
        }

        public String getDocName() {
            return docName;
        }

        public void setDocName(String docName) {
            this.docName = docName;
        }

        public String getClinicDate() {
            return clinicDate;
        }

        public void setClinicDate(String clinicDate) {
            this.clinicDate = clinicDate;
        }

        public Integer getClinicCharge() {
            return clinicCharge;
        }

        public void setClinicCharge(Integer clinicCharge) {
            this.clinicCharge = clinicCharge;
        }

        public String getServerCid() {
            return serverCid;
        }

        public void setServerCid(String serverCid) {
            this.serverCid = serverCid;
        }
    }
}
