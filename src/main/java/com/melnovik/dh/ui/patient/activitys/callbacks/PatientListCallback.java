package com.melnovik.dh.ui.patient.activitys.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patient.beans.PatientInfo;

import java.util.List;

/**
 * Description：分组患者列表调用结果
 */
public abstract class PatientListCallback implements BaseUICallBack {

    /**
     * 数据回调。
     * 
     * @param patients 患者列表
     */
    public void onPatientsLoaded(List<PatientInfo> patients) {
        
    }
    
    /**
     * 数据为空回调处理。
     */
    public void onPatientsEmpty() {
        
    }
}
