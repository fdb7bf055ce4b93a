/*
 * Receives DoctorMedicinePresenter's results: each of its request types has a matching hook here,
 * which the presenter calls only when the reply carries the message code it expects. Hooks are
 * empty by default, so a screen overrides just the ones it uses, and failures arrive through the
 * BaseUICallBack methods.
 */
package com.melnovik.dh.ui.medicine.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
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

public abstract class MedicineQrcodeCallBack implements BaseUICallBack {
    /**
     * Called only for an apply reply whose code is "BS407".
     */
    public void onApplyQRcode(ApplyQRcodeResBean resBean) {}
    public void onSubmitQRcode(SubmitQRcodeResBean resBean) {}
    public void onApplicationRecord(ApplicationRecordResBean resBean) {}
    public void onAddressList(AddressListResBean resBean) {}
    /**
     * Called by the presenter for an AddressIsdefaultResBean with code "BS2121".
     */
    public void onAddressIsdefault(AddressIsdefaultResBean resBean) {}
    public void onCreateAddress(CreateAddressResBean resBean) {}
    public void onDeleteAddress(DeleteAddressResBean resBean) {}
    public void onEditAddress(EditAddressResBean resBean) {}
    public void onDoctorSelectMedicine(DoctorSelectMedicineResBean resBean) {}
    /**
     * Called only for a send reply whose code is "BS430".
     */
    public void onSendDoctorMedicine(SendDoctorMedicineResBean resBean) {}
}
