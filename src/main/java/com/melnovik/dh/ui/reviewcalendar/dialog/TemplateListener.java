package com.melnovik.dh.ui.reviewcalendar.dialog;

/**
 * 模板命名对话框的回调：跳过/取消，或以输入的名称保存
 */
public interface TemplateListener {

    void onSkip();

    void onConfirm(String templateName);
}
