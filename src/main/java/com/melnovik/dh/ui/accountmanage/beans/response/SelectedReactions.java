/*
 * ORMLite entity for the selectedreactions table, with one row per chosen reaction. It stores an
 * order value, a type, a cid and the display text, with the id generated by the database.
 */
package com.melnovik.dh.ui.accountmanage.beans.response;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "selectedreactions")
public class SelectedReactions {

    /**
     * ORMLite needs a no-argument constructor to build rows it reads from the table.
     */
    public SelectedReactions(){
        super();
    }

    /**
     * Assigned by the database on insert; it stays 0 on a new object until ORMLite creates the
     * row.
     */
    @DatabaseField(generatedId = true, canBeNull = false)
    private int id;

    public void setSeqVal(int seqVal){
        this.seqVal = seqVal;
    }

    public void setReactionCid(String reactionCid){
        this.reactionCid = reactionCid;
    }

    public void setReactionContent(String reactionContent) {
        this.reactionContent = reactionContent;
    }

    public int getSeqVal() {
        return seqVal;
    }

    public String getReactionCid() {
        return reactionCid;
    }
    public String getReactionContent() {
        return reactionContent;
    }

    @DatabaseField(columnName = "seqVal")
    private int seqVal; // 反应顺序值

    /**
     * No accessor here, so only ORMLite, reading and writing the field directly, sets it; new
     * objects keep 0.
     */
    @DatabaseField(columnName = "reactionType")
    private int reactionType; // 反应类型

    @DatabaseField(columnName = "reactionCid")
    private String reactionCid; // 反应主键ID

    @DatabaseField(columnName = "reactionContent")
    private String reactionContent; // 反应具体名称


}
