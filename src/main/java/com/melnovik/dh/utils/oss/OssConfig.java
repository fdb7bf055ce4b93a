/*
 * Holds the OSS client, bucket name, part size in bytes and result handler that are given to the
 * constructor. paramCache starts empty and, being a ConcurrentHashMap, allows access from several
 * threads.
 */
package com.melnovik.dh.utils.oss;

import android.os.Handler;

import com.alibaba.sdk.android.oss.OSS;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * 阿里云OSS配置
 *
 */
public class OssConfig {

    private OSS                      oss;

    private String                   bucket;

    private int                      partSize;

    private Handler                  handler;

    private Map<String, String>      paramCache = new ConcurrentHashMap<String, String>();

    public OssConfig(OSS oss, String bucket, int partSize, Handler handler) {
        this.oss = oss;
        this.bucket = bucket;
        this.partSize = partSize;
        this.handler = handler;
    }

}
