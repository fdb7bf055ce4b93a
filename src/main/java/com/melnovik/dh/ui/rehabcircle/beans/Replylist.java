/*
 * Holds one reply as a serializable value object, with a second constructor that fills in the
 * current user as the replier. It has the same reply fields as
 * PostListDataBean.CardListInfoBean.ReplyListBean except cardCid, oldDataCreaterType and
 * replyContentSave, so code copying between the two types has to skip those.
 */
package com.melnovik.dh.ui.rehabcircle.beans;

import android.content.Context;

import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.utils.UserSession;

import java.io.Serializable;

/**
 * 回复实体类
 * 
 */

public class Replylist implements Serializable{

    /**
     * Fixed at 1L, so Java serialization matches stored instances against this value rather than a
     * computed one. Change it only when old serialized data must be rejected.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * 回复ID
     */
    private String replyCid;
    
    /**
     * 回复内容
     */
    private String replyContent;
    
    /**
     * 回复人类型
     */
    private int replyerType;
    
    /**
     * 回复人ID
     */
    private String replyerCid;
    
    /**
     * 回复人名称
     */
    private String replyerNickname;
    
    /**
     * 回复人头像
     */
    private String replyHeadUrl;
    
    /**
     * 上级回复类型
     */
    private int oldDataType;
    
    /**
     * 上级回复者ID
     */
    private String oldDataCreaterCid;


    /**
     * 上级回复者name
     */
    private String oldDataCreaterNickname;

    /**
     * 创建时间
     */
    private long replyDatetime;
    
    /**
     * 空构造函数
     * 
     */
    public Replylist () {
    }

    /**
     * Builds a reply written by the current user: replyerType comes from AppConstants.USER_TYPE
     * and replyerCid from UserSession.getUserId(context). Content, nickname, head image and the
     * parent-reply fields stay null or 0 for the caller to fill.
     */
    public Replylist(Context context) {
        super();
        setReplyerType(AppConstants.USER_TYPE);
        setReplyerCid(UserSession.getUserId(context));
        // System.currentTimeMillis gives milliseconds since the epoch, taken when the object is
        // built rather than when it is later used.
        setReplyDatetime(System.currentTimeMillis());
    }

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

    public String getReplyerNickname() {
        return replyerNickname;
    }

    public void setReplyerNickname(String replyerNickname) {
        this.replyerNickname = replyerNickname;
    }

    public String getReplyHeadUrl() {
        return replyHeadUrl;
    }

    public void setReplyHeadUrl(String replyHeadUrl) {
        this.replyHeadUrl = replyHeadUrl;
    }

    public int getOldDataType() {
        return oldDataType;
    }

    public void setOldDataType(int oldDataType) {
        this.oldDataType = oldDataType;
    }

    public String getOldDataCreaterCid() {
        return oldDataCreaterCid;
    }

    public void setOldDataCreaterCid(String oldDataCreaterCid) {
        this.oldDataCreaterCid = oldDataCreaterCid;
    }

    public String getOldDataCreaterNickname() {
        return oldDataCreaterNickname;
    }

    public void setOldDataCreaterNickname(String oldDataCreaterNickname) {
        this.oldDataCreaterNickname = oldDataCreaterNickname;
    }

    public long getReplyDatetime() {
        return replyDatetime;
    }

    public void setReplyDatetime(long replyDatetime) {
        this.replyDatetime = replyDatetime;
    }

    public int getReplyerType() {
        return replyerType;
    }

    public void setReplyerType(int replyerType) {
        this.replyerType = replyerType;
    }

}
