package com.melnovik.dh.ui;

import android.content.Context;

import com.melnovik.common.network.HttpRequestParams;

/**
 * Presenter base of the office screens: the request callback base under the name they use.
 */
public abstract class BasePresenter extends BaseRequestCallback {

    public HttpRequestParams builtRequestParams(String tag, Context context, BaseRequestBean bean) {
        return buildRequestParams(tag, context, bean);
    }
}
