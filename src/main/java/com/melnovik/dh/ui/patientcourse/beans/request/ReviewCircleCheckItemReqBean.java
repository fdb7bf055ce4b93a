/*
 * Carries the payload for querying all review check items for one patient, filtered by doctor cid,
 * disease kind cid and stage cid. The bean has both a Context constructor and a no-argument one,
 * and its non-static JsonData must be created through a bean instance.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 
 * 功能描述：根据患者查询复查项的所有信息请求bean
 */
public class ReviewCircleCheckItemReqBean extends BaseRequestBean {


    private JsonData jsonData;
    
    public ReviewCircleCheckItemReqBean(Context context){
        super(context);
    }
    
    public ReviewCircleCheckItemReqBean(){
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
        
        /**
         * Holds a single patient cid; the batch bean takes a list of patient cids instead.
         */
        private String patientCid;//病人cid
        /**
         * Set independently of sicknessKindCid; nothing here checks that the stage belongs to that
         * kind.
         */
        private String stageCid;//疾病分期cid
        public String getPatientCid() {
            return patientCid;
        }
        public void setPatientCid(String patientCid) {
            this.patientCid = patientCid;
        }
        
        public String getStageCid() {
            return stageCid;
        }
        public void setStageCid(String stageCid) {
            this.stageCid = stageCid;
        }
        
    }

}
