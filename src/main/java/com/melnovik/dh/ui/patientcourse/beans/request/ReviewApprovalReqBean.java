/*
 * Carries the payload for a review approval: a check cid plus the approving doctor's cid and name,
 * wrapped in an inner JsonData. The bean has both a Context constructor, which passes the Context
 * to BaseRequestBean, and a no-argument one.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 
 * 功能描述：批复病历请求bean
 */
public class ReviewApprovalReqBean extends BaseRequestBean{


    private JsonData jsonData;
    
    public ReviewApprovalReqBean(Context context){
        super(context);
    }
    
    public ReviewApprovalReqBean(){
    }
    
    
    public JsonData getJsonData() {
        return jsonData;
    }
    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }
    /**
     * Non-static inner class, created through a bean instance as bean.new JsonData(). No field is
     * preset.
     */
    public class JsonData{
        private String checkCid;
        private String docCid;
        private String docName;
        public String getCheckCid() {
            return checkCid;
        }
        public void setCheckCid(String checkCid) {
            this.checkCid = checkCid;
        }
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
        
        
    }

}
