/*
 * Of the four report outcomes, only onReportError carries detail, as an int errorType.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.callbacks;

/**
 * @描述 举报结果
 */
public interface ReplyListListener {

        public void onReportError(int errorType);

        public void onReportSuccess();

        public void onReportFail();

        public void onAlreadyReported();
}
