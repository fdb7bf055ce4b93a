/*
 * Client for three doctor-dynamic endpoints: the linked-doctor dynamic list, one doctor's dynamic
 * list, and changing a dynamic's pinned state. Each request method hands its bean and this
 * callback to ConnectSersvice. The two list calls share DoctorDynamicResBean as the reply type,
 * and the pin call uses DoctorDynamicNailResBean. onComplete tells them apart first by type and
 * then by message code, so one listener receives every outcome.
 */
package com.melnovik.dh.ui.exercises.requests;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.exercises.beans.request.DoctorDynamicNailReqBean;
import com.melnovik.dh.ui.exercises.beans.request.DoctorDynamicReqBean;
import com.melnovik.dh.ui.exercises.beans.request.SomeDoctorDynamicReqBean;
import com.melnovik.dh.ui.exercises.beans.response.DoctorDynamicNailResBean;
import com.melnovik.dh.ui.exercises.beans.response.DoctorDynamicResBean;
import com.melnovik.dh.ui.exercises.callbacks.DoctorDynamicCallBack;

/**
 * 描述：医生动态
 *
 */
public class DoctorDynamicRequest extends BaseRequestCallback {

    private Context context;
    private DoctorDynamicCallBack listener;

    public DoctorDynamicRequest(Context context, DoctorDynamicCallBack listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onComplete(Object result) {
        // Both list endpoints reply with DoctorDynamicResBean, so the message code picks the
        // branch. "BS368" goes to onDynamicListSuccess, "BS370" goes to onDynamicSuccess, and any
        // other code, null included, goes to onError.
        if (result instanceof DoctorDynamicResBean) {
            DoctorDynamicResBean doctorDynamicResBean = (DoctorDynamicResBean) result;
            if (TextUtils.equals("BS368", doctorDynamicResBean.getResultJson().getMsgCode())) {
                listener.onDynamicListSuccess(doctorDynamicResBean);
            } else if (TextUtils.equals("BS370", doctorDynamicResBean.getResultJson().getMsgCode())) {
                listener.onDynamicSuccess(doctorDynamicResBean);
            } else {
                listener.onError();
            }
        } else if (result instanceof DoctorDynamicNailResBean) {
            DoctorDynamicNailResBean doctorDynamicNailResBean = (DoctorDynamicNailResBean) result;
            // A pin change succeeds only on "BS400"; anything else is reported as onError.
            if (TextUtils.equals("BS400", doctorDynamicNailResBean.getResultJson().getMsgCode())) {
                listener.onNailSuccess(doctorDynamicNailResBean);
            } else {
                listener.onError();
            }
        }

    }

    /**
     * 医生动态
     *
     * @param token
     * @param bean
     */
    public void requestDoctorDynamicList(final String token, final DoctorDynamicReqBean bean) {
        // Shares its reply type with requestSomeDoctorDynamicList, so a caller that fires both
        // cannot tell from the type alone which reply arrived.
        ConnectSersvice.instance().connectService(
                buildRequestParams(token, context, bean),
                this,
                DoctorDynamicResBean.class,
                context,
                "",
                "/cim-liuye/v250/assistant/dynamicLinkedDoctor/list"
        );
    }

    /**
     * 某个医生的动态
     *
     * @param token
     * @param bean
     */
    public void requestSomeDoctorDynamicList(final String token, final SomeDoctorDynamicReqBean bean) {
        ConnectSersvice.instance().connectService(
                buildRequestParams(token, context, bean),
                this,
                DoctorDynamicResBean.class,
                context,
                "",
                "/cim-liuye/v250/assistant/doctorDynamic/list"
        );
    }

    /**
     * 医生动态置顶状态修改
     *
     * @param token
     * @param bean
     */
    public void requestPinnedChange(final String token, final DoctorDynamicNailReqBean bean) {
        ConnectSersvice.instance().connectService(
                buildRequestParams(token, context, bean),
                this,
                DoctorDynamicNailResBean.class,
                context,
                "",
                "/cim-liuye/v250/assistant/dynamicLinkedDoctor/changepinned"
        );
    }

    /**
     * Unlike the request classes that filter by endpoint path, this one never calls the base
     * class's onFail, so every failure goes only to the listener.
     */
    public void onFail(String exceptionType) {
        listener.onFail(exceptionType);
    }

    /**
     * System failures behave the same way: the HTTP code and type pass straight to the listener.
     */
    public void onSysFail(int sysHttpCode, String exceptionType) {
        listener.onSysFail(sysHttpCode, exceptionType);
    }
}
