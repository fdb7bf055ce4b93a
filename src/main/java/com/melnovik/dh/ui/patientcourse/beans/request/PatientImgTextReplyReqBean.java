/*
 * Carries the payload for a reply to a consult: the consult cid, the reply text and the replying
 * user's identity.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import android.content.Context;

import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 
 * 功能描述：回复用户请求Bean
 */
public class PatientImgTextReplyReqBean extends BaseRequestBean {


    private JsonData jsonData;
    
    
    /**
     * Lets the bean be made without a Context, through BaseRequestBean's no-argument constructor.
     */
    public PatientImgTextReplyReqBean(){
        
    }
    public PatientImgTextReplyReqBean(Context context){
        super(context);
    }
    public JsonData getJsonData() {
        return jsonData;
    }



    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }



    public class JsonData{
        
        /**
         * Presets only the doctor user type. Unlike the details request bean it does not read
         * UserSession, so loginUserCid stays null until the caller sets it.
         */
        public JsonData(){
            setLoginUserType(AppConstants.USER_TYPE_DOCTOR);
        };
        private String consultCid;//咨询cid 
        /**
         * Stored as given; no length or empty check is made here.
         */
        private String replyContent;//回复内容
        private int loginUserType;//用户类型
        private String loginUserCid;//用户cid
        public String getConsultCid() {
            return consultCid;
        }
        public void setConsultCid(String consultCid) {
            this.consultCid = consultCid;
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
        public String getReplyContent() {
            return replyContent;
        }
        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }
        
        
    }
}
