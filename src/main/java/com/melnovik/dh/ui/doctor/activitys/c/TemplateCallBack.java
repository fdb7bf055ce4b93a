/*
 * Delivers the results of template-related requests, each as its own response bean, covering
 * follow-up, termination, the template list, a deletion and a medication reminder. The methods
 * have empty bodies, so a subclass overrides only the results its screen handles.
 */
package com.melnovik.dh.ui.doctor.activitys.c;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.doctor.beans.response.DeleteTemplateResBean;
import com.melnovik.dh.ui.doctor.beans.response.FollowUpResBean;
import com.melnovik.dh.ui.doctor.beans.response.MedicationReminderResBean;
import com.melnovik.dh.ui.doctor.beans.response.MyTemplateResBean;
import com.melnovik.dh.ui.doctor.beans.response.TerminationResBean;

public abstract class TemplateCallBack implements BaseUICallBack {

    public void onFollowUpLoaded(FollowUpResBean resBean){
    }

    public void onTerminationLoaded(TerminationResBean terminationResBean) {

    }

    public void onTemplatesLoaded(MyTemplateResBean resBean) {
    }

    public void onTemplateDeleted(DeleteTemplateResBean resBean) {

    }

    public void onReminderLoaded(MedicationReminderResBean resBean) {

    }
}
