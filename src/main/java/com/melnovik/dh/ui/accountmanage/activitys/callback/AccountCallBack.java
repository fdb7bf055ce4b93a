/*
 * Abstract base for account-screen callbacks. Every result hook here (login, registration,
 * existence check, forgotten password, phone update, profile change, empty result) has an empty
 * body, so a subclass overrides only the hooks its request delivers. BaseUICallBack's own methods,
 * such as onFail, are left to subclasses.
 */
package com.melnovik.dh.ui.accountmanage.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.accountmanage.beans.response.ForgetPwdResBean;
import com.melnovik.dh.ui.accountmanage.beans.response.LoginResBean;
import com.melnovik.dh.ui.accountmanage.beans.response.RegistResBean;
import com.melnovik.dh.ui.accountmanage.beans.response.UpdatePhoneResBean;

public abstract class AccountCallBack implements BaseUICallBack {

    public void handleLoginResult(LoginResBean resBean) {

    }

    public void handleRegistResult(RegistResBean resBean) {

    }

    public  void onEmptyResult() {

    }

    /**
     * isNetError lets an implementation tell a network failure apart from a real "not found" when
     * isExist is false.
     */
    public void handleCheckExistResult(String message, boolean isExist, boolean isNetError) {
    }

    /**
     * 忘记密码
     * @param resBean
     */
    public void handleForgetPwdResult(ForgetPwdResBean resBean) {

    }

    public void onUserInfoModified() {

    }

    public void handleUpdatePhoneResult(UpdatePhoneResBean resBean) {

    }

}
