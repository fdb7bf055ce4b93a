/*
 * Splash screen that shows a welcome image while it seeds local data, reports device and version
 * info, and fetches reference data, then routes the user onward. Four flags gate the move: the
 * 3000 ms timer, the version reply or its failure, the init-data reply or an earlier stored
 * success, and no back key press. Each asynchronous event sets its flag and re-checks all four, so
 * whichever finishes last calls navigateNext. navigateNext then picks the guide, login, home or
 * profile-completion screen from the saved version code, the login state and the stored
 * authentication state.
 */
package com.melnovik.dh.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.FileSystemManager;
import com.melnovik.common.util.FileUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.accountmanage.activitys.login.AppInitRequest;
import com.melnovik.dh.ui.accountmanage.activitys.callback.InitDataView;
import com.melnovik.dh.ui.accountmanage.activitys.callback.SimpleCallBack;
import com.melnovik.dh.ui.accountmanage.beans.DivisionVoList;
import com.melnovik.dh.ui.accountmanage.beans.DivisionVoListJson;
import com.melnovik.dh.ui.accountmanage.beans.DivisionVoStringBean;
import com.melnovik.dh.ui.accountmanage.beans.PharmacyServiceStringBean;
import com.melnovik.dh.ui.accountmanage.beans.PharmacyServiceTagsJson;
import com.melnovik.dh.ui.accountmanage.beans.SickReactionRelListJson;
import com.melnovik.dh.ui.accountmanage.beans.SickReactionRelStringBean;
import com.melnovik.dh.ui.accountmanage.beans.SicknessKindListJson;
import com.melnovik.dh.ui.accountmanage.beans.SicknessKindsStringBean;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.accountmanage.beans.request.InitDataReqBean;
import com.melnovik.dh.ui.accountmanage.beans.request.PhoneInfoReqBean;
import com.melnovik.dh.ui.accountmanage.beans.response.GetAppVersionResBean;
import com.melnovik.dh.ui.accountmanage.beans.response.InitDataBean;
import com.melnovik.dh.ui.patientcourse.beans.CheckIndicatorListJson;
import com.melnovik.dh.ui.patientcourse.beans.CheckIndicatorStringBean;
import com.melnovik.dh.ui.personinfo.activitys.PerfectinformationActivity;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.List;

/**
 * <p>
 * <p>Welcome Activity</p>
 * <p>
 * <p>
 * 1、等待并自动跳转
 * 2、读取用户、工具类
 */
@SuppressLint("HandlerLeak")
@NBSInstrumented
public class WelcomeActivity extends BaseActivity implements InitDataView {

    private Context context2;
    private ImageView backImageView;
    private Animation welcomeAnimation;
    /**
     * Holds the version code read from NewsUserPreferences inside navigateNext, where it is
     * compared with the installed version code.
     */
    private int savedVersionCode = -1;
    /**
     * Set by the delayed message after 3000 ms. The other readiness flags are set by the server
     * callbacks, and canNavigate by the back key. All four must be true for navigateNext to run.
     */
    private boolean splashTimeUp = false;
    private boolean appVersionReady = false;
    private boolean initDataReady = false;
    /**
     * Starts true and becomes false only when the back key is pressed, which stops any later
     * automatic navigation.
     */
    private boolean canNavigate = true;
    private String logTag;
    /**
     * Fires once, 3000 ms after initViews posts message 0. It marks the minimum splash time as
     * elapsed and navigates only if both server replies have already been handled and back was not
     * pressed.
     */
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            splashTimeUp = true;
            if (splashTimeUp && appVersionReady && canNavigate && initDataReady) {
                navigateNext();
            }
        }
    };
    /**
     * DAO for the locally stored user. Its findFirst result supplies the authentication state that
     * drives routing.
     */
    com.melnovik.dh.ui.personinfo.dao.UserInfoDao userInfoManager;
    private UserInfo userInfo;
    /**
     * Authentication state used by navigateNext: 1 sends a logged-in user to the home screen, and
     * any other value sends them to profile completion. The value 3 stays in place when no local
     * user is stored and no refresh succeeds.
     */
    private int authState = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonConstants.setConfig(this);//设置配置信息
        userInfoManager = new com.melnovik.dh.ui.personinfo.dao.UserInfoDao(this);
        // Reads the first stored user, so routing has an authentication state even before the
        // refresh request below answers.
        userInfo = userInfoManager.findFirst();
        if (userInfo != null) {
            authState = userInfo.getAuthenticateState();
        }
        //刷新用户信息
        com.melnovik.dh.ui.accountmanage.activitys.login.UserInfoPresenter userInfoPresenter = new com.melnovik.dh.ui.accountmanage.activitys.login.UserInfoPresenter(context, new RefreshUserInfoCallback());
        // A successful refresh lands in RefreshUserInfoCallback.onRefresh, which re-reads the
        // stored user and overwrites authState. If that happens after navigateNext has already
        // run, it no longer affects routing.
        userInfoPresenter.requestSelfInfo(logTag);
        isEnabled = false;

        // Configures Baidu statistics with a session timeout of 30, no delay before sending logs,
        // and a timed sending strategy with interval 1.
        StatService.setSessionTimeOut(30);
        StatService.setLogSenderDelayed(0);

        StatService.setSendLogStrategy(this, SendStrategyEnum.SET_TIME_INTERVAL, 1, false);
        //获取AndroidManifest.xml里的配置
        ApplicationInfo appInfo = null;
        try {
            // The manifest meta-data read here supplies both the NBS agent license key and the
            // Baidu channel name used below.
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NBSAppAgent.setLicenseKey(appInfo.metaData.getString("NBS_APP_AGENT_KEY")) // 设置License Key
                .withLocationServiceEnabled(true) // 设置采集用户地理位置
                .start(this); // 启动

        //读取渠道名并设置给百度统计
        String channelName = appInfo.metaData.getString("CHANNEL_NAME_BAIDU");
        StatService.setAppChannel(this, channelName, true);
        Log.e("channel:", "" + channelName);
        startTokenService();
        initViews();
    }

    private void initViews() {

        // context2 and logTag are assigned here, so the image lookup, DAO calls and requests that
        // follow all run after they are set.
        context2 = this;
        backImageView = (ImageView) findViewById(R.id.backImg);
        logTag = WelcomeActivity.class.getSimpleName();


        // Starts the 3000 ms minimum display time before anything else. For example, if both
        // replies arrive at 1 s, navigation waits until the timer at 3 s; if init data arrives at
        // 5 s, navigation happens at 5 s.
        delayHandler.sendEmptyMessageDelayed(0, 3000);
        // Uses the cached copy of the welcome image whose URL is saved in preferences. When no URL
        // is saved, or its cache file does not exist, the bundled splash drawable is shown
        // instead; nothing is downloaded here.
        if (!StringUtil.isEmpty(new com.melnovik.dh.prefs.UserPreferences(context2).getWelcomeImg())) {
            String urlStr = new com.melnovik.dh.prefs.UserPreferences(context2).getWelcomeImg();
            String fileStr = FileSystemManager.getCacheImgFilePath(context2, urlStr);
            File file = new File(fileStr);
            if (file.exists()) {
                backImageView.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeFile(fileStr));
            } else {
                backImageView.setImageResource(R.drawable.splash);
            }
        } else {
            backImageView.setImageResource(R.drawable.splash);
        }

        // Seeds the division list from assets before the network requests start; handleInitData
        // never touches this list.
        initDivisionVoList();
        //初始化数据
        requestInitData();
        //欢迎页面图片渐渐显现动画
        startWelcomeAnimation();
        //获取版本号信息
        requestPhoneInfo();
    }

    /**
     * 获取版本号信息
     */
    void requestPhoneInfo() {
        try {
            // Sends the app version name and code, the device model, the OS release and the
            // business type. The activity passes itself to AppInitRequest as the InitDataView that
            // receives the outcome in handleAppVersion or onUploadFail.
            PhoneInfoReqBean phoneInfoReqBean = new PhoneInfoReqBean();
            PhoneInfoReqBean.JsonData jsonData = phoneInfoReqBean.new JsonData();
            jsonData.setAppversion(StringUtil.getVersion(context2));
            jsonData.setDeviceTypeCode(StringUtil.getModel());
            jsonData.setSysversion(StringUtil.getRelease());
            jsonData.setAppVersionCode(StringUtil.getVersionCode(context2));
            jsonData.setAppBusiType(CommonConstants.HELPER_APPBUSITYPE);
            phoneInfoReqBean.setJsonData(jsonData);
            AppInitRequest appInitRequest = new AppInitRequest(context2, this);
            appInitRequest.uploadPhoneInfo(logTag, phoneInfoReqBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void requestInitData() {
        try {
            InitDataReqBean initDataReqBean = new InitDataReqBean();
            // Its JsonData is constructed from context2. This method is also the retry action of
            // the dialog in onInitDataFail.
            InitDataReqBean.JsonData jsonData = initDataReqBean.new JsonData(context2);
            initDataReqBean.setJsonData(jsonData);
            AppInitRequest appInitRequest = new AppInitRequest(context2, this);
            appInitRequest.initData(logTag, initDataReqBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 开始跳转
     */
    void navigateNext() {
        /**
         * 本地保存的版本号与当前版本号一致就直接进入，否则进入引导页
         */
        com.melnovik.dh.prefs.NewsUserPreferences newsUserPreferences = new com.melnovik.dh.prefs.NewsUserPreferences(context2);
        // The guide branch below stores the installed version code through setIsNewsUser, so this
        // value is the version code for which the guide was last shown.
        savedVersionCode = newsUserPreferences.getIsNewsUser();
        // A match means the guide was already shown for this build. For example, saved 12 and
        // installed 12 goes to login or home, while installed 13 goes to the guide and saves 13.
        if (StringUtil.getVersionCode(context2) == savedVersionCode) {
            Intent intent = new Intent();
            if (UserSession.isLoggedIn(context2)) {
                // authState 1 opens the home screen. Any other value, including the default 3,
                // opens profile completion with the extra Coming set to "1".
                if (authState == 1) {
                    intent = new Intent(context2, HomeFragmentActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context2, PerfectinformationActivity.class);
                    intent.putExtra("Coming", "1");
                    startActivity(intent);
                }
                finish();
            } else {
                intent.setClass(context2, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(context2, GuideActivity.class);
            startActivity(intent);
            // Saves the current version code right after starting the guide, so the guide appears
            // once per new version code.
            newsUserPreferences.setIsNewsUser(StringUtil.getVersionCode(context2));
            finish();
        }
    }

    /**
     * 欢迎页面图片渐渐显现动画
     */
    private void startWelcomeAnimation() {
        welcomeAnimation = AnimationUtils.loadAnimation(context2, R.anim.welcome_alpha);
        backImageView.startAnimation(welcomeAnimation);
    }

    //按下返回键后不再自动跳转
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only clears canNavigate. The pending timer and replies still set their flags but
                // no longer navigate, and the key event is still passed to the base class.
                canNavigate = false;
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 处理获取版本号
     *
     * @param bean
     */
    @Override
    public void handleAppVersion(GetAppVersionResBean bean) {
        // Copies the update details from the reply into user preferences. A reply without data
        // clears them instead, with no new version and update type 0.
        GetAppVersionResBean.ResultJson.Data data = bean.getResultJson().getData();
        if (null != data) {
            CMLog.e(logTag, "reqPhoneInfo and null != data");
            new com.melnovik.dh.prefs.UserPreferences(context2).setHasNewVersion(data.getHaveNewVersion());
            new com.melnovik.dh.prefs.UserPreferences(context2).setNewAppUrl(data.getDownloadUrl());
            new com.melnovik.dh.prefs.UserPreferences(context2).setNewAppSize(data.getFileSize());
            new com.melnovik.dh.prefs.UserPreferences(context2).setNewAppVersionName(data.getAppVersionName());
            new com.melnovik.dh.prefs.UserPreferences(context2).setUpdateType(data.getUpdateType());
        } else {
            CMLog.e(logTag, "reqPhoneInfo and null == data");
            new com.melnovik.dh.prefs.UserPreferences(context2).setHasNewVersion(0);
            new com.melnovik.dh.prefs.UserPreferences(context2).setNewAppUrl("");
            new com.melnovik.dh.prefs.UserPreferences(context2).setNewAppSize("");
            new com.melnovik.dh.prefs.UserPreferences(context2).setNewAppVersionName("");
            new com.melnovik.dh.prefs.UserPreferences(context2).setUpdateType(0);
        }
        // Version info counts as ready whether or not data came back.
        appVersionReady = true;
        if (splashTimeUp && appVersionReady && canNavigate && initDataReady) {
            navigateNext();
        }
    }

    /**
     * 处理初始化返回数据
     *
     * @param bean
     */
    @Override
    public void handleInitData(InitDataBean bean) {
        // Update flag 1 means the reply carries reference data to store. Any other value leaves
        // the stored tables as they are but still counts as a successful init below.
        if (bean.getUpdateFlag() == 1) {
            com.melnovik.dh.ui.accountmanage.dao.ReplyListDao replyListDao = new com.melnovik.dh.ui.accountmanage.dao.ReplyListDao(context2);
            com.melnovik.dh.ui.accountmanage.dao.CauseListDao causeListDao = new com.melnovik.dh.ui.accountmanage.dao.CauseListDao(context2);
            com.melnovik.dh.ui.accountmanage.dao.SelectedReactionsDao selectedReactionsDao = new com.melnovik.dh.ui.accountmanage.dao.SelectedReactionsDao(context2);
            com.melnovik.dh.ui.accountmanage.dao.CourseProfileDao courseProfileDao = new com.melnovik.dh.ui.accountmanage.dao.CourseProfileDao(context2);
            com.melnovik.dh.ui.rehabcircle.labels.LabelDao labelDao = new com.melnovik.dh.ui.rehabcircle.labels.LabelDao(context2);
            com.melnovik.dh.ui.accountmanage.dao.SicknessKindDao sicknessKindDao = new com.melnovik.dh.ui.accountmanage.dao.SicknessKindDao(context2);
            com.melnovik.dh.ui.patientcourse.dao.CheckIndicatorDao checkIndicatorDao = new com.melnovik.dh.ui.patientcourse.dao.CheckIndicatorDao(context2);
            com.melnovik.dh.ui.accountmanage.dao.SickReactionRelDao sickReactionRelDao = new com.melnovik.dh.ui.accountmanage.dao.SickReactionRelDao(context2);
            com.melnovik.dh.ui.accountmanage.dao.PharmacyServiceDao pharmacyServiceDao = new com.melnovik.dh.ui.accountmanage.dao.PharmacyServiceDao(context2);

            // Each of these lists is written only when present and non-empty, so an empty list in
            // the reply leaves the stored rows untouched. The kfb labels use replaceAll, while the
            // others use insertAll.
            if (null != bean.getDoctorReplys() && bean.getDoctorReplys().size() > 0) {
                replyListDao.insertAll(bean.getDoctorReplys());
            }
            if (null != bean.getDoctorClinics() && bean.getDoctorClinics().size() > 0) {
                causeListDao.insertAll(bean.getDoctorClinics());
            }
            if (null != bean.getReactionLabels() && bean.getReactionLabels().size() > 0) {
                selectedReactionsDao.insertAll(bean.getReactionLabels());
            }
            if (null != bean.getPhistoryLabels() && bean.getPhistoryLabels().size() > 0) {
                courseProfileDao.insertAll(bean.getPhistoryLabels());
            }
            if (null != bean.getKfbLabels() && bean.getKfbLabels().size() > 0) {
                labelDao.replaceAll(bean.getKfbLabels());
            }
            // Service number and last update time are stored only when the update flag is 1.
            new com.melnovik.dh.prefs.UserPreferences(context).setServiceNum(bean.getServiceNum());
            new com.melnovik.dh.prefs.UserPreferences(context).setLastUpdateTime(bean.getLastUpdateTime());

            // The next four sections store whole lists as single JSON strings: each list is
            // wrapped in its Json holder, serialized with GsonHelp and saved through one string
            // bean. Unlike the lists above, they are written even when the reply's list is null or
            // empty.
            SicknessKindsStringBean kindsStringBean = new SicknessKindsStringBean();
            SicknessKindListJson kindListJson = new SicknessKindListJson();
            kindListJson.setSicknessKinds(bean.getSicknessKinds());
            kindsStringBean.setSicknessKindList(GsonHelp.objectToJsonString(kindListJson));
            sicknessKindDao.insert(kindsStringBean);
            //详情检查指标
            CheckIndicatorStringBean checkIndicatorStringBean = new CheckIndicatorStringBean();
            CheckIndicatorListJson checkIndicatorListJson = new CheckIndicatorListJson();
            checkIndicatorListJson.setCheckIndicator(bean.getCheckIndicator());
            checkIndicatorStringBean.setCheckIndicator(GsonHelp.objectToJsonString(checkIndicatorListJson));
            checkIndicatorDao.saveIndicator(checkIndicatorStringBean);
            //详情反应--批次列表
            SickReactionRelStringBean sickReactionRelStringBean = new SickReactionRelStringBean();
            SickReactionRelListJson sickReactionRelListJson = new SickReactionRelListJson();
            sickReactionRelListJson.setSickReactionRelList(bean.getSickReactionRelList());
            sickReactionRelStringBean.setSickReactionRelList(GsonHelp.objectToJsonString(sickReactionRelListJson));
            sickReactionRelDao.insert(sickReactionRelStringBean);

            //药房服务标签列表
            PharmacyServiceStringBean pharmacyServiceStringBean = new PharmacyServiceStringBean();
            PharmacyServiceTagsJson pharmacyServiceTagsJson = new PharmacyServiceTagsJson();
            pharmacyServiceTagsJson.setPharmacyServiceTags(bean.getPharmacyServiceTags());
            pharmacyServiceStringBean.setPharmacyServiceTags(GsonHelp.objectToJsonString(pharmacyServiceTagsJson));
            pharmacyServiceDao.insert(pharmacyServiceStringBean);
        }

        // Persisting the success lets a later launch whose init request fails still navigate; see
        // onInitDataFail.
        initDataReady = true;
        new com.melnovik.dh.prefs.UserPreferences(context2).setInitSuccess(true);
        if (splashTimeUp && appVersionReady && canNavigate && initDataReady) {
            navigateNext();
        }
    }

    /**
     * 处理初始化失败
     */
    @Override
    public void onInitDataFail() {
        //之前初始化成功过就继续跳转，否则提示重试
        initDataReady = new com.melnovik.dh.prefs.UserPreferences(context2).isInitSuccess();
        // Navigation still needs the timer and version flags. If they are not set yet, their own
        // handlers will navigate later, because initDataReady stays true.
        if (splashTimeUp && appVersionReady && canNavigate && initDataReady) {
            navigateNext();
        }

        // With no earlier success, the dialog's confirm button calls requestInitData again, whose
        // outcome comes back through these same handlers; until then the splash stays put.
        if (!initDataReady) {
            DialogUtils.showOneButtonTitleDialog(context2, new DialogTip(context2) {
                @Override
                public String getMessage() {
                    return "无法链接服务器，请稍后再试";
                }

                @Override
                public String getTitle() {
                    return "链接错误";
                }

                @Override
                public void onConfirm() {
                    requestInitData();
                }

                @Override
                public String getConfirmText() {
                    return "重试";
                }

            });


        }
    }

    /**
     * 上传失败
     */
    @Override
    public void onUploadFail() {
        // A failed upload clears the update details like a reply without data, but sets update
        // type 1 instead of 0. It still marks version info ready, so the splash is not held back
        // by it.
        new com.melnovik.dh.prefs.UserPreferences(context2).setHasNewVersion(0);
        new com.melnovik.dh.prefs.UserPreferences(context2).setNewAppUrl("");
        new com.melnovik.dh.prefs.UserPreferences(context2).setNewAppSize("");
        new com.melnovik.dh.prefs.UserPreferences(context2).setNewAppVersionName("");
        new com.melnovik.dh.prefs.UserPreferences(context2).setUpdateType(1);
        appVersionReady = true;
        if (splashTimeUp && appVersionReady && canNavigate && initDataReady) {
            navigateNext();
        }
    }

    @Override
    protected int getHeadLayoutId() {
        // Returns 0 as the head layout id; only the content layout activity_welcome is given.
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onPause() {
        // Reports pause and resume to JPush alongside the base lifecycle calls.
        JPushInterface.onPause(this);
        super.onPause();
    }


    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        super.onResume();
    }


    /**
     * 升级DivisionVoList
     */
    private void initDivisionVoList() {
        // Seeds the stored division list from the asset file DivisionVoList.txt when nothing is
        // stored or the stored list has fewer than two entries. For example, a stored list with 1
        // entry triggers a fresh insert, while 2 or more entries are kept as they are.
        boolean needInit = true;
        com.melnovik.dh.ui.accountmanage.dao.DivisionVoDao divisionVoDao = new com.melnovik.dh.ui.accountmanage.dao.DivisionVoDao(context2);
        DivisionVoListJson divisionVoListJson = divisionVoDao.loadDivisionVoList();
        if (null != divisionVoListJson) {
            List<DivisionVoList> divisionVoLists = divisionVoListJson.getDivisionVoList();
            if (null != divisionVoLists && divisionVoLists.size() >= 2) {
                needInit = false;
            }
        }
        CMLog.e(logTag, StringUtil.getVersion(this) + "  DivisionVoList needInit ：" + needInit);
        if (needInit) {
            DivisionVoStringBean divisionVoStringBean = new DivisionVoStringBean();
            divisionVoStringBean.setDivisionVoList(FileUtil.getFromAssets(context2, "DivisionVoList.txt"));
            divisionVoDao.insert(divisionVoStringBean);
        }
    }

    /**
     * Receives the outcome of the user-info refresh started in onCreate; only the success path
     * changes anything.
     */
    public class RefreshUserInfoCallback extends SimpleCallBack {


        @Override
        public void onRefresh() {
            // Re-reads the first stored user and takes its authentication state, so any
            // navigateNext that runs afterwards uses the refreshed value.
            userInfoManager = new com.melnovik.dh.ui.personinfo.dao.UserInfoDao(context2);
            userInfo = userInfoManager.findFirst();
            authState = userInfo.getAuthenticateState();
        }

        @Override
        public void onFail(String errorMsg) {
        }

        @Override
        public void onSysFail(int sysCode, String errorMsg) {
        }
    }
}
