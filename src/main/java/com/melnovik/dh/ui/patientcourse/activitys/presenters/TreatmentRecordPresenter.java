/*
 * Saves treatment, examination and prescription records, and loads the "more tendency" data,
 * reporting results through MoretendencyCallBack. Each of the four request methods follows the
 * same steps. It sets a random ts on the bean, builds a signature string from account, ts,
 * imeiuuid, appCode and a fixed suffix, and writes its MD5 to the digest field. It then serialises
 * the bean and posts it to its endpoint. onComplete matches each reply by bean class and its own
 * success code: the three save replies end in onRecordSaved with the record's casehisCid, and the
 * tendency reply goes to onMoretendencies.
 */
package com.melnovik.dh.ui.patientcourse.activitys.presenters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.MoretendencyCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.CheckedRecordReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.DiagnosisTreatmentRecordReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.MoretendencyReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.PrescriptionMedicationReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CheckedRecordResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.DiagnosisTreatmentRecordResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.MoretendencyRespBean;
import com.melnovik.dh.ui.patientcourse.beans.response.PrescriptionMedicationResBean;

import org.json.JSONException;

/**
 * 功能：更多倾向的Presenter类
 */
public class TreatmentRecordPresenter extends BaseRequestCallback {

    private Context context = null;
    private MoretendencyCallBack callback = null;
    public TreatmentRecordPresenter(Context context, MoretendencyCallBack callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 功能描述:更多倾向诊疗记录
     * @param tag
     * @param diagnoRecordReqreqBean
     */
    public void updateTreatment(String tag, DiagnosisTreatmentRecordReqBean diagnoRecordReqreqBean) {
        try {
            HttpRequestParams requestParams = new HttpRequestParams();
            requestParams.setTag(tag);
            // Only ts is filled in here, so the caller must already have set account, imeiuuid and
            // appCode; a null one is concatenated as the text "null".
            diagnoRecordReqreqBean.setTs(StringUtil.getRandomNum());
            // The order of the concatenation is fixed. For example, account "a", ts "7", imeiuuid
            // "d" and appCode "c" give "a7dc" followed by the suffix.
            String signString = diagnoRecordReqreqBean.getAccount() + diagnoRecordReqreqBean.getTs()
                    + diagnoRecordReqreqBean.getImeiuuid() + diagnoRecordReqreqBean.getAppCode() + "SIGN_KEY_PLACEHOLDER";
            MD5Util md5Util = new MD5Util();
            // The digest is set before BeanJsonObject serialises the bean, so that it is included
            // in the request JSON.
            diagnoRecordReqreqBean.setDigest(md5Util.getMD5ofStr(signString));
            requestParams.setJsonObj(new BeanJsonObject(context, diagnoRecordReqreqBean));
            ConnectSersvice.instance().connectService(requestParams, this, DiagnosisTreatmentRecordResBean.class, context, "", "/cim-liuye/v107/case/updatetreatment");
        } catch (JSONException e) {
            // Only JSONException is caught; it is printed and no callback fires, so the caller
            // gets no answer.
            e.printStackTrace();
        }
    }
    /**
     * 功能描述:更多倾向检查记录
     * @param tag
     * @param checkedRecordReqBean
     */
    public void updateChecked(String tag, CheckedRecordReqBean checkedRecordReqBean) {
        try {
            HttpRequestParams requestParams = new HttpRequestParams();
            requestParams.setTag(tag);
            // Same signing steps as updateTreatment; only the bean type, the response class and
            // the endpoint differ.
            checkedRecordReqBean.setTs(StringUtil.getRandomNum());
            String signString = checkedRecordReqBean.getAccount() + checkedRecordReqBean.getTs()
                    + checkedRecordReqBean.getImeiuuid() + checkedRecordReqBean.getAppCode() + "SIGN_KEY_PLACEHOLDER";
            MD5Util md5Util = new MD5Util();
            checkedRecordReqBean.setDigest(md5Util.getMD5ofStr(signString));
            requestParams.setJsonObj(new BeanJsonObject(context, checkedRecordReqBean));
            ConnectSersvice.instance().connectService(requestParams, this, CheckedRecordResBean.class, context, "", "/cim-liuye/v107/case/updatechecked");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 功能描述:加载更多倾向
     * @param tag
     * @param moretendencyReqBean
     */
    public void loadMoretendency(String tag, MoretendencyReqBean moretendencyReqBean) {
        try {
            HttpRequestParams requestParams = new HttpRequestParams();
            requestParams.setTag(tag);
            // Same signing steps again, with MoretendencyRespBean as the expected reply.
            moretendencyReqBean.setTs(StringUtil.getRandomNum());
            String signString = moretendencyReqBean.getAccount() + moretendencyReqBean.getTs()
                    + moretendencyReqBean.getImeiuuid() + moretendencyReqBean.getAppCode() + "SIGN_KEY_PLACEHOLDER";
            MD5Util md5Util = new MD5Util();
            moretendencyReqBean.setDigest(md5Util.getMD5ofStr(signString));
            requestParams.setJsonObj(new BeanJsonObject(context, moretendencyReqBean));
            ConnectSersvice.instance().connectService(requestParams, this, MoretendencyRespBean.class, context, "", "/cim-liuye/v107/case/patient/moretendency");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 功能描述:处方治疗记录
     * @param tag
     * @param prescriptionMedicationReqBean
     */
    public void updateMedication(String tag, PrescriptionMedicationReqBean prescriptionMedicationReqBean) {
        try {
            HttpRequestParams requestParams = new HttpRequestParams();
            requestParams.setTag(tag);
            // Same signing steps, with the reply parsed as PrescriptionMedicationResBean.
            prescriptionMedicationReqBean.setTs(StringUtil.getRandomNum());
            String signString = prescriptionMedicationReqBean.getAccount() + prescriptionMedicationReqBean.getTs()
                    + prescriptionMedicationReqBean.getImeiuuid() + prescriptionMedicationReqBean.getAppCode() + "SIGN_KEY_PLACEHOLDER";
            MD5Util md5Util = new MD5Util();
            prescriptionMedicationReqBean.setDigest(md5Util.getMD5ofStr(signString));
            requestParams.setJsonObj(new BeanJsonObject(context, prescriptionMedicationReqBean));
            ConnectSersvice.instance().connectService(requestParams, this, PrescriptionMedicationResBean.class, context, "", "/cim-liuye/v107/case/updateMedication");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Failures go straight to the callback; the base class handlers are not called.
     */
    @Override
    public void onFail(String result) {
    	callback.onFail(result);
    }
    
    @Override
    public void onSysFail(int code, String msg) {
    	callback.onSysFail(code, msg);
    }
    
    @Override
    public Context getContext() {
        return context;
    }
    /**
     * Results of any type not listed below are ignored.
     */
    @Override
    public void onComplete(Object result) {
        if(result instanceof DiagnosisTreatmentRecordResBean) {
            DiagnosisTreatmentRecordResBean diagnosisTreatmentRecordResBean = (DiagnosisTreatmentRecordResBean) result;
            // Each save reply has its own success code: BS357 for treatment, BS361 for examination
            // and BS359 for prescription. Each success yields the saved record's casehisCid.
            if(diagnosisTreatmentRecordResBean.getResultJson().getMsgCode().equals("BS357")) {
                callback.onRecordSaved(diagnosisTreatmentRecordResBean.getResultJson().getData().getCasehisCid());
            } else {
                // A non-success reply reaches the same onSysFail as a transport failure, with code
                // 0 and an empty message.
                callback.onSysFail(0,"");
            }
        } else if( result instanceof CheckedRecordResBean) {
            // The variable name comes from the treatment branch, but here it holds the examination
            // reply.
            CheckedRecordResBean diagnosisTreatmentRecordResBean = (CheckedRecordResBean) result;
            if(diagnosisTreatmentRecordResBean.getResultJson().getMsgCode().equals("BS361")) {
                callback.onRecordSaved(diagnosisTreatmentRecordResBean.getResultJson().getData().getCasehisCid());
            } else{
                callback.onSysFail(0,"");
            }
        } else if(result instanceof PrescriptionMedicationResBean) {
            PrescriptionMedicationResBean diagnosisTreatmentRecordResBean = (PrescriptionMedicationResBean) result;
            if(diagnosisTreatmentRecordResBean.getResultJson().getMsgCode().equals("BS359")) {
                callback.onRecordSaved(diagnosisTreatmentRecordResBean.getResultJson().getData().getCasehisCid());
            } else {
                callback.onSysFail(0,"");
            }
        } else if(result instanceof MoretendencyRespBean)
        {
            MoretendencyRespBean moretendencyRespBean = (MoretendencyRespBean) result;
            // BS353 marks success for the tendency load, and the data object is passed on whole.
            if(moretendencyRespBean.getResultJson().getMsgCode().equals("BS353")) {
                callback.onMoretendencies(moretendencyRespBean.getResultJson().getData());
            }else{
                callback.onSysFail(0, "");
            }

        }
    }

}
