/*
 * Supplies the message, labels and flags that ConfirmDialog reads; subclasses must give onConfirm
 * and getMessage, while the defaults dismiss on confirm, use a normal window and ignore cancel.
 */
package com.example.customxunfeivoicelibrary.dialog;

import android.content.Context;

public abstract class ConfirmDialogAction{
	Context context;

	public ConfirmDialogAction(Context context){
		this.context = context;
	}
	public abstract void onConfirm();
	public void onCancel(){}
	public String getCancelText(){
		return "取消";
	}
	public String getConfirmText(){
		return "确定";
	}
	public abstract String getMessage();
	public boolean shouldDismissOnConfirm(){
		return true;
	}
	public boolean isAlertWindow(){
		return false;
	}

}
