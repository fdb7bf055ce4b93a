/*
 * Holds the parsed reply for the assistant's to-do panel. resultJson wraps msgCode, message and
 * data. data holds a new-patient count plus a list of to-do entries, each with its text and a
 * creation time. Readers go through getResultJson().getData() and then read the count or iterate
 * getToDoList(). Any of these object levels is null if it was never set.
 */
package com.melnovik.dh.ui.homepage.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.util.List;

/**
 * 助理待办应答：新增患者数与待办事项
 */
public class HomePtientAndNailResBean extends BaseResponseBean {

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
            /** 新增患者数 */
            private int patientCount;
            /** 待办列表 */
            private List<ToDoBean> toDoList;

            public int getPatientCount() {
                return patientCount;
            }

            public void setPatientCount(int patientCount) {
                this.patientCount = patientCount;
            }

            public List<ToDoBean> getToDoList() {
                return toDoList;
            }

            public void setToDoList(List<ToDoBean> toDoList) {
                this.toDoList = toDoList;
            }

            public static class ToDoBean {
                private String toDoContent;
                private long createTime;

                public String getToDoContent() {
                    return toDoContent;
                }

                public void setToDoContent(String toDoContent) {
                    this.toDoContent = toDoContent;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }
            }
        }
    }
}
