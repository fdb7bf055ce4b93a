/*
 * Holds the request that starts a consultation: a JsonData payload with the clinic key, the
 * doctor's id and name, the patient's id and name and a patient clinic key, sent with the base
 * request built from a Context.
 */
package com.melnovik.dh.ui.office.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 描述：开始会诊
 *
 */
public class OpenOfficeReqBean extends BaseRequestBean {

    private JsonData jsonData;

    /**
     * Passes the context to BaseRequestBean; the no-argument constructor below does not.
     */
    public OpenOfficeReqBean(Context context) {
        super(context);
    }

    public OpenOfficeReqBean() {
    }

    public JsonData getJsonData() {
        return this.jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Every field is a String that starts null; because this is a non-static inner class, it needs
     * an enclosing bean instance to be created.
     */
    public class JsonData {
        private String clinicCid;
        private String docCid;
        private String docName;
        private String patCid;
        private String patName;
        /**
         * Distinct from clinicCid; the two are set independently and neither is derived from the
         * other.
         */
        private String patClinicCid;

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

        public String getPatCid() {
            return patCid;
        }

        public void setPatCid(String patCid) {
            this.patCid = patCid;
        }

        public String getPatName() {
            return patName;
        }

        public void setPatName(String patName) {
            this.patName = patName;
        }

        public String getClinicCid() {
            return clinicCid;
        }

        public void setClinicCid(String clinicCid) {
            this.clinicCid = clinicCid;
        }

        public String getPatClinicCid() {
            return patClinicCid;
        }

        public void setPatClinicCid(String patClinicCid) {
            this.patClinicCid = patClinicCid;
        }
    }
}
