/*
 * Receives the area list as AreaBean items, or a failure signal that carries no message.
 */
package com.melnovik.dh.ui.personinfo.activitys.callbacks;

import com.melnovik.dh.ui.personinfo.beans.response.AreaBean;

import java.util.List;

/**
 * <p/>地址
 */

public interface AreaListCallback {

    void onAreaList(List<AreaBean> mData);

    void onLoadFailed();
}
