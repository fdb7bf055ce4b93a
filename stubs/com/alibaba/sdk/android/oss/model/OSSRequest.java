// Stand-in for the Alibaba OSS SDK's OSSRequest: the base of a storage request.
package com.alibaba.sdk.android.oss.model;

public abstract class OSSRequest {
}
