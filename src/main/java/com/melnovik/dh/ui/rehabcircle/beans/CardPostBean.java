/*
 * Holds one post card as plain getter and setter state: its id, title, text, image URLs, author
 * details, label and counters. No setter checks its input, so nulls and any int values are stored
 * as given. Because the class is Serializable, a card can be written out through Java
 * serialization.
 */
package com.melnovik.dh.ui.rehabcircle.beans;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 动态卡片
 */
public class CardPostBean implements Serializable {
    /**
     * Set explicitly so the stream version stays fixed when members change; otherwise the runtime
     * derives it from the class shape, and a changed class could no longer read older streams.
     */
    private static final long serialVersionUID = 1L;

    private String cardCid;
    private String cardTitle;
    private String cardContent;
    /**
     * Null until set; the getter returns this same list, so changes made through it alter the
     * card.
     */
    private List<String> cardImgAccessUrls;
    /**
     * Stored as a long and passed through unchanged; the bean applies no time zone or format.
     */
    private long createDatetime;
    private String dispatcherCid;
    private String dispatcherNickname;
    private String dispatcherHeadImg;
    private int attentionNum;
    /**
     * encourageNum and userEncourageState are stored apart and no setter keeps them in step, so a
     * toggle must update both; ints read 0 until set.
     */
    private int encourageNum;
    private int dispatcherType;
    private String cardLabelCid;
    private String cardLabelName;
    private int userEncourageState;
    /**
     * Has its own setter, so a caller can adjust the count in place: setReplyNum(getReplyNum() +
     * 1) turns 3 into 4 without reloading the card.
     */
    private int replyNum;

    public int getDispatcherType() {
        return dispatcherType;
    }

    public void setDispatcherType(int dispatcherType) {
        this.dispatcherType = dispatcherType;
    }

    public int getEncourageNum() {
        return encourageNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getUserEncourageState() {
        return userEncourageState;
    }

    public void setUserEncourageState(int userEncourageState) {
        this.userEncourageState = userEncourageState;
    }

    public void setEncourageNum(int encourageNum) {
        this.encourageNum = encourageNum;
    }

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

    public long getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(long createDatetime) {
        this.createDatetime = createDatetime;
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

    public String getDispatcherHeadImg() {
        return dispatcherHeadImg;
    }

    public void setDispatcherHeadImg(String dispatcherHeadImg) {
        this.dispatcherHeadImg = dispatcherHeadImg;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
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
}
