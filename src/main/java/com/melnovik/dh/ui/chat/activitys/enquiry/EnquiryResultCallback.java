/*
 * Callback interface receiving an integer result code and an orderVisitCid string.
 */
package com.melnovik.dh.ui.chat.activitys.enquiry;

public interface EnquiryResultCallback {

    /**
     * 
     * 功能描述：问诊流程回调
     * 
     */
    public void enquiryResult(int code, String orderVisitCid);
}
