/*
 * Uploads an image through the WantuService held by ALiWantuService, signed with the token
 * GetTokenService publishes in TOKEN. The file is sent directly, or first compressed to bytes on a
 * cached thread pool and sent from there. Each upload wraps the caller's listener so that a failed
 * upload also restarts GetTokenService to refresh the token. The static MTASKID keeps the id of
 * the latest upload started by either path.
 */
package com.melnovik.common.util.wantu_ali;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadOptions;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.BitmapUtils;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.melnovik.common.util.BitmapUtil;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileUploadUtils {

    public static String TAG = FileUploadUtils.class.getName();
    /**
     * Shared by every call, so a compression worker can overwrite it after another call has
     * already returned.
     */
    static String MTASKID = "";

    /**
     * The cached pool creates threads on demand and reuses idle ones, so compression runs off the
     * calling thread.
     */
    public static final ExecutorService CACHED_THREAD_POOL = Executors.newCachedThreadPool();

    /***
     * 图片上传
     * 
     * @param path
     *            外部存储图片根路径
     * @param compress
     *            是否使用图片压缩
     * @param listener
     *            自定义回调接口
     * @param fileName
     *            图片所在文件夹名称+当前图片名称(path/fileName)
     */
    public static String uploadImage(final String path, boolean compress,
                                     final UploadListener listener, int linkId, final int busId, int bizType,
                                     final String fileName, Context context) {
        // A null or empty path returns "" before any options are built or any upload starts.
        if (TextUtils.isEmpty(path))
            return "";
        CMLog.e("path===========", path);
        // path and fileName are joined directly, so path must end with a separator when fileName
        // is set, e.g. "/sdcard/img/" + "a.jpg".
        final File file = new File(path + fileName);
        // 设置上传参数
        UploadOptions uploadOptions = new UploadOptions.Builder().tag(String.valueOf(SystemClock.elapsedRealtime())).aliases(fileName).build();

        // This branch runs on the pool and returns at once, before the worker knows this upload's
        // id, so it returns "".
        if (compress) {
            // 图片压缩上传
            CACHED_THREAD_POOL.submit(new Runnable() {
                @Override
                public void run() {
                    // Image height and width are read from the keys photoHeight and photoWidth and
                    // passed on to getSmallBitmapBytes.
                    Map<String, Integer> map = BitmapUtil.getImageScaleByPath(path + fileName, context);
                    int imageHeight = map.get("photoHeight");
                    int imageWidth = map.get("photoWidth");
                    byte[] result = BitmapUtils.getSmallBitmapBytes(path + fileName, imageWidth, imageHeight, 100);
                    if (result != null) {
                        CMLog.e("upload", "compress" + "  olderSize:" + (file.length() / 1024) + " kb" + "    newSize:" + (result.length / 1024) + "  kb");
                        CMLog.e("CommonConstants.MEDIASERVICECTTQ", ALiWantuService.MEDIASERVICE + "");
                        // If the service has not been initialised, the compressed bytes are not
                        // sent and the caller's listener gets no callback.
                        if (ALiWantuService.MEDIASERVICE != null) {
                            if (StringUtil.isEmpty(fileName)) { // 文件名为空时取路径最后一段作为名称
                                // e.g. path "/sdcard/a.jpg" with an empty fileName uploads under
                                // the name "a.jpg".
                                MTASKID = ALiWantuService.MEDIASERVICE.upload(result,
                                                                              path.substring(path.lastIndexOf(File.separator) + 1), uploadOptions,
                                                                              new CustomUploadListener(listener, context), GetTokenService.TOKEN);
                            } else {
                                MTASKID = ALiWantuService.MEDIASERVICE.upload(result, fileName, uploadOptions,
                                                                              new CustomUploadListener(listener, context), GetTokenService.TOKEN);
                            }
                        }
                    } else {
                        CMLog.e("upload压缩", "getSmallBitmapBytes  fail");
                    }
                }
            });
            return "";
        } else {
            // 文件上传
            MTASKID = ALiWantuService.MEDIASERVICE.upload(file, uploadOptions, new CustomUploadListener(listener, context), GetTokenService.TOKEN);
        }

        // In the direct branch this is the id the upload call just returned.
        return MTASKID;

    }

    /**
     * Passes every callback on to the caller's listener; a failure also asks GetTokenService for a
     * fresh token first.
     */
    static class CustomUploadListener implements UploadListener {

        Context context;
        UploadListener listener;

        public CustomUploadListener(UploadListener listener, Context context) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onUploading(UploadTask task) {
            listener.onUploading(task);
        }

        @Override
        public void onUploadFailed(UploadTask task, FailReason reason) {
            // The intent carries no reqJson, so the service reuses the request stored by an
            // earlier start, and requests nothing if none was stored.
            Intent intent = new Intent(context, GetTokenService.class);
            context.startService(intent);
            CMLog.e(TAG, "upload file fail,update wantu token.");
            listener.onUploadFailed(task, reason);
        }

        @Override
        public void onUploadComplete(UploadTask task) {
            listener.onUploadComplete(task);
        }

        @Override
        public void onUploadCancelled(UploadTask task) {
            listener.onUploadCancelled(task);
        }

    }
}
