/*
 * Holds one Volley RequestQueue for the app, reached through getInstance(), whose nested holder
 * class creates the instance when it is first used. init must run with a non-null context before
 * addRequest or cancelAll, because both use the queue that init creates.
 */
package com.melnovik.common.network;

import android.content.Context;

import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;

/**
 * 网络请求队列类
 *
 * @className RequestQueueHandler.java
 *
 * @packageName com.melnovik.common.network
 */
public class RequestQueueHandler {


  /**
   * HttpRequestQueueHandler的实利对象
   */
  private RequestQueue mRequestQueue;

  static class HttpHolder {
    private static RequestQueueHandler INSTANCE = new RequestQueueHandler();
  }

  public static RequestQueueHandler getInstance() {
    return HttpHolder.INSTANCE;
  }

  /**
   * 初始化 HttpRequestQueueHandler,初始化后可以添加Http请求
   *
   * @param context
   * @param certificateResId
   */
  public void init(Context context, int certificateResId) {

    if (context == null) {
      throw new IllegalArgumentException("context must not be null");
    }

    // Each call replaces the queue with a new one built on the application context.
    mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
  }

  /**
   * 添加请求
   *
   * @param request 网络请求
   * @param <T>
   */
  public <T> void addRequest(com.android.volley.Request<T> request) {
    mRequestQueue.add(request);
  }

  /**
   * 取消所有相关请求
   *
   * @param tag 请求的tag
   */
  public void cancelAll(Object tag) {
    mRequestQueue.cancelAll(tag);
  }

}
