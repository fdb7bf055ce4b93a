/*
 * Carries one uploaded image's id, full file URL and thumbnail URL. It has setters only, so no
 * Java code here reads the values back once they are set.
 */
package com.melnovik.dh.ui.medicalproject.beans.req;

/**
 * 上传完成的一张图片，以 json 数组回传给 H5 页面
 */
public class ImgBeanJson {

    private String id;
    private String fileUrl;
    private String thumbnailUrl;

    public void setId(String id) {
        this.id = id;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
