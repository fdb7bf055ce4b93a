package com.melnovik.common.network;

/**
 * @className UICallBack.java
 *
 * @packageName com.melnovik.common.network
 *
 * @description ConnectSersvice 请求结果回调
 *
 */
public interface UICallBack extends BaseUICallBack {

  /**
   * 请求成功
   *
   * @param bean 解析后的bean
   */
  void onComplete(Object bean);
}
