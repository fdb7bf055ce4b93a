package com.melnovik.dh.ui.rehabcircle.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.util.List;

/**
 * 我的帖子列表应答（v270/card/myCardList）
 */
public class MyPostListResBean extends BaseResponseBean {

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

        public static class DataBean {

            private String cardCid;
            private String cardContent;
            /** 首张图片 */
            private String cardImgAccessUrl;
            private int imgNumber;
            private long createDatetime;
            private String cardYear;
            private String linkUrl;
            private String linkTitle;
            private String linkIcon;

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

            public String getCardImgAccessUrl() {
                return cardImgAccessUrl;
            }

            public void setCardImgAccessUrl(String cardImgAccessUrl) {
                this.cardImgAccessUrl = cardImgAccessUrl;
            }

            public int getImgNumber() {
                return imgNumber;
            }

            public void setImgNumber(int imgNumber) {
                this.imgNumber = imgNumber;
            }

            public long getCreateDatetime() {
                return createDatetime;
            }

            public void setCreateDatetime(long createDatetime) {
                this.createDatetime = createDatetime;
            }

            public String getCardYear() {
                return cardYear;
            }

            public void setCardYear(String cardYear) {
                this.cardYear = cardYear;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getLinkTitle() {
                return linkTitle;
            }

            public void setLinkTitle(String linkTitle) {
                this.linkTitle = linkTitle;
            }

            public String getLinkIcon() {
                return linkIcon;
            }

            public void setLinkIcon(String linkIcon) {
                this.linkIcon = linkIcon;
            }

        }

    }
}
