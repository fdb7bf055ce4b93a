/*
 * Plain holder for three fields: a text, a long time value that reads 0 when unset, and an
 * ArrayList of image URL strings, all set and read through accessors with no checks.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import java.util.ArrayList;

/**
 * 检查跟进
 */
public class CheckDetailsBean {

    /**
     * 检查项
     */
    private String content;

    /**
     * 检查时间
     */
    private long visitdocTime;

    /**
     * 检查图片Urls
     */
    private ArrayList<String> contentImgUrls;


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getVisitdocTime() {
        return visitdocTime;
    }

    public void setVisitdocTime(long visitdocTime) {
        this.visitdocTime = visitdocTime;
    }

    /**
     * Returns the stored ArrayList itself, so a caller's edits change this bean; it is null until
     * the setter runs.
     */
    public ArrayList<String> getContentImgUrls() {
        return contentImgUrls;
    }

    public void setContentImgUrls(ArrayList<String> contentImgUrls) {
        this.contentImgUrls = contentImgUrls;
    }
}
