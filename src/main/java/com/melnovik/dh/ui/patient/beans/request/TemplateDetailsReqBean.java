/*
 * Request for a follow-up template's details, identified by a doctor cid and a template cid in
 * JsonDataBean. The implicit constructor calls the base class's no-argument constructor.
 */
package com.melnovik.dh.ui.patient.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;
import java.io.Serializable;

/**
 * 随访模板详情请求
 */
public class TemplateDetailsReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing request: req.new JsonDataBean().
     * Both fields stay null until their setters run.
     */
    public class JsonDataBean implements Serializable {
        private String doctorCid;
        private String templetCid;
    
        public String getDoctorCid() {
            return doctorCid;
        }
    
        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
        }
    
        public String getTempletCid() {
            return templetCid;
        }
    
        public void setTempletCid(String templetCid) {
            this.templetCid = templetCid;
        }
    }
}
