/*
 * Request body for the reward call; it carries only what BaseRequestBean defines.
 */
package com.melnovik.dh.ui.homepage.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

public class RewardReqBean extends BaseRequestBean {
}
