/*
 * Declares the callback through which a bound-account result, an AccountNumberRespBean, reaches
 * the screen that requested it.
 */
package com.melnovik.dh.ui.personinfo.activitys.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.personinfo.beans.response.AccountNumberRespBean;

public interface AccountNumberCallback extends BaseUICallBack{
	
	public void onAccountNumber(AccountNumberRespBean message);

}
