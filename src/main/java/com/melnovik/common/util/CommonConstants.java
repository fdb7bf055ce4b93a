/*
 * Holds mutable, process-wide server settings together with fixed result codes, broadcast action
 * names and page identifiers. setConfig fills IP, PORT and CMS_NEWS_ADDRESS from the application's
 * manifest meta-data, then builds SERVER and SMS_SERVER from them. Until setConfig runs, those
 * fields hold empty strings. getImei keeps the device identifier in a static field after the first
 * successful lookup. AppPageCode groups page numbers with the action string for page navigation
 * broadcasts.
 */
package com.melnovik.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 存放共用的静态常量
 */
public class CommonConstants {

    //******************************* 各种server地址、端口   *******************************/
    public static boolean IS_SERVER = true;
    public static boolean IS_START_LOG_CONSOLE = true;
    /**
     * Empty until setConfig copies the SERVER_URL meta-data entry into it.
     */
    public static String IP = "";
    /**
     * Decimal text of the SERVER_PORT integer entry; a missing key gives "0", since Bundle.getInt
     * returns 0 by default.
     */
    public static String PORT = "";
    public static String PORT_SMS = "";
    public static String CMS_NEWS_ADDRESS = "";

    public static int DOCOTR_APPBUSITYPE = 1;
    public static int PATIENT_APPBUSITYPE = 2;
    public static int HELPER_APPBUSITYPE = 3;

    /**
     * Host with an optional ":port" suffix, built by setConfig according to the port-80 rule
     * there.
     */
    public static String SERVER = "";
    public static String SMS_SERVER = "";
    public static String EMSIS_URL = "";

    //the app code
    public static final int SERVER_SUCCESS_CODE = 100; // 请求处理成功
    public static final int UNPERMISSION_CODE = 108; // 请求无权限
    public static final int SYS_EXCEPTION_CODE = 116; // 系统异常
    public static final int UNLOGIN_CODE = 132; // 未登录
    public static final int USER_ERROR_CODE = 164; // 用户信息错误
    public static final int DISABLE_DEVICE = 612; // 设备被禁用
    public static final int CHANGE_DEVICE = 356; // 设备改变
    public static final int LOGIN_TIMEOUT_CODE = 228; // 登录超时

    //the app receiver action
    public static final String HELPLOGINEXPIRATIONACTION = "com.melnovik.dh";
    public static final String PATIENTLOGINEXPIRATIONACTION = "com.melnovik.cimp";
    public static final String DOCTOR_NONEPERMISSIONACTION = "com.melnovik.cimd";


    /**
     * Each _DISABLE action is its base action with ".disable" appended, so a receiver can tell the
     * two apart by exact match.
     */
    public static final String HELPLOGINEXPIRATIONACTION_DISABLE = "com.melnovik.dh.disable";
    public static final String PATIENTLOGINEXPIRATIONACTION_DISABLE = "com.melnovik.cimp.disable";
    public static final String DOCTOR_NONEPERMISSIONACTION_DISABLE = "com.melnovik.cimd.disable";

    public static final String SHARE_ICON_URL = "http://cim.image.alimmdn.com/share_icon.png?t=1470815327967";
    public static final String SHARE_QR_URL = "http://cim.image.alimmdn.com/pic_erweima.png?t=1471336405324";

    public static String MODEL = "";
    public static String VERSIONRELEASE = "";

    public static String VERSIONCODE = "";
    public static String VERSIONNAME = "";

    public static String MOBILEIMEI = "";

    /**
     * Reads server settings from the manifest meta-data and derives the SERVER and SMS_SERVER
     * addresses; a null context only logs a warning and changes no field.
     */
    public static void setConfig(Context context) {
        if (context == null) {
            CMLog.w("CommonConstants", "setConfig ERROR: context NULL.");
            return;
        }
        ApplicationInfo appinfo = null;
        try {
            // GET_META_DATA is what makes the returned ApplicationInfo carry the <meta-data>
            // entries of the application element.
            appinfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        IP = appinfo.metaData.getString("SERVER_URL");
        PORT = appinfo.metaData.getInt("SERVER_PORT") + "";
        CMS_NEWS_ADDRESS = appinfo.metaData.getString("CMS_SERVER");
        // Log output is turned on only when IS_SHOW_LOG is exactly 1; any other value, or a
        // missing key read as 0, turns it off.
        if (appinfo.metaData.getInt("IS_SHOW_LOG") == 1) {
            CMLog.setShowLog(true);
        } else {
            CMLog.setShowLog(false);
        }
        // Port 80 is left out of the address: with IP "host" and PORT "80", SERVER is "host", and
        // with PORT "8080" it is "host:8080".
        SERVER = IP + ("80".equals(PORT) ? "" : (":" + PORT));
        // Uses the same base as SERVER with the SMS verification-code path appended, so it follows
        // the same port rule.
        SMS_SERVER = IP + ("80".equals(PORT) ? "" : (":" + PORT)) + "/cim-sms-gwy/sms/sendVerifyCode";
    }

    /**
     * 获取IMEI
     */
    public static String getImei(Context context) {
        // Queries the phone only while the cached value is empty, so a failed read is retried on
        // the next call and a successful one is reused.
        if (StringUtil.isEmpty(MOBILEIMEI)) {
            MOBILEIMEI = StringUtil.getPhoneImei(context);
        }

        // When no identifier could be read, callers get a fixed string of fifteen zeros instead of
        // an empty value.
        return StringUtil.isEmpty(MOBILEIMEI) ? "000000000000000" : MOBILEIMEI;
    }

    /**
     * Page identifiers run consecutively from 10001 to 10008; the broadcast action shares the
     * prefix of HELPLOGINEXPIRATIONACTION.
     */
    public static final class AppPageCode {
        public final static int LOGIN_PAGE = 10001;
        public final static int DOCTORPRESCRIPTIONQR_PAGE = 10002;
        public final static int PERSONNETWORKING_PAGE = 10003;
        public final static int GETEARNINGSPACKET_PAGE = 10004;
        public final static int POSTCIRCLEDETAILS_PAGE = 10005;
        public final static int DOCTORQR_PAGE = 10006;
        public final static int MYDOCTORRADIO_PAGE = 10007;
        public final static int SHARE_PAGE = 10008;

        public final static String GOTOPAGE_BROADCAST = "com.melnovik.dh.gotopagebroadcast";
    }
}
