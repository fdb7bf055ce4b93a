/*
 * Request bean that adds no fields or constructor of its own to BaseRequestBean.
 */
package com.melnovik.dh.ui.doctor.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

public class GetLocationReqBean extends BaseRequestBean {
}
