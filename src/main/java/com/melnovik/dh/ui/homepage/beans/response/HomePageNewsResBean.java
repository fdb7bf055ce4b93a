/*
 * Holds the parsed reply for the home page ad list as plain getter and setter beans nested three
 * deep. The top object carries resultJson, resultJson carries msgCode, message and data, and data
 * carries adList. A caller walks getResultJson().getData().getAdList() to reach the entries. Each
 * step returns null when that part was never set, so each level needs a null check before the next
 * call.
 */
package com.melnovik.dh.ui.homepage.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.util.List;

/**
 * 广告列表应答
 */
public class HomePageNewsResBean extends BaseResponseBean {

    /**
     * Stays null until setResultJson is called or a mapper fills the field, so readers must check
     * it before going deeper.
     */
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
        private DataBean data;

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

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            private List<AdListBean> adList;

            public List<AdListBean> getAdList() {
                return adList;
            }

            public void setAdList(List<AdListBean> adList) {
                this.adList = adList;
            }

            /**
             * adCategory is a primitive int, so an entry whose category was never set reads 0,
             * which is not the banner value 1. The two string fields stay null when unset.
             */
            public static class AdListBean {
                /** 1 为横幅广告 */
                private int adCategory;
                private String adImage;
                private String adPageUrl;

                public int getAdCategory() {
                    return adCategory;
                }

                public void setAdCategory(int adCategory) {
                    this.adCategory = adCategory;
                }

                public String getAdImage() {
                    return adImage;
                }

                public void setAdImage(String adImage) {
                    this.adImage = adImage;
                }

                public String getAdPageUrl() {
                    return adPageUrl;
                }

                public void setAdPageUrl(String adPageUrl) {
                    this.adPageUrl = adPageUrl;
                }
            }
        }
    }
}
