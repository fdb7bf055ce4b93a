/*
 * Builds a comment request. The outer bean is constructed from a Context through BaseRequestBean,
 * and a JsonData naming the commenter, the target and the text is attached with setJsonData.
 * JsonData is inner and non-static, so it is created as request.new JsonData(context) from an
 * existing request, and jsonData stays null until it is set.
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import android.content.Context;

import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.utils.UserSession;

/**
 * 评论请求参数BEAN
 *
 */

@SuppressWarnings("serial")
public class CommentReqBean extends BaseRequestBean {

    /**
     * jsonData
     */
    private JsonData jsonData;

    public CommentReqBean(Context context) {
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
         * loginUserCid : 登录的用户的cid
         */
        private String loginUserCid;


        private int loginUserType;

        /**
         * dataType and dataCid together identify the item being commented on; both stay 0 and null
         * unless the caller sets them.
         */
        private int dataType;
        
        private String dataCid;
        
        private String replyContent;

        /**
         * 是否匿名
         */
        private int anonymity;

        /**
         * Returns 0 when setAnonymity was never called, since the class supplies no other default.
         */
        public int getAnonymity() {
            return anonymity;
        }

        public void setAnonymity(int anonymity) {
            this.anonymity = anonymity;
        }

        /**
         * Fills loginUserCid from UserSession.getUserId(context) and loginUserType from
         * AppConstants.USER_TYPE, fixing the commenter at construction. replyContent, dataType,
         * dataCid and anonymity are left to the caller.
         */
        public JsonData(Context context) {
            setLoginUserCid(UserSession.getUserId(context));
            setLoginUserType(AppConstants.USER_TYPE);
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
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


        public int getDataType() {
            return dataType;
        }


        public void setDataType(int dataType) {
            this.dataType = dataType;
        }


        public String getDataCid() {
            return dataCid;
        }


        public void setDataCid(String dataCid) {
            this.dataCid = dataCid;
        }

    }
}
