/*
 * Shows one patient-education article in a WebView, using a serialized PEduData passed in the
 * launching Intent along with flags that name the calling screen. onCreate reads the extras,
 * initViews decides which of the collect, share and send-to-patient controls appear, and
 * loadWebPage attaches the web and progress clients before loading the article URL. Clicks start
 * three flows: collect toggles the favourite state and is answered through the
 * SurveyTemplateCollectCallBack methods, sendToPatient posts the article to one patient and is
 * answered by PatientEduSendCallBack, and share opens the share sheet with an extra
 * send-to-patient entry. Leaving by the back button or the back key broadcasts the article, with
 * any changed state, and returns it as result code 1000.
 */
package com.melnovik.dh.ui.accountmanage.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.alert.MToast;
import com.melnovik.common.util.sharesdk.ShareUtil;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.response.PatientEduSendRecordResBean;
import com.melnovik.dh.ui.patient.activitys.WorkBenchPatientEduActivity;
import com.melnovik.dh.ui.patient.activitys.WorkBenchSurveyChoosePatientSendActivity;
import com.melnovik.dh.ui.patient.activitys.advice.SurveyTemplateCollectRequest;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.PatientEduPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.PatientEduCallBack;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.SurveyTemplateCollectCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.PatientEduSendReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.SurveyTemplateCollectReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.PatientEduSendResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateCollectResBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.LoadingDialogManager;
import com.melnovik.dh.utils.viewutils.SimpleLoadingDialogManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 患教文章web详细页面.
 */
@NBSInstrumented
public class PatientEduEssayDetail extends BaseActivity implements OnClickListener, SurveyTemplateCollectCallBack {
    private static final String                                   TAG               = PatientEduEssayDetail.class.getName();

    @ViewInject(R.id.patientEduDetailWebView)
    private WebView                                               webView;

    @ViewInject(R.id.webViewPB)
    private ProgressBar                                           progressBar;

    @ViewInject(R.id.back)
    private LinearLayout                                          backLayout;

    @ViewInject(R.id.title)
    private TextView                                              titleText;

    @ViewInject(R.id.btn1)
    private ImageView                                             collectBtn;

    @ViewInject(R.id.btn2)
    private ImageView                                             shareBtn;

    LoadingDialogManager                                          loadingDialog;

    SimpleLoadingDialogManager                                    simpleLoadingDialog = null;

    /**
     * Article being shown. Its isCollected value is rewritten in place by onCollected (1
     * collected, 2 not) and handed back on exit, so the caller receives the current favourite
     * state.
     */
    PatientEduSendRecordResBean.ResJson.PEduData                  patientEduData;

    /**
     * Caller flags, read from the Intent in onCreate; initViews combines them to decide which
     * buttons show.
     */
    private boolean                                               isFromReview      = false;

    private boolean 											  isFromWorkBench = false;
    
    private boolean                                               isFromConversation     = false;

    private String 												  groupId; 										// 组ID.

    private String                                                singleChatId;                                   //单聊会话ID.
    
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_patientedu_detail_layout;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The article extra must be present, because initViews and loadWebPage dereference it with
        // no null check. The review flag is read under the key "isFromReView", with a capital V,
        // so callers must use that spelling.
        patientEduData = (PatientEduSendRecordResBean.ResJson.PEduData) getIntent().getSerializableExtra(
                        "patientEduData");
        isFromReview = getIntent().getBooleanExtra("isFromReView", false);
        isFromWorkBench = getIntent().getBooleanExtra("isFromWorkBench", false);
        isFromConversation = getIntent().getBooleanExtra("isFromConversation", false);
        groupId = getIntent().getStringExtra("groupId");
        singleChatId = getIntent().getStringExtra("singleChatId");
        // Both dialogs are built before any click can happen: loadingDialog covers the collect
        // request, and simpleLoadingDialog covers sending to a patient.
        loadingDialog = new LoadingDialogManager(this);
        simpleLoadingDialog = new SimpleLoadingDialogManager(this);
        initViews();
        // Runs after initViews; both read patientEduData, and the page URL comes from that same
        // object.
        loadWebPage(patientEduData.getPatientEduUrl());
    }

    /**
     * The flags combine as follows. From review, collect, share and the send bar are all hidden.
     * From the workbench and not review, collect and share show and the send bar is hidden. From
     * neither, collect and share are hidden and the send bar stays, unless the conversation flag
     * is set, which hides the send bar in every case.
     */
    void initViews() {
        titleText.setText(getString(R.string.patientedu_title));
        // An isCollected of 1 gets the filled icon; any other value, including 2 or 0, gets the
        // outline icon.
        if (patientEduData.getIsCollected() == 1) {
            collectBtn.setBackgroundResource(R.drawable.nav_s102_shoucang_s);
        }
        else {
            collectBtn.setBackgroundResource(R.drawable.nav_s102_shoucang);
        }
        shareBtn.setBackgroundResource(R.drawable.nav_s102_fenxiang);

        if (isFromReview) {
            collectBtn.setVisibility(View.GONE);
            shareBtn.setVisibility(View.GONE);
        }
        else {
            collectBtn.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.VISIBLE);
        }

        // This else branch overrides the VISIBLE set just above, so collect and share appear only
        // for workbench callers outside review.
        if (isFromWorkBench || isFromReview) {
            findViewById(R.id.sendPatientBtnLayout).setVisibility(View.GONE);
        }
        else {
            collectBtn.setVisibility(View.GONE);
            shareBtn.setVisibility(View.GONE);
        }
         
        if(isFromConversation) {
        	findViewById(R.id.sendPatientBtnLayout).setVisibility(View.GONE);
        }
        
        backLayout.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        findViewById(R.id.sendPatientBtn).setOnClickListener(this);
    }

    /**
     * The clients are set before loadUrl so that the first page's link handling and progress
     * already pass through them; JavaScript is enabled for the article page.
     */
    void loadWebPage(String url) {
        webView.setWebViewClient(new EssayWebViewClient());
        webView.setWebChromeClient(new EssayChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    class EssayWebViewClient extends WebViewClient {
       
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // app:// links are swallowed, everything else loads in this WebView
            if (url.indexOf("app://") != -1) {
                return true;
            }
            else {
            	view.loadUrl(url);
            	return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }

    public class EssayChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any lower value shows a hidden bar again, so a later
            // navigation brings it back: for example, 100 followed by 10 shows the bar at 10.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }
            else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the whole handler, including
        // BaseActivity's onClick, which runs after the switch for every view.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.back:

                // Same exit path as onKeyDown. One intent is both broadcast under
                // PATIENT_EDU_DATA_CHANGED and returned with result code 1000, carrying the
                // article with its current isCollected.
                Intent intent = new Intent(AppConstants.BroadcastActions.PATIENT_EDU_DATA_CHANGED);
                intent.putExtra("pEduData", patientEduData);
                sendBroadcast(intent);

                setResult(1000, intent);
                finish();
                break;

            case R.id.sendPatientBtn:
                sendToPatient();
                break;

            case R.id.btn1:
                // Operate type 2 removes the favourite and 1 adds it, chosen from the current
                // state. The local state changes only once onCollected arrives.
                if (patientEduData.getIsCollected() == 1) {
                    collect(2);
                }
                else {
                    collect(1);
                }
                break;

            case R.id.btn2:
                share();
                break;
        }
		super.onClick(v);
		NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Builds a collect request for this article and sends it with this activity as the callback,
     * so the reply lands in onCollected, onCollectFail or onFail, each of which dismisses the
     * loading dialog shown here. The doctor id comes from the "doctorCid" extra rather than from
     * UserSession, and the other fields copy the article's metadata.
     */
    void collect(int operateType) {

        loadingDialog.show("");
        SurveyTemplateCollectRequest collectRequest = new SurveyTemplateCollectRequest(this, this);
        SurveyTemplateCollectReqBean collectReqBean = new SurveyTemplateCollectReqBean();
        SurveyTemplateCollectReqBean.JsonData jsonData = new SurveyTemplateCollectReqBean.JsonData();
        // Advice source and advice type are fixed at 1 for every request from this screen; only
        // operateType varies.
        jsonData.setAdviceSource(1);
        jsonData.setDoctorAdviceDetailCid(patientEduData.getPatientEduCid());
        jsonData.setDoctorCid(getIntent().getStringExtra("doctorCid"));
        jsonData.setDoctorAdviceType(1);
        jsonData.setOperateType(operateType);

        jsonData.setPatientEduAuthor(patientEduData.getAuthor());
        jsonData.setHospitalName(patientEduData.getHospitalName());
        jsonData.setOfficeName(patientEduData.getOfficeName());
        jsonData.setPatientEduForeword(patientEduData.getPatientEduForeword());
        jsonData.setPatientEduTitle(patientEduData.getPatientEduTitle());
        jsonData.setPatientEduUrl(patientEduData.getPatientEduUrl());
        collectReqBean.setJsonData(jsonData);
        collectRequest.requestCollect(getClass().getName(), collectReqBean);

    }

    /**
     * Fills a share bean with the article's title and URL plus the signed-in account from
     * UserSession, then opens the share sheet with one custom entry. That entry shares nothing: it
     * shows a disclaimer dialog and, only on confirm, starts
     * WorkBenchSurveyChoosePatientSendActivity.
     */
    void share() {
        ShareUtil.ShareBean shareBean = new ShareUtil.ShareBean();
        shareBean.title = "分享【患教资料】";
        shareBean.text = patientEduData.getPatientEduTitle();
        shareBean.url = patientEduData.getPatientEduUrl();
        shareBean.imageUrl = "http://images.example/share_icon.png?t=1470815327967";
        shareBean.DIGEST_ROLE = "aabbcc112233";
        shareBean.account = UserSession.getAccountName(this);
        shareBean.accountCid = UserSession.getUserId(this);
        shareBean.shareDataType = 2;
        shareBean.accountType = AppConstants.ACCOUNT_TYPE;
        shareBean.appCode = "cim";
        // The custom entry is described as a map holding an icon, a label and a click callback,
        // and is handed to ShareUtil in a one-item list.
        Map<String, Object> customItem = new HashMap<String, Object>();
        customItem.put("icon", R.drawable.btn_s102_fahuanzhe);
        customItem.put("name", "发送给患者");
        customItem.put("callBack", new ShareUtil.CustomItemCallBack() {
            @Override
            public void click(Map<String, Object> data) {
            	
            	DialogUtils.DisclaimerDialog.showDisclaimerDialog(PatientEduEssayDetail.this, new DialogTip(PatientEduEssayDetail.this) {
					
					@Override
					public String getContent() {
						return "您给予患者的健康指导和医疗建议仅代表您个人观点。"
			    				+ "您需要保护好患者的隐私信息。因您个人原因对患者造成的损害，青禾平台不会承担连带责任。";
					}
					
					@Override
					public void onConfirm() {
						// The chooser gets fromPatientEdu=true and the article. The doctor id and
						// name are forwarded from this screen's own Intent, so they are null if
						// the caller did not supply them.
						Intent intent = new Intent(PatientEduEssayDetail.this, WorkBenchSurveyChoosePatientSendActivity.class);
						intent.putExtra("fromPatientEdu", true);
						intent.putExtra("pEduData", patientEduData);
						intent.putExtra("doctorCid", PatientEduEssayDetail.this.getIntent().getStringExtra("doctorCid"));
						intent.putExtra("doctorName", PatientEduEssayDetail.this.getIntent().getStringExtra("doctorName"));
						PatientEduEssayDetail.this.startActivity(intent);
						CMLog.e(TAG, "custom on click.");
					}
					
					@Override
					public Class getTargetClass() {
						return PatientEduEssayDetail.class;
					}

					@Override
					public String getConfirmText() {
			        	return "我知道了";
			        }
				});
            }
        });
        
        List<Map<String, Object>> customs = new ArrayList<Map<String, Object>>();
        customs.add(customItem);

        // The listener only logs; success, error and cancel leave the screen unchanged.
        ShareUtil.getInstances(this, customs).share(shareBean, new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                CMLog.e(TAG, throwable.getMessage());
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                CMLog.e(TAG, "share success");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                CMLog.e(TAG, "share cancel");
            }
        });
    }

    @Override
    public void onFail(String msg) {
        loadingDialog.dismiss();
    }

    @Override
    public void onSysFail(int code, String desc) {
    }

    @Override
    public void onCollected(SurveyTemplateCollectResBean resultJson) {
        loadingDialog.dismiss();
        // The new state is derived from the local flag, not from resultJson. A value of 1 becomes
        // 2, with a cancel message and the outline icon; any other value becomes 1, with the
        // filled icon.
        if (patientEduData.getIsCollected() == 1) {
            Alert.getInstance(context).showSuccess(
                            getResources().getString(R.string.cancel_success));
            patientEduData.setIsCollected(2);
            collectBtn.setBackgroundResource(R.drawable.nav_s102_shoucang);
        }
        else {
            Alert.getInstance(context).showSuccess(
                            getResources().getString(R.string.collect_success));
            patientEduData.setIsCollected(1);
            collectBtn.setBackgroundResource(R.drawable.nav_s102_shoucang_s);
        }

    }

    @Override
    public void onCollectFail(int code, String desc) {
        loadingDialog.dismiss();
    }

    /**
     * Callback for sendToPatient. onFail, onSent and onSendFail each dismiss the "sending" dialog
     * that sendToPatient showed.
     */
    public class PatientEduSendCallBack extends PatientEduCallBack {

        @Override
        public void onFail(String msg) {
            simpleLoadingDialog.dismiss();
        }

        @Override
        public void onSysFail(int code, String desc) {

        }

        @Override
        public void onSent(PatientEduSendResBean.ResultJson result) {
            simpleLoadingDialog.dismiss();
            // Broadcast under the literal action "patientEduSend" with the article. This is
            // separate from the PATIENT_EDU_DATA_CHANGED broadcast sent on exit.
            Intent refreshPatientEduIntent = new Intent("patientEduSend");
            refreshPatientEduIntent.putExtra("patientEdus", patientEduData);
            sendBroadcast(refreshPatientEduIntent);
            Alert.getInstance(PatientEduEssayDetail.this.context).showSuccess(
                            getResources().getString(R.string.send_success_string), new MToast.Callback() {
                                @Override
                                public void finished() {
                                    //finish被发送患教页面
                                    Stack<BaseActivity> activityStack = AcaApplication.getInstance()
                                                    .getActivityStack();
                                    // After the success toast finishes, each
                                    // WorkBenchPatientEduActivity on the app's activity stack is
                                    // found by comparing class names with its TAG and finished,
                                    // and then this screen finishes.
                                    for (int i = 0; i < activityStack.size(); i++) {
                                        if (WorkBenchPatientEduActivity.TAG.equals(activityStack.get(i).getClass().getName())) {
                                            activityStack.get(i).finish();
                                        } 
                                    }
                                    finish();
                                }
                            });

        }

        @Override
        public void onSendFail(int code, String result) {
            simpleLoadingDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        
        // Only the first press is handled here; repeat events from a held key fall through to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            CMLog.e(TAG, "back btn.");
            Intent intent = new Intent(AppConstants.BroadcastActions.PATIENT_EDU_DATA_CHANGED);
            intent.putExtra("pEduData", patientEduData);
            sendBroadcast(intent);

            setResult(1000, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends this one article to one patient, whose id comes from the "patientCid" extra; the
     * doctor id and name come from UserSession. extAdvice is empty and sendType is 1. The reply
     * arrives on a new PatientEduSendCallBack.
     */
    public void sendToPatient() {
        simpleLoadingDialog.show("正在发送");
        PatientEduSendReqBean reqBean = new PatientEduSendReqBean();
        PatientEduSendReqBean.JsonData jsonData = new PatientEduSendReqBean.JsonData();
        jsonData.setDoctorCid(UserSession.getUserId(this));
        List<PatientEduSendRecordResBean.ResJson.PEduData> pEduList = new ArrayList<PatientEduSendRecordResBean.ResJson.PEduData>();
        pEduList.add(patientEduData);
        jsonData.setPatientEduList(pEduList);
        jsonData.setDoctorName(UserSession.getUserName(this));
        jsonData.setExtAdvice("");
        List<String> patientCids = new ArrayList<String>();
        patientCids.add(getIntent().getStringExtra("patientCid"));
        jsonData.setPatientCids(patientCids);
        jsonData.setSendType(1);
        reqBean.setJsonData(jsonData);
        new PatientEduPresenter(this, new PatientEduSendCallBack()).launchPatientEdu(getClass().getName(),
                        reqBean);
    }
}
