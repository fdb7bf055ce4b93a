/*
 * Holds the reply that supplies temporary object-storage credentials and upload-callback settings
 * for medical project images. The path goes through resultJson and then data. data splits into
 * credentials (access key id and secret, security token, expiration, endpoint, bucket, directory
 * and two source strings) and callback (URL, body and body type). The classes here have getters
 * only, so values can be filled only by something that writes the private fields directly, such as
 * a reflection-based JSON mapper. Java code can read these values but not change them.
 */
package com.melnovik.dh.ui.medicalproject.beans.res;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 医疗项目图片上传凭证应答：OSS 临时凭证与上传回调参数
 */
public class GetTokenResBean extends BaseResponseBean {

    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Check msgCode, and check that getData() is non-null, before reading credentials or callback,
     * since any unfilled level is null.
     */
    public static class ResultJsonBean {
        private String msgCode;
        private String message;
        private DataBean data;

        public String getMsgCode() {
            return msgCode;
        }

        public String getMessage() {
            return message;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private CredentialsBean credentials;
            private CallbackBean callback;

            public CredentialsBean getCredentials() {
                return credentials;
            }

            public CallbackBean getCallback() {
                return callback;
            }

            /**
             * expiration is kept as a raw string, so any comparison against the current time has
             * to parse it first; nothing here does that.
             */
            public static class CredentialsBean {
                private String accessKeyId;
                private String accessKeySecret;
                private String securityToken;
                private String expiration;
                private String endPoint;
                private String bucket;
                private String dir;
                private String appSource;
                private String reqSource;

                public String getAccessKeyId() {
                    return accessKeyId;
                }

                public String getAccessKeySecret() {
                    return accessKeySecret;
                }

                public String getSecurityToken() {
                    return securityToken;
                }

                public String getExpiration() {
                    return expiration;
                }

                public String getEndPoint() {
                    return endPoint;
                }

                public String getBucket() {
                    return bucket;
                }

                public String getDir() {
                    return dir;
                }

                public String getAppSource() {
                    return appSource;
                }

                public String getReqSource() {
                    return reqSource;
                }
            }

            /**
             * These three strings are passed through exactly as received; nothing here checks or
             * reformats them.
             */
            public static class CallbackBean {
                private String callbackUrl;
                private String callbackBody;
                private String callbackBodyType;

                public String getCallbackUrl() {
                    return callbackUrl;
                }

                public String getCallbackBody() {
                    return callbackBody;
                }

                public String getCallbackBodyType() {
                    return callbackBodyType;
                }
            }
        }
    }
}
