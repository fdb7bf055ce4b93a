/*
 * Holds the reply listing replies the user has sent: ResultJsonBean has a status code, a message
 * and a list of DataBean entries. Each entry has the same post fields and reply type and content
 * as the received-replies bean. It swaps the replier's id, nickname and head image for replyCid
 * and the oldDataCreater fields.
 */
package com.melnovik.dh.ui.rehabcircle.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.util.List;

/**
 * 我发出的回复列表应答（v270/card/sendReplyList）
 */
public class AllReplyIReplyedResBean extends BaseResponseBean {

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
         * One sent reply. replyType separates comments from hearts, so replyContent should be read
         * with the type in mind. There is no dataStatus field here, so this entry cannot show that
         * a reply was deleted.
         */
        public static class DataBean {

            private String cardCid;
            private String cardYear;
            private String cardContent;
            /** 帖子首张图片 */
            private String cardImgAccessUrl;
            private String linkIcon;
            /**
             * Id of the reply itself, which the received-replies entries do not carry.
             */
            private String replyCid;
            /** 1 评论，2 比心 */
            private int replyType;
            private String replyContent;
            /**
             * Only the replier's type is kept. The replier's id and nickname are absent here.
             */
            private int replyerType;
            /**
             * Reply time as a long with no unit fixed by this class. It defaults to 0.
             */
            private long replyDatetime;
            /**
             * oldDataCreaterType and oldDataCreaterNickname are a type and display-name pair. The
             * type is an int that defaults to 0 and the nickname a String that stays null until
             * set.
             */
            private int oldDataCreaterType;
            private String oldDataCreaterNickname;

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

            public String getReplyCid() {
                return replyCid;
            }

            public void setReplyCid(String replyCid) {
                this.replyCid = replyCid;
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

            public int getReplyerType() {
                return replyerType;
            }

            public void setReplyerType(int replyerType) {
                this.replyerType = replyerType;
            }

            public long getReplyDatetime() {
                return replyDatetime;
            }

            public void setReplyDatetime(long replyDatetime) {
                this.replyDatetime = replyDatetime;
            }

            public int getOldDataCreaterType() {
                return oldDataCreaterType;
            }

            public void setOldDataCreaterType(int oldDataCreaterType) {
                this.oldDataCreaterType = oldDataCreaterType;
            }

            public String getOldDataCreaterNickname() {
                return oldDataCreaterNickname;
            }

            public void setOldDataCreaterNickname(String oldDataCreaterNickname) {
                this.oldDataCreaterNickname = oldDataCreaterNickname;
            }

        }

    }
}
