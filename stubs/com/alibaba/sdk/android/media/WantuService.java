// Stand-in for the Alibaba Wantu media SDK's WantuService: an "upload" copies the file (or bytes) into a
// local folder, the system property upload.dir or else the app's files dir /uploads, under its name, and
// reports success with the copy's file:// URL to the listener on the main thread.
package com.alibaba.sdk.android.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.media.core.MediaContext;
import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadOptions;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicLong;

public class WantuService {

    private static final WantuService INSTANCE = new WantuService();
    private static final AtomicLong SEQ = new AtomicLong();

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Empty in this stub, so nothing changes how hosts are resolved, as the SDK's switch would.
     */
    public static void enableHttpDNS() {
    }

    /**
     * Empty in this stub: the SDK's logging switch turns nothing on here.
     */
    public static void enableLog() {
    }

    public static WantuService getInstance() {
        return INSTANCE;
    }

    public void asyncInit(Context context) {
        MediaContext.context = context.getApplicationContext();
    }

    /**
     * The token is ignored and nothing leaves the device, whereas the Wantu SDK sends the file to
     * its service, authorised by that token.
     */
    public String upload(File file, UploadOptions options, UploadListener listener, String token) {
        String name = options != null && options.aliases != null && options.aliases.length() > 0 ? options.aliases : file.getName();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
        } catch (IOException e) {
            return store(null, file.length(), name, listener, e);
        }
        return store(in, file.length(), name, listener, null);
    }

    public String upload(byte[] data, String name, UploadOptions options, UploadListener listener, String token) {
        return store(new java.io.ByteArrayInputStream(data), data.length, name, listener, null);
    }

    private String store(InputStream in, long length, String name, final UploadListener listener, IOException openError) {
        final UploadTask task = new UploadTask("upload-" + SEQ.incrementAndGet(), length);
        IOException failure = openError;
        File target = null;
        if (failure == null) {
            try {
                target = new File(uploadDir(), name.replaceFirst("^/+", ""));
                target.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } catch (IOException e) {
                failure = e;
            }
        }
        final String error = failure == null ? null : String.valueOf(failure.getMessage());
        final String url = target == null ? null : Uri.fromFile(target).toString();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onUploading(task);
                if (error != null) {
                    listener.onUploadFailed(task, new FailReason(error));
                } else {
                    task.finish(url);
                    listener.onUploadComplete(task);
                }
            }
        });
        return task.getTaskId();
    }

    private static File uploadDir() {
        String dir = System.getProperty("upload.dir");
        return dir != null ? new File(dir) : new File(MediaContext.context.getFilesDir(), "uploads");
    }
}
