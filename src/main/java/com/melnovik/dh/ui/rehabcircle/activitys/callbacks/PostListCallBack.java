/*
 * Bundles two empty success hooks, one for the ComeOnListResBean result and one for
 * MyPostListResBean, so a subclass overrides whichever its request delivers.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.rehabcircle.beans.response.ComeOnListResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.MyPostListResBean;

public abstract class PostListCallBack implements BaseUICallBack {

    public void onComeOnListSuccess(ComeOnListResBean resBean) {
    }

    public void onMyPostListSuccess(MyPostListResBean resBean) {
    }
}
