/*
 * Plain data for one folder in the album picker: its path, cover image path and picture count.
 * Setting the path also derives the display name.
 */
package com.melnovik.common.photo.bean;

/**
 * 一个含图片的文件夹：路径、第一张图片、图片张数。
 */
public class ImageFloder {

    /** 文件夹路径 */
    private String dir;
    /** 第一张图片的路径（做封面） */
    private String firstImagePath;
    /** 文件夹名 */
    private String name;
    /** 图片张数 */
    private int count;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
        // The name is everything after the last '/', so "/sdcard/DCIM/Camera" gives "Camera". With
        // no slash, lastIndexOf is -1 and the whole string is kept, and a trailing slash gives an
        // empty name.
        int lastIndexOf = dir.lastIndexOf("/");
        this.name = dir.substring(lastIndexOf + 1);
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
