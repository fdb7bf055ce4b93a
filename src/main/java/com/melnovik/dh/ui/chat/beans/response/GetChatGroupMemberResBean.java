/*
 * Models the group-member response: resultJson wraps a data object holding the group head, the
 * group UUID, a member count and two WorkContacts lists, doclist and patlist. Each level is
 * created in its field initializer. As a result, getResultJson().getData().getDoclist() returns an
 * empty list rather than null until a setter replaces one of those levels.
 */
package com.melnovik.dh.ui.chat.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.chat.beans.WorkContacts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：获取群成员返回Bean
 * 
 */
public class GetChatGroupMemberResBean extends BaseResponseBean implements Serializable {

    /** 序列化ID */
    private static final long serialVersionUID = -1668689844313966246L;

    ResultJson resultJson = new ResultJson();

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * A non-static inner class, so each ResultJson keeps a reference to its outer bean and Java
     * serialization writes that bean along with it; Data has the same link to its ResultJson.
     */
    public class ResultJson implements Serializable {

        /** 序列化ID */
        private static final long serialVersionUID = -6772703978279834943L;

        Data data = new Data();

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public class Data implements Serializable {

            /** 序列化ID */
            private static final long serialVersionUID = -3736543277955976766L;

            /** 群头像 */
            String groupHead;

            /** 群成员 */
            List<WorkContacts> doclist = new ArrayList<WorkContacts>();

            /** 群成员 */
            List<WorkContacts> patlist = new ArrayList<WorkContacts>();

            /** 聊天群组CID */
            String groupUuid;

            /** 群人数 */
            int groupMemberSize;

            public String getGroupHead() {
                return groupHead;
            }

            public void setGroupHead(String groupHead) {
                this.groupHead = groupHead;
            }

            /**
             * Returns the live list, not a copy, so callers that add or remove entries change this
             * bean; setDoclist and setPatlist accept null, which removes the empty-list default.
             */
            public List<WorkContacts> getDoclist() {
                return doclist;
            }

            public void setDoclist(List<WorkContacts> doclist) {
                this.doclist = doclist;
            }

            public List<WorkContacts> getPatlist() {
                return patlist;
            }

            public void setPatlist(List<WorkContacts> patlist) {
                this.patlist = patlist;
            }

            public String getGroupUuid() {
                return groupUuid;
            }

            public void setGroupUuid(String groupUuid) {
                this.groupUuid = groupUuid;
            }

            /**
             * groupMemberSize is held apart from the two lists and is never computed from their
             * sizes here.
             */
            public int getGroupMemberSize() {
                return groupMemberSize;
            }

            public void setGroupMemberSize(int groupMemberSize) {
                this.groupMemberSize = groupMemberSize;
            }
        }
    }
}
