// Stand-in for the Alibaba OSS SDK's OSSAsyncTask: a request that has been run, with its result.
package com.alibaba.sdk.android.oss.internal;

import com.alibaba.sdk.android.oss.model.OSSResult;

public class OSSAsyncTask<T extends OSSResult> {

    private final T result;

    public OSSAsyncTask(T result) {
        this.result = result;
    }

    /** The result, or null when the request failed. */
    public T getResult() {
        return result;
    }
}
