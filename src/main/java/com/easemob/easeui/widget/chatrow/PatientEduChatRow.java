/*
 * A chat row for a patient education message. It inflates a layout chosen by message direction and
 * looks up a title view and an introduction view. It then fills them from a JSON object stored in
 * the message's "patientEduObj" attribute. Tapping the bubble only writes a log line.
 */
package com.easemob.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.CMLog;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.beans.response.PatientEduMyTemplateResBean;

public class PatientEduChatRow extends EaseChatRow{
	
	protected TextView patientEduTitleTV;
	protected TextView patientEduIntroduction;
	/**
	 * Holds the last object parsed in onSetUpView. It stays null if parsing has never succeeded.
	 */
	PatientEduMyTemplateResBean.ResJson.PEduData data;

	public PatientEduChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	public PatientEduChatRow(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
		super(context, message, position, adapter, viewType);
	}

	@Override
	protected void onInflatView() {
		
		
		inflater.inflate(message.direct == EMMessage.Direct.RECEIVE ? R.layout.patientedu_chatrowitem_rev_layout : R.layout.patientedu_chatrowitem_send_layout, this);

	}

	@Override
	protected void onFindViewById() {
		// These ids must exist in both layouts, or the lookups return null and the setText calls
		// fail inside the catch below.
		patientEduTitleTV = (TextView) findViewById(R.id.patientEduTitle);
		patientEduIntroduction = (TextView)findViewById(R.id.patientEduSendIntroduction);
	}

	@Override
	protected void onUpdateView() {
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onSetUpView() {
		try {
			 // A missing attribute, failed parse or null view all land in the catch, which leaves
			 // both texts unchanged.
			 data = (PatientEduMyTemplateResBean.ResJson.PEduData) GsonHelp.jsonStringToObject(message.getStringAttribute("patientEduObj"), PatientEduMyTemplateResBean.ResJson.PEduData.class, context);

			patientEduTitleTV.setText(data.getPatientEduTitle());
			patientEduIntroduction.setText(data.getPatientEduForeword());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onBubbleClick() {
		CMLog.e(TAG, "patientEdu bubble click.");		
	}

}
