/*
 * Abstract description of one connect dialog: subclasses supply the avatar URL, name, detail text
 * and confirm action, while cancelable and system-alert both default to false.
 */
package com.melnovik.dh.utils.connectdialog;

import android.content.Context;

/**
 *
 * 弹出框公共参数
 *
 */
public abstract class ConnectInfo {
	Context context;
	
	public ConnectInfo(Context context) {
		this.context = context;
	}
	
	public boolean isCancelable() {
		return false;
	}
	
	public boolean isSystemAlert() {
		return false;
	}
	
	public abstract String getAvatarUrl();
	
	public abstract String getName();

	public abstract String getDetail();
	
	public abstract void  onConfirm();
}
