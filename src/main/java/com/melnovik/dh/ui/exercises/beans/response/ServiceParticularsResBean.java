/*
 * Response whose payload sits two levels deep. resultJson holds msgCode, message and a DataBeanX,
 * and that DataBeanX holds the DataBean with the service's display type, link, name, intro and
 * image. Reading the name therefore takes getResultJson().getData().getData().getServiceName(),
 * and any of the three objects on that path can be null if absent.
 */
package com.melnovik.dh.ui.exercises.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 快捷服务详情，成功码 BS375
 */
public class ServiceParticularsResBean extends BaseResponseBean {
    private ResultJsonBean resultJson;

    public static class ResultJsonBean {
        private String msgCode;
        private String message;
        /**
         * Typed as the wrapper DataBeanX, not DataBean, because the payload nests a second data
         * level.
         */
        private DataBeanX data;

        /**
         * Holds only the inner DataBean, adding one more level between resultJson and the service
         * fields.
         */
        public static class DataBeanX {
            private DataBean data;

            public static class DataBean {
                /**
                 * Unset, this is 0, a value the note does not name.
                 */
                private int associateType;  // 1原生展示 2网页
                /**
                 * Stored as given; no address check happens here.
                 */
                private String associateContent;  // 网页地址
                private String serviceName;
                private String serviceIntro;
                private String tagImage;

                public int getAssociateType() {
                    return associateType;
                }

                public void setAssociateType(int associateType) {
                    this.associateType = associateType;
                }

                public String getAssociateContent() {
                    return associateContent;
                }

                public void setAssociateContent(String associateContent) {
                    this.associateContent = associateContent;
                }

                public String getServiceName() {
                    return serviceName;
                }

                public void setServiceName(String serviceName) {
                    this.serviceName = serviceName;
                }

                public String getServiceIntro() {
                    return serviceIntro;
                }

                public void setServiceIntro(String serviceIntro) {
                    this.serviceIntro = serviceIntro;
                }

                public String getTagImage() {
                    return tagImage;
                }

                public void setTagImage(String tagImage) {
                    this.tagImage = tagImage;
                }
            }

            /**
             * Returns the innermost record, or null when the second data level was missing.
             */
            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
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

        public DataBeanX getData() {
            return data;
        }

        public void setData(DataBeanX data) {
            this.data = data;
        }
    }

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }
}

