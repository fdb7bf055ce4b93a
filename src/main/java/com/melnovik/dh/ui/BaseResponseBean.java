package com.melnovik.dh.ui;

import java.io.Serializable;

/**
 * Common part of every server reply: resultCode 100 means the request was handled.
 */
public class BaseResponseBean implements Serializable {

    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
