/*
 * Looks up top-level values in a JSON string and formats strings that contain %s placeholders,
 * logging each call through CMLog. getValueFromJson keeps the parsed key-value pairs of the last
 * JSON string in static fields. It reparses only when a different string arrives, so repeated
 * lookups on the same string skip parsing. Because the cache and the last string are static, every
 * caller in the process shares them.
 */
package com.melnovik.dh.ui.medicalproject;

import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * json获取工具类
 */
@NBSInstrumented
public class JsonCacheUtils<T> {

    private  static String TAG = "WebViewUtils";
    private static Map<String, Object> cache;
    private static String lastJson = "";


    /**
     * Returns the value stored under key, cast unchecked to the caller's type. It returns null
     * when the key is absent or the string did not parse, and a wrong T fails only where the
     * result is used.
     */
    public static<T> T  getValueFromJson(String key, String jsonStr){
        CMLog.d(TAG, "key: " + key + ", jsonStr: " + jsonStr );
        Object obj = null;

        // 只有 json 字符串变化时才重新解析并缓存
        if (!StringUtil.isEquals(lastJson, jsonStr)) {
            try {
                // A fresh map is created before parsing. If the new string fails to parse, the
                // cache holds only the pairs read before the failure. lastJson is still updated,
                // so the same bad string is not parsed again.
                cache = new HashMap<>();
                JSONObject jso = new JSONObject(jsonStr);
                for(Iterator iterator = jso.keys(); iterator.hasNext();) {
                    String jsonKey = (String) iterator.next();
                    Object value = jso.get(jsonKey);
                    cache.put(jsonKey, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (cache != null) {
            for (String getKey : cache.keySet()) {
                if (StringUtil.isEquals(getKey, key)) {
                    obj = cache.get(key);
                    break;
                }
            }
        }
        lastJson = jsonStr;
        return (T) obj;
    }


    /**
     * 若字符串不为空且包含 %s，则用参数对其格式化，否则原样返回
     */
    public static String formatIfNeeded(String returnStr, Object...args){

        CMLog.d(TAG, "checkReturnStringFormat : " + returnStr + ", value : " + joinLines(args));

        // For example, "Hi %s" with "there" returns "Hi there". A string without %s comes back
        // unchanged even when arguments are given.
        if (!StringUtil.isEmpty(returnStr) && returnStr.contains("%s") && args != null) {
            returnStr = String.format(returnStr, args);
            CMLog.d(TAG, "checkReturnStringFormat FORMAT : " + returnStr);
        }
        return returnStr;
    }


    /**
     * Builds the log text from the String arguments only, each followed by a newline; arguments of
     * other types are skipped.
     */
    private static String joinLines(Object... arguments){

       String result = "";
        if(arguments == null) {
            return result;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for(Object object : arguments) {
            if(object instanceof String) {
                stringBuffer.append(object);
                stringBuffer.append("\n");
            }
        }

        result = stringBuffer.toString();

        return result;
    }

}
