/*
 * Re-encodes an image file as a smaller JPEG at another path. The JPEG quality comes from the
 * source file's size in bytes, and the downscale factor comes from the ratio of the image's short
 * side to 1080 pixels. compress first reads only the image dimensions, then decodes subsampled
 * pixels, rescales them to the exact target size and writes the JPEG. File errors are printed
 * rather than thrown.
 */
package com.melnovik.dh.ui.medicalproject.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melnovik.common.util.CMLog;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@NBSInstrumented
public class ImageCompressor {

    public static String TAG = "ImageCompressUtils";
    /**
     * These limits are compared with the source file length in bytes.
     */
    private int tinyThreshold = 1024 * 5;// 5k
    private int smallThreshold = 1024 * 50;// 50k
    private int mediumThreshold = 1024 * 1024;/* 1M */
    private int largeThreshold = 1024 * 1024 * 3;/* 3M */
    /**
     * Used as is for files of 3 MB or more whose scale ratio is 4 or less, and as the base that
     * the other size bands add to or subtract from.
     */
    private int baseQuality = 40;

    /**
     * The JVM creates the instance once, when this holder class is first initialized.
     */
    public static class SingletonHolder {
        public static ImageCompressor instance = new ImageCompressor();
    }

    public static ImageCompressor getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 图片质量压缩并按比例缩放
     * @param pathName 目标文件路径（包含文件名），srcPath 源文件路径
     */
    public void compress(String pathName, String srcPath) {
        FileOutputStream out = null;
        CMLog.d(TAG, "pathName= " + pathName + ", srcPath= " + srcPath);
        try {
            File outfile = new File(pathName);
            File srcfile = new File(srcPath);
            CMLog.d(TAG, "srcfile.length= " + srcfile.length());

            // The stream is opened before decoding, so the target file is created even if decoding
            // later fails.
            out = new FileOutputStream(outfile);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixel
            // memory is allocated.
            NBSBitmapFactoryInstrumentation.decodeFile(srcPath, options);

            options.inJustDecodeBounds = false;
            float w = options.outWidth;
            float h = options.outHeight;

            float hh = 1080f; // 参考边长
            // Ratio of the short side to 1080. For example, a 3000x4000 photo gives scalePix =
            // 3000/1080 ≈ 2.78.
            float ww = h > w ? w : h;// 取短边

            int compress = baseQuality;
            float scalePix = ww / hh;
            CMLog.d(TAG, "scalePix= " + scalePix + ", w= " + w + ", h= " + h);

            /*
             * size 0~5K   quality = 90
             * size 5~50K  quality = 80
             * size 50K~3M quality 由 scalePix 决定
             */
            if (srcfile.length() < tinyThreshold) {
                compress = 90;
            } else if (srcfile.length() < smallThreshold) {
                compress = 80;
            } else if (srcfile.length() < largeThreshold) {
                /*
                 * scalePix < 0.5   quality = baseQuality + 20
                 * 0.5 <= scalePix <= 1  quality = baseQuality + 10
                 * 1 < scalePix   quality = baseQuality + 5
                 */
                if (scalePix < 0.5f) {
                    compress = baseQuality + 20;
                } else if (scalePix <= 1f) {
                    compress = baseQuality + 10;
                } else {
                    compress = baseQuality + 5;
                }
            } else {
                /*
                 * scalePix > 6  quality = baseQuality - 15
                 * scalePix > 4  quality = baseQuality - 10
                 */
                if (scalePix > 6f) {
                    compress = baseQuality - 15;
                } else if (scalePix > 4f) {
                    compress = baseQuality - 10;
                }
            }


            // Images whose short side is under 1080 keep their full size. Ratios above 2 are
            // reduced by 20%, so 2.78 becomes about 2.22 and the 3000x4000 photo is output at
            // 1350x1800.
            if (scalePix < 1.0f) {
                scalePix = 1.0f;
            } else if (scalePix > 2.0f) {
                scalePix = scalePix * 0.8f;
            }

            // The fractional factor is truncated to an int for subsampling, and the decoder rounds
            // it down to a power of two. That is why the exact target size is set afterwards with
            // createScaledBitmap.
            options.inSampleSize = (int) scalePix;
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(srcPath, options);
            if (bitmap == null) {
                CMLog.d(TAG, "decode failed, srcPath= " + srcPath);
                // Closing here prevents a stream leak on the early return, but it leaves an empty
                // output file.
                out.close();
                return;
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (w / scalePix), (int) (h / scalePix), true);

            CMLog.d(TAG, "scalePix= " + scalePix + ", compress= " + compress);

            bitmap.compress(Bitmap.CompressFormat.JPEG, compress, out);

            out.flush();
            out.close();
            CMLog.d(TAG, "outFile.length= " + outfile.length());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
