/*
 * Carries the medication-query result to the UI. The success hook is empty, so subclasses override
 * what they use.
 */
package com.melnovik.dh.ui.message.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.message.beans.response.UsingMedicationRespBean;

public abstract class UsingMedicationCallback implements BaseUICallBack {

    public void queryUsingMedicationSuccess(UsingMedicationRespBean usingMedicationRespBean){
    }
}
