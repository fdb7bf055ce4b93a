/*
 * Carries the payload for a batch query of review check items across several patients, filtered by
 * doctor cid, disease kind cid and stage cid. It matches the single-patient check item bean except
 * that the patient part is a list.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

import java.util.List;

/**
 * 
 * 功能描述：批量查询复查项的所有信息请求bean
 */
public class ReviewCircleCheckItemNewsReqBean extends BaseRequestBean {


    private JsonData jsonData;
    
    public ReviewCircleCheckItemNewsReqBean(Context context){
        super(context);
    }
    
    public ReviewCircleCheckItemNewsReqBean(){
    }

    public JsonData getJsonData() {
        return jsonData;
    }



    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }



    public class JsonData{
        private String docCid;//医生cid
        private String sicknessKindCid;//疾病类型cid
        public String getDocCid() {
            return docCid;
        }
        public void setDocCid(String docCid) {
            this.docCid = docCid;
        }
        public String getSicknessKindCid() {
            return sicknessKindCid;
        }
        public void setSicknessKindCid(String sicknessKindCid) {
            this.sicknessKindCid = sicknessKindCid;
        }
        
        private List<String> patientCids;//病人cid列表
        private String stageCid;//疾病分期cid
        /**
         * The accessors are named getPatientCid and setPatientCid, yet they read and write the
         * list patientCids, so callers must use these names. The list is held by reference, not
         * copied.
         */
        public List<String> getPatientCid() {
            return patientCids;
        }
        public void setPatientCid(List<String> patientCids) {
            this.patientCids = patientCids;
        }
        
        public String getStageCid() {
            return stageCid;
        }
        public void setStageCid(String stageCid) {
            this.stageCid = stageCid;
        }
        
    }

}
