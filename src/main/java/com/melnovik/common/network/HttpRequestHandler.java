/*
 * Builds Volley requests from HttpRequestParams, adds them to the shared RequestQueueHandler queue
 * and reports the results through INetCallBack. There are three entry points: a form-style request
 * that sends all params as one JSON string under the key "req", a JSON-body request that checks a
 * resultCode field in the reply, and a multipart upload. Each one maps the request method with
 * getMethod, appends params to the URL for GET and DELETE through bindParamsIfNeed, and routes the
 * outcome through the private onSuccess and onFail helpers. GsonHelp turns each response into a
 * bean.
 */
package com.melnovik.common.network;

import android.content.Context;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @className HttpRequestHandler.java
 *
 * @packageName com.melnovik.common.network
 *
 * @description http请求类
 *
 */
@NBSInstrumented
public class HttpRequestHandler {

  /**
   * 声明一个volley请求对象
   */
  private StringRequest volleyRequest;
  /**
   * Holds the last request built by doHttpJSONRequest; cancel() leaves this field untouched.
   */
  private JsonObjectRequest jsonRequest;

  /**
   * 发送http网络请求
   *
   * @param requestParams 请求参数
   * @param callBack      请求结果回调
   * @param clazz         json返回的bean类型
   * @param context       上下文
   * @param requestUrl    请求路径
   */
  public void doHttpRequest(final HttpRequestParams requestParams, final INetCallBack callBack,
                            final Class<?> clazz, final Context context, final String requestUrl) {
    // All params are packed into a single JSON string under the key "req", so the server receives
    // one form field instead of one field per parameter.
    JSONObject jsonObject = new JSONObject(requestParams.getParams());
    final Map<String, String> params = new HashMap<String, String>();//请求参数，格式为：key-value
    params.put("req", !(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject));

    CMLog.e("req", !(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject), context);

    int method = getMethod(requestParams.getHttpRequestMethod());//获取请求方式

    // For GET or DELETE the "req" field is also appended to the URL as a query parameter; for
    // other methods the URL is left unchanged.
    String url = bindParamsIfNeed(method, requestUrl, params);//将参数绑定到请求的url上（仅get，delete请求方式需要）

    CMLog.e("url", url, context);

    //服务器请求失败时的处理类
    Response.ErrorListener errorListener = new Response.ErrorListener() {

      @Override
      public void onErrorResponse(VolleyError error) {
        // Every Volley error, including a timeout, reaches the callback as a fixed connect-failure
        // message; the error's details are only printed and logged.
        onFail("链接服务器失败", callBack);
        error.printStackTrace();
        CMLog.e("链接服务器失败", "链接服务器失败", context);
      }
    };

    //服务器请求成功时的处理类
    Response.Listener<String> responseListener = new Response.Listener<String>() {

      @Override
      public void onResponse(String response) {
        CMLog.e("请求成功", "请求成功", context);
        try {
          // A parse exception is printed and reported to the callback through onFail.
          onSuccess(GsonHelp.jsonStringToObject(response, clazz, context), callBack);
        } catch (Exception e) {
          e.printStackTrace();
          onFail("解析错误", callBack);
        }
      }
    };

    //创建request请求实例
    volleyRequest = new StringRequest(method, url, responseListener, errorListener) {

      /**
       * 返回请求的参数列表
       */
      @Override
      protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        // params is final and set to a new HashMap above, so this branch always returns the packed
        // "req" map.
        if (null != params) {
          return params;
        }
        return super.getParams();
      }

      /**
       * 获取头部信息的方法
       */
      @Override
      public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        // Only these two fixed headers are sent; no values from requestParams are added here,
        // unlike in the JSON variant.
        HashMap<String, String> headerParams = new HashMap<String, String>();
        headerParams.put("Charset", "UTF-8");
        headerParams.put("Content-Type", "application/json");
        return headerParams;
      };
    };
    // Sets a 10-second timeout with zero retries and a backoff multiplier of 1, so a slow server
    // fails once and the request is not resent.
    volleyRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
    // A non-empty tag lets RequestQueueHandler.cancelAll cancel this request later.
    if(!StringUtil.isEmpty(requestParams.getTag())){
      volleyRequest.setTag(requestParams.getTag());
    }
    //将请求加入RequestQueue添加请求队列，等待服务器响应
    RequestQueueHandler.getInstance().addRequest(volleyRequest);
  }

  /**
   * 发送http网络请求（application/json形式）
   *
   * @param requestParams 请求参数
   * @param callBack      请求结果回调
   * @param clazz         json返回的bean类型
   * @param context       上下文
   * @param requestUrl    请求路径
   */
  public void doHttpJSONRequest(final HttpRequestParams requestParams, final INetCallBack callBack,
                                final Class<?> clazz, final Context context, final String requestUrl) {

    // This map is always empty, so bindParamsIfNeed returns requestUrl unchanged even for GET and
    // DELETE; the payload travels only as the JSON body from getJsonObj.
    HashMap<String, String> map = new HashMap<String, String>();
    int method = getMethod(requestParams.getHttpRequestMethod());
    String url = bindParamsIfNeed(method, requestUrl, map);

    CMLog.e("requestUrl:", url, context);

    Response.ErrorListener errorListener = new Response.ErrorListener() {

      @Override
      public void onErrorResponse(VolleyError error) {
        onFail("链接服务器失败", callBack);
        error.printStackTrace();
        CMLog.e("connect server error", "error message:" + error, context);
      }
    };

    // 对接收到的信息 处理
    Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {

      @Override
      public void onResponse(final JSONObject jsonObject) {
        CMLog.e("Response:", !(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject), context);

        // code stays 0 when reading resultCode throws, and 0 then takes the non-100 branch below.
        int code = 0;
        try {
          // A reply without resultCode is parsed straight into clazz; if that parse throws, the
          // catch below prints it and the method goes on to report onSysFail(0).
          if (jsonObject.has("resultCode")) {
            code = jsonObject.getInt("resultCode");
          } else {
            onSuccess(GsonHelp.jsonStringToObject(!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject), clazz), callBack);
            return;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Only resultCode 100 leads to parsing; any other value, such as 0 from a failed read,
        // goes to callBack.onSysFail with that code.
        if (code != 100) {
          callBack.onSysFail(code);
        } else {
          try {
            // This branch uses the overload that takes a context and parses the text as given,
            // while the branch without resultCode uses the overload that first re-decodes
            // ISO-8859-1 text as UTF-8.
            Object obj = GsonHelp.jsonStringToObject(!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject), clazz, context);
            onSuccess(obj, callBack);
          } catch (Exception e) {
            CMLog.e("jsonStringToObject", "解析错误" + String.valueOf(clazz), context);
            // After a parse failure, onSysFail receives 100, the code that was just checked.
            callBack.onSysFail(code);
            e.printStackTrace();
          }
        }
      }
    };

    CMLog.e("Request:", requestParams.getJsonObj() + "", context);

    jsonRequest = new JsonObjectRequest(method, url, requestParams.getJsonObj(), responseListener, errorListener) {

      @Override
      public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
          Map<String, String> headers = new HashMap<String, String>();
          headers.put("Charset", "UTF-8");
          headers.put("Content-Type", "application/json");
          // This fixed version header is sent with every JSON request.
          headers.put("LiuyeVersion", "2.0");
        //请求参数同样以key-value形式放入头部
          if(requestParams != null && requestParams.getJsonObj() != null){
              Iterator<String> it = requestParams.getJsonObj().keys();
              while(it.hasNext()){
                  String key = it.next();
                  try {
                      headers.put(key,String.valueOf(requestParams.getJsonObj().get(key)));
                  } catch (JSONException e) {
                      e.printStackTrace();
                  }
              }
          }

        //附加自定义的Http Header，格式为：key-value

        if(requestParams != null && requestParams.getHttpHeader() != null){
          // Custom headers are applied last, so they replace any body field or fixed header with
          // the same name; every key and value must be a String, or the casts throw.
          Map headerMap = requestParams.getHttpHeader();
          for (Object key : headerMap.keySet()) {
            headers.put((String) key, (String) headerMap.get(key));
          }
        }

        return headers;
      }

    };



    // Only a timeout of exactly 3000 ms is used; any other value, including 0, falls back to 10000
    // ms, and neither setting allows a retry.
    if (3000 == requestParams.getTimeOut()) {
      jsonRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 0, 1.0f));
    } else {
      jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
    }

    if(!StringUtil.isEmpty(requestParams.getTag())){
      jsonRequest.setTag(requestParams.getTag());
    }

    RequestQueueHandler.getInstance().addRequest(jsonRequest);
  }

  public void doHttpRequest(HttpRequestParams requestParams, Map<String, List<File>> listMap, final INetCallBack netBack,
                            final Class<?> clazz, final String url) {
    // For GET or DELETE these params are added to the URL and also sent as text parts of the
    // multipart body; for other methods only the body carries them.
    Map<String, String> params = requestParams.getParams();//请求参数
    int method = getMethod(requestParams.getHttpRequestMethod());//获取请求方式
    String requestUrl = bindParamsIfNeed(method, url, params);//将参数绑定到请求的url上（仅get，delete请求方式需要）

    Response.ErrorListener errorListener = new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        // Unlike the other two methods, this passes on Volley's own message, which
        // Throwable.getMessage may return as null.
        onFail(error.getMessage(), netBack);
      }
    };

    Response.Listener<String> responseListener = new Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
        try {
          // Uses the overload of GsonHelp.jsonStringToObject that re-decodes the text before
          // parsing.
          onSuccess(GsonHelp.jsonStringToObject(response, clazz), netBack);
        } catch (Exception e) {
          e.printStackTrace();
          onFail("解析错误", netBack);
        }
      }
    };
    // Each key of listMap is the part name of the files stored under it. A null listMap throws.
    MultipartRequest multipartRequest = new MultipartRequest(method, requestUrl, errorListener, responseListener, listMap, params);

    RequestQueueHandler.getInstance().addRequest(multipartRequest);
  }

  /**
   * 把请求方式转化为Request.Method类型
   *
   * @param method 请求方式
   * @return
   */
  private int getMethod(HttpRequestParams.HttpRequestMethod method) {
    // The values follow Volley's Request.Method constants: GET 0, POST 1, PUT 2, DELETE 3. Any
    // other enum value is sent as POST, and a null method throws a NullPointerException in the
    // switch.
    int mothodType;
    switch (method) {
      case GET: {
        mothodType = 0;
        break;
      }
      case POST: {
        mothodType = 1;
        break;
      }
      case PUT: {
        mothodType = 2;
        break;
      }
      case DELETE: {
        mothodType = 3;
        break;
      }
      default: {
        mothodType = 1;
        break;
      }
    }

    return mothodType;
  }

  /**
   * 请求失败时的回调方法
   *
   * @param message 信息
   */
  private void onFail(String message, INetCallBack callBack) {

    // With a null callback the failure is not reported anywhere.
    if (null != callBack) {
      callBack.onFail(message);
    }
  }

  /**
   * 请求成功时的回调方法
   *
   * @param result Object类，转换后的Json返回的bean类型
   */
  private void onSuccess(Object result, INetCallBack callBack) {

    if (null != callBack) {
      try {
        // If the callback's own onSuccess throws, the exception message goes to onFail, so one
        // response can lead to both onSuccess and onFail on the same callback.
        callBack.onSuccess(result);
      } catch (Exception ex) {
        //回调中未捕捉的异常在此处理
        ex.printStackTrace();
        CMLog.e(this.getClass().getName(), ex.getMessage());
        onFail(ex.getMessage(), callBack);
      }
    }
  }

  /**
   * 关闭请求
   */
  public void cancel() {

    // Cancels only the request from the form-style doHttpRequest and clears the field, so a second
    // call does nothing; JSON and multipart requests are not touched here.
    if (null != volleyRequest) {
      if (!volleyRequest.isCanceled()) {

        volleyRequest.cancel();
        volleyRequest = null;
      }
    }
  }

  /**
   * 将参数绑定到url中
   */
  private String bindParamsIfNeed(int method, String url, final Map<String, String> params) {
    // Builds url + "?k=v&k=v" with the last '&' removed. For example, "U" with {a=1} gives
    // "U?a=1". Values are URL-encoded as UTF-8 but keys are not, HashMap order decides the
    // sequence, and '?' is appended even if url already has one.
    final StringBuilder encodedParams = new StringBuilder(url);
    // Methods 0 and 3 are GET and DELETE; for any other method the URL is returned unchanged.
    if (method == 0 || method == 3) {
      if (params != null && !params.isEmpty()) {
        encodedParams.append("?");
        for (String k : params.keySet()) {
          String value = String.valueOf(params.get(k));
          try {
            value = URLEncoder.encode(value, "UTF-8");
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }
          encodedParams.append(k).append("=").append(value).append("&");
        }
        encodedParams.deleteCharAt(encodedParams.lastIndexOf("&"));
      }
    }
    return encodedParams.toString();
  }
}
