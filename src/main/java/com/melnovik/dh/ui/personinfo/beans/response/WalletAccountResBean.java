/*
 * Holds the reply listing bound withdrawal accounts: ResultJson carries a status code, a message
 * and a list of Data entries. Each entry pairs an account number with its holder name. Check
 * msgCode against BS350 before reading the list.
 */
package com.melnovik.dh.ui.personinfo.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.util.List;

/**
 * 提现账号信息应答：BS350 为成功，data 为已绑定的账号列表
 */
public class WalletAccountResBean extends BaseResponseBean {

    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    public class ResultJson {

        private String msgCode;
        private String message;
        /**
         * getData returns this same list object, not a copy, so edits through it change the bean.
         * It is null until set, so callers should handle both null and an empty list.
         */
        private List<Data> data;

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

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }

        /**
         * One bound account: the account string and the holder name. Non-static, so building it in
         * code needs a ResultJson instance.
         */
        public class Data {

            private String walletAccount;
            private String walletAccountUserName;

            public String getWalletAccount() {
                return walletAccount;
            }

            public void setWalletAccount(String walletAccount) {
                this.walletAccount = walletAccount;
            }

            public String getWalletAccountUserName() {
                return walletAccountUserName;
            }

            public void setWalletAccountUserName(String walletAccountUserName) {
                this.walletAccountUserName = walletAccountUserName;
            }
        }
    }
}
