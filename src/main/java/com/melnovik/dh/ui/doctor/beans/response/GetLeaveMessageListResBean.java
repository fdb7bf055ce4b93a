/*
 * Holds a parsed message-list response as a tree of plain holders with no logic beyond storing and
 * returning values. The outer bean wraps one ResultJson, which carries the status fields and a
 * Data. Data holds a count and a list of MessageList entries, and each MessageList may carry its
 * own list of ReplyMessages. Every nested type is a non-static inner class, so code that builds
 * one by hand needs an enclosing instance, as in outer.new Data().
 */
package com.melnovik.dh.ui.doctor.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.util.ArrayList;
import java.util.List;

public class GetLeaveMessageListResBean extends BaseResponseBean {
    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7694591487556556336L;

    /**
     * Null until setResultJson is called, so callers walking the tree must check it before going
     * further down.
     */
    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Status envelope of the response: it holds the payload in data beside the code and message
     * fields, and nothing here ties those fields to each other.
     */
    public class ResultJson {

        private Data data;

        private String msgCode;

        private String message;

        /**
         * Boxed, so it stays null when never set; unboxing it into an int in that state throws
         * NullPointerException.
         */
        private Integer resultCode;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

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

        public Integer getResultCode() {
            return resultCode;
        }

        public void setResultCode(Integer resultCode) {
            this.resultCode = resultCode;
        }
    }

    /**
     * Payload holding count and the messages list; nothing here keeps the two consistent.
     */
    public class Data {

        /**
         * Stored as a String and package-private, unlike the other fields. It is never derived
         * from messages, so count and messages.size() can disagree, and callers must parse it
         * themselves.
         */
        String count;
        /**
         * Starts as an empty ArrayList, so a fresh Data returns a non-null list; setMessages can
         * still replace it with null.
         */
        private List<MessageList> messages = new ArrayList<MessageList>();

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Returns the stored list itself, so callers that add or remove entries change this bean.
         */
        public List<MessageList> getMessages() {
            return messages;
        }

        public void setMessages(List<MessageList> messages) {
            this.messages = messages;
        }
    }

    /**
     * One message entry: identifiers, display fields, content and its replies.
     */
    public class MessageList {
        private String messageCid;

        private String dispatcherCid;

        private String dispatcherName;

        /**
         * Primitive, so an unset value reads as 0, the same as an explicit 0.
         */
        private int dispatcherType;

        private String dispatcherArea;

        private String dispatcherSickName;

        /**
         * Stored on its own rather than counted from replyMessages, so the two can differ; for
         * example, replyCount can be 3 while replyMessages is null.
         */
        private int replyCount;

        private String createDatetime;

        private String messageContent;

        private String dispatcherPhoto;

        /**
         * No initializer, so this stays null until set, unlike Data.messages; iterate only after a
         * null check.
         */
        private List<ReplyMessages> replyMessages;

        public String getMessageCid() {
            return messageCid;
        }

        public void setMessageCid(String messageCid) {
            this.messageCid = messageCid;
        }

        public String getDispatcherCid() {
            return dispatcherCid;
        }

        public void setDispatcherCid(String dispatcherCid) {
            this.dispatcherCid = dispatcherCid;
        }

        public String getDispatcherName() {
            return dispatcherName;
        }

        public void setDispatcherName(String dispatcherName) {
            this.dispatcherName = dispatcherName;
        }

        public int getDispatcherType() {
            return dispatcherType;
        }

        public void setDispatcherType(int dispatcherType) {
            this.dispatcherType = dispatcherType;
        }

        public String getDispatcherArea() {
            return dispatcherArea;
        }

        public void setDispatcherArea(String dispatcherArea) {
            this.dispatcherArea = dispatcherArea;
        }

        public String getDispatcherSickName() {
            return dispatcherSickName;
        }

        public void setDispatcherSickName(String dispatcherSickName) {
            this.dispatcherSickName = dispatcherSickName;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public void setCreateDatetime(String createDatetime) {
            this.createDatetime = createDatetime;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public List<ReplyMessages> getReplyMessages() {
            return replyMessages;
        }

        public void setReplyMessages(List<ReplyMessages> replyMessages) {
            this.replyMessages = replyMessages;
        }

        public String getDispatcherPhoto() {
            return dispatcherPhoto;
        }

        public void setDispatcherPhoto(String dispatcherPhoto) {
            this.dispatcherPhoto = dispatcherPhoto;
        }
    }

    /**
     * One reply in a message's thread. Because parentReplyCid can point at another reply, a flat
     * list of these can still describe replies to replies.
     */
    public class ReplyMessages {
        private String replyCid; // 回复id

        private String parentReplyCid;// 被回复的回复的cid

        private String replyerCid; // 回复人cid

        private String replyerName; // 回复人姓名

        /**
         * Both type fields are int and read 0 when unset, so 0 cannot be told apart from a missing
         * value.
         */
        private int replyerType; // 回复人类型

        private String beReplyerCid; // 被回复人cid

        private String beReplyerName; // 被回复人姓名

        private int beReplyerType; // 被回复人类型

        private String replyerContent; // 回复内容

        /**
         * Kept as a raw String; nothing here parses or checks its format.
         */
        private String createDatetime; // 创建时间


        public String getReplyCid() {
            return replyCid;
        }

        public void setReplyCid(String replyCid) {
            this.replyCid = replyCid;
        }

        public String getParentReplyCid() {
            return parentReplyCid;
        }

        public void setParentReplyCid(String parentReplyCid) {
            this.parentReplyCid = parentReplyCid;
        }

        public String getReplyerCid() {
            return replyerCid;
        }

        public void setReplyerCid(String replyerCid) {
            this.replyerCid = replyerCid;
        }

        public String getReplyerName() {
            return replyerName;
        }

        public void setReplyerName(String replyerName) {
            this.replyerName = replyerName;
        }

        public int getReplyerType() {
            return replyerType;
        }

        public void setReplyerType(int replyerType) {
            this.replyerType = replyerType;
        }

        public String getBeReplyerCid() {
            return beReplyerCid;
        }

        public void setBeReplyerCid(String beReplyerCid) {
            this.beReplyerCid = beReplyerCid;
        }

        public String getBeReplyerName() {
            return beReplyerName;
        }

        public void setBeReplyerName(String beReplyerName) {
            this.beReplyerName = beReplyerName;
        }

        public int getBeReplyerType() {
            return beReplyerType;
        }

        public void setBeReplyerType(int beReplyerType) {
            this.beReplyerType = beReplyerType;
        }

        public String getReplyerContent() {
            return replyerContent;
        }

        public void setReplyerContent(String replyerContent) {
            this.replyerContent = replyerContent;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public void setCreateDatetime(String createDatetime) {
            this.createDatetime = createDatetime;
        }
    }
}
