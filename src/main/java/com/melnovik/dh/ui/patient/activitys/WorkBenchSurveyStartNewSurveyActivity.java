/*
 * Shows a survey questionnaire page in a WebView and lets the doctor share it, collect or
 * uncollect it, go on to choose patients, open an editor, or send it straight away, depending on
 * the mode in `fromType`. `onCreate` reads the template and flags from the Intent, lets
 * `initViews` set up the buttons for the mode, builds the page URL with query parameters and loads
 * it. When the page calls the `survey` JavaScript bridge, a Handler moves the call onto the main
 * thread, switches the title, hides the buttons and sets `resultShown`, so the back button then
 * reloads the survey instead of leaving. Network results arrive through the collect and edit
 * callbacks, which dismiss the shared loading dialog.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.alert.MToast;
import com.melnovik.common.util.sharesdk.ShareUtil;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.patient.activitys.advice.SurveyTemplateCollectRequest;
import com.melnovik.dh.ui.patient.activitys.advice.SurveyTemplateEditRequest;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.SurveyTemplateCollectCallBack;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.SurveyTemplateEditCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.SurveyTemplateCollectReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.AdviceMyTemplateResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyGetHasSelectedSendPatientResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateCollectResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateEditSaveResBean;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.LoadingDialogManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

@NBSInstrumented
public class WorkBenchSurveyStartNewSurveyActivity extends BaseActivity implements View.OnClickListener, 
        SurveyTemplateCollectCallBack, SurveyTemplateEditCallBack {
    public static final String TAG = WorkBenchSurveyStartNewSurveyActivity.class.getName();
    /**
     * 内容
     */
    @ViewInject(R.id.startSurveyWebView)
    private WebView startSurveyWebView;

    /**
     * 进度条
     */
    @ViewInject(R.id.webViewPB)
    private ProgressBar webViewProgressBar;
    @ViewInject(R.id.backBtn)
    private ImageView backBtn;
    @ViewInject(R.id.collectBtn)
    private TextView collectBtn;
    @ViewInject(R.id.startSurveyBtn)
    private Button startSurveyBtn;
    @ViewInject(R.id.titleTV)
    private TextView titleTV;

    /**
     * Shown before each collect or send request and dismissed by the matching success or failure
     * callback.
     */
    LoadingDialogManager loadingDialog;

    /**
     * Read from the "templateObj" extra and used unchecked everywhere, so the activity needs that
     * extra. Its collect state and send fields are changed in place, and the changed object is
     * what gets returned and broadcast on leaving.
     */
    private AdviceMyTemplateResBean.ResJson.MyTemplate template;
    /**
     * When false, the collect button is hidden in onCreate, and it stays hidden after coming back
     * from the result view. The value is also forwarded to the edit screen.
     */
    private boolean from;
    /**
     * Selects the mode: 1, 2 and 3 give the buttons different texts and actions. Any other value
     * keeps the layout's defaults, and neither button does anything on click.
     */
    private int fromType;

    /**
     * The full URL with its query string is kept so the back button can reload the same page after
     * the result view.
     */
    String surveyUrl = "";

    /**
     * Set by the page-change handler and cleared by the back button; it decides whether back
     * reloads the survey or closes the screen.
     */
    private boolean resultShown = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_workbench_survey_startsurvey;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        titleTV.setText(getResources().getString(R.string.baidu_analyze_survey));
        loadingDialog = new LoadingDialogManager(this);
        from = getIntent().getBooleanExtra("from", false);
        fromType = getIntent().getIntExtra("fromType", 0);
        template = (AdviceMyTemplateResBean.ResJson.MyTemplate) getIntent().getSerializableExtra("templateObj");

        boolean isOwnSend = getIntent().getBooleanExtra("isOwnSend", false);
        boolean isFromConversation = getIntent().getBooleanExtra("isFromConversation", false);

        // This is the first use of the template, so a missing "templateObj" extra fails here.
        CMLog.e(TAG, "collect:" + template.getIsCollected());
        
        // Exposes this activity to page scripts under the name "survey"; only methods marked
        // @JavascriptInterface, here pageChange, are callable from the page.
        startSurveyWebView.addJavascriptInterface(this, "survey");

        initViews();

        // The collect button is only offered when the caller passed from=true.
        if (!from) {
            collectBtn.setVisibility(View.GONE);
        }

        // Opened from a conversation for a survey the user did not send: the action button is
        // hidden.
        if (isFromConversation && !isOwnSend) {
            startSurveyBtn.setVisibility(View.GONE);
        }

        // Base URL is the server constant, a slash, then the template's questionnaire path.
        surveyUrl = CommonConstants.SERVER + "/" + template.getQuestionnaireUrl();
        
        // viewSource is 1 when StringUtil.isEmpty holds for the send-log id, 4 when sendStatus is
        // 1, and 3 otherwise. For send-log id "abc" with sendStatus 1 the suffix is
        // "?questionnaireSendLogCid=abc&patientCid=&doctorCid=<user id>&viewSource=4". patientCid
        // is always left empty.
        String projramStr = "";
        if(StringUtil.isEmpty(template.getQuestionnaireSendLogCid())) {
            projramStr = "?questionnaireSendLogCid=" + template.getQuestionnaireSendLogCid() + "&patientCid=&doctorCid=" + UserSession.getUserId
                    (this) + "&viewSource=1";
        }else if(template.getSendStatus() == 1) {
            projramStr = "?questionnaireSendLogCid=" + template.getQuestionnaireSendLogCid() + "&patientCid=&doctorCid=" + UserSession.getUserId
                    (this) + "&viewSource=4";
        }else{
            projramStr = "?questionnaireSendLogCid=" + template.getQuestionnaireSendLogCid() + "&patientCid=&doctorCid=" + UserSession.getUserId
                    (this) + "&viewSource=3";
        }
        
        surveyUrl += projramStr;
        CMLog.e(TAG, surveyUrl);

        loadSurveyPage(surveyUrl);
    }

    /**
     * Sets button texts and backgrounds per mode, attaches click listeners and enables JavaScript.
     * In onCreate it runs before loadSurveyPage, so scripts and the bridge are on when the page
     * loads.
     */
    void initViews() {
        switch (fromType) {
            // Mode 1: an expired template gets the stopped look. Otherwise the text reads
            // "continue adding" when sendStatus is 1 and "add patients" for any other value. The
            // collect button shows a share icon, matching the share action in onClick.
            case 1:{
                if(!template.isExpired()) {
                    if(template.getSendStatus() == 1) {
                        startSurveyBtn.setText(getString(R.string.advice_survey_go_on_addsurveypatient));
                    }else{
                        startSurveyBtn.setText(getString(R.string.advice_survey_add_survey_paitent));
                    }
                }else{
                    startSurveyBtn.setBackgroundResource(R.drawable.btn_yijiezhi);
                    startSurveyBtn.setText(getString(R.string.advice_survey_stoped));
                }
                collectBtn.setBackgroundResource(R.drawable.nav_s102_fenxiang);
            }
                break;
            // Mode 2: the collect icon is filled only when isCollected is 1; any other value shows
            // the empty icon.
            case 2:{
                startSurveyBtn.setText(getString(R.string.advice_survey_sendsurvey_btn));
                if (template.getIsCollected() == 1) {
                    collectBtn.setBackgroundResource(R.drawable.nav_s102_shoucang_s);
                } else {
                    collectBtn.setBackgroundResource(R.drawable.nav_s102_shoucang);
                }
            }
                break;
            // Mode 3 has no collect or share action, so that button is hidden.
            case 3:{
                if(!template.isExpired()) {
                    startSurveyBtn.setText(getString(R.string.advice_survey_send_btn));
                }else{
                    startSurveyBtn.setBackgroundResource(R.drawable.btn_yijiezhi);
                    startSurveyBtn.setText(getString(R.string.advice_survey_stoped));
                }
                collectBtn.setVisibility(View.GONE);
            }
                break;
        }

        backBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        startSurveyBtn.setOnClickListener(this);

        startSurveyWebView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Installs fresh clients on every call; it is used both at start-up and when returning from
     * the result view.
     */
    void loadSurveyPage(String url) {
        startSurveyWebView.setWebViewClient(new SurveyWebViewClient());
        startSurveyWebView.setWebChromeClient(new ProgressWebChromeClient());
        startSurveyWebView.loadUrl(url);
    }
    
    @Override
    public void onClick(View v) {
        // The trace enter and exit calls wrap the handling; no branch returns early, so the exit
        // call at the end always runs.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.backBtn: {
                // Result view is showing: restores the title, and restores both buttons'
                // visibility with the same rules as onCreate and initViews, then reloads the saved
                // URL instead of leaving.
                if(resultShown) {
                    titleTV.setText(getResources().getString(R.string.baidu_analyze_survey));
                    startSurveyBtn.setVisibility(getIntent().getBooleanExtra("isFromConversation", false)
                            && !getIntent().getBooleanExtra("isOwnSend", false) ? View.GONE : View.VISIBLE);
                    collectBtn.setVisibility(from && fromType != 3 ? View.VISIBLE : View.GONE);
                    resultShown = false;
                    loadSurveyPage(surveyUrl);
                }else{
                    // Leaving: the updated template is set as result 1000 and also broadcast,
                    // followed by a second broadcast that refreshes another page. onKeyDown
                    // repeats this sequence.
                    Intent intent = new Intent(AppConstants.BroadcastActions.SURVEY_TEMPLATE_CHANGED);
                    intent.putExtra("templateObj", template);
                    setResult(1000, intent);
                    sendBroadcast(intent);
                    sendBroadcast(new Intent("update_surveyremember_page"));
                    finish();
                }
            }
            break;

            // Mode 1 shares, mode 2 toggles collection; mode 3 hides this button, so it has no
            // case.
            case R.id.collectBtn: {
                switch (fromType) {
                    case 1 :{
                        // The share uses the questionnaire title as text and the full survey URL,
                        // query parameters included, as the link.
                        ShareUtil.ShareBean shareBean = new ShareUtil.ShareBean();
                        shareBean.title = "分享【调查问卷】";
                        shareBean.text = template.getQuestionnaireTitle();
                        shareBean.url = surveyUrl;
                        shareBean.imageUrl = "http://share.example/share_icon.png?t=1470815327967";

                        // Exceptions from getting or starting the share are only printed. Errors
                        // reported later by the platform show up as a toast through the listener.
                        try {
                            ShareUtil shareUtil = ShareUtil.getInstances(this, null);
                            shareUtil.share(shareBean, new PlatformActionListener() {
                                @Override
                                public void onError(Platform platform, int action, Throwable throwable) {
                                    showToast("" + throwable.getMessage());
                                    CMLog.e(TAG, "share error : " + throwable.getMessage());
                                }

                                @Override
                                public void onComplete(Platform platform, int action, HashMap<String,
                                        Object> result) {
                                    CMLog.e(TAG, "share complete .");
                                }

                                @Override
                                public void onCancel(Platform platform, int action) {
                                    CMLog.e(TAG, "share cancel .");
                                }

                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    case 2: {
                        // Operate type 2 cancels the collection when isCollected is 1; otherwise
                        // type 1 collects it.
                        if (template.getIsCollected() == 1) {
                            collectTemplate(2);
                        } else {
                            collectTemplate(1);
                        }
                    }
                    break;
                }
            }
            break;
            
            // Mode 1 opens the patient chooser only for a template that has not expired, mode 2
            // opens the editor, and mode 3 sends to the template's own patient at once.
            case R.id.startSurveyBtn: {
                switch (fromType) {
                    case 1: {
                        // 未过期才有效
                        if(!template.isExpired()) {
                            Intent intent = new Intent(this, WorkBenchSurveyChoosePatientSendActivity.class);
                            intent.putExtra("templateObj", template);
                            intent.putExtra("fromContinueAddPatient", true);
                            startActivity(intent);
                        }
                    }
                    break;
                    
                    case 2: {
                        Intent intent = new Intent(this, WorkBenchSurveyStartNewSurveyEditActivity.class);
                        intent.putExtra("from", from);
                        intent.putExtra("templateObj", template);
                        startActivity(intent);
                    }
                    break;
                    
                    case 3: {
                        if (!template.isExpired()) {
                            loadingDialog.show(""); 
                            // This activity serves as both context and callback, so the result
                            // arrives at onTemplateSaved or onTemplateSaveFail. The list holds the
                            // single patient id from the template.
                            SurveyTemplateEditRequest editRequest = new SurveyTemplateEditRequest(this,  this);
                            List<String> patientCids = new ArrayList<String>();
                            patientCids.add(template.getPatientCid());
                            editRequest.submitTemplate(template, patientCids, WorkBenchSurveyStartNewSurveyActivity.this, 5);
                        }
                    }
                    break;
                }
            }
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Builds a collect request with adviceSource 1, doctorAdviceType 2, the questionnaire id as
     * the detail id and the current user as doctor. The class name goes in as the first argument,
     * and the reply comes back to onCollected or onCollectFail.
     */
    void collectTemplate(int type) {
        // 调用收藏接口
        loadingDialog.show("");
        SurveyTemplateCollectRequest request = new SurveyTemplateCollectRequest(this,  this);
        SurveyTemplateCollectReqBean reqBean = new SurveyTemplateCollectReqBean();
        SurveyTemplateCollectReqBean.JsonData jsonData = new
                SurveyTemplateCollectReqBean.JsonData();
        jsonData.setAdviceSource(1);
        jsonData.setDoctorAdviceDetailCid(template.getQuestionnaireCid());
        jsonData.setDoctorCid(UserSession.getUserId(this));
        jsonData.setDoctorAdviceType(2);
        jsonData.setOperateType(type);  //  类型(1：收藏  2：取消收藏)
        reqBean.setJsonData(jsonData);
        request.requestCollect(getClass().getName(), reqBean);
    }
    
    @Override
    public void onSysFail(int errorCode, String errorMsg) {
    }

    @Override
    public void onFail(String errorMsg) {
        loadingDialog.dismiss();
    }

    /**
     * The response body is not read. The local state flips from its previous value: 1 becomes 2
     * with the empty icon and a cancel message, and anything else becomes 1 with the filled icon.
     */
    @Override
    public void onCollected(SurveyTemplateCollectResBean res) {
        loadingDialog.dismiss();
        if (template.getIsCollected() == 1) {
            collectBtn.setBackgroundResource(R.drawable.nav_s102_shoucang);
            template.setIsCollected(2);
            Alert.getInstance(context).showSuccess(context.getString(R.string.cancel_success));
        } else {
            collectBtn.setBackgroundResource(R.drawable.nav_s102_shoucang_s);
            template.setIsCollected(1);
            Alert.getInstance(context).showSuccess(context.getString(R.string.collect_success));
        }
    }

    @Override
    public void onCollectFail(int errorCode, String errorStr) {
        Alert.getInstance(context).showFailure(getResources().getString(R.string.operating_failure_string));
        loadingDialog.dismiss();
    }

    /**
     * Only the first event of a hardware back press, repeat count 0, is handled, and it always
     * leaves the screen, even while the result view is showing. Other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            CMLog.e(TAG, "back btn.");
            Intent intent = new Intent(AppConstants.BroadcastActions.SURVEY_TEMPLATE_CHANGED);
            intent.putExtra("templateObj", template);
            setResult(1000, intent);
            sendBroadcast(intent);
            sendBroadcast(new Intent("update_surveyremember_page"));
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    class SurveyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.indexOf("app://") != -1) {
                return true;
            }
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * The bar hides at 100 and shows again for any lower value, so each new page load makes it
     * visible again.
     */
    public class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                webViewProgressBar.setVisibility(View.GONE);
            } else {
                if (webViewProgressBar.getVisibility() == View.GONE)
                    webViewProgressBar.setVisibility(View.VISIBLE);
                webViewProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * After the success toast ends, every WorkBenchSurveyActivity left in the app's activity stack
     * is finished. The returned send fields are copied into the template, and a "surveySend"
     * broadcast carries those fields and the updated template before this screen closes.
     */
    @Override
    public void onTemplateSaved(SurveyTemplateEditSaveResBean.ResJson resJson) {
        loadingDialog.dismiss();
        Alert.getInstance(context).showSuccess(getResources().getString(R.string.send_success_string), new MToast.Callback() {
            @Override
            public void finished() {
                Stack<BaseActivity> activityStack = AcaApplication.getInstance().getActivityStack();
                for (int i = 0; i < activityStack.size(); i++) {
                    if (WorkBenchSurveyActivity.CLASS_NAME.equals(activityStack.get(i).getClass().getName())) {
                        activityStack.get(i).finish();
                    }
                }
                Intent baseIntent = new Intent("surveySend");
                baseIntent.putExtra("surveyTitle", resJson.getData().getQuestionnaireTitle());
                baseIntent.putExtra("surveyDate", resJson.getData().getEndDatetime());
                baseIntent.putExtra("surveyUrl", resJson.getData().getQuestionnaireUrl());
                baseIntent.putExtra("surveySendLogCid", resJson.getData().getQuestionnaireSendLogCid());
                template.setQuestionnaireSendLogCid(resJson.getData().getQuestionnaireSendLogCid());
                template.setQuestionnaireTitle(resJson.getData().getQuestionnaireTitle());
                template.setQuestionnaireUrl(resJson.getData().getQuestionnaireUrl());
                template.setSendStatus(resJson.getData().getSendStatus());
                baseIntent.putExtra("surveyObj", template);
                sendBroadcast(baseIntent);
                finish();
            }
        });
    }
    
    @Override
    public void onTemplateSaveFail(int code, String error) {
        loadingDialog.dismiss();
    }

    /**
     * Left empty: a selected-patients result changes nothing on this screen.
     */
    @Override
    public void onSelectedPatientsLoaded(SurveyGetHasSelectedSendPatientResBean.ResJson resJson) {

    }

    @Override
    public void onSelectedPatientsFail(int code, String error) {

    }

    /**
     * 进行报告查看界面
     */
    private Handler pageChangeHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            // Message 500 comes from pageChange: state "1" shows the patient-list title, "2" the
            // more-answers title, and any other state keeps the current title. In every case both
            // buttons are hidden and resultShown is set. Returning false lets the Handler's own
            // handleMessage run as well.
            switch (message.what) {
                case 500 :
                    if("1".equals(message.obj)) {
                        titleTV.setText(getString(R.string.advice_survey_patientlist));
                    }else if("2".equals(message.obj)) {
                        titleTV.setText(getString(R.string.advice_survey_more_answer));
                    }
                    startSurveyBtn.setVisibility(View.GONE);
                    collectBtn.setVisibility(View.GONE);
                    resultShown = true;
                    break;
            }
            
            return false;
        }
    });


    /**
     * The page calls this on a WebView background thread, not the UI thread. The state string is
     * passed as the object of message 500 to the handler, which was created with the activity on
     * the main thread and updates the views there.
     */
    @JavascriptInterface
    public void pageChange(String state) {
        pageChangeHandler.obtainMessage(500, state).sendToTarget();
    }
}
