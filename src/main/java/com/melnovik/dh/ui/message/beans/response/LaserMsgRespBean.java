/*
 * Serves both as the push message list reply and as an ORMLite row of the lasermsg table. Only id
 * and jsonStr carry DatabaseField, so only they map to columns. resultJson is not mapped, so a row
 * read back from the table has resultJson null until a caller rebuilds it from jsonStr. The nested
 * ResultJson, Data and ResLaserMsgVo types expose only getters, apart from setIsRead.
 */
package com.melnovik.dh.ui.message.beans.response;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.melnovik.dh.ui.BaseResponseBean;

import java.util.List;

/**
 * 激光推消息列表应答；同时是本地缓存表，整条应答以 json 字符串存在 jsonStr 列
 */
@DatabaseTable(tableName = "lasermsg")
public class LaserMsgRespBean extends BaseResponseBean {

    /**
     * generatedId lets ORMLite assign the value when a row is created, so the field stays 0 on a
     * bean that was never stored.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    @DatabaseField(columnName = "jsonStr")
    private String jsonStr;

    /**
     * Has no DatabaseField annotation, so ORMLite neither stores nor loads it.
     */
    private ResultJson resultJson;

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResultJson {
        private String msgCode;
        private String message;
        private Data data;

        public String getMsgCode() {
            return msgCode;
        }

        public String getMessage() {
            return message;
        }

        public Data getData() {
            return data;
        }

        public static class Data {
            private List<ResLaserMsgVo> resLaserMsgVo;

            public List<ResLaserMsgVo> getResLaserMsgVo() {
                return resLaserMsgVo;
            }
        }

        /**
         * One message. All its fields are read-only from outside except isRead, which setIsRead
         * changes without updating jsonStr, so the cached string keeps the old value until it is
         * rewritten.
         */
        public static class ResLaserMsgVo {
            private String cid;
            /** 消息类型，如 cim.text、cim.url */
            private String msgType;
            private String msgTitle;
            private String msgContent2;
            private String msgContent3;
            private String busiIcon;
            /** 业务数据 json，按 msgType 解析 */
            private String busiData;
            /**
             * A long whose unit is not fixed by this class; it reads 0 when the value is absent.
             */
            private long msgTime;
            /** 0 未读，1 已读 */
            private int isRead;
            private int fromType;

            public String getCid() {
                return cid;
            }

            public String getMsgType() {
                return msgType;
            }

            public String getMsgTitle() {
                return msgTitle;
            }

            public String getMsgContent2() {
                return msgContent2;
            }

            public String getMsgContent3() {
                return msgContent3;
            }

            public String getBusiIcon() {
                return busiIcon;
            }

            public String getBusiData() {
                return busiData;
            }

            public long getMsgTime() {
                return msgTime;
            }

            public int getIsRead() {
                return isRead;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public int getFromType() {
                return fromType;
            }
        }
    }
}
