/*
 * Uploads a local image file to an OSS bucket asynchronously and reports the outcome to a Handler.
 * Callers must set the callback settings and credentials first, because uploadImage reads both
 * while building the request. The request also asks OSS to call a server back, and that server's
 * reply body carries the stored image's URLs and id. Success is posted as message what 3 with a
 * Bundle. Failure is posted as what 4 with the local path in obj, and a reply that cannot be
 * parsed counts as failure.
 */
package com.melnovik.dh.utils.oss;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.dh.ui.medicalproject.beans.res.GetTokenResBean;
import com.melnovik.dh.ui.medicalproject.beans.res.GetUrlRes;
import com.melnovik.dh.utils.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class  AsyncImageUploader {

    private OSS                                         oss;
    private String                                      bucket;

    //回调参数
    private GetTokenResBean.ResultJsonBean.DataBean.CredentialsBean credentialsBean;
    /**
     * Supplies callbackBody, callbackUrl and callbackBodyType for each request; it must be set
     * before uploadImage, since a null bean throws while the request is built.
     */
    private GetTokenResBean.ResultJsonBean.DataBean.CallbackBean callbackBean;

    private Handler                                     handler;
    private OssConfig                                   config;
    /**
     * Holds every task started by uploadImage, in start order.
     */
    List<OSSAsyncTask>                                  tasks      = new ArrayList<OSSAsyncTask>();

    public AsyncImageUploader(OSS oss, String bucket, Handler handler) {
        this.oss = oss;
        this.bucket = bucket;
        this.handler = handler;
        //分片大小
        this.config = new OssConfig(oss, bucket, 1024 * 256, handler);
    }

    public void setCallbackBean(GetTokenResBean.ResultJsonBean.DataBean.CallbackBean callbackBean) {
        this.callbackBean = callbackBean;
    }

    public void setCredentials(GetTokenResBean.ResultJsonBean.DataBean.CredentialsBean credentialsBean) {
        this.credentialsBean = credentialsBean;
    }

    /**
     * Returns without posting any message when the path is empty or the file is missing, so the
     * handler hears nothing in those cases. filePath is final because both callbacks read it after
     * this method has returned.
     */
    public void uploadImage(String objectKey, final String filePath, final String originalName) {
        if (filePath.equals("")) {
            Log.w("AsyncPutImage", "ObjectNull");
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist");
            Log.w("LocalFile", filePath);
            return;
        }

        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath);

        // The double-brace map is an anonymous HashMap subclass filled in its initializer; the
        // values are read from callbackBean at this moment.
        put.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackBody", callbackBean.getCallbackBody());
                put("callbackUrl", callbackBean.getCallbackUrl());
                put("callbackBodyType", callbackBean.getCallbackBodyType());
            }
        });
        // The x: variables are sent to the callback server with the upload; x:userCid comes from
        // UserSession.userId at this moment, and x:remark is always empty.
        put.setCallbackVars(new HashMap<String, String>() {
            {
                put("x:originalName", originalName);
                put("x:remark", "");
                put("x:appSource", credentialsBean.getAppSource());
                put("x:reqSource", credentialsBean.getReqSource());
                put("x:userCid", UserSession.userId);

            }
        });

        // asyncPutObject returns at once and one of the callbacks runs later on an SDK thread,
        // which is why results travel through the handler.
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback() {
            @Override
            public void onFailure(OSSRequest request, ClientException clientException,
                    ServiceException serviceException) {
                handleUploadFailure((PutObjectRequest) request, clientException, serviceException);
            }

            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                handleUploadSuccess((PutObjectRequest) request, (PutObjectResult) result);
            }

            public void handleUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                //服务器上返回确认信息
                String  s = result.getServerCallbackReturnBody();
                GetUrlRes getUrlRes;
                try {
                    getUrlRes = (GetUrlRes) GsonHelp.jsonStringToObject(s, GetUrlRes.class);
                } catch (Exception e) {
                    getUrlRes=null;
                    e.printStackTrace();
                }
                // A parse error, or a reply without responseData, becomes a failure message
                // without any exception details.
                if (getUrlRes == null || getUrlRes.getResponseData() == null) {
                    handleUploadFailure(request, null, null);
                    return;
                }
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                Message msg = new Message();
                Bundle bd = new Bundle();
                bd.putString("url", getUrlRes.getResponseData().getUrl());
                bd.putString("thumbnailUrl", getUrlRes.getResponseData().getThumbnailUrl());
                bd.putString("id", getUrlRes.getResponseData().getId());
                // imgUrl carries the local path so the receiver can match the reply to the file it
                // sent.
                bd.putString("imgUrl", filePath);
                // 上传成功
                msg.what = 3;
                msg.setData(bd);
                handler.sendMessage(msg);

            }

            public void handleUploadFailure(PutObjectRequest request, ClientException clientException,
                    ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 客户端异常，例如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                Message msg = new Message();
                // The local path identifies which upload failed; no error details reach the
                // handler.
                msg.obj = filePath;
                // 上传失败
                msg.what = 4;
                handler.sendMessage(msg);
            }
        });

        tasks.add(task);
    }

    public void uploadResizedImage(String filePath, int width, int height, String objectPrefix, final String originalName) {
        // E.g. width 200 and height 100 give "@200w_100h_1e_1c", which is written to the log.
        String queryString = "@" + String.valueOf(width) + "w_" + String.valueOf(height) + "h_1e_1c";
        Log.d("ResizeImage", filePath);
        Log.d("Width", String.valueOf(width));
        Log.d("Height", String.valueOf(height));
        Log.d("QueryString", queryString);
        // The object key is the prefix joined to the name, e.g. "img/" and "a.jpg" give
        // "img/a.jpg", and the file at filePath is uploaded.
        uploadImage( objectPrefix + originalName, filePath ,originalName);
    }

}
