/*
 * Abstract callback for check-list results; both methods have empty bodies, so a subclass
 * overrides only the result it expects, either the list or the details.
 */
package com.melnovik.dh.ui.patient.activitys.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patient.beans.response.CheckLists260Bean;
import com.melnovik.dh.ui.patientcourse.beans.response.CheckDetailsBean;

import java.util.List;

/**
 * Description：检查单列表/详情请求结果回调。
 */
public abstract class CheckListCallback implements BaseUICallBack {

    public void onCheckListsLoaded(List<CheckLists260Bean> checkLists) {
        
    }
    
    public void onCheckDetailsLoaded(CheckDetailsBean checkDetails) {
        
    }
}
