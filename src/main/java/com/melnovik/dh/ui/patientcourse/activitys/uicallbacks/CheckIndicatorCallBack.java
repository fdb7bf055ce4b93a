/*
 * Listener for indicator selection: onIndicatorChecked passes the chosen item with its group and
 * clicked positions, while onIndicatorValueChanged carries no data.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.dh.ui.patientcourse.beans.CheckIndicator;

public interface CheckIndicatorCallBack {

    void onIndicatorChecked(CheckIndicator.CheckOptionListBean.IndicatorCheckListBean indicatorCheckListBean, int currentGroupPosition, int clickedPosition);

    void onIndicatorValueChanged();
}
