package com.melnovik.dh.ui.accountmanage.activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.alert.MToast;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.response.OutpatientAdviceListResBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;

/**
 * 功能描述：调查问卷填写界面（门诊医嘱）
 */

public class OutpatientAdviceSurveyWriteActivity extends BaseActivity {

    public static final String TAG = OutpatientAdviceSurveyWriteActivity.class.getName() ;

    @ViewInject(R.id.surveyWrite)
    private WebView surveyWebView;
    @ViewInject(R.id.webViewPB)
    private ProgressBar progressBar;
    @ViewInject(R.id.head)
    private LinearLayout headLayout;
    OutpatientAdviceListResBean.ResultJson.AdviceData.DoctorAdviceListQueryResultVo doctorAdvice ;
    private String submittedResult;
    // 页面回传 "1" 时表示已提交，返回时直接关闭
    private String commitState = "2";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_survey_write_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText(getString(R.string.advice_survey_write_title));
        // The advice object is optional. Whether it is present decides which of the two URL
        // builders below runs.
        doctorAdvice = (OutpatientAdviceListResBean.ResultJson.AdviceData.DoctorAdviceListQueryResultVo) getIntent().getSerializableExtra("adviceObj");
        surveyWebView.getSettings().setJavaScriptEnabled(true);
        // Registered under the name survey, so page scripts can call the methods marked
        // @JavascriptInterface.
        surveyWebView.addJavascriptInterface(this,"survey");

        if (null == doctorAdvice) {
            // Without an advice object, both the path and the send-log id come from intent extras,
            // and the header bar is hidden.
            String surveyRequestUrl = CommonConstants.SERVER + "/" +getIntent().getStringExtra("surveyUrl") ;
            String surveyRequestUrlParams = "?questionnaireSendLogCid="+ getIntent().getStringExtra("surveySendLogCid") +"&patientCid="+ UserSession.getUserId(OutpatientAdviceSurveyWriteActivity.this)+"&doctorCid=&viewSource="+2;
            surveyRequestUrl = surveyRequestUrl + surveyRequestUrlParams;
            CMLog.e(getClass().getName(),surveyRequestUrl);
            headLayout.setVisibility(View.GONE);
            loadSurveyUrl(surveyRequestUrl);
        }else{
            // With an advice object, its questionnaire URL and send-log id are used, and each
            // falls back to the matching extra only when empty. For example, an advice with a
            // blank URL but a send-log id combines the extra's path with the advice's id.
            String surveyRequestUrl = CommonConstants.SERVER + "/" +( StringUtil.isEmpty(doctorAdvice.getQuestionnaireUrl()) ? getIntent().getStringExtra("surveyUrl") : doctorAdvice.getQuestionnaireUrl() ) ;
            String surveyRequestUrlParams = "?questionnaireSendLogCid="+( StringUtil.isEmpty(doctorAdvice.getQuestionnaireSendLogCid()) ? getIntent().getStringExtra("surveySendLogCid") :doctorAdvice.getQuestionnaireSendLogCid() )+"&patientCid="+ UserSession.getUserId(OutpatientAdviceSurveyWriteActivity.this)+"&doctorCid=&viewSource="+2;
            surveyRequestUrl = surveyRequestUrl + surveyRequestUrlParams;
            CMLog.e(getClass().getName(),surveyRequestUrl);
            loadSurveyUrl(surveyRequestUrl);
        }

    }

    private boolean isServerUrl(String url) {
        Uri target = Uri.parse(url);
        Uri server = Uri.parse(CommonConstants.SERVER);
        return target.getScheme() != null && target.getScheme().equalsIgnoreCase(server.getScheme())
                && target.getHost() != null && target.getHost().equalsIgnoreCase(server.getHost())
                && target.getPort() == server.getPort();
    }

    void loadSurveyUrl(String url){
        // Both clients are attached before loadUrl, so the very first load already reports
        // progress and routes link taps.
        surveyWebView.setWebViewClient(new SurveyWebViewClient());
        surveyWebView.setWebChromeClient(new ProgressChromeClient());
        surveyWebView.loadUrl(url);
    }


    @Override
    protected void exitPage() {
        handleBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and sent to handleBack, the same path the header's
        // exitPage takes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            CMLog.e(TAG,"back btn.");
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBack(){
        // Only the exact value "1" from the page closes the screen at once. The default "2", or
        // any other value, asks for confirmation first, and confirming finishes.
        if("1".equals(commitState)){
            finish();
        }else {
            DialogUtils.showTwoButtonDialog(OutpatientAdviceSurveyWriteActivity.this, new DialogTip(OutpatientAdviceSurveyWriteActivity.this) {
                @Override
                public String getTitle() {
                    return getString(R.string.advice_survey_write_dialog_content);
                }

                @Override
                public String getHint() {
                    return getString(R.string.dialog_tip_text);
                }

                @Override
                public void onClick() {
                    finish();
                }
            });
        }
    }

    void isLoginReceiverRegistered() {

    }

    @JavascriptInterface
    public void submitSurveySuccess(String json, boolean isSuccess, int eCode, int statusCode) {
        CMLog.e(getClass().getName(), "" + json);
        // On success the screen closes only after the success toast reports it has finished. On
        // failure a 500 status shows the network message, and every other status shows the generic
        // one.
        if (isSuccess) {
            submittedResult = json;
            Alert.getInstance(context).showSuccess("提交成功", new MToast.Callback() {
                @Override
                public void finished() {
                    isLoginReceiverRegistered();
                    finish();
                }
            });
        } else {
            if (statusCode == 404) {
                noChatIntenetFail("操作失败");
            } else if (statusCode == 500) {
                noChatIntenetFail("网络异常");
            } else {
                noChatIntenetFail("操作失败");
            }
        }
    }

    @JavascriptInterface
    public void noChatIntenetFail(String eMsg) {
        Alert.getInstance(context).showFailure(eMsg);
    }

    @JavascriptInterface
    public void  hasCommited(String commited){
        try {
            CMLog.e(TAG,"hasCommited:"+commited);
            // Stores whatever string the page passes; handleBack later compares it with "1".
            commitState = commited ;
        } catch (Exception e2) {
            CMLog.e(TAG,e2.getMessage());
            e2.printStackTrace();
        }
    }

    class SurveyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            CMLog.e(TAG, "redirect : " + url);
            boolean result;
            if (url.indexOf("app://") == -1) {
                if (isServerUrl(url)) {
                    view.loadUrl(url);
                    result = super.shouldOverrideUrlLoading(view, url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        CMLog.e(TAG, "" + e.getMessage());
                    }
                    result = true;
                }
            } else {
                result = true;
            }
            return result;
        }
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again if it was hidden and sets
            // the value, so a later page load brings the bar back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
