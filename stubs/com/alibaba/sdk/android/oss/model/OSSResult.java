// Stand-in for the Alibaba OSS SDK's OSSResult: the base of a storage answer, with its request id.
package com.alibaba.sdk.android.oss.model;

public abstract class OSSResult {

    String requestId;

    public String getRequestId() {
        return requestId;
    }
}
