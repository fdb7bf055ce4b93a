/*
 * Builds an AsyncImageUploader around an OSS client configured with server-issued credentials,
 * fixed timeouts, a concurrency limit and a retry limit.
 */
package com.melnovik.dh.ui.medicalproject.upload;

import android.os.Handler;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.ui.medicalproject.beans.res.GetTokenResBean;
import com.melnovik.dh.utils.oss.AsyncImageUploader;
import com.melnovik.dh.utils.oss.FederationCredentialProvider;

public class OssClientFactory {
    // 使用服务端下发的凭证创建 OSS 客户端
    public static AsyncImageUploader createUploader(GetTokenResBean.ResultJsonBean.DataBean.CredentialsBean bean, Handler handler) {
        // The credentials, endpoint and bucket all come from the same bean, so they must belong to
        // one token response.
        FederationCredentialProvider credentialProvider = new FederationCredentialProvider(bean);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(30 * 1000); // socket超时30秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试2次

        OSSClient mClient = new OSSClient(AcaApplication.getInstance(), bean.getEndPoint(), credentialProvider, conf);

        // Each call creates a new client and uploader; nothing is cached here.
        return new AsyncImageUploader(mClient, bean.getBucket(), handler);
    }
}
