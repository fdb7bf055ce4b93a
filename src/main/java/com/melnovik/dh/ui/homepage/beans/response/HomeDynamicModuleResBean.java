/*
 * Response describing home page blocks as a two-level tree. resultJson.data is a list of DataBean,
 * each with a style number, a main name and its own list of ModuleListBean entries. Each entry
 * carries a name, description, image, link and three int settings. All nested classes are static,
 * and any list or object level can be null if the payload omitted it, so reading an entry means
 * checking getData() and then getModuleList() before indexing.
 */
package com.melnovik.dh.ui.homepage.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.util.List;

/**
 * 首页动态模块应答，data 为模块列表
 */
public class HomeDynamicModuleResBean extends BaseResponseBean {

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
        /**
         * Top-level list of blocks. The getter returns the held list itself, so edits to it change
         * this response.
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

        public static class DataBean {
            /** 模块样式 1-12，决定布局与子模块个数 */
            private int moduleStyle;
            /**
             * Stored as received; may be null.
             */
            private String mainModuleName;
            /**
             * Child entries of one block. The note on moduleStyle ties their count to the style,
             * but nothing here checks that the list length matches.
             */
            private List<ModuleListBean> moduleList;

            public int getModuleStyle() {
                return moduleStyle;
            }

            public void setModuleStyle(int moduleStyle) {
                this.moduleStyle = moduleStyle;
            }

            public String getMainModuleName() {
                return mainModuleName;
            }

            public void setMainModuleName(String mainModuleName) {
                this.mainModuleName = mainModuleName;
            }

            public List<ModuleListBean> getModuleList() {
                return moduleList;
            }

            public void setModuleList(List<ModuleListBean> moduleList) {
                this.moduleList = moduleList;
            }

            /**
             * One child entry; moduleLink cannot be read on its own, because linkType decides what
             * kind of value it holds.
             */
            public static class ModuleListBean {
                private String moduleName;
                private String moduleDesc;
                private String moduleImage;
                /** linkType 1、3 时为链接地址，其他为模块键 */
                private String moduleLink;
                /**
                 * Unset, this is 0, which under the note on moduleLink counts as a module key
                 * rather than an address.
                 */
                private int linkType;
                /**
                 * loginRequire and pageType are plain ints with no meaning fixed in this class;
                 * both read 0 when the payload omits them.
                 */
                private int loginRequire;
                private int pageType;

                public String getModuleName() {
                    return moduleName;
                }

                public void setModuleName(String moduleName) {
                    this.moduleName = moduleName;
                }

                public String getModuleDesc() {
                    return moduleDesc;
                }

                public void setModuleDesc(String moduleDesc) {
                    this.moduleDesc = moduleDesc;
                }

                public String getModuleImage() {
                    return moduleImage;
                }

                public void setModuleImage(String moduleImage) {
                    this.moduleImage = moduleImage;
                }

                public String getModuleLink() {
                    return moduleLink;
                }

                public void setModuleLink(String moduleLink) {
                    this.moduleLink = moduleLink;
                }

                public int getLinkType() {
                    return linkType;
                }

                public void setLinkType(int linkType) {
                    this.linkType = linkType;
                }

                public int getLoginRequire() {
                    return loginRequire;
                }

                public void setLoginRequire(int loginRequire) {
                    this.loginRequire = loginRequire;
                }

                public int getPageType() {
                    return pageType;
                }

                public void setPageType(int pageType) {
                    this.pageType = pageType;
                }
            }
        }
    }
}
