/*
 * Response bean declaring no members, so it carries only what BaseResponseBean defines.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.dh.ui.BaseResponseBean;

public class PatientImgTextConsultListResBean extends BaseResponseBean {
}
