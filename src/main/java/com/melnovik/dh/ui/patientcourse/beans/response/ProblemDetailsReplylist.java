/*
 * Holds one reply in a consultation: its id, text and time, and who wrote it, with replyerType
 * marking the kind of writer as an int. ProblemDetailsData keeps these in its replyList.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import java.io.Serializable;

/**
 * 图文咨询的一条回复
 */
public class ProblemDetailsReplylist implements Serializable {
    private String replyCid;
    private String replyContent;
    private String replyerCid;
    private String replyerName;
    private String replyerHeadUrl;
    /**
     * Primitive long, so a reply with no time reads as 0.
     */
    private long replyTime;
    /**
     * Int code that defaults to 0, so an unset type cannot be told apart from an explicit 0.
     */
    private int replyerType;

    public String getReplyCid() {
        return replyCid;
    }

    public void setReplyCid(String replyCid) {
        this.replyCid = replyCid;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyerCid() {
        return replyerCid;
    }

    public void setReplyerCid(String replyerCid) {
        this.replyerCid = replyerCid;
    }

    public String getReplyerName() {
        return replyerName;
    }

    public void setReplyerName(String replyerName) {
        this.replyerName = replyerName;
    }

    public String getReplyerHeadUrl() {
        return replyerHeadUrl;
    }

    public void setReplyerHeadUrl(String replyerHeadUrl) {
        this.replyerHeadUrl = replyerHeadUrl;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    public int getReplyerType() {
        return replyerType;
    }

    public void setReplyerType(int replyerType) {
        this.replyerType = replyerType;
    }
}
