/*
 * Abstract base for a share action that subclasses fill in with a URL, text and a share step, plus
 * an enabled flag. The alias methods at the end forward to these, so one object can back a dialog
 * that asks for the alias names.
 */
package com.melnovik.dh.utils;

import android.content.Context;

public abstract class ShareHelperBase {

    Context context;

    /**
     * Starts false, so isEnabled and isCancelable both report false until setEnabled(true) is
     * called.
     */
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

    

    // 以下名字是上面方法的另一种叫法（DialogUtils的升级、引导对话框使用），默认交给对应的方法

    /**
     * 版本说明，同getShareUrl
     */
    public String getVersionContent() {
        return getShareUrl();
    }

    /**
     * 安装包大小，同getShareText
     */
    public String getAppSize() {
        return getShareText();
    }

    /**
     * 确认按钮，同share
     */
    public void onConfirm() {
        share();
    }

    /**
     * 是否可以取消，同isEnabled
     */
    public boolean isCancelable() {
        return isEnabled();
    }

    /**
     * 是否显示为系统级对话框，同supportsShare
     */
    public boolean isSystemAlert() {
        return supportsShare();
    }

}
