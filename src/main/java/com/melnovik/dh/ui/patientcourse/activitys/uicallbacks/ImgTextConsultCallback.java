package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

/**
 * 图文咨询详情界面的回调：详情与回复结果
 */
public abstract class ImgTextConsultCallback extends ConsultDetailCallBack {
}
