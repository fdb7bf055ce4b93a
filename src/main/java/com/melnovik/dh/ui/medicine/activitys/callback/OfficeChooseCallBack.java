/*
 * Reports either the loaded office choices or, without any detail, that loading failed.
 */
package com.melnovik.dh.ui.medicine.activitys.callback;

import com.melnovik.dh.ui.medicine.beans.response.OfficeChooseBean;

import java.util.List;

/**
 * 用药科室选择
 * @PackageName:com.melnovik.dh.ui.medicine.activitys.callback
 * @FileName:OfficeChooseCallBack.java
 * @ClassName: OfficeChooseCallBack
 */
public interface OfficeChooseCallBack {
    /**
     * Receives the full list of choices at once.
     */
    void onOfficesReady(List<OfficeChooseBean> result);

    /**
     * Carries no error detail.
     */
    void onOfficesFailed();
}
