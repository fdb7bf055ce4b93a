// Stand-in for the Alibaba OSS SDK's PutObjectResult: the stored object's ETag and the callback's reply body.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult extends OSSResult {

    private final String eTag;
    private final String serverCallbackReturnBody;

    public PutObjectResult(String requestId, String eTag, String serverCallbackReturnBody) {
        this.requestId = requestId;
        this.eTag = eTag;
        this.serverCallbackReturnBody = serverCallbackReturnBody;
    }

    public String getETag() {
        return eTag;
    }

    public String getServerCallbackReturnBody() {
        return serverCallbackReturnBody;
    }
}
