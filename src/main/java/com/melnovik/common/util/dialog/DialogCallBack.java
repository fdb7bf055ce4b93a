/*
 * Supplies the text, button labels and behaviour flags that DialogUtil reads when it builds a
 * dialog, and receives that dialog's button clicks. Subclasses must provide the content text and
 * the right-button handler. Every other hook has a default, such as an empty title, no
 * system-alert window and a dialog that cannot be cancelled.
 */
package com.melnovik.common.util.dialog;

import android.content.Context;
import android.text.Spanned;

public abstract class DialogCallBack {

	/**
	 * Package-private, so code in this package can read the context passed to the constructor.
	 */
	Context context;
	public DialogCallBack(Context context){
		this.context = context;
	}
	/**
	 * 标题
	 * 
	 * @return
	 */
	public String dialogTitleText(){
		return "";
	}

	/**
	 * 正文内容
	 * 
	 * @return
	 */
	public abstract String dialogContextText();
	
	/**
	 * 正文内容
	 * 
	 * @return
	 */
	public Spanned contextText(){
		// Returns null by default, and DialogUtil shows this only when dialogContextText() is null
		// or empty.
		return null;
	}
	
	/**
	 * 设置标题布局是否可见
	 */
	public boolean isTitleShow(){
		return false;
	}
	
	/**
	 * 确认按钮回调
	 */
	public abstract void dialogRightBtnClick();

	public void dialogRightBtnClick(String value) {
	};

	public void dialogLeftBtnClick() {
	};

	/**
	 * 该字符串不为空，则在一按钮dialog 上显示 左边按钮扣字 默认为“取消”
	 * 
	 */
	public String setLeftText() {
		return "取消";
	};
	
	public String setRightText() {
		return "确认";
	};

	/**
	 * 对话框点击其他表面消失
	 * 
	 * 默认为false
	 * 
	 * @return
	 */
	public boolean isCancel() {
		return false;
	}
	/**
	 * 对话框是否消失
	 * 
	 * 默认为true
	 * 
	 * @return
	 */
	public boolean isDismiss() {
		return true;
	}
	
	/**
	 * 是否显示在系统上
	 * 
	 * @return
	 */
	public boolean isSystenAlert(){
		return false;
	}
	/**
	 * 跳转界面标识
	 * 
	 * @return
	 */
	public Class setDisclaimerClass(){
		return null;
	}
	
	
	/**
	 * 是否显示清下一项标识
	 * 
	 * @return
	 */
	public boolean isShowNextTip(){
		return true;
	}
}
