/*
 * Reply that carries invitation content: one QR code address for inviting doctors, one for
 * inviting assistants, and share settings for the assistant invitation. The share settings are one
 * template URL plus four fixed channel blocks, and each block is a ChannelBean with a code, title,
 * content and icon. The nesting runs ResultJsonBean, then DataBean, then InvitedAssChannelsBean,
 * then ChannelBean. Every level is null until it is set, so reaching a single share title takes
 * four null checks.
 */
package com.melnovik.dh.ui.doctor.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 邀请二维码内容，成功码 BS380
 */
public class GetQueryQrCodeContentResBean extends BaseResponseBean {
    private ResultJsonBean resultJson;

    public static class ResultJsonBean {
        private String msgCode;
        private String message;
        /**
         * Only the success code named in the class comment promises content here. Read data only
         * after checking msgCode.
         */
        private DataBean data;

        public static class DataBean {
            private String invitedDocQrcodeUrl;  // 邀请医生二维码地址
            private String invitedAssQrcodeUrl;  // 邀请助手二维码地址
            /**
             * Share details exist only for the assistant invitation. The doctor invitation has
             * nothing here except its QR address.
             */
            private InvitedAssChannelsBean invitedAssChannels;

            /**
             * Groups the share template with its four channels. An instance is reached only
             * through DataBean.getInvitedAssChannels.
             */
            public static class InvitedAssChannelsBean {
                /**
                 * Nothing in this class fills the {channel} slot. The string is returned exactly
                 * as it was stored.
                 */
                private String shareUrl;  // 含 {channel} 占位
                private ChannelBean wechat;
                private ChannelBean wechatMoments;
                /**
                 * The field name is capitalised, so its accessors are getQQ and setQQ.
                 */
                private ChannelBean QQ;
                /**
                 * Each of the four channels is a separate field rather than an entry in a list.
                 * Adding a channel means adding a new field with its own getter and setter. Any
                 * channel that is never set stays null.
                 */
                private ChannelBean contacts;

                public String getShareUrl() {
                    return shareUrl;
                }

                public void setShareUrl(String shareUrl) {
                    this.shareUrl = shareUrl;
                }

                public ChannelBean getWechat() {
                    return wechat;
                }

                public void setWechat(ChannelBean wechat) {
                    this.wechat = wechat;
                }

                public ChannelBean getWechatMoments() {
                    return wechatMoments;
                }

                public void setWechatMoments(ChannelBean wechatMoments) {
                    this.wechatMoments = wechatMoments;
                }

                public ChannelBean getQQ() {
                    return QQ;
                }

                public void setQQ(ChannelBean QQ) {
                    this.QQ = QQ;
                }

                public ChannelBean getContacts() {
                    return contacts;
                }

                public void setContacts(ChannelBean contacts) {
                    this.contacts = contacts;
                }
            }

            /**
             * Settings for one share channel. channelCode names the channel, and the other three
             * strings hold the share title, content and icon for it. All of them are plain strings
             * with no checks.
             */
            public static class ChannelBean {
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

            public String getInvitedDocQrcodeUrl() {
                return invitedDocQrcodeUrl;
            }

            public void setInvitedDocQrcodeUrl(String invitedDocQrcodeUrl) {
                this.invitedDocQrcodeUrl = invitedDocQrcodeUrl;
            }

            /**
             * Only this address has matching channel settings beside it, in invitedAssChannels.
             */
            public String getInvitedAssQrcodeUrl() {
                return invitedAssQrcodeUrl;
            }

            public void setInvitedAssQrcodeUrl(String invitedAssQrcodeUrl) {
                this.invitedAssQrcodeUrl = invitedAssQrcodeUrl;
            }

            public InvitedAssChannelsBean getInvitedAssChannels() {
                return invitedAssChannels;
            }

            public void setInvitedAssChannels(InvitedAssChannelsBean invitedAssChannels) {
                this.invitedAssChannels = invitedAssChannels;
            }
        }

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

        /**
         * Returns null until setData is called, so check it before reading either QR address.
         */
        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }
    }

    /**
     * Returns null until setResultJson runs, so check it before following the chain down to the
     * channels.
     */
    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }
}
