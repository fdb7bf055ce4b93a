/*
 * OrmLite entity stored in table replylistbean, holding one quick-reply phrase with its server id
 * and text.
 */
package com.melnovik.dh.ui.rehabcircle.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 医生快捷回复（专业术语），启动时随初始化数据下发并存入本地库
 */
@DatabaseTable(tableName = "replylistbean")
public class ReplyListBean {

    /**
     * Local primary key that the database fills in on insert. It has no getter or setter, so it is
     * only used inside the database.
     */
    @DatabaseField(generatedId = true, canBeNull = false)
    private int id;

    /**
     * Server-side id of the reply, separate from the local id. The mapping sets no uniqueness, so
     * the same id can be stored twice.
     */
    @DatabaseField(columnName = "replyCid")
    private String replyCid;

    // 回复内容
    @DatabaseField(columnName = "replyContent")
    private String replyContent;

    public String getReplyCid() {
        return replyCid;
    }

    public void setReplyCid(String replyCid) {
        this.replyCid = replyCid;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
