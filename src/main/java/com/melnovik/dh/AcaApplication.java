/*
 * Runs once per process to set display density, then the map, OCR, IM, networking, image loading,
 * push and analytics SDKs, and keeps a stack of live BaseActivity instances. Activities join
 * through addActivity and leave through removeActivity, which also cancels network requests tagged
 * with the activity's simple class name. exitApp and logout2 both finish every stacked activity.
 * logout2 first runs clearUserData, which calls clearSession and then resets static session
 * fields, preferences and stored user info.
 */
package com.melnovik.dh;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.controller.EaseUI;
import com.melnovik.common.network.RequestQueueHandler;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.wantu_ali.ALiWantuService;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.service.CttqMsgService;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.ErrorMessageUtil;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.JPushAliasHelper;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.baidutextrecognition.IdCardOcrHelper;
import com.tendcloud.tenddata.TCAgent;

import java.util.Stack;

public class AcaApplication extends Application {

    public static String appTag = "CttqApplication";

    private static AcaApplication instance = null;

    /**
     * Holds activities in the order they were added, and the last element counts as the top. It is
     * created in onCreate, so these methods must not run before that.
     */
    private Stack<BaseActivity> activityStack = null;// activity栈

    /**
     * Set to true when onCreate finds no logged-in user and stops push; nothing here sets it back
     * to false.
     */
    public static boolean pushDisabled;

    @Override
    public void onCreate() {
        super.onCreate();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // scaledDensity is normally density times the user's font scale; making them equal renders
        // sp sizes like dp, so text ignores the system font size setting.
        dm.scaledDensity = dm.density;

        // Assigned before the setup below, which fetches the application through getInstance().
        instance = this;
        if (activityStack == null) {
            activityStack = new Stack<BaseActivity>();
        }

        UserPreferences preferences = new UserPreferences(AcaApplication.this);
        // Writes a fixed login record with the default flag on every process start, before any SDK
        // is set up.
        preferences.saveLoginInfo("cim", "aabbcc112233", AppConstants.DEFAULT_LOGIN_FLAG);

        //初始化 百度地图
        SDKInitializer.initialize(this);
        //初始化文字识别
        IdCardOcrHelper.getInstance().ensureInitialized(this);
        //设置经纬度坐标
        SDKInitializer.setCoordType(CoordType.BD09LL);

        // 根据 HTTPS_CERTIFICATE 元数据选择证书资源，未匹配时为 0
        int resourceId = 0;
        ApplicationInfo appInfo;
        try {
            // GET_META_DATA is needed so that metaData is filled from the manifest entries.
            appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // resourceId stays 0 when the value is neither "melnovik" nor "cttq", or when the
            // package lookup fails and the exception is caught.
            String channelCode = appInfo.metaData.getString("HTTPS_CERTIFICATE");
            if (StringUtil.isEquals(channelCode, "melnovik")) {
                resourceId = R.raw.liuyeyisheng;
            }
            else if (StringUtil.isEquals(channelCode, "cttq")) {
                resourceId = R.raw.cttqcom;
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //初始化集成环信IM SDK
        EaseUI.getInstance().init(AcaApplication.getInstance());
        //初始化网络请求
        RequestQueueHandler.getInstance().init(getApplicationContext(), resourceId);
        //初始化图片加载器
        ImageLoader.getInstance().init(ImageLoaderUtils.createImageLoaderConfig(AcaApplication.getInstance()));
        //加载错误信息列表
        ErrorMessageUtil.initErrorMessages(AcaApplication.getInstance());
        //初始化阿里顽兔
        ALiWantuService.initAlibabaSDK(this);

        //设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(true);
        // Push starts only for a logged-in session; otherwise it is stopped and pushDisabled
        // records that.
        if (UserSession.isLoggedIn(instance)) {
            // 初始化 JPush
            JPushInterface.init(this);
            JPushInterface.resumePush(this);
        }
        else {
            // 禁用Push服务
            JPushInterface.stopPush(this);
            AcaApplication.pushDisabled = true;
        }

        // 集成百度统计
        StatService.autoTrace(instance, true, false);

        TCAgent.LOG_ON = true;
        TCAgent.init(this);
    }

    public void addActivity(BaseActivity activity) {
        CMLog.e("addActivity:", "" + activity);
        activityStack.add(activity);
    }

    public BaseActivity getTopActivity() {
        BaseActivity mBaseActivity;
        // Returns null on an empty stack, since lastElement would throw NoSuchElementException
        // there.
        if (activityStack.empty()) {
            mBaseActivity = null;
        }
        else {
            mBaseActivity = activityStack.lastElement();
        }
        return mBaseActivity;
    }

    public void removeActivity(BaseActivity activity) {
        if (null != activity) {
            CMLog.e("deleteActivity:", "" + activity);
            activityStack.remove(activity);
            // Cancels any request queued under the activity's simple class name, so requests must
            // use that as their tag to be stopped here.
            cancelRequests(activity.getClass().getSimpleName());
            activity.finish();
        }
    }

    /**
     * 取消网络请求
     */
    public void cancelRequests(String tag) {
        RequestQueueHandler.getInstance().cancelAll(tag);
    }

    /**
     * 退出应用，结束所有Activity并终止进程。
     */
    public void exitApp() {
        // Finishes each activity, clears the stack, then System.exit(0) ends the process right
        // after the finish requests are issued.
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
        System.exit(0);
    }

    /**
     * 退出登录并结束所有Activity，不终止进程。
     */
    public void logout2(Context context) {
        // SDK退出登录
        clearUserData(context);
        // User data is cleared before the activities finish, and unlike exitApp the process keeps
        // running.
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }

    public void clearUserData(Context context) {
        UserSession.userId = "";
        UserSession.userName = "";
        // The same account value is written to preferences below, keeping the static session and
        // stored prefs in agreement.
        UserSession.accountName = "000000000";
        UserSession.imUserName = "";
        UserSession.imPassword = "";
        UserSession.userImage = "";

        // Ends the IM login, empties the push alias, clears notifications and stops CttqMsgService
        // before the preferences are reset.
        clearSession(context);

        UserPreferences userPrefs = new UserPreferences(context);
        userPrefs.setLogin(false);
        userPrefs.setCid("");
        userPrefs.setUserName("");
        userPrefs.setUserAccount("000000000");

        // The DAO is built on this application rather than on the passed context.
        new UserInfoDao(AcaApplication.this).deleteAll();

    }

    public void clearSession(Context context) {
        //退出环信会话
        EMChatManager.getInstance().logout();

        // 取消别名的设置
        JPushAliasHelper.registerAlias(context, "");
        // 清除通知栏的消息
        JPushInterface.clearAllNotifications(context);

        //停止服务
        context.stopService(new Intent(context, CttqMsgService.class));
    }

    public Stack<BaseActivity> getActivityStack() {
        // Returns the stack object itself, not a copy, so changes made by callers affect the
        // tracked activities.
        return instance.activityStack;
    }

    public static AcaApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex before onCreate runs, so classes from secondary dex files can be
        // loaded during setup.
        android.support.multidex.MultiDex.install(this);
    }
}
