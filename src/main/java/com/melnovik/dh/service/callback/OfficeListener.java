/*
 * Callback contract for the office query: onPatientLoaded delivers data, onEmpty signals no data,
 * and failures arrive through the inherited BaseUICallBack methods.
 */
package com.melnovik.dh.service.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.service.beans.response.QueryOfficeBean;

public interface OfficeListener extends BaseUICallBack {
	
	public void onEmpty();
	
	public void onPatientLoaded(QueryOfficeBean.Patient patient);

}
