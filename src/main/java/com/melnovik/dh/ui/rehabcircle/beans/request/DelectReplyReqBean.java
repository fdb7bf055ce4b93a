/*
 * Builds a request that deletes one reply. The outer bean is constructed from a Context through
 * BaseRequestBean, and a JsonData holding the login user and the reply id is attached with
 * setJsonData. JsonData is an inner, non-static class, created as request.new JsonData(context).
 * Its constructor fills in loginUserCid and loginUserType but leaves replyCid null until
 * setReplyCid is called.
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import android.content.Context;

import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.utils.UserSession;

/**
 * @备注说明 删除评论请求参数BEAN
 */
@SuppressWarnings("serial")
public class DelectReplyReqBean extends BaseRequestBean {

    /**
     * jsonData
     */
    private JsonData jsonData;

    public DelectReplyReqBean(Context context) {
        super(context);
    }
    
    public JsonData getJsonData() {
        return jsonData;
    }
    
    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }
    
    
    
    public class JsonData {

        private int loginUserType;
        
        private String loginUserCid;
        
        private String replyCid;
        
        
        
        /**
         * Captures the session's user id and AppConstants.USER_TYPE once, at construction; later
         * session changes do not reach an existing JsonData.
         */
        public JsonData(Context context) {
           setLoginUserCid(UserSession.getUserId(context));
           setLoginUserType(AppConstants.USER_TYPE);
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
        
        public String getReplyCid() {
            return replyCid;
        }
        
        public void setReplyCid(String replyCid) {
            this.replyCid = replyCid;
        }
        
        
    }
}
