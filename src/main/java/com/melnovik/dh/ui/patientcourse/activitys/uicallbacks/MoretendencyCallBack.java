package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patientcourse.beans.Moretendency;

import java.util.List;

public abstract class MoretendencyCallBack implements BaseUICallBack {

    /**
     * Empty defaults let subclasses override only the outcome they need. A saved record arrives
     * as its casehisCid.
     */
    public void onRecordSaved(String casehisCid) {

    }

    public void onMoretendencies(List<Moretendency> moretendencyList) {

    }
}
