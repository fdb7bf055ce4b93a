/*
 * Builds Universal Image Loader settings: display options that cache in memory and on disk and use
 * the given placeholder images, and a loader configuration with its cache sizes and thread setup.
 */
package com.melnovik.dh.utils;

import android.content.Context;

import com.melnovik.common.util.CMLog;

import java.io.File;

public class ImageLoaderUtils {

    public static com.nostra13.universalimageloader.core.DisplayImageOptions createDisplayOptions(int resourceId) {
        // One resource serves as the empty-URI, failure and loading image. A corner radius of 0
        // draws no rounding.
        return (new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()).cacheInMemory(true).showImageForEmptyUri(resourceId).showImageOnFail(resourceId).showImageOnLoading(resourceId).cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
    }

    public static com.nostra13.universalimageloader.core.DisplayImageOptions createDisplayOptionsWithSize(int resoureId, int failResourceId) {
        // Same as createDisplayOptions, except that the failure image gets its own resource. No
        // size is set.
        return (new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()).cacheInMemory(true).showImageForEmptyUri(resoureId).showImageOnFail(failResourceId).showImageOnLoading(resoureId).cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
    }

    public static com.nostra13.universalimageloader.core.ImageLoaderConfiguration createImageLoaderConfig(Context context) {
        // Cache files go into a directory named by this relative path, under the storage location
        // that StorageUtils picks.
        File file = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(context, "LiuYePatient/cache/patient");
        CMLog.e("-----", file.toString());
        // Sets three worker threads with newest requests served first (LIFO) and one cached size
        // per image URI in memory. Also sets a 2 MiB (2097152-byte) frequency-limited memory
        // cache, a 50 MiB (52428800-byte) disk size, MD5 file names, and an unlimited disk cache
        // in the directory above.
        return (new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)).threadPoolSize(3).threadPriority(3).denyCacheImageMultipleSizesInMemory().memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(2097152)).memoryCacheSize(2097152).diskCacheSize(52428800)
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).diskCacheFileCount(100).diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(file)).writeDebugLogs().build();
    }
}
