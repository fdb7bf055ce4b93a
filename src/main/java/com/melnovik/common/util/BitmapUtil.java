/*
 * Reads picture dimensions without loading pixels, decodes pictures at a reduced power-of-two
 * sample size, and writes bitmaps to disk. Both reading methods first decode with
 * inJustDecodeBounds, so only the header is parsed. They then either compute a display size or
 * pick inSampleSize before the real decode. ImageUtil chains getimage and bitmap2File to produce
 * the file that gets uploaded.
 */
package com.melnovik.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片尺寸计算、解码和保存
 */
public class BitmapUtil {

    /**
     * 解码时长边的最大像素
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 上传时图片的宽高：原图宽于屏幕时按屏幕宽度等比缩小。
     * 返回的Map中 "photoWidth"、"photoHeight" 为宽高（读不到图片时都为0）
     */
    public static Map<String, Integer> getImageScaleByPath(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A failed bounds decode leaves negative sizes, which are clamped to 0 so the map never
        // holds negatives.
        int width = Math.max(options.outWidth, 0);
        int height = Math.max(options.outHeight, 0);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        if (width > screenWidth && screenWidth > 0) {
            // Keeps the aspect ratio, and the long cast stops the product overflowing. Example:
            // 3000x2000 on a 1080-wide screen gives 2000*1080/3000 = 720, so the result is
            // 1080x720.
            height = (int) ((long) height * screenWidth / width);
            width = screenWidth;
        }
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("photoWidth", width);
        map.put("photoHeight", height);
        return map;
    }

    /**
     * 按采样率解码图片，长边不超过1280像素；读不到时为null
     */
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles the sample until the long side fits. Example: 4000 px gives 4000/1, then 4000/2
        // = 2000, then 4000/4 = 1000, so the sample is 4. When bounds can't be read the side is
        // negative, the sample stays 1 and the decode below returns null.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(srcPath, options);
    }

    /**
     * 保存图片到文件：.png结尾存为PNG，否则存为质量90的JPEG
     */
    public static boolean bitmap2File(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            boolean ok = bitmap.compress(format, 90, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
