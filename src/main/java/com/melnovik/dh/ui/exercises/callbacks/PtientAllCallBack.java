/*
 * Declares the callback for a PtientAllResBean reply with abstract onSuccess and onError, leaving
 * onFail and onSysFail to its subclasses.
 */
package com.melnovik.dh.ui.exercises.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.exercises.beans.response.PtientAllResBean;

public abstract class PtientAllCallBack implements BaseUICallBack{
	public  abstract  void  onSuccess(PtientAllResBean ptientAllResBean);
	public  abstract  void  onError();
}
