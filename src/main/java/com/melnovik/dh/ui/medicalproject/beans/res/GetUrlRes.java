/*
 * Holds the body returned after an upload callback; responseData gives the saved image's id, full
 * URL and thumbnail URL. Only getters exist, so the values can come only from direct field writes
 * such as a JSON mapper. responseData is null if it was absent.
 */
package com.melnovik.dh.ui.medicalproject.beans.res;

/**
 * OSS 上传回调的应答体：responseData 为保存后的图片地址、缩略图地址和图片 id
 */
public class GetUrlRes {

    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public static class ResponseData {
        private String id;
        private String url;
        private String thumbnailUrl;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }
}
