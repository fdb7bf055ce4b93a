/*
 * Carries the query for one card's encouragement list: the outer request holds a JsonDataBean
 * naming the card and the login user. JsonDataBean is an inner, non-static class, created from a
 * request instance as request.new JsonDataBean(). It has no constructor that fills in the user, so
 * loginUserType and loginUserCid stay 0 and null until they are set.
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * @备注说明 加油列表请求参数BEAN
 */
@SuppressWarnings("serial")
public class ComeOnListReqBean extends BaseRequestBean {


    /**
     * jsonData
     */
    private JsonDataBean jsonData;


    public JsonDataBean getJsonData() {
        return jsonData;
    }


    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    public class JsonDataBean {

        /**
         * 卡片标示
         */
        private String cardCid;


        private int loginUserType;


        private String loginUserCid;


        public String getCardCid() {
            return cardCid;
        }


        public void setCardCid(String cardCid) {
            this.cardCid = cardCid;
        }


        public int getLoginUserType() {
            return loginUserType;
        }


        public void setLoginUserType(int loginUserType) {
            this.loginUserType = loginUserType;
        }


        public String getLoginUserCid() {
            return loginUserCid;
        }


        public void setLoginUserCid(String loginUserCid) {
            this.loginUserCid = loginUserCid;
        }

    }
}
