/*
 * Sends the doctor-side medicine requests (QR code applications, application history, delivery
 * addresses, medicine selection and sending) through the shared ConnectSersvice and hands each
 * reply to one MedicineQrcodeCallBack. Every request method builds its parameters with
 * buildRequestParams, names the response class the reply should be parsed into, and registers this
 * presenter as the listener. Replies come back through onComplete, which picks a branch by the
 * reply's class and forwards the reply only when its message code matches the code paired with
 * that class. Failures skip that check and go straight to the callback's onFail or onSysFail.
 */
package com.melnovik.dh.ui.medicine.activitys.api;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.medicine.activitys.callback.MedicineQrcodeCallBack;
import com.melnovik.dh.ui.medicine.beans.request.AddressListReqBean;
import com.melnovik.dh.ui.medicine.beans.request.ApplicationRecordReqBean;
import com.melnovik.dh.ui.medicine.beans.request.ApplyQRcodeReqBean;
import com.melnovik.dh.ui.medicine.beans.request.CreateAddressReqBean;
import com.melnovik.dh.ui.medicine.beans.request.DeleteAddressReqBean;
import com.melnovik.dh.ui.medicine.beans.request.DoctorSelectMedicineReqBean;
import com.melnovik.dh.ui.medicine.beans.request.EditAddressReqBean;
import com.melnovik.dh.ui.medicine.beans.request.SendDoctorMedicineReqBean;
import com.melnovik.dh.ui.medicine.beans.request.SubmitQRcodeReqBean;
import com.melnovik.dh.ui.medicine.beans.response.AddressIsdefaultResBean;
import com.melnovik.dh.ui.medicine.beans.response.AddressListResBean;
import com.melnovik.dh.ui.medicine.beans.response.ApplicationRecordResBean;
import com.melnovik.dh.ui.medicine.beans.response.ApplyQRcodeResBean;
import com.melnovik.dh.ui.medicine.beans.response.CreateAddressResBean;
import com.melnovik.dh.ui.medicine.beans.response.DeleteAddressResBean;
import com.melnovik.dh.ui.medicine.beans.response.DoctorSelectMedicineResBean;
import com.melnovik.dh.ui.medicine.beans.response.EditAddressResBean;
import com.melnovik.dh.ui.medicine.beans.response.SendDoctorMedicineResBean;
import com.melnovik.dh.ui.medicine.beans.response.SubmitQRcodeResBean;

public class DoctorMedicinePresenter extends BaseRequestCallback {
    /**
     * Used both to build request parameters and as the context handed to the network call, and
     * returned from getContext.
     */
    private Context context;
    /**
     * Receives every result and failure; it is set only by the constructor and called directly by
     * each handler, so a non-null callback is required.
     */
    MedicineQrcodeCallBack callback;

    public DoctorMedicinePresenter(Context context, MedicineQrcodeCallBack callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object object) {
        if (object instanceof ApplyQRcodeResBean) {
            ApplyQRcodeResBean resBean = (ApplyQRcodeResBean) object;
            if (TextUtils.equals("BS407", resBean.getResultJson().getMsgCode())) {
                callback.onApplyQRcode(resBean);
            }
        } else if (object instanceof SubmitQRcodeResBean) {
            SubmitQRcodeResBean resBean = (SubmitQRcodeResBean) object;
            if (TextUtils.equals("BS408", resBean.getResultJson().getMsgCode())) {
                callback.onSubmitQRcode(resBean);
            }
        } else if (object instanceof ApplicationRecordResBean) {
            ApplicationRecordResBean resBean = (ApplicationRecordResBean) object;
            if (TextUtils.equals("BS414", resBean.getResultJson().getMsgCode())) {
                callback.onApplicationRecord(resBean);
            }
        } else if (object instanceof AddressListResBean) {
            AddressListResBean resBean = (AddressListResBean) object;
            if (TextUtils.equals("BS2120", resBean.getResultJson().getMsgCode())) {
                callback.onAddressList(resBean);
            }
        } else if (object instanceof AddressIsdefaultResBean) {
            AddressIsdefaultResBean resBean = (AddressIsdefaultResBean) object;
            if (TextUtils.equals("BS2121", resBean.getResultJson().getMsgCode())) {
                callback.onAddressIsdefault(resBean);
            }
        } else if (object instanceof CreateAddressResBean) {
            CreateAddressResBean resBean = (CreateAddressResBean) object;
            if (TextUtils.equals("BS2122", resBean.getResultJson().getMsgCode())) {
                callback.onCreateAddress(resBean);
            }
        } else if (object instanceof DeleteAddressResBean) {
            DeleteAddressResBean resBean = (DeleteAddressResBean) object;
            if (TextUtils.equals("BS2123", resBean.getResultJson().getMsgCode())) {
                callback.onDeleteAddress(resBean);
            }
        } else if (object instanceof EditAddressResBean) {
            EditAddressResBean resBean = (EditAddressResBean) object;
            if (TextUtils.equals("BS2124", resBean.getResultJson().getMsgCode())) {
                callback.onEditAddress(resBean);
            }
        } else if (object instanceof DoctorSelectMedicineResBean) {
            DoctorSelectMedicineResBean resBean = (DoctorSelectMedicineResBean) object;
            if (TextUtils.equals("BS429", resBean.getResultJson().getMsgCode())) {
                callback.onDoctorSelectMedicine(resBean);
            }
        } else if (object instanceof SendDoctorMedicineResBean) {
            SendDoctorMedicineResBean resBean = (SendDoctorMedicineResBean) object;
            if (TextUtils.equals("BS430", resBean.getResultJson().getMsgCode())) {
                callback.onSendDoctorMedicine(resBean);
            }
        }
    }

    /**
     * Every request method follows this pattern: the uuid and request bean go through
     * buildRequestParams with the stored context, and the response class passed here decides which
     * onComplete branch the reply lands in; this one expects ApplyQRcodeResBean and is answered
     * through onApplyQRcode.
     */
    public void requestApplyQRcode(String uuid, ApplyQRcodeReqBean reqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(uuid, context, reqBean), this,
                ApplyQRcodeResBean.class, context, "", "/cim-medicine-gwy/v260/assistant/doctor/medicineQrcodeApplyList");
    }

    /**
     * Reply is parsed as SubmitQRcodeResBean and reaches onSubmitQRcode only with code "BS408".
     */
    public void requestSubmitQRcode(String uuid, SubmitQRcodeReqBean reqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(uuid, context, reqBean), this,
                SubmitQRcodeResBean.class, context, "", "/cim-medicine-gwy/v260/assistant/doctor/medicineQrcodeApply");
    }

    /**
     * Reply is parsed as ApplicationRecordResBean and reaches onApplicationRecord only with code
     * "BS414".
     */
    public void requestApplicationRecord(String uuid, ApplicationRecordReqBean reqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(uuid, context, reqBean), this,
                ApplicationRecordResBean.class, context, "", "/cim-medicine-gwy/v260/assistant/doctor/medicineQrcodeApplyHistory");
    }

    /**
     * The address requests use a different gateway prefix from the medicine requests; this reply
     * reaches onAddressList only with code "BS2120".
     */
    public void requestAddressList(String uuid, AddressListReqBean reqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(uuid, context, reqBean), this,
                AddressListResBean.class, context, "", "/cim-wmall-gwy/user/address/list");
    }

    /**
     * Reply reaches onCreateAddress only with code "BS2122".
     */
    public void requestCreateAddress(String uuid, CreateAddressReqBean reqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(uuid, context, reqBean), this,
                CreateAddressResBean.class, context, "", "/cim-wmall-gwy/user/address/create");
    }

    /**
     * Reply reaches onDeleteAddress only with code "BS2123".
     */
    public void requestDeleteAddress(String uuid, DeleteAddressReqBean reqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(uuid, context, reqBean), this,
                DeleteAddressResBean.class, context, "", "/cim-wmall-gwy/user/address/delete");
    }

    /**
     * Reply reaches onEditAddress only with code "BS2124".
     */
    public void requestEditAddress(String uuid, EditAddressReqBean reqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(uuid, context, reqBean), this,
                EditAddressResBean.class, context, "", "/cim-wmall-gwy/user/address/update");
    }

    /**
     * Reply is parsed as DoctorSelectMedicineResBean and reaches onDoctorSelectMedicine only with
     * code "BS429".
     */
    public void requestDoctorSelectMedicine(String uuid, DoctorSelectMedicineReqBean reqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(uuid, context, reqBean), this,
                DoctorSelectMedicineResBean.class, context, "", "/cim-medicine-gwy/v260/assistant/medicine/list");
    }

    /**
     * Reply is parsed as SendDoctorMedicineResBean and reaches onSendDoctorMedicine only with code
     * "BS430".
     */
    public void requestSendDoctorMedicine(String uuid, SendDoctorMedicineReqBean reqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(uuid, context, reqBean), this,
                SendDoctorMedicineResBean.class, context, "", "/cim-medicine-gwy/v260/assistant/medicine/send");
    }


    /**
     * Passes the error text straight to the callback and, unlike DrugStoreExistPresenter and
     * DrugStoreMapPresenter, does not call super.onFail.
     */
    @Override
    public void onFail(String errMsg) {
        callback.onFail(errMsg);
    }

    /**
     * Forwards the code and text unchanged and does not call super.onSysFail.
     */
    @Override
    public void onSysFail(int errCode, String errMsg) {
        callback.onSysFail(errCode, errMsg);
    }

    /**
     * Returns the constructor's context; nothing in this class replaces it later.
     */
    @Override
    public Context getContext() {
        return context;
    }
}
