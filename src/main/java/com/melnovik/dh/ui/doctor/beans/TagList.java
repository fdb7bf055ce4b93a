/*
 * Serializable pair of a tag cid and its text, with getters and setters only; both values are null
 * until set.
 */
package com.melnovik.dh.ui.doctor.beans;

import java.io.Serializable;

/**
 * 标签bean
 */
public class TagList implements Serializable {

    private String tagCid;
    private String tagContent;

    public String getTagCid() {
        return tagCid;
    }

    public void setTagCid(String tagCid) {
        this.tagCid = tagCid;
    }

    public String getTagContent() {
        return tagContent;
    }

    public void setTagContent(String tagContent) {
        this.tagContent = tagContent;
    }
}
