/*
 * Routes the app's network calls to HttpRequestHandler and adapts its INetCallBack results to a
 * UICallBack. Callers get one shared instance from instance() and then call one of three methods:
 * the first builds the URL from the configured server plus a path and method name, the second
 * takes a full URL, and the third uploads files as multipart. Before either JSON request runs, the
 * server settings are loaded from the context if either server address is still empty. In the
 * path-building variant, certain result codes become broadcasts to the app instead of reaching the
 * UI callback.
 */
package com.melnovik.common.network;

import android.content.Context;
import android.content.Intent;

import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.StringUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * @className ConnectSersvice.java
 *
 * @packageName com.melnovik.common.network
 *
 * @description 网络连接类
 *
 */
public class ConnectSersvice {

    /**
     * 网络连接类
     */
    private static ConnectSersvice CONNECTSERVICESINGLE = null;


    /**
     * 创建connectService的单例
     *
     * @return
     */
    public static ConnectSersvice instance() {
        // Creates the instance on the first call; every later call returns that same object.
        if (null == CONNECTSERVICESINGLE) {
            CONNECTSERVICESINGLE = new ConnectSersvice();
        }
        return CONNECTSERVICESINGLE;
    }

    /**
     * 网络请求
     *
     * @param requestParams 请求参数
     * @param callBack      请求结果回调
     * @param responseClass json返回的bean类型
     * @param context       上下文
     * @param servicePath   请求路径
     * @param methodName    请求服务器的方法名
     * @param <T>
     */
    public <T> void connectService(final HttpRequestParams requestParams,
                                   final UICallBack callBack, final Class<T> responseClass,
                                   final Context context,
                                   final String servicePath,
                                   final String methodName) {

        // Settings are loaded only while either address is still empty, so the context matters at
        // least on the first call; later calls reuse the stored values.
        if (StringUtil.isEmpty(CommonConstants.SMS_SERVER)
                || StringUtil.isEmpty(CommonConstants.SERVER)) {
            CommonConstants.setConfig(context);
        }

        String requestUrl = null;
        // Verification-code requests go to the SMS server address as it is, ignoring servicePath
        // and methodName; other requests join SERVER, servicePath and methodName with no separator
        // added, so any slashes must already be in the parts.
        if (requestParams.isVerifyCode()) {
            requestUrl = CommonConstants.SMS_SERVER;
        } else {
            requestUrl = CommonConstants.SERVER + servicePath + methodName;
        }

        HttpRequestHandler httpRequestHandler = new HttpRequestHandler();
        httpRequestHandler.doHttpJSONRequest(requestParams, new INetCallBack() {

            @Override
            public void onSysFail(int resultCode) {
                // The four session codes and DISABLE_DEVICE never reach callBack; any other code
                // is passed to callBack.onSysFail with methodName, so the UI can tell which call
                // failed.
                switch (resultCode) {
                    case CommonConstants.UNPERMISSION_CODE:
                    case CommonConstants.LOGIN_TIMEOUT_CODE:
                    case CommonConstants.CHANGE_DEVICE:
                    case CommonConstants.UNLOGIN_CODE:
                        // 通知客户端需要重新登录
                        if (null != context) {
                            // Reached only with a non-null context; when the context is null this
                            // case does nothing and callBack is not called.
                            Intent cimdIntent = new Intent();
                            // The action is chosen by matching the running app's package name
                            // against three known names; for any other package no action is set,
                            // but the broadcast is still sent.
                            if (StringUtil.isEquals(context.getApplicationInfo().packageName,
                                    "com.melnovik.cimd")) {
                                cimdIntent.setAction("com.melnovik.cimd");
                            } else if (StringUtil.isEquals(context.getApplicationInfo().packageName,
                                    "com.melnovik.cimp")) {
                                cimdIntent.setAction("com.melnovik.cimp");
                            } else if (StringUtil.isEquals(context.getApplicationInfo().packageName,
                                    "com.melnovik.dh")) {
                                cimdIntent.setAction("com.melnovik.dh");
                            }
                            cimdIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.sendBroadcast(cimdIntent);
                        }
                        break;
                    case CommonConstants.DISABLE_DEVICE: //账号被禁用
                        if (null != context) {
                            // Uses the same package matching as the re-login case, but each action
                            // ends in ".disable", giving receivers a separate action from the
                            // re-login one.
                            Intent cimdIntent = new Intent();
                            if (StringUtil.isEquals(context.getApplicationInfo().packageName,
                                    "com.melnovik.cimd")) {
                                cimdIntent.setAction("com.melnovik.cimd.disable");
                            } else if (StringUtil.isEquals(context.getApplicationInfo().packageName,
                                    "com.melnovik.cimp")) {
                                cimdIntent.setAction("com.melnovik.cimp.disable");
                            } else if (StringUtil.isEquals(context.getApplicationInfo().packageName,
                                    "com.melnovik.dh")) {
                                cimdIntent.setAction("com.melnovik.dh.disable");
                            }
                            cimdIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.sendBroadcast(cimdIntent);
                        }
                        break;
                    default:
                        callBack.onSysFail(resultCode, methodName);
                }
            }

            @Override
            public void onSuccess(Object result) {
                callBack.onComplete(result);
            }

            @Override
            public void onFail(String error) {
                // The handler's error text is dropped; the UI callback receives only methodName.
                callBack.onFail(methodName);
            }
        }, responseClass, context, requestUrl);

    }


    /**
     * 网络请求
     *
     * @param requestParams 请求参数
     * @param callBack      请求结果回调
     * @param responseClass json返回的bean类型
     * @param context       上下文
     * @param requestUrl    请求路径
     * @param <T>
     */
    public <T> void connectService(final HttpRequestParams requestParams,
                                   final UICallBack callBack, final Class<T> responseClass,
                                   final Context context, final String requestUrl) {
        // Loads settings the same way as the path-building variant, although requestUrl is used as
        // given and neither server address is read here.
        if (StringUtil.isEmpty(CommonConstants.SMS_SERVER)
                || StringUtil.isEmpty(CommonConstants.SERVER)) {
            CommonConstants.setConfig(context);
        }

        HttpRequestHandler httpRequestHandler = new HttpRequestHandler();
        httpRequestHandler.doHttpJSONRequest(requestParams, new INetCallBack() {

            @Override
            public void onSysFail(int resultCode) {
                // Every result code, including the session codes, goes straight to callBack with
                // the URL as the identifier; no broadcast is sent on this path.
                callBack.onSysFail(resultCode, requestUrl);
            }

            @Override
            public void onSuccess(Object result) {
                callBack.onComplete(result);
            }

            @Override
            public void onFail(String error) {
                callBack.onFail(requestUrl);
            }
        }, responseClass, context, requestUrl);

    }

    /**
     * 上传文件
     * @param requestParams 请求参数
     * @param listFiles 上传文件的集合
     * @param callBack 请求结果回调
     * @param responseClass json返回的bean类型
     * @param requestUrl 请求路径
     * @param <T>
     */
    public <T> void connectServiceUploadFile(final HttpRequestParams requestParams, Map<String, List<File>> listFiles,
            final UICallBack callBack,
            final Class<T> responseClass,
            final String requestUrl) {
        // The multipart handler takes no context, so this method loads no settings before sending.
        HttpRequestHandler httpRequestHandler = new HttpRequestHandler();
        httpRequestHandler.doHttpRequest(requestParams, listFiles, new INetCallBack() {
            @Override
            public void onSysFail(int resultCode) {
                callBack.onSysFail(resultCode, requestUrl);
            }

            @Override
            public void onSuccess(Object result) {
                callBack.onComplete(result);
            }

            @Override
            public void onFail(String error) {

                // Unlike the two JSON methods, this passes on the failure message itself rather
                // than the URL.
                callBack.onFail(error);
            }
        }, responseClass, requestUrl);
    }
}
