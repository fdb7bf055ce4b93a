/*
 * Request body for a paged post list. The same shape serves both the my-posts and his-posts lists,
 * with loginUserCid and loginUserType naming the account. Pages are chosen by pageNum and
 * pageSize. JsonDataBean is non-static, so build it as req.new JsonDataBean().
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 我的帖子/他的帖子列表请求
 */
public class MyPostListReqBean extends BaseRequestBean {

    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    public class JsonDataBean {

        private String loginUserCid;
        private int loginUserType;
        /**
         * The page fields are primitive ints, so both default to 0 when unset. Set them explicitly
         * before sending.
         */
        private int pageNum;
        private int pageSize;

        public String getLoginUserCid() {
            return loginUserCid;
        }

        public void setLoginUserCid(String loginUserCid) {
            this.loginUserCid = loginUserCid;
        }

        public int getLoginUserType() {
            return loginUserType;
        }

        public void setLoginUserType(int loginUserType) {
            this.loginUserType = loginUserType;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

    }
}
