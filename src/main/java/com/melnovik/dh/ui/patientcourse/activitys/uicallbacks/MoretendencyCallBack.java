package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patientcourse.beans.Moretendency;

import java.util.List;

public abstract class MoretendencyCallBack implements BaseUICallBack {

    /**
     * Empty defaults let subclasses override only the outcome they need. Failure arrives as a
     * message, not a code.
     */
    public void onMoretendencyFail(String msg) {

    }

    public void onMoretendencies(List<Moretendency> moretendencyList) {

    }
}
