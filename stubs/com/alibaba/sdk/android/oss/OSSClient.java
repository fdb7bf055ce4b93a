// Stand-in for the Alibaba OSS SDK's OSSClient: "putting" an object copies the local file into a folder
// (the system property upload.dir or else the app's files dir /uploads) under <bucket>/<key>, and answers
// at once with a callback reply body standing for the app server's:
// {"responseData":{"url":"file:///…","thumbnailUrl":"file:///…","id":"<key>"}}.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicLong;

public class OSSClient implements OSS {

    private static final AtomicLong SEQ = new AtomicLong();

    private final Context context;

    /**
     * Endpoint, credential provider and configuration are all ignored, unlike the OSS SDK, which
     * uses them to reach and sign requests to the service.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
            ClientConfiguration configuration) {
        this.context = context.getApplicationContext();
    }

    /**
     * Runs synchronously: the copy is made and onSuccess or onFailure is called on the caller's
     * thread before this returns, whereas the OSS SDK runs the request in the background and
     * returns its task at once.
     */
    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request,
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        String requestId = "local-" + SEQ.incrementAndGet();
        PutObjectResult result;
        try {
            File target = new File(new File(uploadDir(), String.valueOf(request.getBucketName())),
                    request.getObjectKey().replaceFirst("^/+", ""));
            target.getParentFile().mkdirs();
            copy(new File(request.getUploadFilePath()), target);
            String url = Uri.fromFile(target).toString();
            JSONObject data = new JSONObject().put("url", url).put("thumbnailUrl", url).put("id", request.getObjectKey());
            String body = new JSONObject().put("responseData", data).toString();
            result = new PutObjectResult(requestId, Long.toHexString(target.length()) + "-" + requestId, body);
        } catch (IOException | JSONException e) {
            callback.onFailure(request, new ClientException("upload failed: " + e.getMessage(), e), null);
            return new OSSAsyncTask<PutObjectResult>(null);
        }
        callback.onSuccess(request, result);
        return new OSSAsyncTask<PutObjectResult>(result);
    }

    private File uploadDir() {
        String dir = System.getProperty("upload.dir");
        return dir != null ? new File(dir) : new File(context.getFilesDir(), "uploads");
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
