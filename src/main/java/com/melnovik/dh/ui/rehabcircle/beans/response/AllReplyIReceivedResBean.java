/*
 * Holds the reply listing replies received on the user's posts: ResultJsonBean has a status code,
 * a message and a list of DataBean entries. Each entry joins the replied post (id, year, text,
 * first image, link icon) with the reply (type, content, time), the replier (id, type, nickname,
 * head image) and a status flag. Both nested classes are static.
 */
package com.melnovik.dh.ui.rehabcircle.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.util.List;

/**
 * 我收到的回复列表应答（v270/card/recReplyList）
 */
public class AllReplyIReceivedResBean extends BaseResponseBean {

    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResultJsonBean {

        private String msgCode;
        private String message;
        /**
         * Returned by reference from getData and null until set.
         */
        private List<DataBean> data;

        public String getMsgCode() {
            return msgCode;
        }

        public void setMsgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One received reply. replyType separates comments from hearts, so code showing
         * replyContent should check the type first. dataStatus 1 marks a deleted reply, which
         * callers must check before opening or showing the reply.
         */
        public static class DataBean {

            /**
             * Id of the post the reply belongs to. Several entries can share it when one post got
             * several replies.
             */
            private String cardCid;
            /**
             * Kept as a String, not a number, so it is compared as text.
             */
            private String cardYear;
            private String cardContent;
            /** 帖子首张图片 */
            private String cardImgAccessUrl;
            /**
             * Link icon string, set apart from cardImgAccessUrl. Each is null when absent.
             */
            private String linkIcon;
            /** 1 评论，2 比心 */
            private int replyType;
            private String replyContent;
            /**
             * Replier identity: the id and type together name the account, and the nickname and
             * head URL are for display.
             */
            private String replyerCid;
            private int replyerType;
            private String replyerNickname;
            private String replyHeadUrl;
            /**
             * Reply time as a long. The unit and time zone are not fixed by this class, and the
             * value is 0 if unset.
             */
            private long replyDatetime;
            /** 1 回复已删除 */
            private int dataStatus;

            public String getCardCid() {
                return cardCid;
            }

            public void setCardCid(String cardCid) {
                this.cardCid = cardCid;
            }

            public String getCardYear() {
                return cardYear;
            }

            public void setCardYear(String cardYear) {
                this.cardYear = cardYear;
            }

            public String getCardContent() {
                return cardContent;
            }

            public void setCardContent(String cardContent) {
                this.cardContent = cardContent;
            }

            public String getCardImgAccessUrl() {
                return cardImgAccessUrl;
            }

            public void setCardImgAccessUrl(String cardImgAccessUrl) {
                this.cardImgAccessUrl = cardImgAccessUrl;
            }

            public String getLinkIcon() {
                return linkIcon;
            }

            public void setLinkIcon(String linkIcon) {
                this.linkIcon = linkIcon;
            }

            public int getReplyType() {
                return replyType;
            }

            public void setReplyType(int replyType) {
                this.replyType = replyType;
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

            public int getReplyerType() {
                return replyerType;
            }

            public void setReplyerType(int replyerType) {
                this.replyerType = replyerType;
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

            public long getReplyDatetime() {
                return replyDatetime;
            }

            public void setReplyDatetime(long replyDatetime) {
                this.replyDatetime = replyDatetime;
            }

            public int getDataStatus() {
                return dataStatus;
            }

            public void setDataStatus(int dataStatus) {
                this.dataStatus = dataStatus;
            }

        }

    }
}
