/*
 * Shows the settings screen: the app version label, the on-disk cache size, and entries for
 * version check, about, user agreement, feedback, cache clearing and back. Cache size is measured
 * and cleared on worker threads. Those threads post codes 4097, 4098 and 4099 to cacheHandler,
 * which updates views on the thread that created it. A finished clear posts 4099, which starts a
 * fresh size measurement. A version check goes out through AppVersionRequester with this activity
 * as callback, and onAppVersion either offers an update dialog or resets the stored update fields.
 */
package com.melnovik.dh.ui.personinfo.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.FileSystemManager;
import com.melnovik.common.util.FileUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.CommonWebActivity;
import com.melnovik.dh.ui.accountmanage.beans.request.GetAppVersionReqBean;
import com.melnovik.dh.ui.accountmanage.beans.response.GetAppVersionResBean;
import com.melnovik.dh.ui.personinfo.activitys.callbacks.AppVersionCallback;
import com.melnovik.dh.ui.personinfo.activitys.presenters.AppVersionRequester;
import com.melnovik.dh.utils.ShareHelperBase;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 
 * 功能：设置页面
 * 
 */
@SuppressLint("HandlerLeak")
@NBSInstrumented
public class SettingActivity extends BaseActivity implements View.OnClickListener, AppVersionCallback {

    /**
     * 界面控件
     */
    @ViewInject(R.id.versionTxt)
    private TextView versionText;
    @ViewInject(R.id.clearcacheTxt)
    private TextView clearCacheText;
    @ViewInject(R.id.versionLayout)
    private LinearLayout versionLayout;
    @ViewInject(R.id.aboutLayout)
    private LinearLayout aboutLayout;
    @ViewInject(R.id.useragreeLayout)
    private LinearLayout useragreeLayout;
    @ViewInject(R.id.feedbackLayout)
    private LinearLayout feedbackLayout;
    @ViewInject(R.id.clearcacheLayout)
    private LinearLayout clearCacheLayout;
    @ViewInject(R.id.back)
    private LinearLayout backLayout;

    /**
     * Set to this activity in onCreate. The worker threads, alerts, intents and preference objects
     * all read it, so it must be assigned before refreshCacheSize runs.
     */
    private Context context;

    /**
     * Simple class name, passed as the first argument to AppVersionRequester.requestAppVersion.
     */
    private String className;

    /**
     * @see com.melnovik.dh.ui.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first because refreshCacheSize, called two lines later, starts a thread that
        // reads context.
        context = this;
        className = SettingActivity.class.getSimpleName();
        setTitle(R.string.personalcenter_main_set_string);
        // Concatenating with an empty string turns whatever getVersion returns into text for the
        // label.
        versionText.setText(StringUtil.getVersion(context) + "");
        refreshCacheSize();
        bindClickListeners();
    }

    /** 为各设置项注册点击监听 **/
    private void bindClickListeners() {
        versionLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        useragreeLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    /** 获取本地当前缓存大小,并刷新界面 **/
    private void refreshCacheSize() {
        try {
            // The folder walk runs off the UI thread. Only the resulting byte count crosses back,
            // as a boxed long in msg.obj of a 4097 message, and the label is set in cacheHandler.
            // If anything inside the thread throws, the trace is printed and no message is sent,
            // so the label keeps its previous text.
            new Thread() {
                public void run() {
                    try {
                        File file = new File(FileSystemManager.getCacheFilePath(context));
                        long fileSize = FileUtil.getFolderSize(file);
                        // obtainMessage takes a Message from the pool already targeted at
                        // cacheHandler, so sendMessage needs no further setup.
                        Message msg = cacheHandler.obtainMessage(4097);
                        msg.obj = fileSize;
                        cacheHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收缓存大小及清理缓存任务状态的handler
     * 4097: 缓存大小；4098: 正在清理；4099: 清理完成
     **/
    Handler cacheHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 4098:
                    getResources().getString(R.string.cache_clear_loading);
                    break;
                case 4099:
                    Alert.getInstance(context).showSuccess(getResources().getString(R.string.cache_clear_success));
                    // Measuring again after a clear makes the label show the size left after
                    // deletion.
                    refreshCacheSize();
                    break;
                case 4097:
                    // msg.obj holds the long boxed in refreshCacheSize. The cast depends on only
                    // that code posting 4097.
                    long size = (Long) msg.obj;
                    DecimalFormat df = new DecimalFormat("#.## M");
                    // Divides bytes by 1,048,576 and keeps up to two decimals, followed by a
                    // literal " M" suffix. For example, 5,242,880 bytes gives 5.0 and shows "5 M",
                    // and 1,572,864 bytes gives 1.5 and shows "1.5 M".
                    String sizeText = df.format(size / (1024 * 1024.0));
                    clearCacheText.setText(sizeText);
                    break;
            }
        };
    };

    /**
     * @see com.melnovik.dh.ui.BaseActivity#getContentLayoutId()
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the analytics service can
        // time the visit.
        StatService.onPageStart(this, getString(R.string.personalcenter_main_set_string));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, getString(R.string.personalcenter_main_set_string));
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Every case ends in break rather than return, so the matching onClickEventExit below
        // always follows this enter call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.back:
                exitPage();
                break;
            case R.id.versionLayout:
                checkVersion();
                break;
            case R.id.aboutLayout:
                Intent intent = new Intent(context, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.useragreeLayout:
                Intent intent2 = new Intent(context, CommonWebActivity.class);
                intent2.putExtra("title", getString(R.string.setting_useragree_string));
                // Loads a page bundled in the app's assets. CommonWebActivity receives the display
                // title and the address through the "title" and "url" extras.
                intent2.putExtra("url", "file:///android_asset/patientprovisiont.html");
                startActivity(intent2);
                break;
            case R.id.feedbackLayout:
                Intent intent3 = new Intent(context, FeedBackActivity.class);
                startActivity(intent3);
                break;
            case R.id.clearcacheLayout:
                clearCache();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 执行清除缓存 这个动作是异步的，当执行成功后，通过handler通知刷新缓存的View
     */
    private void clearCache() {
        new Thread() {
            @Override
            public void run() {
                // Sent from the worker thread; the handler does the UI side.
                cacheHandler.sendEmptyMessage(4098);
                UserPreferences userPreferences = new UserPreferences(context);
                // The flag passed here is read before the next line sets it to true. So the first
                // clear on a given preference store passes false, and every later one passes true.
                FileSystemManager.deleteCacheData(context, userPreferences.isHaveClearCache());
                userPreferences.setHaveClearCache(true);
                // Posted only after deleteCacheData returns. It triggers the success alert and a
                // new size measurement.
                cacheHandler.sendEmptyMessage(4099);
            }
        }.start();
    }

    /**
     * 检查当前版本
     */
    private void checkVersion() {

        GetAppVersionReqBean requestBean = new GetAppVersionReqBean();
        GetAppVersionReqBean.JsonData jsonData = new GetAppVersionReqBean.JsonData();
        // The request carries the installed version code and a fixed business type. The server's
        // answer arrives in onAppVersion or onAppVersionFail.
        jsonData.setAppVersionCode(StringUtil.getVersionCode(context));
        jsonData.setAppBusiType(CommonConstants.HELPER_APPBUSITYPE);
        requestBean.setJsonData(jsonData);
        AppVersionRequester appVerRequester = new AppVersionRequester(context, this);
        appVerRequester.requestAppVersion(className, requestBean);
    }

    @Override
    public void onAppVersionFail() {
    }

    /**
     * 功能: 获取新版本
     *
     * @param requestBean
     */
    @Override
    public void onAppVersion(GetAppVersionResBean requestBean) {
        // A null data object is treated as "no update". A non-null one still goes through the flag
        // and URL checks in showUpdateDialog.
        GetAppVersionResBean.ResultJson.Data appVersion = requestBean.getResultJson().getData();

        if (appVersion != null) {
            showUpdateDialog(appVersion);
        } else {
            Alert.getInstance(context).showWarning(context.getString(R.string.has_been_new_version));
            // Each setter builds its own UserPreferences on the same context. Together they reset
            // the stored update state: no new version, empty URL, empty size and name, and update
            // type 0.
            new UserPreferences(context).setHasNewVersion(0);
            new UserPreferences(context).setNewAppUrl("");
            new UserPreferences(context).setNewAppSize("");
            new UserPreferences(context).setNewAppVersionName("");
            new UserPreferences(context).setUpdateType(0);
        }
    }

    private void showUpdateDialog(GetAppVersionResBean.ResultJson.Data appVersion) {
        int installType = appVersion.getHaveNewVersion();
        final String downloadUrl = appVersion.getDownloadUrl();
        // Either a zero flag or a missing download address is treated as being up to date, so the
        // dialog is only built when there is a URL to open.
        if (installType == 0 || TextUtils.isEmpty(downloadUrl)) {
            Alert.getInstance(context).showWarning(context.getString(R.string.has_been_new_version));
            return;
        }

        final String appVersionName = appVersion.getAppVersionName();
        final int updateType = appVersion.getUpdateType();
        final String fileSize = appVersion.getFileSize();
        // The values are copied into final locals so the anonymous helper can read them. The share
        // hooks are reused for the update dialog: getShareUrl gives the version label,
        // getShareText gives the file size, and share opens the download address with ACTION_VIEW,
        // leaving the download to whichever app handles that URL.
        ShareHelperBase helper = new ShareHelperBase(context) {

            @Override
            public String getShareUrl() {
                return "新版本:" + appVersionName;
            }

            @Override
            public void share() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(downloadUrl));
                SettingActivity.this.startActivity(intent);
            }

            @Override
            public String getShareText() {
                return fileSize;
            }
        };

        // 更新类型为2时不可取消
        helper.setEnabled(2 != updateType);
        DialogUtils.showAppUpdateDialog(context, helper);
    }
}
