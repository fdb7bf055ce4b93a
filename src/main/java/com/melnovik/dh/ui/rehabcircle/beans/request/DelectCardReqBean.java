/*
 * Builds a request that deletes one card. The outer bean is constructed from a Context through
 * BaseRequestBean, and a JsonData holding the login user and the card id is attached with
 * setJsonData. JsonData is an inner, non-static class, created as request.new JsonData(context).
 * Its constructor fills in loginUserCid and loginUserType but leaves cardCid null until setCardCid
 * is called.
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import android.content.Context;

import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.utils.UserSession;

/**
 * @备注说明 删除请求参数BEAN
 */
@SuppressWarnings("serial")
public class DelectCardReqBean extends BaseRequestBean {

    /**
     * jsonData
     */
    private JsonData jsonData;

    public DelectCardReqBean(Context context) {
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
        
        /**
         * 观点ＩＤ或帖子ＩＤ
         */
        private String cardCid;
        
        /**
         * The user id is read once here, so this JsonData keeps that id even if the session
         * changes before the request is used.
         */
        public JsonData(Context context) {
           setLoginUserCid(UserSession.getUserId(context));
           setLoginUserType(AppConstants.USER_TYPE);
           
        }
        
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
