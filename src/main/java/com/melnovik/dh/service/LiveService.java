/*
 * Asks the server whether the current doctor has an open clinic and reacts to the answer through
 * the OfficeListener callbacks, which QueryOfficeRequester calls on this service. A loaded patient
 * record is converted into an OfficeListBean.ClinicDateList and stored as JSON in UserPreferences.
 * Clinic status 2 then notifies the top activity, and any other status shows a one-button dialog.
 * Confirming the dialog reads the cache back, opens InquiryingPatientActivity with it and the
 * patient's cause list, and stops the service. The patient field carries the record from
 * onPatientLoaded to that dialog handler, and failures clear the cached office data.
 */
package com.melnovik.dh.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.CMLog;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.service.beans.request.QueryOfficeReqBean;
import com.melnovik.dh.service.beans.response.QueryOfficeBean;
import com.melnovik.dh.service.callback.OfficeListener;
import com.melnovik.dh.service.live.LiveDialogManager;
import com.melnovik.dh.service.office.QueryOfficeRequester;
import com.melnovik.dh.ui.office.activitys.InquiryingPatientActivity;
import com.melnovik.dh.ui.office.helper.OfficeHelper;
import com.melnovik.dh.ui.office.beans.response.OfficeListBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 查询当前是否存在开诊中的诊室
 * 
 */
public class LiveService extends Service implements OfficeListener {

    private static final String TAG = LiveService.class.getSimpleName();

    QueryOfficeRequester officeQueryTask;

    QueryOfficeBean.Patient patient;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means binding yields no interface; the service is used through
        // startService only.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command builds a new requester and sends a fresh query, replacing the
        // previous officeQueryTask; repeated starts send repeated queries.
        officeQueryTask = new QueryOfficeRequester(this, this);
        QueryOfficeReqBean queryOfficeReqBean = new QueryOfficeReqBean(this);
        QueryOfficeReqBean.JsonData jsonData = queryOfficeReqBean.new JsonData();
        jsonData.setUserCid(UserSession.getUserId(this));
        jsonData.setUserType(AppConstants.userType);
        queryOfficeReqBean.setJsonData(jsonData);
        officeQueryTask.queryOffice(getPackageName(), queryOfficeReqBean);
        // The service does not stop itself here; only the dialog confirmation path calls stopSelf.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onFail(String msg) {
        CMLog.e(TAG, "查询是否存在开诊中的诊室");
        // Both failure callbacks clear the cached office data in the same way, so a failed query
        // never leaves stale clinic data behind.
        OfficeHelper.resetOfficeData();
    }

    @Override
    public void onSysFail(int errorCode, String errorMsg) {
        CMLog.e(TAG, "查询是否存在开诊中的诊室");
        OfficeHelper.resetOfficeData();
    }

    @Override
    public void onPatientLoaded(QueryOfficeBean.Patient p) {
        CMLog.e(TAG, "查询是否存在开诊中的诊室");
        // A null patient only clears the office data; patient keeps its previous value.
        if (p != null) {
            patient = p;
            // The old office data is cleared before cacheClinicInfo caches the new data.
            OfficeHelper.resetOfficeData();
            // Both branches write the cache; only the follow-up differs. Status 2 hands control to
            // the top activity's onTokenReady, and any other value asks the doctor through a
            // dialog.
            if (p.getClinicStatus() == 2) {
                cacheClinicInfo(p);
                AcaApplication.getInstance().getTopActivity().onTokenReady();
            } else {
                cacheClinicInfo(p);
                showStartDialog();
            }
        } else {
            OfficeHelper.resetOfficeData();
        }
    }

    @Override
    public void onEmpty() {
        // Unlike onFail and onSysFail, an empty result logs but does not reset the cached office
        // data.
        CMLog.e(TAG, "诊室信息查询失败");
    }

    /**
     * 显示开启下次开诊的提示
     */
    private void showStartDialog() {
        // The dialog is attached to whatever activity is currently on top, while its texts come
        // from this service's string resources.
        DialogTip dialogTip = new DialogTip(AcaApplication.getInstance().getTopActivity()) {

            @Override
            public void onClick() {
                openInquiryActivity();
            }

            @Override
            public String getTitle() {
                return getString(R.string.office_open_content_string);
            }

            @Override
            public String getConfirmText() {
                return getString(R.string.office_s102_start_string);
            }

        };
        // Registering the dialog with LiveDialogManager lets openInquiryActivity dismiss it from
        // outside the dialog's own code.
        LiveDialogManager.getInstance().setDialog(
                DialogUtils.showOneButtonDialog(AcaApplication.getInstance().getTopActivity(), dialogTip));
    }

    /**
     * 进入诊室页面
     */
    private void openInquiryActivity() {
        LiveDialogManager.getInstance().dismissDialog();
        // Reads back the cache written by cacheClinicInfo. If the cache is absent, nothing opens
        // and the service keeps running. patient is always set here, because the dialog is only
        // shown after onPatientLoaded assigns it.
        OfficeListBean.ClinicDateList officeInfo = OfficeHelper.loadClinicDateCache(this);
        if (officeInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("officeinfo", officeInfo);
            bundle.putSerializable("causeList", (Serializable) patient.getCauseList());
            Intent intent = new Intent(getApplicationContext(), InquiryingPatientActivity.class);
            intent.putExtras(bundle);
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AcaApplication.getInstance().startActivity(intent);
            stopSelf();
        }
    }

    /**
     * 缓存开诊信息
     * 
     * @param p
     */
    private void cacheClinicInfo(QueryOfficeBean.Patient p) {
        // Copies the clinic-level fields from the patient record: cid, status, start time and
        // cause list.
        OfficeListBean.ClinicDateList clinicDateList = new OfficeListBean.ClinicDateList();
        clinicDateList.setClinicCid(p.getClinicCid());
        clinicDateList.setClinicStatus(p.getClinicStatus());
        clinicDateList.setStartClinicTime(p.getStartClinic());
        clinicDateList.setCauseList(p.getCauseList());
        List<OfficeListBean.PatList> patListModels = new ArrayList<OfficeListBean.PatList>();
        // A null or empty patient list yields an empty list and a ClinicPatCount of 0. Three
        // patients give three models and a count of 3.
        if (p.getPatList() != null && p.getPatList().size() > 0) {
            for (QueryOfficeBean.PatList patModel : p.getPatList()) {
                OfficeListBean.PatList model = new OfficeListBean.PatList();
                // Field names differ between the two models: imGroupUuid becomes groupId, and
                // communicationCid becomes startClinicCid.
                model.setGroupId(patModel.getImGroupUuid());
                model.setHeadUrl(patModel.getPatHeadUrl());
                model.setOrderNo(patModel.getOrderNo());
                model.setPatCid(patModel.getPatCid());
                model.setPatClinicCid(patModel.getPatClinicCid());
                model.setPatName(patModel.getPatName());
                model.setPatPhone(patModel.getPatPhone());
                model.setAge(patModel.getAge());
                model.setSex(patModel.getSex());
                model.setPatServerStatus(patModel.getPatServerStatus());
                model.setStartClinicCid(patModel.getCommunicationCid());
                patListModels.add(model);
            }
        }
        clinicDateList.setPatList(patListModels);
        clinicDateList.setClinicPatCount(patListModels.size());
        // 缓存当前医生的开诊信息
        UserPreferences userPreferences = new UserPreferences(this);
        // The JSON string replaces any previously stored office info for the doctor.
        userPreferences.setOnlineoffice(GsonHelp.objectToJsonString(clinicDateList));
    }
}
