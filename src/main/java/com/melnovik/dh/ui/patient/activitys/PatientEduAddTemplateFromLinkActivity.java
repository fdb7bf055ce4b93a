/*
 * Lets a user paste a web link from the clipboard, parse the page for its title, and submit link
 * and title as a patient-education template. initView and onResume hide the page body and show a
 * tip when the clipboard has no text. The paste button fills linkET and calls parseLink, whose
 * callbacks fill the title and switch the grey right button on or off. The right button calls
 * submitTemplate, which reports through CollectCallback. On success a dialog either broadcasts the
 * new item and finishes, or opens the detail page. parsedTitle and the right button's clickable
 * state are shared between the parse callbacks and the later submit steps.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.htmlparse.ParseHtml;
import com.melnovik.common.util.htmlparse.ParseHtmlCallBack;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.activitys.PatientEduEssayDetail;
import com.melnovik.dh.ui.accountmanage.beans.response.PatientEduSendRecordResBean;
import com.melnovik.dh.ui.patient.activitys.advice.SurveyTemplateCollectRequest;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.SurveyTemplateCollectCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.SurveyTemplateCollectReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateCollectResBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

/**
 * 患教模板的WEB添加模式
 *
 */
@NBSInstrumented
public class PatientEduAddTemplateFromLinkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 类名
     */
    private static final String TAG = PatientEduAddTemplateFromLinkActivity.class.getName();

    /**
     * 添加按钮文字
     */
    private String addLabel = "添加";

    /**
     * 提交
     */
    private String submitLabel = "提交";

    /**
     * 链接输入
     */
    @Bind(R.id.linkET)
    EditText linkET;

    /**
     * 标题输入
     */
    @Bind(R.id.titleET)
    EditText titleET;

    /**
     * 无数据提示文字控件
     */
    @Bind(R.id.commonNoDataTxt)
    TextView commonNoDataTxt;

    /**
     * 无数据控件
     */
    @Bind(R.id.commonNoDataView)
    LinearLayout commonNoDataView;

    /**
     * 无数据控件
     */
    @Bind(R.id.noDataTipView)
    RelativeLayout noDataTipView;

    /**
     * 页面控件
     */
    @Bind(R.id.pageViewLayout)
    LinearLayout pageViewLayout;

    /**
     * 如何复制链接
     */
    @Bind(R.id.howto_clip_link_tv)
    TextView howtoClipLinkTv;

    /**
     * 粘贴链接
     */
    @Bind(R.id.stickupLinkBtn)
    Button stickupLinkBtn;

    /**
     * 粘贴链接的layout
     */
    @Bind(R.id.stickupLinkLayout)
    RelativeLayout stickupLinkLayout;

    /**
     * 文章标题的layout
     */
    @Bind(R.id.articleTitleLayout)
    LinearLayout articleTitleLayout;

    /**
     * 添加成功后的提示框
     */
    Dialog confirmDialog;


    /**
     * 解析的标题
     */
    private String parsedTitle = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_addtemplate_fromlink_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Binding must come before the listener and visibility calls below, because they all use
        // the bound fields.
        ButterKnife.bind(this);
        setTitleText("添加患教模板");
        setBackLayoutVisibility(View.VISIBLE);
        setRightButtonVisibility(View.VISIBLE);
        // The grey colour and unclickable state show that nothing can be added yet; only
        // parseLink's success callback turns the button blue and clickable.
        setRightButtonTextColor(getResources().getColor(R.color.color_E6E9ED));
        getRightButton().setClickable(false);
        setRightButtonText(addLabel);
        howtoClipLinkTv.setOnClickListener(this);
        stickupLinkBtn.setOnClickListener(this);
        // All three watcher callbacks are empty, so editing the link by hand neither re-parses it
        // nor changes the right button's state.
        linkET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        commonNoDataTxt.setText("没有检测到粘贴板上有内容\n请先复制链接");
        // getClipboardText returns null for an empty clipboard, a non-text clip or empty text; in
        // each case the paste page is hidden and the copy-a-link tip is shown instead.
        if (StringUtil.isEmpty(getClipboardText())) {
            commonNoDataView.setVisibility(View.VISIBLE);
            noDataTipView.setVisibility(View.VISIBLE);
            pageViewLayout.setVisibility(View.GONE);
        } else {
            commonNoDataView.setVisibility(View.GONE);
            noDataTipView.setVisibility(View.GONE);
            pageViewLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check is repeated here so that a user who leaves, copies a link in another app and
        // comes back sees the paste page without reopening this screen.
        if (StringUtil.isEmpty(getClipboardText())) {
            commonNoDataView.setVisibility(View.VISIBLE);
            noDataTipView.setVisibility(View.VISIBLE);
            pageViewLayout.setVisibility(View.GONE);
        } else {
            commonNoDataView.setVisibility(View.GONE);
            noDataTipView.setVisibility(View.GONE);
            pageViewLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole handler for the tracing agent, so the exit
        // call must stay after the switch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.stickupLinkBtn:
                String clipboardStr = getClipboardText();
                linkET.setText(clipboardStr);
                // Placing the cursor after the last pasted character leaves the full link visible
                // at its end.
                linkET.setSelection(clipboardStr.length());
                // parseLink reads linkET, so it must run after the pasted text is set.
                parseLink();
                break;
            case R.id.howto_clip_link_tv:
                // Opens the instruction page; this screen stays underneath and is shown again when
                // that page finishes.
                Intent intent = new Intent(PatientEduAddTemplateFromLinkActivity.this, PatientEduHowtoAddLinkIntroduction.class);
                startActivity(intent);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onRightButtonClick() {
        // Only the title is checked here; the link is submitted exactly as it stands in linkET,
        // even if it was edited after parsing.
        if (StringUtil.isEmpty(titleET.getText().toString())) {
            Alert.getInstance(this).showFailure("患教模板文章标题不能为空，请添加!");
        } else {
            submitTemplate(titleET.getText().toString(), linkET.getText().toString());
        }
    }

    @Override
    protected void exitPage() {
        // Leaves at once only when both fields are empty. Otherwise the user must confirm in a
        // dialog, and its confirm action finishes the activity and discards what was typed.
        if (StringUtil.isEmpty(linkET.getText().toString()) && StringUtil.isEmpty(titleET.getText().toString())) {
            finish();
        } else {
            DialogUtils.showTwoButtonTitleDialog(PatientEduAddTemplateFromLinkActivity.this, new DialogTip(PatientEduAddTemplateFromLinkActivity.this) {

                @Override
                public String getHint() {
                    return "确定返回吗?";
                }

                @Override
                public String getTitle() {
                    return "返回后当前内容将不保存";
                }

                @Override
                public String getConfirmText() {
                    return "返回";
                }

                @Override
                public void onClick() {
                    finish();
                }
            });
        }
    }

    /**
     * 解析链接得到文章标题
     */
    private void parseLink() {
        // Both parse callbacks dismiss this loading dialog, so each outcome releases it.
        createLoadingDialog("链接解析中");
        // The int array names the result key to collect, and both callbacks read that same key,
        // 1001, back from the map as the article title.
        ParseHtml.getParseHtmlInstance().startParse(this, linkET.getText().toString(), new ParseHtmlCallBack() {

            @Override
            public void parseSuccess(Map<Integer, String> map, String webContent) {
                dismissLoadingDialog();
                titleET.setText(map.get(1001));
                // The title is kept apart from titleET so the success dialog can still use it if
                // the field has been cleared by then.
                parsedTitle = map.get(1001);
                // A successful parse swaps the paste area for the title area and makes the add
                // button blue and clickable.
                articleTitleLayout.setVisibility(View.VISIBLE);
                stickupLinkLayout.setVisibility(View.GONE);
                setRightButtonTextColor(getResources().getColor(R.color.color_00AFF0));
                getRightButton().setClickable(true);
                Alert.getInstance(PatientEduAddTemplateFromLinkActivity.this).showSuccess("解析成功");
                CMLog.e(TAG, map.get(1001) + "");
            }

            @Override
            public void parseFail() {
                dismissLoadingDialog();
                // A failure undoes all of that, so a failed re-parse after an earlier success
                // leaves the title empty and the add button disabled again.
                titleET.setText("");
                articleTitleLayout.setVisibility(View.GONE);
                stickupLinkLayout.setVisibility(View.VISIBLE);
                setRightButtonTextColor(getResources().getColor(R.color.color_E6E9ED));
                getRightButton().setClickable(false);
                Alert.getInstance(PatientEduAddTemplateFromLinkActivity.this).showFailure("解析失败，请检查链接是否正确");
                CMLog.e(TAG, "解析失败!");
            }

        }, new int[]{1001});
    }

    /**
     * 提交添加的患教模板
     */
    void submitTemplate(String title, String url) {
        // The request is sent with CollectCallback, and every one of its methods dismisses this
        // loading dialog.
        showLoadingDialog();
        SurveyTemplateCollectRequest request = new SurveyTemplateCollectRequest(this, new CollectCallback());
        SurveyTemplateCollectReqBean reqBean = new SurveyTemplateCollectReqBean();
        SurveyTemplateCollectReqBean.JsonData jsonData = new SurveyTemplateCollectReqBean.JsonData();

        jsonData.setAdviceSource(3);
        // The doctor id comes from the launching intent's "doctorCid" extra, so it is null when
        // the caller did not supply one; the assistant id is the current session user.
        jsonData.setDoctorCid(getIntent().getStringExtra("doctorCid"));
        jsonData.setAssistantCid(UserSession.getUserId(PatientEduAddTemplateFromLinkActivity.this));
        jsonData.setDoctorAdviceType(1);

        jsonData.setOperateType(1);
        jsonData.setPatientEduTitle(title);
        jsonData.setPatientEduUrl(url);

        reqBean.setJsonData(jsonData);
        // The class name is passed alongside the request bean; the outcome arrives asynchronously
        // through CollectCallback.
        request.requestCollect(getClass().getName(), reqBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated fields once the base class has finished its own creation steps.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 得到剪切板内容
     */
    private String getClipboardText() {
        // Yields the first clip item's text, or null when there is no clip, the item carries no
        // text, or the text is empty. For example, a copied image gives a null getText and so a
        // null result.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 如果剪切板存在数据则处理
        if (cm.hasPrimaryClip()) {
            ClipData cd = cm.getPrimaryClip();
            // Only the first item is read; any further items in the clip are ignored.
            CharSequence text = cd.getItemAt(0).getText();
            // 非文本内容没有文字
            if (text != null) {
                String clipboardStr = text.toString();
                if (!StringUtil.isEmpty(clipboardStr)) {
                    return clipboardStr;
                }
            }
        }
        return null;
    }

    /**
     * 收藏模板回调
     */
    public class CollectCallback implements SurveyTemplateCollectCallBack {
        @Override
        public void onCollected(final SurveyTemplateCollectResBean resBean) {
            dismissLoadingDialog();
            dismissAlertDialog();
            // Both dialog actions broadcast that a template was added and build the same item from
            // the response id, the title and linkET. onShow sends it as chosen data and finishes;
            // onClick opens PatientEduEssayDetail with it.
            confirmDialog = DialogUtils.showTwoButtonTitleDialog(PatientEduAddTemplateFromLinkActivity.this, new DialogTip(PatientEduAddTemplateFromLinkActivity.this) {
                @Override
                public String getHint() {
                    return "添加成功";
                }

                @Override
                public String getTitle() {
                    return "是否立即查看新添加模板？";
                }

                @Override
                public String getConfirmText() {
                    return "查看";
                }

                @Override
                public String getCancelText() {
                    return "暂不";
                }

                @Override
                public void onShow() {
                    sendBroadcast(new Intent(AppConstants.BroadcastActions.PATIENT_EDU_TEMPLATE_ADDED));
                    PatientEduSendRecordResBean.ResJson.PEduData pEduData = new PatientEduSendRecordResBean.ResJson.PEduData();
                    pEduData.setAdviceSource(1);
                    // When the response carries no data object, the item is sent without an id
                    // rather than failing.
                    if (null != resBean.getResultJson().getData()) {
                        pEduData.setPatientEduCid(resBean.getResultJson().getData().getDoctorAdviceDetailCid());
                    }
                    // Falls back to the parsed title if the title field was emptied after
                    // submitting, so the item never carries an empty title while a parse has
                    // succeeded.
                    if (StringUtil.isEmpty(titleET.getText().toString())){
                        pEduData.setPatientEduTitle(parsedTitle);
                    }else {
                        pEduData.setPatientEduTitle(titleET.getText().toString());
                    }
                    pEduData.setPatientEduUrl(linkET.getText().toString());
                    pEduData.setIsCollected(1);
                    Intent broadcastIntent = new Intent(AppConstants.BroadcastActions.PATIENT_EDU_DATA_CHOSEN);
                    broadcastIntent.putExtra("pEduData", pEduData);
                    sendBroadcast(broadcastIntent);
                    finish();
                }

                @Override
                public void onClick() {
                    sendBroadcast(new Intent(AppConstants.BroadcastActions.PATIENT_EDU_TEMPLATE_ADDED));
                    Intent intent = new Intent(PatientEduAddTemplateFromLinkActivity.this, PatientEduEssayDetail.class);
                    PatientEduSendRecordResBean.ResJson.PEduData data = new PatientEduSendRecordResBean.ResJson.PEduData();
                    data.setAdviceSource(1);
                    // As above, an absent data object just leaves the id unset.
                    if (null != resBean.getResultJson().getData()) {
                        data.setPatientEduCid(resBean.getResultJson().getData().getDoctorAdviceDetailCid());
                    }
                    if (StringUtil.isEmpty(titleET.getText().toString())){
                        data.setPatientEduTitle(parsedTitle);
                    }else {
                        data.setPatientEduTitle(titleET.getText().toString());
                    }
                    data.setPatientEduUrl(linkET.getText().toString());
                    data.setIsCollected(1);
                    intent.putExtra("patientEduData", data);
                    intent.putExtra("isFromWorkBench", true);
                    // The doctor id and name are forwarded unchanged from this activity's own
                    // intent, so they are null here when they were absent there.
                    intent.putExtra("doctorCid", getIntent().getStringExtra("doctorCid"));
                    intent.putExtra("doctorName", getIntent().getStringExtra("doctorName"));
                    startActivity(intent);
                    finish();
                }
            });
        }

        @Override
        public void onCollectFail(int resultCode, String resultMsg) {
            // A business failure shows nothing beyond dismissing the dialogs, and the entered link
            // and title are kept.
            dismissLoadingDialog();
            dismissAlertDialog();
        }

        @Override
        public void onSysFail(int resultCode, String resultMsg) {
            dismissLoadingDialog();
            dismissAlertDialog();
        }

        @Override
        public void onFail(String ex) {
            dismissLoadingDialog();
            dismissAlertDialog();
        }
    }

}
