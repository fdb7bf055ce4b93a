/*
 * Turns a request bean into a JSONObject by serializing it to JSON text with GsonHelp; the context
 * argument goes unused.
 */
package com.melnovik.dh.ui;

import android.content.Context;

import com.melnovik.common.network.GsonHelp;

import org.json.JSONException;
import org.json.JSONObject;

public class BeanJsonObject extends JSONObject {
    public BeanJsonObject(Context context, BaseRequestBean baseRequestBean) throws JSONException {
        super(GsonHelp.objectToJsonString(baseRequestBean));
    }
}
