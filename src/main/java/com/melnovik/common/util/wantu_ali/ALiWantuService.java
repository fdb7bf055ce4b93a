/*
 * Sets up the shared WantuService media singleton: turns on HTTP DNS and SDK logging, then starts
 * asynchronous initialisation with the given context for FileUploadUtils to upload through.
 */
package com.melnovik.common.util.wantu_ali;

import android.content.Context;

import com.alibaba.sdk.android.media.WantuService;

public class ALiWantuService {

    public static String TAG = ALiWantuService.class.getName();
    public static WantuService MEDIASERVICE;

    public static void initAlibabaSDK(Context context) {

        WantuService.enableHttpDNS();
        WantuService.enableLog();
        MEDIASERVICE = WantuService.getInstance();
        MEDIASERVICE.asyncInit(context);

    }
}
