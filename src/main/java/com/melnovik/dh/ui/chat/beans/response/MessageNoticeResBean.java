/*
 * Carries one notice message: an operateCode string, a system-message flag, an ApplyNotice object
 * and a nested Data record of friend-request, account and patient fields. The public string
 * constants name the keys operateCode, timestamp, obj, data and isSysMsg, but nothing in this
 * class reads them, and no field here holds a timestamp. Unlike the group response bean, data and
 * obj start null.
 */
package com.melnovik.dh.ui.chat.beans.response;

import com.melnovik.dh.service.beans.ApplyNotice;

import java.io.Serializable;

/**
 * 功能描述：消息通知bean
 * 
 */
public class MessageNoticeResBean implements Serializable {

    private static final long serialVersionUID = 732752096908412699L;

    /**
     * Each constant matches the name of a field in this class, except TIMESTAMP, which has no
     * field to match.
     */
    public static final String OPRATECODE = "operateCode";

    public static final String TIMESTAMP = "timestamp";

    public static final String OBJ = "obj";

    public static final String DATA = "data";
    
    public static final String ISSYSMSG = "isSysMsg";

    /**
     * Defaults to false; the getter isSysMsg pairs with setSysMsg, which is the JavaBeans naming
     * for a boolean property called sysMsg.
     */
    boolean isSysMsg;

    String operateCode;

    /**
     * Null until set, so callers must check it before reading any of its fields.
     */
    Data data;

    ApplyNotice obj;
    
    public boolean isSysMsg() {
        return isSysMsg;
    }

    public void setSysMsg(boolean isSysMsg) {
        this.isSysMsg = isSysMsg;
    }
    

    public String getOperateCode() {
        return operateCode;
    }

    public void setOperateCode(String operateCode) {
        this.operateCode = operateCode;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public ApplyNotice getObj() {
        return obj;
    }

    public void setObj(ApplyNotice obj) {
        this.obj = obj;
    }

    /**
     * A non-static inner class, so each Data keeps a reference to the enclosing bean and Java
     * serialization writes that bean too.
     */
    public class Data implements Serializable {

        private static final long serialVersionUID = 3086249667922788658L;
        
        String appAccountCid;
        
        String appFriendAccountCid;
        
        String requestComment;
        
        String friendApplyLogCid;
        
        /**
         * The int and boolean fields here read 0 or false until set, so an unset value cannot be
         * told apart from an explicit 0 or false.
         */
        int friendAddType;
        
        boolean friendAddResult;
        
        int accountType;

        String nickName;

        String name;

        String headUrl;

        String accountCid;

        /**
         * hxAccount, accountCid and the patient sickness fields are plain strings with no checks,
         * and any of them may be null.
         */
        String hxAccount;
        
        String patientSicknessName;
        
        String patientSicknessCid;
        
        String patientStageCid;

        public String getAppAccountCid() {
            return appAccountCid;
        }

        public void setAppAccountCid(String appAccountCid) {
            this.appAccountCid = appAccountCid;
        }

        public String getAppFriendAccountCid() {
            return appFriendAccountCid;
        }

        public void setAppFriendAccountCid(String appFriendAccountCid) {
            this.appFriendAccountCid = appFriendAccountCid;
        }

        public String getRequestComment() {
            return requestComment;
        }

        public void setRequestComment(String requestComment) {
            this.requestComment = requestComment;
        }

        public String getFriendApplyLogCid() {
            return friendApplyLogCid;
        }

        public void setFriendApplyLogCid(String friendApplyLogCid) {
            this.friendApplyLogCid = friendApplyLogCid;
        }

        public int getFriendAddType() {
            return friendAddType;
        }

        public void setFriendAddType(int friendAddType) {
            this.friendAddType = friendAddType;
        }

        public boolean isFriendAddResult() {
            return friendAddResult;
        }

        public void setFriendAddResult(boolean friendAddResult) {
            this.friendAddResult = friendAddResult;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getAccountCid() {
            return accountCid;
        }

        public void setAccountCid(String accountCid) {
            this.accountCid = accountCid;
        }
        
        public String getHxAccount() {
            return hxAccount;
        }

        public void setHxAccount(String hxAccount) {
            this.hxAccount = hxAccount;
        }

        public String getPatientSicknessName() {
            return patientSicknessName;
        }

        public void setPatientSicknessName(String patientSicknessName) {
            this.patientSicknessName = patientSicknessName;
        }

        public String getPatientSicknessCid() {
            return patientSicknessCid;
        }

        public void setPatientSicknessCid(String patientSicknessCid) {
            this.patientSicknessCid = patientSicknessCid;
        }

        public String getPatientStageCid() {
            return patientStageCid;
        }

        public void setPatientStageCid(String patientStageCid) {
            this.patientStageCid = patientStageCid;
        }
    }
}
