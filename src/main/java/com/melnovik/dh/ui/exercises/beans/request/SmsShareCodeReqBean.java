/*
 * Adds no fields of its own; SmsShareCodeRequest sends it as a GET to a URL the caller supplies.
 */
package com.melnovik.dh.ui.exercises.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

public class SmsShareCodeReqBean extends BaseRequestBean {
}
