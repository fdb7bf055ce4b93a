// Stand-in for the Alibaba OSS SDK's OSSFederationCredentialProvider: credentials from a federation token.
package com.alibaba.sdk.android.oss.common.auth;

public abstract class OSSFederationCredentialProvider implements OSSCredentialProvider {

    public abstract OSSFederationToken getFederationToken();
}
