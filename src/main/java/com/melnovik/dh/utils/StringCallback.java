/*
 * A single-method callback that hands a String result back to its caller.
 */
package com.melnovik.dh.utils;

public interface StringCallback {
    void onResult(String result);
}
