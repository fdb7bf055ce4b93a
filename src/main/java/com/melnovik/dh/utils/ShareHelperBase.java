package com.melnovik.dh.utils;

import android.content.Context;

/**
 * Subclasses must opt in: supportsShare defaults to false and enabled starts false.
 */
public abstract class ShareHelperBase {

    Context context;

    boolean enabled = false;

    
    public ShareHelperBase(Context context) {
        this.context = context;
    }
    public boolean supportsShare() {
        return false;
    }
    public abstract String getShareUrl();
    public abstract String getShareText();
    public abstract void share();

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    
}
