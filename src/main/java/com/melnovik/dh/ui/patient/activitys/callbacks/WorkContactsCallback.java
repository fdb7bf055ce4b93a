package com.melnovik.dh.ui.patient.activitys.callbacks;

import com.melnovik.dh.ui.accountmanage.beans.WorkContacts;

import java.util.List;

/**
 * Description：查询分组成员列表调用结果。
 */
public interface WorkContactsCallback {

    /**
     * 分组成员列表数据回调。
     * 
     * @param workContacts 分组成员列表
     * @param isFromAPI 是否通过接口获取结果
     */
    void onWorkContactsLoaded(List<WorkContacts> workContacts, boolean isFromAPI);
}
