/*
 * The constructor resolves dirName under the app cache directory and creates it, along with any
 * missing parents, when it is absent. The path is then held privately.
 */
package com.melnovik.dh.ui.homepage;

import android.content.Context;

import java.io.File;

/**
 * 描述：文件缓存目录，按名称在应用缓存目录下建一个子目录
 */
public class CacheManager {

    private File cacheDir;

    public CacheManager(Context context, String dirName) {
        cacheDir = new File(context.getCacheDir(), dirName);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }
}
