/*
 * Models a wallet-summary response in which resultJson wraps a message code, a message and one
 * data object holding the wallet's identifiers and several int amount figures. Callers reach the
 * figures through getResultJson and then getData, and each is null until set. No figure is
 * computed from another: amount, canAmount, freezeAmount, upcomingAmount and drawAmount are each
 * stored as given, so no relation among them is enforced here.
 */
package com.melnovik.dh.ui.personinfo.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

public class WalletResBean extends BaseResponseBean {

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
             * Both identifiers are plain strings, null until set, with no format check.
             */
            private String cid;
            private String userCid;
            /**
             * Primitive ints start at 0, so an unset field and a real zero look the same to
             * callers; the same holds for every int field below.
             */
            private int userType;
            /**
             * An int, so totals above Integer.MAX_VALUE cannot be held.
             */
            private int amount;
            private int canAmount;
            private int freezeAmount;
            /**
             * Kept apart from freezeAmount; it is an int like the rest, and nothing here ties its
             * value to that amount.
             */
            private int freeze;
            private int upcomingAmount;
            private int drawAmount;

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getUserCid() {
                return userCid;
            }

            public void setUserCid(String userCid) {
                this.userCid = userCid;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            /**
             * Returns the stored total as is; it is not computed from the other amounts.
             */
            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getCanAmount() {
                return canAmount;
            }

            public void setCanAmount(int canAmount) {
                this.canAmount = canAmount;
            }

            public int getFreezeAmount() {
                return freezeAmount;
            }

            public void setFreezeAmount(int freezeAmount) {
                this.freezeAmount = freezeAmount;
            }

            public int getFreeze() {
                return freeze;
            }

            public void setFreeze(int freeze) {
                this.freeze = freeze;
            }

            public int getUpcomingAmount() {
                return upcomingAmount;
            }

            public void setUpcomingAmount(int upcomingAmount) {
                this.upcomingAmount = upcomingAmount;
            }

            public int getDrawAmount() {
                return drawAmount;
            }

            public void setDrawAmount(int drawAmount) {
                this.drawAmount = drawAmount;
            }
        }
    }
}
