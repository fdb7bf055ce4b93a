/*
 * Collects unrelated static helpers: blank and equality checks, string joining and conversion, URL
 * query parsing and host matching, and lookups of app version, device model and IMEI. Most methods
 * return a neutral value such as "", 0, false or an empty map instead of throwing when input or
 * platform data is missing.
 */
package com.melnovik.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 字符串及设备信息工具类
 */
public class StringUtil {

    private static final String[] CHINESE_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 字符串为null或只有空白字符时为空
     */
    public static boolean isEmpty(String str) {
        // Trimming first means a string of spaces also counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 两个字符串是否相等（两个都为null时相等）
     */
    public static boolean isEquals(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * 请求的时间戳(ts)：当前的毫秒数
     */
    public static String getRandomNum() {
        // Two calls within the same millisecond return the same text.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 隐藏软键盘（context是Activity时有效）
     */
    public static void hideSoftInput(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies a window token for hiding the
            // keyboard.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 应用的版本名称，取不到时为""
     */
    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 应用的版本号，取不到时为0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 requests only the basic package fields. A missing package yields null, which
            // both version getters map to their defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本
     */
    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机IMEI，取不到时为""
     */
    public static String getPhoneImei(Context context) {
        // Any exception from the telephony service, such as a missing permission, is turned into
        // an empty result.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 用分隔符连接非空的各段，例如 join("、", "a", "", "b") 为 "a、b"
     */
    public static String join(String separator, String... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                // Parts that are null or blank are skipped, and the separator goes only between
                // kept parts, so no leading or trailing separator appears.
                if (isEmpty(part)) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * null转为""
     */
    public static String getNotNullString(String str) {
        return str == null ? "" : str;
    }

    /**
     * 0~99的中文数字，例如 1 为"一"，10 为"十"，12 为"十二"，21 为"二十一"
     */
    public static String getChineseNum(int num) {
        if (num < 0 || num > 99) {
            return String.valueOf(num);
        }
        if (num < 10) {
            return CHINESE_DIGITS[num];
        }
        int tens = num / 10;
        int ones = num % 10;
        // Tens digit 1 is left unspoken: 35 gives "三" + "十" + "五", while 10 gives just "十". Values
        // outside 0 to 99 come back as plain digits, so 100 gives "100".
        return (tens == 1 ? "" : CHINESE_DIGITS[tens]) + "十" + (ones == 0 ? "" : CHINESE_DIGITS[ones]);
    }

    /**
     * 是否是数字（整数或小数，可带负号）
     */
    public static boolean verityNumber(String str) {
        // The pattern requires digits on both sides of a dot, so "1.", ".5" and "+1" are all
        // rejected.
        return str != null && str.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * 全角字符转半角，全角空格转为半角空格
     */
    public static String toDBC(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                // Shifts each char in the open range by a fixed offset; for example, 65281 becomes
                // 65281 - 65248 = 33.
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 一个不带"-"的随机UUID
     */
    public static String getUUID() {
        // Removing the dashes leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * url中?后面的参数，例如 "a?b=1&c=2" 为 {b=1, c=2}；没有参数时为空的Map
     */
    public static Map<String, String> getUrlParam(String url) {
        Map<String, String> map = new HashMap<String, String>();
        if (url == null) {
            return map;
        }
        int index = url.indexOf('?');
        if (index < 0) {
            return map;
        }
        String query = url.substring(index + 1);
        int hash = query.indexOf('#');
        // Anything after '#' is dropped before splitting on '&'.
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                map.put(pair, "");
            } else {
                // Only the first '=' splits, so "b=1=2" maps b to "1=2". A repeated key keeps its
                // last value, and nothing is URL-decoded.
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    /**
     * 同getUrlParam
     */
    public static Map<String, String> getParams(String url) {
        return getUrlParam(url);
    }

    /**
     * url的主机是否为其他地址之一的主机（不分大小写）；url为空或没有主机时为false
     */
    public static boolean isHostOf(String url, String... others) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String other : others) {
            // An entry without a host compares against null, which equalsIgnoreCase treats as
            // unequal, so it never matches.
            if (host.equalsIgnoreCase(Uri.parse(other).getHost())) {
                return true;
            }
        }
        return false;
    }
}
