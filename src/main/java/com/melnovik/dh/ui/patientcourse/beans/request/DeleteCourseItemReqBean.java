/*
 * Carries the payload for a request that removes one course entry: the bean, built on
 * BaseRequestBean, holds one JsonData with the entry cid and the caller's account cid and type.
 * JsonData is a non-static inner class, so it can only be created through an existing bean, as
 * bean.new JsonData().
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 
 * 功能描述：删除单个病程请求bean
 */
public class DeleteCourseItemReqBean extends BaseRequestBean{


    private JsonData jsonData;
    public JsonData getJsonData() {
        return jsonData;
    }
    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }
    public class JsonData{
        private String casehisCid;//病程cid
        private String accountCid;//用户cid
        /**
         * Primitive int, so it reads 0 until setAccountType is called.
         */
        private int accountType;//用户类型
        public String getAccountCid() {
            return accountCid;
        }
        public void setAccountCid(String accountCid) {
            this.accountCid = accountCid;
        }
        public int getAccountType() {
            return accountType;
        }
        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }
        public String getCasehisCid() {
            return casehisCid;
        }
        public void setCasehisCid(String casehisCid) {
            this.casehisCid = casehisCid;
        }
        
        
    }

}
