package com.melnovik.common.network;

/**
 * @className INetCallBack.java
 *
 * @packageName com.melnovik.common.network
 *
 * @description 网络层回调：HttpRequestHandler 把服务器的结果交给 ConnectSersvice
 *
 */
public interface INetCallBack {

  /**
   * 服务器返回的resultCode不是100
   *
   * @param resultCode 服务器返回的resultCode
   */
  void onSysFail(int resultCode);

  /**
   * 请求成功
   *
   * @param result 解析后的bean
   */
  void onSuccess(Object result);

  /**
   * 连接服务器失败
   *
   * @param error 错误信息
   */
  void onFail(String error);
}
