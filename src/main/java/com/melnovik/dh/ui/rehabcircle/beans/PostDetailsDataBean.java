/*
 * Carries one post's full detail: the post's own fields, a link block, a list of encouragers and a
 * list of replies, each list typed by a static nested bean. All state is plain fields reached
 * through unchecked getters and setters, so nulls and any int values pass through as given. The
 * outer class and both nested classes are Serializable, so the whole graph, with the nested beans
 * in its lists, can be written through Java serialization as long as the list objects themselves
 * are serializable.
 */
package com.melnovik.dh.ui.rehabcircle.beans;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 动态详情
 */
public class PostDetailsDataBean implements Serializable {

    /**
     * cardCid : 动态id
     * replyContentSave ：保存的回复内容
     * cardContent : 动态内容
     * createDatetime : 创建动态的时间
     * dispatcherCid : 动态创建者id
     * dispatcherNickname : 动态创建者昵称
     * dispatcherHeadImg : 动态创建者头像
     * encourageNum : 点赞个数
     * userEncourageState ： 当前用户是否点赞
     * cardLabelName : 标签名称
     * deleteFlag: 是否已删除
     * linkIcon、linkTitle、linkUrl : 链接
     * encouragerNames : 点赞者列表
     * replyList : 回复列表
     */

    private String cardCid;
    /**
     * An int flag whose values the bean never checks; like every int field here, it reads 0 until
     * set.
     */
    private int anonymity;
    /**
     * Kept as an int rather than a boolean, so any value the source sends is stored as is, not
     * only 0 or 1.
     */
    private int deleteFlag;
    /**
     * Like the other int flags, stores whatever int is sent, with no range check.
     */
    private int recommend;
    private String cardContent;
    /**
     * A long copied through unchanged; the bean applies no time zone or formatting.
     */
    private long createDatetime;
    /**
     * An int code stored without checks; the bean gives it no meaning of its own.
     */
    private int dispatcherType;
    private String dispatcherCid;
    private String dispatcherNickname;
    private String dispatcherHeadImg;
    /**
     * encourageNum and userEncourageState are set separately and never adjusted together, so a
     * caller changing the encourage state must also set the count: a count of 5 becomes 6 only
     * through an explicit setEncourageNum(6).
     */
    private int encourageNum;
    /**
     * Null until set; the getter hands back this same list, so edits made through it change the
     * bean.
     */
    private List<String> cardImgAccessUrls;
    private String cardLabelName;
    private int userEncourageState;
    /**
     * Independent of the replyContentSave held by each ReplyListBean; setting one leaves the
     * others unchanged.
     */
    private String replyContentSave;

    public String getReplyContentSave() {
        return replyContentSave;
    }

    public void setReplyContentSave(String replyContentSave) {
        this.replyContentSave = replyContentSave;
    }

    public String getCardCid() {
        return cardCid;
    }

    public void setCardCid(String cardCid) {
        this.cardCid = cardCid;
    }

    public String getCardContent() {
        return cardContent;
    }

    public void setCardContent(String cardContent) {
        this.cardContent = cardContent;
    }

    public long getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(long createDatetime) {
        this.createDatetime = createDatetime;
    }

    public int getDispatcherType() {
        return dispatcherType;
    }

    public void setDispatcherType(int dispatcherType) {
        this.dispatcherType = dispatcherType;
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

    public int  getEncourageNum() {
        return encourageNum;
    }

    public void setEncourageNum(int encourageNum) {
        this.encourageNum = encourageNum;
    }

    public int getUserEncourageState() {
        return userEncourageState;
    }

    public void setUserEncourageState(int userEncourageState) {
        this.userEncourageState = userEncourageState;
    }

    public String getCardLabelName() {
        return cardLabelName;
    }

    public void setCardLabelName(String cardLabelName) {
        this.cardLabelName = cardLabelName;
    }


    public int getAnonymity() {
        return anonymity;
    }

    public void setAnonymity(int anonymity) {
        this.anonymity = anonymity;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    /**
     * Returns the raw int; the bean defines no constants, so callers must compare against the
     * values the source sends.
     */
    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    /**
     * Returns the stored list itself, or null if it was never set; no copy is made.
     */
    public List<EncouragerNamesBean> getEncouragerNames() {
        return encouragerNames;
    }

    public void setEncouragerNames(List<EncouragerNamesBean> encouragerNames) {
        this.encouragerNames = encouragerNames;
    }

    /**
     * Like encouragerNames, returns the live reply list or null.
     */
    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    public List<String> getCardImgAccessUrls() {
        return cardImgAccessUrls;
    }

    public void setCardImgAccessUrls(List<String> cardImgAccessUrls) {
        this.cardImgAccessUrls = cardImgAccessUrls;
    }

    /**
     * Placing these fields after their accessors has no effect on behaviour; both lists default to
     * null.
     */
    private List<EncouragerNamesBean> encouragerNames;

    private List<ReplyListBean> replyList;

    //链接信息
    private String linkIcon;
    /**
     * The three link strings are independent; nothing requires them to be set together, so one may
     * be null while the others hold values.
     */
    private String linkTitle;
    private String linkUrl;


    public String getLinkIcon() {
        return linkIcon;
    }

    public void setLinkIcon(String linkIcon) {
        this.linkIcon = linkIcon;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Static, so a reply holds no hidden reference to its enclosing detail bean and can be created
     * or serialized alone. It must stay Serializable, since serializing the outer bean with a
     * non-empty replyList would otherwise throw NotSerializableException.
     */
    public static class ReplyListBean implements Serializable {
        private String replyContentSave;//保存的回复内容
        private String cardCid;
        private String replyCid;
        private String replyContent;
        private int replyerType;
        private String replyerCid;
        private String replyerNickname;
        private String replyHeadUrl;
        /**
         * oldDataType and oldDataCreaterType are int codes, and oldDataCreaterCid and
         * oldDataCreaterNickname are strings; all are stored without checks or any rule linking
         * them.
         */
        private int oldDataType;
        private int oldDataCreaterType;
        private String oldDataCreaterCid;
        private String oldDataCreaterNickname;
        /**
         * A long passed through unchanged, like the outer createDatetime.
         */
        private long replyDatetime;
        /**
         * Per-reply anonymity, independent of the post-level anonymity flag on the outer bean.
         */
        private int anonymity;

        public String getCardCid() {
            return cardCid;
        }

        public void setCardCid(String cardCid) {
            this.cardCid = cardCid;
        }

        public String getReplyCid() {
            return replyCid;
        }

        public String getReplyContentSave() {
            return replyContentSave;
        }

        public void setReplyContentSave(String replyContentSave) {
            this.replyContentSave = replyContentSave;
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

        public int getReplyerType() {
            return replyerType;
        }

        public void setReplyerType(int replyerType) {
            this.replyerType = replyerType;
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

        public int getOldDataCreaterType() {
            return oldDataCreaterType;
        }

        public void setOldDataCreaterType(int oldDataCreaterType) {
            this.oldDataCreaterType = oldDataCreaterType;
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

        public int getAnonymity() {
            return anonymity;
        }

        public void setAnonymity(int anonymity) {
            this.anonymity = anonymity;
        }
    }

    /**
     * Static and Serializable for the same reason as ReplyListBean, because entries of
     * encouragerNames are written along with the outer bean. Each entry holds its own cardCid, set
     * apart from the outer cardCid, and nothing ties the two together.
     */
    public static class EncouragerNamesBean implements Serializable {
        /**
         * cardCid : 动态id
         * encouragerName : 点赞者名称
         * encouragerCid : 点赞者id
         */

        private String cardCid;
        private String encouragerName;
        /**
         * encouragerName and encouragerCid are separate strings; the bean does not check that one
         * matches the other.
         */
        private String encouragerCid;

        public String getCardCid() {
            return cardCid;
        }

        public void setCardCid(String cardCid) {
            this.cardCid = cardCid;
        }

        public String getEncouragerName() {
            return encouragerName;
        }

        public void setEncouragerName(String encouragerName) {
            this.encouragerName = encouragerName;
        }

        public String getEncouragerCid() {
            return encouragerCid;
        }

        public void setEncouragerCid(String encouragerCid) {
            this.encouragerCid = encouragerCid;
        }
    }
}
