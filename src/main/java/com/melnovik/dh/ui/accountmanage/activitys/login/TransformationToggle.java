/*
 * Holds one lazily created instance that caches the platform's shared hide-returns and password
 * transformation methods, so a password field's current method can be checked by reference
 * comparison and swapped.
 */
package com.melnovik.dh.ui.accountmanage.activitys.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;

/***
 * 密码输入框明文/密文显示方式切换
 */
public final class TransformationToggle {

    private static TransformationToggle instance;

    private static TransformationMethod hideReturnsMethod;

    private static TransformationMethod passwordMethod;

    private TransformationToggle() {

        hideReturnsMethod = HideReturnsTransformationMethod.getInstance();

        passwordMethod = PasswordTransformationMethod.getInstance();

    }

    public static TransformationToggle getInstance() {

        if (null == instance) {
            instance = new TransformationToggle();
        }

        return instance;
    }

    /**
     * A reference comparison is enough because PasswordTransformationMethod.getInstance returns a
     * shared object; a field using some other password method instance would report false.
     */
    public boolean isPasswordMethod(TransformationMethod method) {

        return passwordMethod == method;
    }

    public TransformationMethod getHideReturnsMethod() {
        return hideReturnsMethod;
    }

    public TransformationMethod getPasswordMethod() {
        return passwordMethod;
    }

}
