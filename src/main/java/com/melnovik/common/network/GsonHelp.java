package com.melnovik.common.network;

import android.content.Context;

import java.nio.charset.Charset;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * @className GsonHelp.java
 *
 * @packageName com.melnovik.common.network
 *
 * @description 转换json数据工具类
 *
 */
@NBSInstrumented
public class GsonHelp {

  /**
   * GsonBuilder实例
   */
  private static GsonBuilder BUILDER = new GsonBuilder();

  /**
   * model转成json字符串的工具类
   */
  private static Gson GSON = BUILDER.create();

  /**
   * 将Java对象转换成json字符串的方法
   *
   * @param object java对象
   * @return 返回json字符串
   */
  public static String objectToJsonString(Object object) {
    // Any exception during serialization is swallowed, and the empty string is returned.
    String jsonStr = "";
    try {
		  Gson gsonUtil = GSON;
		  // The instanceof test is true whenever GSON is non-null, so the instrumented toJson is
		  // the branch taken.
		  jsonStr = !(gsonUtil instanceof Gson) ? gsonUtil.toJson(object) : NBSGsonInstrumentation.toJson(gsonUtil, object);
    } catch (Exception e) {
    }
    return jsonStr;
  }

  /**
   * json字符串转换成Java对象的工具类
   *
   * @param jsonStr json字符串
   * @param clazz   构造器类型,用以构造该类型的对象
   * @param context
   * @return clazz构造器类型对应的对象
   */
  public static Object jsonStringToObject(String jsonStr, Class<?> clazz, Context context)
      throws Exception {
		// Unlike the two-argument overload, the string is parsed exactly as given.
		Gson gsonUtil = GSON;
		return !(gsonUtil instanceof Gson) ? gsonUtil.fromJson(jsonStr, clazz) : NBSGsonInstrumentation.fromJson(gsonUtil, jsonStr, clazz);
  }

  /**
   * json字符串转换成Java对象的工具类
   *
   * @param jsonStr json字符串
   * @param clazz   构造器类型,用以构造该类型的对象
   * @return clazz构造器类型对应的对象
   */
  public static Object jsonStringToObject(String jsonStr, Class<?> clazz)
      throws Exception {
      // Re-reads the characters as ISO-8859-1 bytes and decodes them as UTF-8. For example, "Ã©"
      // (C3 A9) becomes "é". Text with characters above U+00FF is parsed as given. A null jsonStr throws.
      if (Charset.forName("ISO-8859-1").newEncoder().canEncode(jsonStr)) {
        jsonStr = new String(jsonStr.getBytes("ISO-8859-1"),"UTF-8");
      }
      Gson gsonUtil = GSON;
      return !(gsonUtil instanceof Gson) ? gsonUtil.fromJson(jsonStr, clazz) : NBSGsonInstrumentation.fromJson(gsonUtil, jsonStr, clazz);
  }
}
