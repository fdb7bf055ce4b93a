/*
 * Tracks one instruction image through upload, holding the local url, a tag, the progress percent,
 * the server address and a state character.
 */
package com.melnovik.dh.ui.medicine.beans;

import java.io.Serializable;

/** 说明书图片：本地地址、上传进度和服务器地址 */
public class InstructionsImageSelectBean implements Serializable {
    private String tag;
    private String url;
    private String serverUrl;
    /**
     * state starts at the character '0' rather than the char default, so a new item already has
     * that state. percent starts at 0, and serverUrl stays null until set.
     */
    private char state = '0';
    private long percent;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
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

    public char getState() {
        return state;
    }

    public void setState(char state) {
        this.state = state;
    }

    public long getPercent() {
        return percent;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }
}
