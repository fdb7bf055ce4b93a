/*
 * Static forwarders to the common-library camera manager: init passes the context on and
 * getInstance returns that library's get(). The private constructor blocks instances.
 */
package com.melnovik.dh.utils.qrcode.camera;

import android.content.Context;

/**
 * 扫码相机：与 com.melnovik.common.util.view.qrcode.camera.CameraManager 是同一个，这里只给出按本包习惯的取法。
 */
public final class CameraManager {

    private CameraManager() {
    }

    public static void init(Context context) {
        com.melnovik.common.util.view.qrcode.camera.CameraManager.init(context);
    }

    public static com.melnovik.common.util.view.qrcode.camera.CameraManager getInstance() {
        return com.melnovik.common.util.view.qrcode.camera.CameraManager.get();
    }
}
