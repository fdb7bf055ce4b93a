package com.melnovik.dh.ui.personinfo.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 医生列表应答（本包不发此请求，仅按类型分发）
 */
public class FindDoctorFromSickDoctorListResBean extends BaseResponseBean {

}
