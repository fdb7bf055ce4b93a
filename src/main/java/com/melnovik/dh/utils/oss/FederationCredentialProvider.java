/*
 * Gives the OSS client a federation token built from the temporary credentials passed in at
 * construction. Each call to getFederationToken wraps the four stored strings in a new
 * OSSFederationToken. The strings themselves do not change after construction.
 */
package com.melnovik.dh.utils.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.melnovik.dh.ui.medicalproject.beans.res.GetTokenResBean;

/**
 * OSS秘钥凭证提供者
 *
 */

public class FederationCredentialProvider extends OSSFederationCredentialProvider {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;

    /**
     * Leaves all four fields null.
     */
    public FederationCredentialProvider() {
    }

    public FederationCredentialProvider(GetTokenResBean.ResultJsonBean.DataBean.CredentialsBean credentials) {
        this.accessKeyId = credentials.getAccessKeyId();
        this.accessKeySecret = credentials.getAccessKeySecret();
        this.securityToken = credentials.getSecurityToken();
        this.expiration = credentials.getExpiration();
    }

    @Override
    public OSSFederationToken getFederationToken() {
        String akId = accessKeyId;
        String akSecret = accessKeySecret;
        String token = securityToken;
        String exp = expiration;

        // The expiration is passed on as the string that was received.
        OSSFederationToken federationToken = new OSSFederationToken(akId, akSecret, token, exp);
        return federationToken;
    }
}
