/*
 * Builds the app's cache directory paths on external storage and deletes them. Every getter first
 * calls getCacheFilePath, which picks the root from the static IS_OLD_TEMP_FILE_PATH flag. The
 * getter then appends a fixed chain of folder names, passes the string through
 * FileUtil.createNewFile, stores the returned value in a static field and returns it.
 * deleteCacheData flips that flag to reach the roots of both layouts, so a getter's result depends
 * on the flag at the moment of the call. getCacheImgFilePath instead asks ImageLoader's disk cache
 * for the file holding a given URL.
 */
package com.melnovik.common.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 文件系统管理，仅限管理路径
 */
public class FileSystemManager {
    
    /**
     * Chooses the cache root: true means the external storage path itself, false means its
     * LiuYeDhTempFiles subfolder. It is public and mutable; in this class only deleteCacheData
     * writes it, and that method always leaves it false.
     */
    public static boolean IS_OLD_TEMP_FILE_PATH = false;

    /**
     * Each getter overwrites its field on every call. USERHEADPATH is shared by seven getters, so
     * it only holds whichever of them ran last.
     */
    private static String TEMPORARYPATH;
    private static String USERHEADPATH;
    private static String VERSIONUPDATE;
    public static String SHARE_PIC_IMAGEPATH;
    private static String CACHEFILEPATH;
    private static String CACHEIMGFILEPATH;
    private static String CRASHPATH;
    public static String WECHAT_HEAD_PIC_PATH;
    
    /** 图片地址 */
    public static String PATINETIMGPATH; // 给病人
    public static String CREATEMEDICINE; // 药品照片
    public static String CREATEMEDICINESHUOM; // 说明书照片

    /**
     * 获取总缓存文件路径
     * @return
     */
    public static String getCacheFilePath(Context context){
        // Both branches end with File.separator because callers append folder names straight onto
        // the result. For example, an SD path of "/sdcard" gives "/sdcard/LiuYeDhTempFiles/" here.
        // Only the new-layout branch goes through createNewFile.
        if (IS_OLD_TEMP_FILE_PATH) {
            CACHEFILEPATH = FileUtil.getSDPath(context)+File.separator;
        }else{
            CACHEFILEPATH = FileUtil.createNewFile(FileUtil.getSDPath(context)+File.separator+"LiuYeDhTempFiles"+File.separator);
        }
        return CACHEFILEPATH;
    }
    
    /**
     * 获取图片加载器中某地址对应的缓存文件路径
     * @return
     */
    public static String getCacheImgFilePath(Context context,String cache_url){
        ImageLoader loa = ImageLoader.getInstance();
        // The lookup key is the URL as ImageLoader used it when caching; the result is whatever
        // file its disk cache maps that key to.
        CACHEIMGFILEPATH = loa.getDiskCache().get(cache_url).getPath();
        return CACHEIMGFILEPATH;
    }

    /**
     * 获取医生头像缓存地址
     * 
     * @param context
     * @return
     */
    public static String getUserHeadPath(Context context) {
        // "LiuYeDdoctor" is a different folder from the "LiuYeDoctor" tree used by the temp and
        // register getters. getWechatHeadPicPath shares this one, and deleteCacheData removes both
        // trees.
        USERHEADPATH = FileUtil.createNewFile(getCacheFilePath(context)+"LiuYeDdoctor"+File.separator + "cache"+File.separator+ "doctor"+File.separator);
        return USERHEADPATH;
    }

    /**
     * 获取医生头像缓存地址(头像换脸时，裁剪临时存放地址)
     * 
     * @return
     */
    public static String getUserHeadPathTemp(Context context) {
        USERHEADPATH = FileUtil.createNewFile(getCacheFilePath(context)+"LiuYeDoctor" + File.separator + "cache" + File.separator+ "doctor" + File.separator + "head_temp"+File.separator);
        return USERHEADPATH;
    }
    
    /**
     * 获取注册地址(头像换脸时，裁剪临时存放地址)
     * 
     * @return
     */
    public static String getRegisterPathTemp(Context context) {
        USERHEADPATH = FileUtil.createNewFile(getCacheFilePath(context)+"LiuYeDoctor" + File.separator + "cache" + File.separator+ "doctor" + File.separator + "register"+File.separator);
        return USERHEADPATH;
    }
    
    /**
     * 获取注册地址(上传图片裁剪临时存放地址)
     * 
     * @return
     */
    public static String getUpLoadImgPathTemp(Context context) {
        USERHEADPATH = FileUtil.createNewFile(getCacheFilePath(context)+"LiuYeYiSheng_ZhuShou" + File.separator + "cache" + File.separator+ "dh" + File.separator + "upload"+File.separator);
        return USERHEADPATH;
    }
    
    /**
     * 获取注册地址(头像换脸时，裁剪临时存放地址)
     * 
     * @return
     */
    public static String getRegisterPathTempfan(Context context) {
        USERHEADPATH = FileUtil.createNewFile(getCacheFilePath(context)+"LiuYezhushou" + File.separator + "cache" + File.separator+ "zhushou" + File.separator + "register"+File.separator);
        return USERHEADPATH;
    }
    
    /**
     * 获取微信分享头像地址
     * 
     * @return
     */
    public static String getWechatHeadPicPath(Context context) {
        WECHAT_HEAD_PIC_PATH = FileUtil.createNewFile(getCacheFilePath(context)+"LiuYeDdoctor" + File.separator+ "cache" + File.separator + "share"+File.separator);
        return WECHAT_HEAD_PIC_PATH;
    }

    /**
     * 获取病人缓存地址
     * 
     * @param context
     * @return
     */
    public static String getPatientImgPath(Context context) {
        USERHEADPATH = FileUtil.createNewFile(getCacheFilePath(context) + "LiuYePatient" + File.separator + "cache" + File.separator+ "patient" + File.separator);
        return USERHEADPATH;
    }

    /**
     * 获取病人缓存地址(头像换脸时，裁剪临时存放地址)
     * 
     * @return
     */
    public static String getPatientUserHeadPathTemp(Context context) {
        USERHEADPATH = FileUtil.createNewFile(getCacheFilePath(context)+"LiuYePatient" + File.separator + "cache" + File.separator+ "patient" + File.separator + "head_temp"+File.separator);
        return USERHEADPATH;
    }

    /**
     * 获得图片路径临时
     * 
     * @return
     */
    public static String getPatientImgPathTemp(Context context) {
        // This imgs folder is the one ShowPhotoUtil's album and camera handlers read from and
        // write into.
        PATINETIMGPATH = FileUtil.createNewFile(getCacheFilePath(context)+ "LiuYePatient" + File.separator+ "cache"+File.separator+"patient" + File.separator + "imgs"+File.separator);
        return PATINETIMGPATH;
    }
    /**
     * 获得图片路径临时
     * 
     * @return
     */
    public static String getMedicineImgPathTemp(Context context) {
        CREATEMEDICINE = FileUtil.createNewFile(getCacheFilePath(context)+"LiuYeZhuShou" + File.separator+ "cache"+File.separator+"medicine" + File.separator + "imgs"+File.separator);
        return CREATEMEDICINE;
    }
    /**
     * 获得说明书图片路径
     * 
     * @return
     */
    public static String getExplainImgPathTemp(Context context) {
        CREATEMEDICINESHUOM = FileUtil.createNewFile(getCacheFilePath(context)+ "LiuYeZhuShou" + File.separator+ "cache"+File.separator+"explain" + File.separator + "imgs"+File.separator);
        return CREATEMEDICINESHUOM;
    }
    
    /**
     * 临时目录路径
     * 
     * @return
     */
    public static String getTemporaryPath(Context context) {
        // temp sits directly under the cache root, and deleteCacheData clears it through this
        // getter.
        TEMPORARYPATH = FileUtil.createNewFile(getCacheFilePath(context)+"temp"+File.separator) ;
        return TEMPORARYPATH;
    }

    /**
     * 获取更新版本目录地址
     * 
     * @param context
     * @return
     */
    public static String getVersionUpdatePath(Context context) {
        VERSIONUPDATE = FileUtil.createNewFile(getCacheFilePath(context)+"versionupdate"+File.separator);
        return VERSIONUPDATE;
    }

    /**
     * Shares the "LiuYeDH" app folder that deleteCacheData lists in its old-layout block.
     */
    public static String getSharePicPath(Context context) {
        SHARE_PIC_IMAGEPATH = FileUtil.createNewFile(getCacheFilePath(context)+"LiuYeDH" + File.separator + "cache"+File.separator+"share"+File.separator);
        return SHARE_PIC_IMAGEPATH;
    }
    
    /**
     * 删除缓存文件 目录文件
     * @param context
     * @param is_new 为false时同时删除旧路径下的缓存目录
     */
    public static void deleteCacheData(Context context,boolean is_new){
        // Old-layout cleanup. With the flag true, getTemporaryPath, getVersionUpdatePath and
        // getCacheFilePath resolve under the bare storage root, so each line targets an app folder
        // there, such as "/sdcard/LiuYePatient/", rather than one inside LiuYeDhTempFiles. Both
        // spellings "LiuYeDdoctor"/"LiuYeDoctor" and "LiuYezhushou"/"LiuYeZhuShou" are listed
        // because the getters use all four.
        if (!is_new) {
            // While the flag is true, a getter called from elsewhere also resolves under the old
            // root.
            IS_OLD_TEMP_FILE_PATH = true;
            FileUtil.deleteDirectory(FileSystemManager.getTemporaryPath(context));
            FileUtil.deleteDirectory(FileSystemManager.getVersionUpdatePath(context));
            FileUtil.deleteDirectory(FileUtil.createNewFile(FileSystemManager.getCacheFilePath(context) + "LiuYePatient" + File.separator));
            FileUtil.deleteDirectory(FileUtil.createNewFile(FileSystemManager.getCacheFilePath(context) + "LiuYeDdoctor" + File.separator));
            FileUtil.deleteDirectory(FileUtil.createNewFile(FileSystemManager.getCacheFilePath(context) + "LiuYeDoctor" + File.separator));
            FileUtil.deleteDirectory(FileUtil.createNewFile(FileSystemManager.getCacheFilePath(context) + "LiuYezhushou" + File.separator));
            FileUtil.deleteDirectory(FileUtil.createNewFile(FileSystemManager.getCacheFilePath(context) + "LiuYeZhuShou" + File.separator));
            FileUtil.deleteDirectory(FileUtil.createNewFile(FileSystemManager.getCacheFilePath(context) + "LiuYeDH" + File.separator));
            FileUtil.deleteDirectory(FileUtil.createNewFile(FileSystemManager.getCacheFilePath(context) + "LiuYeYiSheng_ZhuShou" + File.separator)); 
        }
        // Reset unconditionally, so after this call the flag is false even if a caller had set it
        // to true. The new-layout root path itself is then handed to deleteDirectory.
        IS_OLD_TEMP_FILE_PATH = false;
        FileUtil.deleteDirectory(FileSystemManager.getCacheFilePath(context));
    }
}
