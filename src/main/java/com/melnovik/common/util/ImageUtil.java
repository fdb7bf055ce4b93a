/*
 * Turns a picked or photographed picture into a compressed file ready for upload and wraps it in
 * an ImageSelectBean. Each path decodes with a capped long side, optionally rotates by the Exif
 * angle, and writes the bitmap through BitmapUtil.bitmap2File. Only then does saveAndBuild build
 * the bean, so a failed write yields null rather than a bean pointing at a missing file.
 */
package com.melnovik.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.melnovik.common.photo.bean.ImageSelectBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 选图、拍照后的图片处理：压缩保存到待上传的路径，并生成待上传的ImageSelectBean
 */
public class ImageUtil {

    /**
     * 选图返回的uri：解码（长边不超过1280像素）后保存到destPath
     *
     * @return 待上传的bean，读不到图片时为null
     */
    public static ImageSelectBean getImageSelectBean(Context context, Uri uri, String destPath) {
        Bitmap bitmap = null;
        String path = FileUtil.getUriPath(context, uri);
        // A readable file path is decoded directly; otherwise the picture is read from the
        // resolver stream.
        if (path != null && new File(path).exists()) {
            bitmap = BitmapUtil.getimage(path);
        } else {
            InputStream in = null;
            try {
                in = context.getContentResolver().openInputStream(uri);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(in, null, opts);
                // The bounds-only decode consumes the stream, so it is closed and the Uri opened
                // again for the real decode.
                in.close();
                opts.inSampleSize = 1;
                // Doubles until the long side fits: for 4000 px, 1280 and 2560 are both below 4000
                // and 5120 is not, so the sample is 4.
                while (Math.max(opts.outWidth, opts.outHeight) > 1280 * opts.inSampleSize) {
                    opts.inSampleSize *= 2;
                }
                opts.inJustDecodeBounds = false;
                in = context.getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        if (bitmap == null) {
            return null;
        }
        // Rotation needs a file path for Exif; when the Uri gave none, the picture stays as
        // decoded.
        if (path != null) {
            int degree = Utils.readPictureDegree(path);
            if (degree != 0) {
                bitmap = Utils.rotateToDegrees(bitmap, degree);
            }
        }
        // The full decoded bitmap also serves as the bean's thumbnail.
        return saveAndBuild(bitmap, destPath, bitmap);
    }

    /**
     * 拍照得到的图片：解码后保存到destPath，并生成width x height以内的缩略图
     *
     * @param rotate 是否按照片Exif中的角度转正
     * @return 待上传的bean，读不到图片时为null
     */
    public static ImageSelectBean compressImageFromFileForUploadPatientCourseSmall(String srcPath, String destPath,
                                                                                  boolean rotate, int width, int height) {
        Bitmap bitmap = BitmapUtil.getimage(srcPath);
        if (bitmap == null) {
            return null;
        }
        if (rotate) {
            int degree = Utils.readPictureDegree(srcPath);
            if (degree != 0) {
                bitmap = Utils.rotateToDegrees(bitmap, degree);
            }
        }
        // Fits inside width x height without enlarging. Example: 1280x960 into 200x200 gives
        // min(1, 0.156, 0.208) = 0.15625, so 200x150. The max(1, …) below keeps each side at least
        // one pixel.
        float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        return saveAndBuild(bitmap, destPath, thumb);
    }

    private static ImageSelectBean saveAndBuild(Bitmap bitmap, String destPath, Bitmap thumb) {
        if (!BitmapUtil.bitmap2File(bitmap, destPath)) {
            return null;
        }
        ImageSelectBean bean = new ImageSelectBean();
        bean.setPercent(0);
        bean.setState('0');
        bean.setErrorCounter(0);
        bean.setTag("selectUrl");
        bean.setLocalUrl(destPath);
        bean.setImg(thumb);
        return bean;
    }
}
