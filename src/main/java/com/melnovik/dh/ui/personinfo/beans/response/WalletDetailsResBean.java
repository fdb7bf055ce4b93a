/*
 * Models a wallet-detail response in which resultJson carries a message code and a message plus a
 * data object, and that object holds a wallet identifier and a list of entries. Readers call
 * getResultJson, then getData, then getWalletDetailList, and each returns null until it is set, so
 * each level needs a null check. Unlike the incoming-detail entries in UpcomingDetailsResBean,
 * entry times here are a long number rather than text, while amounts stay int. All classes only
 * hold values; none checks or converts them.
 */
package com.melnovik.dh.ui.personinfo.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.util.List;

public class WalletDetailsResBean extends BaseResponseBean {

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

            /**
             * Null until set, and kept as plain text with no format check.
             */
            private String walletCid;
            private List<WalletDetailListBean> walletDetailList;

            public String getWalletCid() {
                return walletCid;
            }

            public void setWalletCid(String walletCid) {
                this.walletCid = walletCid;
            }

            /**
             * Returns the list reference itself, not a copy, so edits by a caller change this
             * bean's contents.
             */
            public List<WalletDetailListBean> getWalletDetailList() {
                return walletDetailList;
            }

            public void setWalletDetailList(List<WalletDetailListBean> walletDetailList) {
                this.walletDetailList = walletDetailList;
            }

            public static class WalletDetailListBean {

                /**
                 * An int, so an absent value reads as 0 and cannot be told apart from a real zero.
                 */
                private int entryMoney;
                private String entrySourceCid;
                /**
                 * A long number rather than a formatted string, so any conversion to a readable
                 * time happens outside this class; an unset value reads as 0.
                 */
                private long entryTime;
                /**
                 * An unset value reads as 0. The numeric code sits next to entryTypeDes, which is
                 * stored separately and not derived from it.
                 */
                private int entryType;
                private String entryTypeDes;
                private String entryReason;

                public int getEntryMoney() {
                    return entryMoney;
                }

                public void setEntryMoney(int entryMoney) {
                    this.entryMoney = entryMoney;
                }

                public String getEntryTypeDes() {
                    return entryTypeDes;
                }

                public void setEntryTypeDes(String entryTypeDes) {
                    this.entryTypeDes = entryTypeDes;
                }

                public String getEntrySourceCid() {
                    return entrySourceCid;
                }

                public void setEntrySourceCid(String entrySourceCid) {
                    this.entrySourceCid = entrySourceCid;
                }

                public int getEntryType() {
                    return entryType;
                }

                public void setEntryType(int entryType) {
                    this.entryType = entryType;
                }

                public String getEntryReason() {
                    return entryReason;
                }

                public void setEntryReason(String entryReason) {
                    this.entryReason = entryReason;
                }

                public long getEntryTime() {
                    return entryTime;
                }

                public void setEntryTime(long entryTime) {
                    this.entryTime = entryTime;
                }
            }
        }
    }
}
