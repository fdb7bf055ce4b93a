/*
 * Holds one picture slot for the upload grid: its local or server path, upload state, progress and
 * thumbnail. ImageUtil builds beans for newly picked pictures only after the compressed file is
 * written, setting state '0', tag "selectUrl", url and thumbnail. Upload progress, result code and
 * server address are filled in later through the setters. State is kept as a single digit
 * character, so it can be set either as a char or as an int.
 */
package com.melnovik.common.photo.bean;

import android.graphics.Bitmap;

/**
 * 一张待上传/已上传的图片。
 * state：'0' 待上传，'1' 上传中，'2' 已上传，'3' 上传失败。
 * tag："btn" 为“添加图片”按钮格，"serverurl" 为服务器上已有的图片，"selectUrl" 为本地新选的图片。
 */
public class ImageSelectBean {

    /** 上传结果码，0 为成功 */
    private int code;
    /** 本地路径（上传后为服务器返回的相对地址） */
    private String url;
    /** 服务器上的完整地址 */
    private String serverUrl;
    private String tag;
    /**
     * Defaults to '0', so a bean made by the no-argument constructor starts as waiting for upload.
     */
    private char state = '0';
    /** 上传进度（百分比） */
    private long percent;
    private int errorCounter;
    private String fileMD5;
    /** 缩略图 */
    private Bitmap img;

    public ImageSelectBean() {
    }

    /**
     * @param state 状态数字，如 0 表示待上传
     */
    public ImageSelectBean(String url, Bitmap img, int state) {
        this.url = url;
        this.img = img;
        setState(state);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /** 本地压缩后的文件路径：上传前url即本地路径 */
    public void setLocalUrl(String localUrl) {
        this.url = localUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public char getState() {
        return state;
    }

    public void setState(char state) {
        this.state = state;
    }

    /** 以数字给出状态，如 2 即 '2' */
    public void setState(int state) {
        // Character.forDigit maps 0 to 9 to '0' to '9'; any other value gives the character with
        // code 0, which matches none of the documented states.
        this.state = Character.forDigit(state, 10);
    }

    public long getPercent() {
        return percent;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public void setErrorCounter(int errorCounter) {
        this.errorCounter = errorCounter;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    public void setImg(Bitmap img) {
        this.img = img;
    }
}
