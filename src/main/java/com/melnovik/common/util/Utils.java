/*
 * Shared image helpers: a three-thread pool for background work, reading a photo's Exif rotation,
 * and rotating a bitmap by it.
 */
package com.melnovik.common.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片相关的公共工具
 */
public class Utils {

    /**
     * 图片处理共用的线程池
     */
    public static final ExecutorService SERVICE = Executors.newFixedThreadPool(3);

    /**
     * 读取照片Exif中的旋转角度(0/90/180/270)
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Any other orientation, including flipped ones, counts as 0; an unreadable file
                // also gives 0 below.
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 把图片顺时针旋转degree度，返回新的图片
     */
    public static Bitmap rotateToDegrees(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Rotating 90 or 270 degrees swaps width and height; the shown callers skip degree 0.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
