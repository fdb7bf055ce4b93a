// Stand-in for the Alibaba OSS SDK's OSSCredentialProvider: where a client gets its credentials.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
