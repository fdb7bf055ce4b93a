/*
 * Holds a post-list payload as a plain object tree. A PostListDataBean carries a list of top cards
 * and a list of full cards, and each full card carries its own list of encouragers and its own
 * list of replies. Every level is a static nested type, so each can be created with new without an
 * outer instance. No type holds logic: each getter returns the stored reference and each setter
 * replaces it, so lists are shared, not copied, and any field never set stays null, 0 or 0L. Every
 * type in the tree implements Serializable, so the whole tree can go through Java serialization
 * when the list objects it holds are serializable too.
 */
package com.melnovik.dh.ui.rehabcircle.beans;

import java.io.Serializable;
import java.util.List;

/**
 * @备注说明 圈子列表数据BEAN
 */
public class PostListDataBean implements Serializable {

    /**
     * Short entries holding only a card id and a banner icon. The list is null until
     * setTopCardList is called, so callers must check for null as well as for an empty list.
     */
    private List<TopCardListBean> topCardList;
    /**
     * Full card records, kept apart from topCardList. The same cardCid may appear in both lists,
     * since nothing here links or deduplicates them.
     */
    private List<CardListInfoBean> cardListInfo;

    /**
     * Returns the live list, not a copy, so adding or removing items through it changes this
     * bean's content.
     */
    public List<TopCardListBean> getTopCardList() {
        return topCardList;
    }

    public void setTopCardList(List<TopCardListBean> topCardList) {
        this.topCardList = topCardList;
    }

    public List<CardListInfoBean> getCardListInfo() {
        return cardListInfo;
    }

    public void setCardListInfo(List<CardListInfoBean> cardListInfo) {
        this.cardListInfo = cardListInfo;
    }

    /**
     * Carries only cardCid and bannerIcon. Any other card detail has to be found by matching
     * cardCid against the entries in cardListInfo.
     */
    public static class TopCardListBean implements Serializable {

        private String cardCid;
        private String bannerIcon;

        public String getCardCid() {
            return cardCid;
        }

        public void setCardCid(String cardCid) {
            this.cardCid = cardCid;
        }

        public String getBannerIcon() {
            return bannerIcon;
        }

        public void setBannerIcon(String bannerIcon) {
            this.bannerIcon = bannerIcon;
        }
    }


    /**
     * One full card with its author, text, images, counters and nested replies. Child objects
     * repeat cardCid, so they can be matched back to their card after being separated from it.
     */
    public static class CardListInfoBean implements Serializable {

        private String cardCid;
        private String cardTitle;
        private String cardContent;
        /**
         * May be null or empty; nothing here checks the count or the format of the strings.
         */
        private List<String> cardImgAccessUrls;
        /**
         * A long that stays 0 when never set; the class neither converts it nor applies a unit to
         * it.
         */
        private long createDatetime;
        private int dispatcherType;
        private String dispatcherCid;
        private String dispatcherNickname;
        private String dispatcherHeadImg;
        /**
         * encourageNum and userEncourageState are independent ints. Nothing keeps encourageNum
         * equal to the size of encouragerNames, so a change to one must be made to the other by
         * the caller.
         */
        private int encourageNum;
        private int userEncourageState;
        private String cardLabelName;
        /**
         * A field with the same name also exists on ReplyListBean; the two are separate values,
         * one per card and one per reply.
         */
        private String replyContentSave;
        private int postContentState;
        /**
         * Each entry repeats the owning card's cardCid next to the encourager's id and name.
         */
        private List<EncouragerNameBean> encouragerNames;
        /**
         * Nested replies for this card. Each ReplyListBean also carries cardCid and the parent
         * reply's creator fields.
         */
        private List<ReplyListBean> replyList;
        /**
         * recommend is a plain int with default 0; the class attaches no meaning to any value.
         */
        private int recommend;
        /**
         * linkTitle, linkIcon and linkUrl are independent strings that can each be null; nothing
         * requires them to be set together.
         */
        private String linkTitle;
        private String linkIcon;
        private String linkUrl;

        public String getReplyContentSave() {
            return replyContentSave;
        }

        public void setReplyContentSave(String replyContentSave) {
            this.replyContentSave = replyContentSave;
        }

        public int getPostContentState() {
            return postContentState;
        }

        public void setPostContentState(int postContentState) {
            this.postContentState = postContentState;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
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

        public int getEncourageNum() {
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

        public List<EncouragerNameBean> getEncouragerNames() {
            return encouragerNames;
        }

        public void setEncouragerNames(List<EncouragerNameBean> encouragerNames) {
            this.encouragerNames = encouragerNames;
        }

        public String getCardLabelName() {
            return cardLabelName;
        }

        public void setCardLabelName(String cardLabelName) {
            this.cardLabelName = cardLabelName;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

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
         * Static nested type, so it can be built without a CardListInfoBean. It holds the card id
         * plus the id and display name of one encourager.
         */
        public static class EncouragerNameBean implements Serializable {
            private String cardCid;

            private String encouragerCid;

            private String encouragerName;

            public String getEncouragerCid() {
                return encouragerCid;
            }

            public void setEncouragerCid(String encouragerCid) {
                this.encouragerCid = encouragerCid;
            }

            public String getEncouragerName() {
                return encouragerName;
            }

            public void setEncouragerName(String encouragerName) {
                this.encouragerName = encouragerName;
            }

            public String getCardCid() {
                return cardCid;
            }

            public void setCardCid(String cardCid) {
                this.cardCid = cardCid;
            }
        }

        /**
         * One reply inside a card. The oldData fields describe the reply being answered, if any,
         * and all stay null or 0 when unset.
         */
        public static class ReplyListBean implements Serializable {
            private String cardCid;

            private String replyCid;

            private String replyContent;

            private int replyerType;

            private String replyerCid;

            private String replyerNickname;

            private String replyHeadUrl;

            /**
             * oldDataType and oldDataCreaterType default to 0, the same as an explicit 0, so an
             * unset value cannot be told apart from a real zero.
             */
            private int oldDataType;

            private int oldDataCreaterType;

            private String oldDataCreaterCid;

            private String oldDataCreaterNickname;

            /**
             * A long with default 0 when never set; no unit is applied in this class.
             */
            private long replyDatetime;

            /**
             * Kept alongside replyContent as a separate string; neither setter copies one into the
             * other.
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
        }
    }


}
