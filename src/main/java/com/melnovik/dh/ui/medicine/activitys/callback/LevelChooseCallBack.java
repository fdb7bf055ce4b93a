/*
 * Reports either the loaded level choices or, without any detail, that loading failed.
 */
package com.melnovik.dh.ui.medicine.activitys.callback;

import com.melnovik.dh.ui.medicine.beans.response.LevelChooseBean;

import java.util.List;

/**
 * 用药level选择
 * @PackageName:com.melnovik.dh.ui.medicine.activitys.callback
 * @FileName:LevelChooseCallBack.java
 * @ClassName: LevelChooseCallBack
 */
public interface LevelChooseCallBack {
    /**
     * Receives the full list of choices at once.
     */
    void onLevelsReady(List<LevelChooseBean> result);

    /**
     * Carries no error detail.
     */
    void onLevelsFailed();
}
