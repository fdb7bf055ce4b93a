// Stand-in for the Alibaba OSS SDK's OSSFederationToken: temporary access credentials.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSFederationToken {

    private final String tempAK;
    private final String tempSK;
    private final String securityToken;
    private final String expiration;

    public OSSFederationToken(String tempAK, String tempSK, String securityToken, String expiration) {
        this.tempAK = tempAK;
        this.tempSK = tempSK;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    /**
     * Only tempAK has a getter here, unlike the SDK class.
     */
    public String getTempAK() {
        return tempAK;
    }
}
