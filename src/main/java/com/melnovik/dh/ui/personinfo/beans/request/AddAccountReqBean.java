/*
 * Request to bind a withdrawal account. jsonData names who is binding (userCid and userType), the
 * account with its type and holder name, and a phone number with its verification code. The bean
 * stores whatever the setters receive and does not check it.
 */
package com.melnovik.dh.ui.personinfo.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 绑定提现账号请求
 */
public class AddAccountReqBean extends BaseRequestBean {

    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class, so an instance needs an outer bean, as in request.new
     * JsonDataBean().
     */
    public class JsonDataBean {

        private String userCid;
        /**
         * Int fields left unset stay 0, and String fields stay null.
         */
        private int userType;
        private String walletAccount;
        private int walletAccountType;
        private String accountUserName;
        private String bindPhone;
        /**
         * verifyCode pairs with bindPhone. The same pair, under the same names, also appears in
         * ModifyAccountReqBean and WithdrawalsReqBean.
         */
        private String verifyCode;

        public String getUserCid() {
            return userCid;
        }

        public void setUserCid(String userCid) {
            this.userCid = userCid;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getWalletAccount() {
            return walletAccount;
        }

        public void setWalletAccount(String walletAccount) {
            this.walletAccount = walletAccount;
        }

        public int getWalletAccountType() {
            return walletAccountType;
        }

        public void setWalletAccountType(int walletAccountType) {
            this.walletAccountType = walletAccountType;
        }

        public String getAccountUserName() {
            return accountUserName;
        }

        public void setAccountUserName(String accountUserName) {
            this.accountUserName = accountUserName;
        }

        public String getBindPhone() {
            return bindPhone;
        }

        public void setBindPhone(String bindPhone) {
            this.bindPhone = bindPhone;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }
    }
}
