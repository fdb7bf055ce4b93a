/*
 * Holds a list of group chat messages: the outer bean wraps a ResultJson with a message code, a
 * message text and a Data whose chatList carries ChatMessage entries. ChatMessage is declared at
 * the top level of this class rather than inside Data, so other code can name it as
 * ChatRecordBean.ChatMessage. Each entry keeps sender, receiver, content with its type, and
 * thumbnail, location, length and sender-display details in flat fields, so one type serves
 * different content types and fields a message does not use keep their defaults.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 群聊天记录返回
 */
public class ChatRecordBean extends BaseResponseBean implements Serializable {
    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResultJson implements Serializable {
        private String msgCode;
        private String message;
        private Data data;
    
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
    
        public Data getData() {
            return data;
        }
    
        public void setData(Data data) {
            this.data = data;
        }

        public static class Data implements Serializable {
            /**
             * The getter and setter pass the list reference through unchanged, so changes a caller
             * makes to the returned list show up in this bean; the field stays null when never
             * set, which a caller must handle apart from an empty list.
             */
            private List<ChatMessage> chatList;
        
            public List<ChatMessage> getChatList() {
                return chatList;
            }
        
            public void setChatList(List<ChatMessage> chatList) {
                this.chatList = chatList;
            }
        }
    }

    /**
     * One chat entry; its fields are independent, and nothing here ties contentType to which of
     * the other fields are filled.
     */
    public static class ChatMessage implements Serializable {
        private String msgId;
        private String chatFrom;
        private String chatTo;
        private String content;
        private String contentType;
        private String remoteThumbUrl;
        /**
         * lat and lng are primitive doubles, so a message that carries no location reads as 0.0
         * for both, and these two fields alone cannot tell that apart from a real point at 0.0,
         * 0.0.
         */
        private double lat;
        private double lng;
        /**
         * length is an int while fileLength is a long, so fileLength can hold values past the int
         * range of about 2.1 billion that length cannot.
         */
        private int length;
        private long fileLength;
        /**
         * A long with no unit fixed by this class; an unset value reads as 0.
         */
        private long sayTime;
        private String extUserAvatarUrl;
        private String extUserNickname;
        /**
         * A boxed Integer, unlike the int fields above, so it is null when absent; unboxing it
         * into an int without a null check throws NullPointerException.
         */
        private Integer extUserType;
    
        public String getMsgId() {
            return msgId;
        }
    
        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }
    
        public String getChatFrom() {
            return chatFrom;
        }
    
        public void setChatFrom(String chatFrom) {
            this.chatFrom = chatFrom;
        }
    
        public String getChatTo() {
            return chatTo;
        }
    
        public void setChatTo(String chatTo) {
            this.chatTo = chatTo;
        }
    
        public String getContent() {
            return content;
        }
    
        public void setContent(String content) {
            this.content = content;
        }
    
        public String getContentType() {
            return contentType;
        }
    
        public void setContentType(String contentType) {
            this.contentType = contentType;
        }
    
        public String getRemoteThumbUrl() {
            return remoteThumbUrl;
        }
    
        public void setRemoteThumbUrl(String remoteThumbUrl) {
            this.remoteThumbUrl = remoteThumbUrl;
        }
    
        public double getLat() {
            return lat;
        }
    
        public void setLat(double lat) {
            this.lat = lat;
        }
    
        public double getLng() {
            return lng;
        }
    
        public void setLng(double lng) {
            this.lng = lng;
        }
    
        public int getLength() {
            return length;
        }
    
        public void setLength(int length) {
            this.length = length;
        }
    
        public long getFileLength() {
            return fileLength;
        }
    
        public void setFileLength(long fileLength) {
            this.fileLength = fileLength;
        }
    
        public long getSayTime() {
            return sayTime;
        }
    
        public void setSayTime(long sayTime) {
            this.sayTime = sayTime;
        }
    
        public String getExtUserAvatarUrl() {
            return extUserAvatarUrl;
        }
    
        public void setExtUserAvatarUrl(String extUserAvatarUrl) {
            this.extUserAvatarUrl = extUserAvatarUrl;
        }
    
        public String getExtUserNickname() {
            return extUserNickname;
        }
    
        public void setExtUserNickname(String extUserNickname) {
            this.extUserNickname = extUserNickname;
        }
    
        public Integer getExtUserType() {
            return extUserType;
        }
    
        public void setExtUserType(Integer extUserType) {
            this.extUserType = extUserType;
        }
    }
}
