/*
 * A chat row for a custom inquiry message. It inflates a receive or send layout according to the
 * message direction and binds no views or data of its own, since the find-view and set-up hooks
 * are empty. Tapping the bubble opens the patient course-of-disease screen, but only when the
 * message's custom type attribute is 3. The patient details come from a JSON string attribute,
 * which is converted into a patient info object and passed as an intent extra.
 */
package com.easemob.easeui.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.CMLog;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.office.beans.response.OfficeListBean;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;

public class InquiryCodChatRow extends EaseChatRow {

    public InquiryCodChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);

    }

    public InquiryCodChatRow(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
    }

    @Override
    protected void onInflatView() {
        // Received messages use the receive layout, and every other direction falls back to the
        // send layout.
        inflater.inflate(message.direct == EMMessage.Direct.RECEIVE ? R.layout.inquiry_cod_chatrow_rev_item : R.layout.inquiry_cod_chatrow_send_item, this);

    }

    @Override
    protected void onFindViewById() {

    }

    @Override
    protected void onUpdateView() {
        // This refreshes the whole list through the shared adapter, not just this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {

    }

    @Override
    protected void onBubbleClick() {
        // only custom message type 3 opens the patient's course of disease
        if (message.getIntAttribute("cttqCustomMsgType", 0) == 3) {
            // The intent is built outside the try, so the screen still opens when parsing fails,
            // just without any extras.
            Intent intent = new Intent(context, PatientCourseOfDiseaseActivity.class);
            try {
                // A failed conversion, or a null result that throws on the getters below, jumps
                // straight to the catch, so both extras are skipped together.
                OfficeListBean.PatList patList = (OfficeListBean.PatList) GsonHelp.jsonStringToObject(message.getStringAttribute("patientInfo", ""), OfficeListBean.PatList.class, context);
                PatientInfo patientInfo = new PatientInfo();
                patientInfo.setAge(patList.getAge());
                patientInfo.setPatientCid(patList.getPatCid());
                patientInfo.setPhoto(patList.getHeadUrl());
                patientInfo.setPatientName(patList.getPatName());
                patientInfo.setSex(patList.getSex());
                intent.putExtra("INTENT_PATIENT_INFO", patientInfo);

                intent.putExtra("ishidebottom",true);
            } catch (Exception e) {
                e.printStackTrace();
                CMLog.e("onBubbleClick", "进入患者病程参数序列化失败");
            }
            // This runs for every type 3 message, whether or not the patient data parsed.
            context.startActivity(intent);
        }
	

    }

}
