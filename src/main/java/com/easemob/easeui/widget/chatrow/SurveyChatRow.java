/*
 * A chat row for a survey message. It inflates a layout chosen by message direction and looks up a
 * title view and a date view. It fills them from the string attributes "surveyTitle" and
 * "surveyDate". Tapping the bubble logs a line and opens nothing.
 */
package com.easemob.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.melnovik.common.util.CMLog;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.beans.response.AdviceMyTemplateResBean;

public class SurveyChatRow extends EaseChatRow{
	
	protected TextView surveyTitleTV;
	protected TextView surveyDateTV;

	public SurveyChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	public SurveyChatRow(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
		super(context, message, position, adapter, viewType);
	}

	@Override
	protected void onInflatView() {
		
		
		inflater.inflate(message.direct == EMMessage.Direct.RECEIVE ? R.layout.survey_chatrowitem_rev_layout : R.layout.survey_chatrowitem_send_layout, this);

	}

	@Override
	protected void onFindViewById() {
		surveyTitleTV = (TextView) findViewById(R.id.surveyTitle);
		surveyDateTV = (TextView) findViewById(R.id.surveyDate);
	}

	@Override
	protected void onUpdateView() {
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onSetUpView() {
		try {
			// Both attributes are read before either view is set, so if either one is missing, the
			// exception leaves both views untouched.
			String surveyTitle = message.getStringAttribute("surveyTitle");
			String surveyDate = message.getStringAttribute("surveyDate");

			surveyTitleTV.setText(surveyTitle);
			surveyDateTV.setText(surveyDate);
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onBubbleClick() {
		// This is logged at error level, although nothing has failed.
		CMLog.e(TAG, "survey bubble click.");
		new AdviceMyTemplateResBean.ResJson.MyTemplate();


	}

}
