/*
 * Carries the payload for fetching a free consult's details by card cid. The bean declares only a
 * constructor that takes a Context, passed on to BaseRequestBean, so it cannot be built without
 * one. Its JsonData starts out typed as a patient login.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import android.content.Context;

import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 
 * 功能描述：名片免费咨询详情请求bean
 */
public class FreeConsultDetailsReqBean extends BaseRequestBean {


    private JsonData jsonData;
    
    public FreeConsultDetailsReqBean(Context context){
        super(context);
    }
    
    public JsonData getJsonData() {
        return jsonData;
    }
    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class, created through a bean as bean.new JsonData().
     */
    public class JsonData {

        /**
         * Presets loginUserType to AppConstants.USER_TYPE_PATIENT; loginUserCid and cardCid stay
         * null until set.
         */
        public JsonData(){
            setLoginUserType(AppConstants.USER_TYPE_PATIENT);
        };
        private String cardCid;//名片cid
        private String loginUserCid;//用户cid
        private int loginUserType;//用户类型
        public String getCardCid() {
            return cardCid;
        }
        public void setCardCid(String cardCid) {
            this.cardCid = cardCid;
        }
        public int getLoginUserType() {
            return loginUserType;
        }
        public void setLoginUserType(int loginUserType) {
            this.loginUserType = loginUserType;
        }
        public String getLoginUserCid() {
            return loginUserCid;
        }
        public void setLoginUserCid(String loginUserCid) {
            this.loginUserCid = loginUserCid;
        }
        
        
    }

}
