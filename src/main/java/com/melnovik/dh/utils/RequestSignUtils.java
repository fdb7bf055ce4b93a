/*
 * Builds a signature string by joining the account, timestamp, getImeiuuid value, app code and a
 * fixed suffix, in that order, with no separators.
 */
package com.melnovik.dh.utils;

import com.melnovik.dh.ui.BaseRequestBean;

public class RequestSignUtils {

    public static String buildSignature(BaseRequestBean requestBean) {
        return requestBean.getAccount() + requestBean.getTs() + requestBean.getImeiuuid() + requestBean.getAppCode() + "SIGN_SALT_PLACEHOLDER";
    }
}
