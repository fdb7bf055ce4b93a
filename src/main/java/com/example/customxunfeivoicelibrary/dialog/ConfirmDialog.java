/*
 * Builds and shows a two-button confirmation dialog whose message, button labels and click
 * behavior come from a ConfirmDialogAction. The Dialog is built on the first show call and kept in
 * the public field. Later calls reshow that same dialog with the views, texts and listeners of the
 * first action, so any action passed later is not used. dismiss closes the dialog but keeps it for
 * reuse.
 */
package com.example.customxunfeivoicelibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.customxunfeivoicelibrary.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ConfirmDialog {
	private Context context;
	public Dialog dialog = null;

	public ConfirmDialog(Context context){

		this.context = context;
	}

	public Dialog show(final ConfirmDialogAction action) {

		LayoutInflater inflater = LayoutInflater.from(context);

		// Only the first call inflates the layout and wires the listeners, so the action captured
		// here serves every later click.
		if (dialog == null) {
			final View view = inflater.inflate(
					R.layout.dialog_two_button_s102_notitle_layout, null);
			TextView content = (TextView) view.findViewById(R.id.content);
			final Button confirm = (Button) view.findViewById(R.id.confirm);
			Button cancel = (Button) view.findViewById(R.id.cancel);

			confirm.setText(action.getConfirmText());
			cancel.setText(action.getCancelText());
			content.setText(action.getMessage().toString());
			dialog = new Dialog(context, R.style.dialog);
			dialog.setContentView(view);

			confirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Dismissal happens before onConfirm, so the callback runs with the dialog
                    // already closing; an action that returns false keeps it open.
                    if (action.shouldDismissOnConfirm()) {
                        dialog.dismiss();
                    }

                    action.onConfirm();
                        NBSEventTraceEngine.onClickEventExit();
                }
            });

			cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Cancel always dismisses first and then notifies the action.
                    dialog.dismiss();
                    action.onCancel();
                        NBSEventTraceEngine.onClickEventExit();
                }
            });

			if (action.isAlertWindow())
				dialog.getWindow().setType(
						WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog2) {
                }
            });
			dialog.setCancelable(true);
			// The back key closes the dialog, but a touch outside it does not.
			dialog.setCanceledOnTouchOutside(false);
			if (action.isAlertWindow())
				dialog.getWindow().setType(
						WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		}

		dialog.show();
		return dialog;
	}

	public void dismiss() {

		if (dialog != null) {

			dialog.dismiss();
		}
	}
}
