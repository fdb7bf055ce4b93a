/*
 * Reply holding one page of companies. resultJson has a status code, a message, and a list of
 * entries that each pair a company id with its name.
 */
package com.melnovik.dh.ui.personinfo.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.util.List;

/**
 * 公司列表应答：BS340 为成功
 */
public class ChoiceCompanyResBean extends BaseResponseBean {

    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Non-static inner class. DataBean is nested one level deeper, so each entry is tied to a
     * ResultJsonBean instance.
     */
    public class ResultJsonBean {

        private String msgCode;
        private String message;
        /**
         * The list is null until set, so check it before iterating.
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

        public class DataBean {

            /**
             * companyCid is the identifier and companyName the name. Take both from the same entry
             * when one company is chosen.
             */
            private String companyCid;
            private String companyName;

            public String getCompanyCid() {
                return companyCid;
            }

            public void setCompanyCid(String companyCid) {
                this.companyCid = companyCid;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }
        }
    }
}
