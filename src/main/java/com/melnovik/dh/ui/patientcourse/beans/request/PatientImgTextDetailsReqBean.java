/*
 * Carries the payload for fetching one consult's image-and-text details by consult cid. A new
 * JsonData fills in the logged-in identity itself, so callers normally set only consultCid.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import android.content.Context;

import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.utils.UserSession;

/**
 * 
 * 功能描述：病人图文请求详情bean
 */
public class PatientImgTextDetailsReqBean  extends BaseRequestBean{


    private JsonData jsonData;
    
    
    /**
     * Builds without a Context, relying on BaseRequestBean's no-argument constructor.
     */
    public PatientImgTextDetailsReqBean(){
        
    }
    public PatientImgTextDetailsReqBean(Context context){
        super(context);
    }
    
    public JsonData getJsonData() {
        return jsonData;
    }



    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }



    public class JsonData {
        
        /**
         * Copies UserSession.userId at construction and sets the doctor user type. A session
         * change after this point is not seen, so JsonData should be built once the session holds
         * the current user.
         */
        public JsonData(){
            setLoginUserCid(UserSession.userId);
            setLoginUserType(AppConstants.USER_TYPE_DOCTOR);
        };
        private String consultCid;
        private int loginUserType;
        private String loginUserCid;
        
        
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
    }
}
