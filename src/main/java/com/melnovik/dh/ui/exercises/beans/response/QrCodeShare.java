/*
 * Plain holder, not a response bean. It carries a QR code string, a share URL and four Channel
 * objects, one per share target, each with its own code, title, content and icon. Nothing here
 * fills the placeholders; values are stored and returned unchanged.
 */
package com.melnovik.dh.ui.exercises.beans.response;

/**
 * 网页传来的推广二维码与各渠道分享内容（{promotiomType}、{channel} 为占位）
 */
public class QrCodeShare {
    /**
     * Stored unchanged; nothing in this class checks that it is a URL or an image.
     */
    private String qrCode;
    private String shareUrl;
    /**
     * Each channel field is null until set, so a caller must check the one it shares to before
     * reading its title or icon.
     */
    private Channel wechat;
    private Channel wechatMoments;
    private Channel QQ;
    private Channel contacts;

    /**
     * Static nested type shared by all four channel fields.
     */
    public static class Channel {
        private String channelCode;
        private String shareTitle;
        private String shareContent;
        private String shareIcon;

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public void setShareIcon(String shareIcon) {
            this.shareIcon = shareIcon;
        }
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Channel getWechat() {
        return wechat;
    }

    public void setWechat(Channel wechat) {
        this.wechat = wechat;
    }

    public Channel getWechatMoments() {
        return wechatMoments;
    }

    public void setWechatMoments(Channel wechatMoments) {
        this.wechatMoments = wechatMoments;
    }

    /**
     * The accessor names follow the upper-case field name exactly.
     */
    public Channel getQQ() {
        return QQ;
    }

    public void setQQ(Channel QQ) {
        this.QQ = QQ;
    }

    public Channel getContacts() {
        return contacts;
    }

    public void setContacts(Channel contacts) {
        this.contacts = contacts;
    }
}
