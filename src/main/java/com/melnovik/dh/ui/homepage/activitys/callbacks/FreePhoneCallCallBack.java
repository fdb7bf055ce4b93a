/*
 * Abstract UI callback for the free phone call response; the handler does nothing unless a
 * subclass overrides it.
 */
package com.melnovik.dh.ui.homepage.activitys.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.homepage.beans.response.FreePhoneCallResBean;

public abstract class FreePhoneCallCallBack implements BaseUICallBack {

    public void handleFreePhoneCall(FreePhoneCallResBean freePhoneCallResBean) {
    }
}
