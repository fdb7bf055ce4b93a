/*
 * Requests follow-up plans, plan termination, saved templates, template deletion and medication
 * use records. Each reply reaches the TemplateCallBack view only when it carries the code expected
 * for that reply type; any other code gives no callback. The request methods build parameters and
 * connect with MediaContext.context rather than the context passed to the constructor, which is
 * kept only for getContext. Failures always reach the view, and the base handler runs first except
 * for one path.
 */
package com.melnovik.dh.ui.doctor.activitys.network;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.media.core.MediaContext;
import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.doctor.beans.request.DeleteTemplateReqBean;
import com.melnovik.dh.ui.doctor.beans.request.FollowUpReqBean;
import com.melnovik.dh.ui.doctor.beans.request.MedicationReminderReqBean;
import com.melnovik.dh.ui.doctor.beans.request.MyTemplateReqBean;
import com.melnovik.dh.ui.doctor.beans.request.TerminationReqBean;
import com.melnovik.dh.ui.doctor.beans.response.DeleteTemplateResBean;
import com.melnovik.dh.ui.doctor.beans.response.FollowUpResBean;
import com.melnovik.dh.ui.doctor.beans.response.MedicationReminderResBean;
import com.melnovik.dh.ui.doctor.beans.response.MyTemplateResBean;
import com.melnovik.dh.ui.doctor.beans.response.TerminationResBean;

/**
 * 描述:随访模板
 *
 */
public class FollowUpCallback extends BaseRequestCallback {

    /**
     * 上下文参数
     */
    private Context context;
    /**
     * 网络请求回调回传接口
     */
    private com.melnovik.dh.ui.doctor.activitys.c.TemplateCallBack view;

    public FollowUpCallback(Context context, com.melnovik.dh.ui.doctor.activitys.c.TemplateCallBack view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onComplete(Object object) {
        // TextUtils.equals accepts a null code, so a reply without one falls through quietly, but
        // getResultJson must still return an object here.
        if (object instanceof FollowUpResBean) {
            FollowUpResBean followUpResBean = (FollowUpResBean) object;
            if (TextUtils.equals("BS447", followUpResBean.getResultJson().getMsgCode())) {
                view.onFollowUpLoaded(followUpResBean);
            }
        } else if (object instanceof TerminationResBean) {
            TerminationResBean terminationResBean = (TerminationResBean) object;
            if (TextUtils.equals("BS448", terminationResBean.getResultJson().getMsgCode())) {
                view.onTerminationLoaded(terminationResBean);
            }
        } else if (object instanceof MyTemplateResBean) {
            MyTemplateResBean myTemplateResBean = (MyTemplateResBean) object;
            if (TextUtils.equals("BS418", myTemplateResBean.getResultJson().getMsgCode())) {
                view.onTemplatesLoaded(myTemplateResBean);
            }
        } else if (object instanceof DeleteTemplateResBean) {
            DeleteTemplateResBean deleteTemplateResBean = (DeleteTemplateResBean) object;
            if (TextUtils.equals("BS419", deleteTemplateResBean.getResultJson().getMsgCode())) {
                view.onTemplateDeleted(deleteTemplateResBean);
            }
        } else if (object instanceof MedicationReminderResBean) {
            MedicationReminderResBean medicationReminderResBean = (MedicationReminderResBean) object;
            if (TextUtils.equals("BS450", medicationReminderResBean.getResultJson().getMsgCode())) {
                view.onReminderLoaded(medicationReminderResBean);
            }
        }
    }

    public void requestFollowUpList(String cmd, FollowUpReqBean followUpReqBean) {
        // Both the parameter building and the service call use MediaContext.context, so this
        // request does not depend on the context stored in this object.
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, MediaContext.context,
                followUpReqBean), this, FollowUpResBean.class, MediaContext.context, "",
                "/cim-advice-gwy/v271/followupplan/list");
    }

    public void requestTermination(String cmd, TerminationReqBean terminationReqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, MediaContext.context,
                terminationReqBean), this, TerminationResBean.class, MediaContext.context, "",
                "/cim-advice-gwy/v271/followupplan/termination");
    }

    public void requestTemplateList(String cmd, MyTemplateReqBean myTemplateReqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, MediaContext.context,
                myTemplateReqBean), this, MyTemplateResBean.class, MediaContext.context, "",
                "/cim-advice-gwy/v271/recheck/modelQuery");
    }

    public void requestDeleteTemplate(String cmd, DeleteTemplateReqBean deleteTemplateReqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, MediaContext.context,
                deleteTemplateReqBean), this, DeleteTemplateResBean.class, MediaContext.context, "",
                "/cim-advice-gwy/v271/recheck/modelDelete");
    }

    public void requestMedicationReminder(String cmd, MedicationReminderReqBean medicationReminderReqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, MediaContext.context,
                medicationReminderReqBean), this, MedicationReminderResBean.class, MediaContext.context, "",
                "/cim-advice-gwy/v271/patient/druguseinfo/list");
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onFail(String url) {
        // The base handler is skipped only when the patient list path fails while
        // HomeFragmentActivity is the top activity. view.onFail below runs in every case, so the
        // view must cope with failures that the base class did not report.
        if (TextUtils.equals(url, "/cim-user-gwy/v107/user/friend/doctor/patientList") && AcaApplication.getInstance().getTopActivity
                () instanceof HomeFragmentActivity) {

        } else {
            super.onFail(url);
        }
        view.onFail(url);
    }

    @Override
    public void onSysFail(int code, String url) {
        // The same rule as onFail is applied to system failures, and the code is passed to the
        // view unchanged.
        if (TextUtils.equals(url, "/cim-user-gwy/v107/user/friend/doctor/patientList") && AcaApplication.getInstance().getTopActivity
                () instanceof HomeFragmentActivity) {

        } else {
            super.onSysFail(code, url);
        }
        view.onSysFail(code, url);
    }
}
