/*
 * A Volley request that sends files and text fields as one multipart body and delivers the reply
 * as a string. Each constructor stores the listener and params, puts its files into the shared
 * MultipartEntity, and then calls buildMultipartEntity, which adds any fileParts under
 * filePartName and each param as a UTF-8 text part. getBody writes the whole entity into memory on
 * each call, and getBodyContentType returns the entity's content type, boundary included.
 * parseNetworkResponse decodes the reply bytes with the charset named in the response headers.
 */
package com.melnovik.common.network;

import android.util.Log;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class MultipartRequest extends Request<String> {
    private final Response.Listener<String> listener;
    private Map<String, String> params;
    private List<File> fileParts;
    private String filePartName;
    private MultipartEntity entity = new MultipartEntity();

    public MultipartRequest(int method, String url, Response.ErrorListener errorListener, Response.Listener<String> listener,String filePartName,List<File> files,Map<String, String> params) {
        super(method, url, errorListener);
        this.filePartName = filePartName;
        this.listener = listener;
        // The list is stored as given, so a null list adds no file parts.
        this.fileParts = files;
        this.params = params;
        buildMultipartEntity();
    }

    public MultipartRequest(int method, String url, Response.ErrorListener errorListener, Response.Listener<String> listener,String filePartName,File file,Map<String, String> params) {
        super(method, url, errorListener);
        // A null file leaves the list empty, so only the text params are sent.
        this.fileParts = new ArrayList<File>();

        if(null != file){
            fileParts.add(file);
        }

        this.filePartName = filePartName;
        this.listener = listener;
        this.params = params;
        buildMultipartEntity();
    }

    /**
     * Each key of fileMap is the part name of the files listed under it.
     */
    public MultipartRequest(int method, String url, Response.ErrorListener errorListener, Response.Listener<String> listener,Map<String, List<File>> fileMap,Map<String, String> params) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
        // Map-based files go straight into the entity here; fileParts stays null, so
        // buildMultipartEntity afterwards adds only the params.
        for (Map.Entry<String, List<File>> files : fileMap.entrySet()) {
            for (File file : files.getValue()) {
                entity.addPart(files.getKey(), new FileBody(file));
            }
        }
        buildMultipartEntity();
    }

    private void buildMultipartEntity()  {
        if (null != fileParts && fileParts.size()>0) {
            for (File file : fileParts){
                entity.addPart(filePartName, new FileBody(file));
            }
            // The length is read only for the log line that follows.
            long contentLength = entity.getContentLength();
            Log.i("", fileParts.size()+"个，长度："+contentLength);
        }
        try {
            if(null != params && params.size() > 0) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each parameter becomes a UTF-8 text part; a null or empty params map adds
                    // nothing.
                    entity.addPart(entry.getKey(), new StringBody(entry.getValue(),
                            Charset.forName("UTF-8")));
                }
            }
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e("UnsupportedEncodingException");
        }
    }

    @Override
    public String getBodyContentType() {
        // The content type carries the entity's boundary, so it matches the bytes that getBody
        // writes from the same entity.
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws com.android.volley.AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // An IOException is logged, and the bytes written up to that point are returned, which
            // may be an empty array.
            entity.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        }
        return bos.toByteArray();
    }



    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        if(VolleyLog.DEBUG){
            if(null != response.headers){
                for(Map.Entry<String, String> entry : response.headers.entrySet()){
                    VolleyLog.d(entry.getKey()+"="+entry.getValue());
                }
            }
        }
        String parsed;
        try {
            // If the charset is not supported, the fallback below decodes with the platform's
            // default charset.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // Cache headers are taken from the response, so Volley may cache this reply according to
        // them.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        VolleyLog.d("getHeaders");
        // Base headers are used as given; null or an empty map is replaced by a new HashMap, so
        // the returned map is never null.
        Map<String, String> headers = super.getHeaders();
        if (headers == null
                || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }

        return headers;
    }

    @Override
    protected void deliverResponse(String response) {
        // Volley calls this to deliver the parsed string; there is no null check, so a null
        // listener throws here.
        listener.onResponse(response);
    }

}
