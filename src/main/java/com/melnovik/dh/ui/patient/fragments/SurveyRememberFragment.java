/*
 * Shows a paged list of surveys the signed-in doctor has sent before, hosted by a
 * WorkBenchSurveyActivity that it casts getActivity() to for patientCid, isFromEmpty, backBtn, the
 * no-data helpers and switchToSurveyRecord. Pages are requested through SurveyRememberRequest and
 * come back in onRemembered, which rebuilds the adapter for page 1 and appends for later pages
 * that LoadMoreLayout asks for through onLoadMore. When not opened from the workbench, a bottom
 * bar sends the selected rows to the host's patient through SurveyTemplateEditRequest, and
 * onTemplateSaved broadcasts "surveySend" and finishes the host. A receiver registered in onCreate
 * and unregistered in onDestroy patches the shared surveyDatas list after template saves,
 * re-checks the empty view, or asks the host to switch views.
 */
package com.melnovik.dh.ui.patient.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.alert.MToast;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.patient.activitys.WorkBenchSurveyActivity;
import com.melnovik.dh.ui.patient.activitys.WorkBenchSurveyStartNewSurveyActivity;
import com.melnovik.dh.ui.patient.activitys.advice.SurveyRememberRequest;
import com.melnovik.dh.ui.patient.activitys.advice.SurveyTemplateEditRequest;
import com.melnovik.dh.ui.patient.adapter.SurveyRememberAdapter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.SurveyRememberCallBack;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.SurveyTemplateEditCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.SurveyRememberReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.SurveyRememberReqBean.JsonData;
import com.melnovik.dh.ui.patientcourse.beans.response.AdviceMyTemplateResBean.ResJson.MyTemplate;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyGetHasSelectedSendPatientResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyRememberResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyRememberResBean.ResJson.SurveyRememberData;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateEditSaveResBean;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.LoadingDialogManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 调研记录列表
 */
@NBSInstrumented
public class SurveyRememberFragment extends BaseFragment implements View.OnClickListener,
    AdapterView.OnItemClickListener, LoadMoreLayout.OnLoadListener, SurveyRememberCallBack, SurveyTemplateEditCallBack {

  private View rootView;
  @ViewInject(R.id.surveyRememberListView)
  private ListView listView;
  private Context context;
  /**
   * Null until the first page-1 response arrives, which is why the receiver and onResume check it
   * before notifying.
   */
  SurveyRememberAdapter adapter;
  /**
   * Backing list for the adapter built on page 1; later pages and broadcast edits change this same
   * instance and then call notifyDataSetChanged, while a page-1 response replaces it with a new
   * list.
   */
  public List<SurveyRememberData> surveyDatas = new ArrayList<SurveyRememberData>();
  @ViewInject(R.id.commonNoDataView)
  public LinearLayout noDataView;
  /**
   * Used both as the request page size and as the LoadMoreLayout page size, so the two stay in
   * step.
   */
  private int pageSize = 10;
  /**
   * hideLoading sets this to null, so showLoading builds a fresh dialog whenever it is needed
   * again.
   */
  LoadingDialogManager loadingDialog;
  @ViewInject(R.id.loadMoreLayout)
  LoadMoreLayout loadMoreLayout;
  boolean hasMore = true;
  SurveyTemplateEditRequest surveySendPresenter;
  SurveyRememberReceiver receiver;
  /**
   * Last template built by the send loop; onTemplateSaved falls back to it when no in-flight
   * template matches the result's send log cid.
   */
  MyTemplate selectedTemplate;
  /**
   * Templates whose send has been started but not yet matched; onTemplateSaved removes each one
   * once it is matched.
   */
  List<MyTemplate> sendingTemplates = new ArrayList<MyTemplate>();
  /**
   * Copied from the host's isFromEmpty; true hides the send bar, and its negation is passed to the
   * adapter.
   */
  boolean isFromWorkBench;
  /**
   * Only assigned when the send bar is shown, otherwise it stays null when handed to the adapter.
   */
  Button sendButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout.fragment_survey_remember, null);
    // Injection fills listView, noDataView and loadMoreLayout, which initViews uses right after.
    ViewUtils.inject(this, rootView);
    context = getActivity();
    surveySendPresenter = new SurveyTemplateEditRequest(context, this);
    loadingDialog = new LoadingDialogManager(context);
    // The host must be a WorkBenchSurveyActivity or this cast throws ClassCastException.
    isFromWorkBench = ((WorkBenchSurveyActivity) getActivity()).isFromEmpty;

    // From the workbench the list is read-only; otherwise the cancel and send buttons are wired
    // and the host's back button is hidden.
    if (isFromWorkBench) {
      rootView.findViewById(R.id.bottomLayout).setVisibility(View.GONE);
    } else {
      rootView.findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
      rootView.findViewById(R.id.cancelBtn).setOnClickListener(this);
      sendButton = (Button) rootView.findViewById(R.id.sendSurveyBtn);
      sendButton.setOnClickListener(this);
      ((WorkBenchSurveyActivity) getActivity()).backBtn.setVisibility(View.GONE);
    }
    // Runs last so the injected views and sendButton exist before the first page is requested.
    initViews();
    return rootView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered on the activity and paired with the unregister in onDestroy, so the three actions
    // reach the receiver for the whole fragment lifetime.
    IntentFilter filter = new IntentFilter();
    filter.addAction(AppConstants.BroadcastActions.SURVEY_TEMPLATE_SAVE);
    filter.addAction(AppConstants.BroadcastActions.SURVEY_PAGE_REFRESH);
    filter.addAction("update_surveyremember_page");
    receiver = new SurveyRememberReceiver();
    getActivity().registerReceiver(receiver, filter);
  }

  /**
   * Wires paging and item clicks, then requests page 1 with the loading dialog.
   */
  void initViews() {
    loadMoreLayout.setOnLoadListener(this);
    loadMoreLayout.setPageSize(pageSize);
    listView.setOnItemClickListener(this);
    requestData(true, 1);
  }
  /**
   * Builds a page request for the current doctor; the answer comes back through onRemembered,
   * onRememberFail or onFail, and the fragment tag is passed to the request.
   */
  void requestData(boolean loading, int currentPage) {
    if (loading) {
      showLoading();
    }
    SurveyRememberRequest req = new SurveyRememberRequest(getActivity(), this);
    SurveyRememberReqBean bean = new SurveyRememberReqBean();
    JsonData jsonData = new JsonData();
    jsonData.setCurrentPage(currentPage);
    jsonData.setPageSize(pageSize);
    jsonData.setDoctorAdviceType(2);
    jsonData.setDoctorCid(UserSession.getUserId(getActivity()));
    bean.setJsonData(jsonData);
    req.requestRemember(getTag(), bean);
  }
  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    switch (v.getId()) {
      // Cancel just finishes the host activity without sending anything.
      case R.id.cancelBtn:
        getActivity().finish();
        break;
      case R.id.sendSurveyBtn:
        // Every selected row starts its own send to the single patient held by the host activity.
        // Each template built is kept in sendingTemplates. onTemplateSaved later broadcasts the one
        // whose send log cid matches the result.
        for (int i = 0; i < surveyDatas.size(); i++) {
          if (surveyDatas.get(i).isSelected()) {
            showLoading();
            selectedTemplate = new MyTemplate();
            selectedTemplate.setAuthor(surveyDatas.get(i).getAuthor());
            selectedTemplate.setEndDatetime(surveyDatas.get(i).getEndDatetime());
            selectedTemplate.setHospitalName(surveyDatas.get(i).getHospitalName());
            selectedTemplate.setJobTitleName(surveyDatas.get(i).getJobTitleName());
            selectedTemplate.setOfficeName(surveyDatas.get(i).getOfficeName());
            selectedTemplate.setQuestionnaireCid(surveyDatas.get(i).getQuestionnaireCid());
            selectedTemplate.setQuestionnaireTitle(surveyDatas.get(i).getQuestionnaireTitle());
            selectedTemplate.setQuestionnaireUrl(surveyDatas.get(i).getQuestionnaireUrl());
            selectedTemplate.setQuestionnaireSendLogCid(surveyDatas.get(i).getCid());
            sendingTemplates.add(selectedTemplate);

            // Each send targets a one-element list holding the host's patientCid.
            List<String> list = new ArrayList<String>();
            list.add(((WorkBenchSurveyActivity) getActivity()).patientCid);
            surveySendPresenter.submitTemplate(selectedTemplate, list, context, 5);
          }
        }
        break;
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  /**
   * Copies the tapped row into a MyTemplate and opens WorkBenchSurveyStartNewSurveyActivity with
   * it; fromType is 1 from the workbench and 3 otherwise, and "from" carries the flag itself.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    NBSEventTraceEngine.onItemClickEnter(view, position, this);
    CMLog.e(getClass().getName(), "click item : " + position);
    Intent intent = new Intent(getActivity(), WorkBenchSurveyStartNewSurveyActivity.class);
    MyTemplate template = new MyTemplate();
    SurveyRememberData data = surveyDatas.get(position);
    template.setAdviceSource(data.getAdviceSource());
    template.setAuthor(data.getAuthor());
    template.setDoctorAdviceType(data.getDoctorAdviceType());
    template.setHospitalName(data.getHospitalName());
    template.setJobTitleName(data.getJobTitleName());
    template.setOfficeName(data.getOfficeName());
    template.setQuestionnaireCid(data.getQuestionnaireCid());
    template.setQuestionnaireTitle(data.getQuestionnaireTitle());
    template.setQuestionnaireUrl(data.getQuestionnaireUrl());
    // Only an isExpired value of 1 counts as expired; any other value gives false.
    template.setExpired((data.getIsExpired() == 1));
    template.setEndDatetime(data.getEndDatetime());
    template.setQuestionnaireSendLogCid(data.getCid());
    template.setSendStatus(data.getSendStatus());
    template.setAnswerTotal(data.getAnswerTotal());
    template.setIsExpir(data.getIsExpired());
    template.setSendTotal(data.getSendTotal());
    template.setPatientCid(((WorkBenchSurveyActivity) getActivity()).patientCid);
    intent.putExtra("templateObj", template);
    if (isFromWorkBench) {
      intent.putExtra("fromType", 1);
    } else {
      intent.putExtra("fromType", 3);
    }
    intent.putExtra("from", isFromWorkBench);
    startActivity(intent);
    NBSEventTraceEngine.onItemClickExit();
  }

  /**
   * Later pages load without the dialog; the page number comes from LoadMoreLayout.
   */
  @Override
  public void onLoadMore(int newPage) {
    requestData(false, newPage);
  }

  @Override
  public void onFail(String errMsg) {
    // Clears the layout's loading state so another load-more can be triggered after a failure.
    loadMoreLayout.setLoading(false);
    hideLoading();
    hideLoading();
  }

  @Override
  public void onRemembered(SurveyRememberResBean resBean) {
    hideLoading();
    if (loadMoreLayout.getCurrentPage() == 1) {
      surveyDatas = new ArrayList<SurveyRememberData>();
      surveyDatas.addAll(resBean.getResultJson().getData());
      adapter =
          new SurveyRememberAdapter(context, surveyDatas, !isFromWorkBench, sendButton);
      listView.setAdapter(adapter);
    } else {
      surveyDatas.addAll(resBean.getResultJson().getData());
      adapter.notifyDataSetChanged();
    }

    // An empty list after merging makes the host show its no-data message; otherwise the no-data
    // view is hidden.
    if (surveyDatas != null && surveyDatas.size() == 0) {
      ((WorkBenchSurveyActivity) getActivity()).showNoData("您还没有发起过调查哦",
          noDataView);
    }else {
      ((WorkBenchSurveyActivity) getActivity()).hideNoData(noDataView);
    }

    // Reports the row count of this page only (4 in the example above), not the merged total.
    loadMoreLayout.loadMoreComplete(resBean.getResultJson().getData().size());
  }

  @Override
  public void onRememberFail(int code) {
    loadMoreLayout.setLoading(false);
    hideLoading();
  }

  @Override
  public void onSysFail(int errorCode, String errMsg) {

  }

  /**
   * Recreates the dialog when hideLoading has discarded it.
   */
  private void showLoading() {
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialogManager(context);
    }
    loadingDialog.show("");
  }

  /**
   * Dismisses and drops the dialog; a second call does nothing because the field is already null.
   */
  private void hideLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  @Override
  public void onTemplateSaved(final SurveyTemplateEditSaveResBean.ResJson result) {

    hideLoading();

    Alert.getInstance(context).showSuccess(
        getResources().getString(R.string.send_success_string), new MToast.Callback() {
          @Override
          public void finished() {
            Intent intent = new Intent("surveySend");
            intent.putExtra("surveyTitle", result.getData().getQuestionnaireTitle());
            intent.putExtra("surveyDate", result.getData().getEndDatetime());
            intent.putExtra("surveyUrl", result.getData().getQuestionnaireUrl());
            intent.putExtra("surveySendLogCid", result.getData().getQuestionnaireSendLogCid());
            MyTemplate sent = selectedTemplate;
            for (MyTemplate t : sendingTemplates) {
              if (String.valueOf(t.getQuestionnaireSendLogCid())
                  .equals(String.valueOf(result.getData().getQuestionnaireSendLogCid()))) {
                sent = t;
                break;
              }
            }
            sendingTemplates.remove(sent);
            // The broadcast template takes its send status from the server result, not from the
            // row it was built from.
            sent.setSendStatus(result.getData().getSendStatus());
            intent.putExtra("surveyObj", sent);
            getActivity().sendBroadcast(intent);
            getActivity().finish();
          }
        });
  }

  @Override
  public void onTemplateSaveFail(int errorCode, String errMsg) {
    hideLoading();
  }

  @Override
  public void onSelectedPatientsLoaded(SurveyGetHasSelectedSendPatientResBean.ResJson data) {

  }

  @Override
  public void onSelectedPatientsFail(int errorCode, String errMsg) {

  }

  /**
   * Handles three actions: template saves patch the list, the page-update action re-checks the
   * empty view, and the refresh action asks the host to switch views.
   */
  private class SurveyRememberReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      if (AppConstants.BroadcastActions.SURVEY_TEMPLATE_SAVE.equals(intent.getAction())) {
        MyTemplate template = (MyTemplate) intent.getSerializableExtra("templateObj");
        CMLog.e(SurveyRememberFragment.this.getClass().getName() + "--", template.getQuestionnaireUrl() + "----");
        // False means an existing row was edited and is patched in place; true means a new row is
        // inserted at the top.
        boolean isCreateNewSurveyRemember =
            intent.getBooleanExtra("fromEditSave", false);

        if (!isCreateNewSurveyRemember) {
          // 之前发生过的调查进行编辑保存
          for (int i = 0; i < surveyDatas.size(); i++) {
            // Matches the first row with the same questionnaireCid; the template's
            // questionnaireCid must not be null, and with no match the list is left unchanged.
            if (template.getQuestionnaireCid()
                .equals(surveyDatas.get(i).getQuestionnaireCid())) {
              SurveyRememberData data = surveyDatas.get(i);
              // Removing then reinserting at index 0 moves the edited row to the top; the break is
              // needed because the list was changed while indexing through it.
              surveyDatas.remove(i);
              data.setAdviceSource(template.getAdviceSource());
              data.setAnswerTotal(template.getAnswerTotal());
              data.setAuthor(template.getAuthor());
              data.setCid(template.getQuestionnaireSendLogCid());
              data.setDoctorAdviceType(template.getDoctorAdviceType());
              data.setEndDatetime(template.getEndDatetime());
              data.setHospitalName(template.getHospitalName());
              data.setIsExpired(template.getIsExpir());
              data.setJobTitleName(template.getJobTitleName());
              data.setOfficeName(template.getOfficeName());
              data.setQuestionnaireCid(template.getQuestionnaireCid());
              data.setQuestionnaireTitle(template.getQuestionnaireTitle());
              data.setQuestionnaireUrl(template.getQuestionnaireUrl());
              data.setSendStatus(template.getSendStatus());
              data.setSendTotal(template.getSendTotal());
              surveyDatas.add(0, data);

              break;
            }
          }
        } else {
          // 新增的调查模板保存之后进入列表添加操作
          SurveyRememberData data = new SurveyRememberData();
          data.setAdviceSource(template.getAdviceSource());
          data.setAnswerTotal(template.getAnswerTotal());
          data.setAuthor(template.getAuthor());
          data.setCid(template.getQuestionnaireSendLogCid());
          data.setDoctorAdviceType(template.getDoctorAdviceType());
          data.setEndDatetime(template.getEndDatetime());
          data.setHospitalName(template.getHospitalName());
          data.setIsExpired(template.getIsExpir());
          data.setJobTitleName(template.getJobTitleName());
          data.setOfficeName(template.getOfficeName());
          data.setQuestionnaireCid(template.getQuestionnaireCid());
          data.setQuestionnaireTitle(template.getQuestionnaireTitle());
          data.setQuestionnaireUrl(template.getQuestionnaireUrl());
          data.setSendStatus(template.getSendStatus());
          data.setSendTotal(template.getSendTotal());
          surveyDatas.add(0, data);
        }
        // Re-evaluates the empty view after the insert or move.
        if (surveyDatas != null && surveyDatas.size() > 0) {
          ((WorkBenchSurveyActivity) getActivity()).hideNoData(noDataView);
        }else {
          ((WorkBenchSurveyActivity) getActivity()).showNoData("您还没有发起过调查哦",
              noDataView);
        }
        // Before the first page-1 response there is no adapter, so the change only lives in
        // surveyDatas until then.
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
      } else if ("update_surveyremember_page".equals(intent.getAction())) {
        // Only refreshes the empty view; the list contents are not touched.
        if (surveyDatas != null && surveyDatas.size() > 0) {
          ((WorkBenchSurveyActivity) getActivity()).hideNoData(noDataView);
        }else {
          ((WorkBenchSurveyActivity) getActivity()).showNoData("您还没有发起过调查哦",
              noDataView);
        }
      }else if(AppConstants.BroadcastActions.SURVEY_PAGE_REFRESH.equals(intent.getAction())){
        // Waits 200 ms on the current thread's looper before asking the host to switch to the
        // survey record view.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            ((WorkBenchSurveyActivity) getActivity()).switchToSurveyRecord();
          }
        }, 200);

      }
    }
  }

  @Override
  public void onDestroy() {
    // Matches the registration in onCreate so the receiver is not left on the activity after the
    // fragment is gone.
    getActivity().unregisterReceiver(receiver);
    super.onDestroy();
  }

  @Override
  public void onResume() {
    // Redraws rows on return, picking up changes made to surveyDatas while the fragment was not in
    // front.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
    super.onResume();
  }
}
