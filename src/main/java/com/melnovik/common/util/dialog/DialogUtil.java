/*
 * Builds and shows a one-button dialog with no title, driven by a DialogCallBack. The layout is
 * inflated, and the content and button text come from the callback. A click dismisses the dialog
 * and then calls dialogRightBtnClick(). isCancel() decides whether the back key cancels the
 * dialog, and isSystenAlert() raises the window to a system alert. A touch outside the dialog
 * never closes it.
 */
package com.melnovik.common.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.melnovik.common.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 
* ClassName: DialogUtil 
* Description: dialog 
 */
public class DialogUtil {
	
	public static Dialog dialog = null;

	/**
	 * (一个按钮) 对话框
	 * 
	 * @param context
	 * @param dialogCallBack
	 */
	public static Dialog showOneButtonS102NoTitleDialog(Context context, final DialogCallBack dialogCallBack) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_one_button_s102_notitle_layout, null);
		
		TextView contentTV = (TextView) view.findViewById(R.id.content);
		Button confirm = (Button) view.findViewById(R.id.confirm);
		
		confirm.setText(dialogCallBack.setRightText());
		
		// Uses dialogContextText() unless it is null or empty; in that case it shows the Spanned
		// from contextText(), which may itself be null.
		contentTV.setText(TextUtils.isEmpty(dialogCallBack.dialogContextText())?dialogCallBack.contextText():dialogCallBack.dialogContextText());
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(view);

		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Dismissing first means the dialog is already closed when the callback runs.
				dialog.dismiss();
				dialogCallBack.dialogRightBtnClick();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		dialog.setCancelable(dialogCallBack.isCancel());
		if (dialogCallBack.isSystenAlert()) {
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		}
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});
		dialog.show();
		// Set after show(), so it applies whatever isCancel() returned.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

}
