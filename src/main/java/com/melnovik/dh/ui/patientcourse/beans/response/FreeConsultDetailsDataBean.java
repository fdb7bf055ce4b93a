/*
 * Holds one card's detail as a flat Serializable bean: text and identifier Strings, a long
 * datetime, int counters and states, a list of image URL strings and a list of Replylist items
 * from the rehabcircle beans package. Each getter returns exactly what its setter stored, with no
 * counting, checking or conversion, so replyNum is not derived from replyList and the two can
 * disagree. Fields never set stay null for objects and 0 for numbers.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.rehabcircle.beans.Replylist;

import java.io.Serializable;
import java.util.List;

public class FreeConsultDetailsDataBean implements Serializable {
    /**
     * Fixed at 1L so Java serialization keeps treating the class as the same version after
     * compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String cardCid;
    private String cardTitle;
    private String cardContent;
    /**
     * Stored by reference; getCardImgAccessUrls hands back the same list, and null means the
     * setter was never called or was given null.
     */
    private List<String> cardImgAccessUrls;
    /**
     * Primitive long, so an absent value reads as 0 rather than null.
     */
    private long cardDatetime;
    private String dispatcherCid;
    private String dispatcherNickname;
    private String dispatcherHeadUrl;
    /**
     * attentionNum, encourageNum and replyNum are plain ints changed only by their setters;
     * nothing increments them, so one more encourage means the caller doing
     * setEncourageNum(getEncourageNum() + 1), for example 4 becoming 5.
     */
    private int attentionNum;
    private int topState;
    private String cardLabelCid;
    private String cardLabelName;
    private int encourageNum;
    private int replyNum;
    private String htmlUrl;
    private String shareTitle;
    /**
     * Raw int with no constant or check here; any value is stored as given.
     */
    private int userEncourageState;
    /**
     * Serializing the bean with items in this list also needs Replylist and the list class to be
     * serializable; this class does not check that.
     */
    private List<Replylist> replyList;

    public String getCardCid() {
        return cardCid;
    }

    public void setCardCid(String cardCid) {
        this.cardCid = cardCid;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getCardContent() {
        return cardContent;
    }

    public void setCardContent(String cardContent) {
        this.cardContent = cardContent;
    }

    public List<String> getCardImgAccessUrls() {
        return cardImgAccessUrls;
    }

    public void setCardImgAccessUrls(List<String> cardImgAccessUrls) {
        this.cardImgAccessUrls = cardImgAccessUrls;
    }


    public long getCardDatetime() {
        return cardDatetime;
    }

    public void setCardDatetime(long cardDatetime) {
        this.cardDatetime = cardDatetime;
    }

    public String getDispatcherCid() {
        return dispatcherCid;
    }

    public void setDispatcherCid(String dispatcherCid) {
        this.dispatcherCid = dispatcherCid;
    }

    public String getDispatcherNickname() {
        return dispatcherNickname;
    }

    public void setDispatcherNickname(String dispatcherNickname) {
        this.dispatcherNickname = dispatcherNickname;
    }

    public String getDispatcherHeadUrl() {
        return dispatcherHeadUrl;
    }

    public void setDispatcherHeadUrl(String dispatcherHeadUrl) {
        this.dispatcherHeadUrl = dispatcherHeadUrl;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public int getTopState() {
        return topState;
    }

    public void setTopState(int topState) {
        this.topState = topState;
    }

    public String getCardLabelCid() {
        return cardLabelCid;
    }

    public void setCardLabelCid(String cardLabelCid) {
        this.cardLabelCid = cardLabelCid;
    }

    public String getCardLabelName() {
        return cardLabelName;
    }

    public void setCardLabelName(String cardLabelName) {
        this.cardLabelName = cardLabelName;
    }

    public int getEncourageNum() {
        return encourageNum;
    }

    public void setEncourageNum(int encourageNum) {
        this.encourageNum = encourageNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public int getUserEncourageState() {
        return userEncourageState;
    }

    public void setUserEncourageState(int userEncourageState) {
        this.userEncourageState = userEncourageState;
    }

    public List<Replylist> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<Replylist> replyList) {
        this.replyList = replyList;
    }
}
