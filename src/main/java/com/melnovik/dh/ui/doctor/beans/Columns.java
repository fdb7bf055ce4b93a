/*
 * Plain data holder with four String fields and matching getters and setters, with no validation
 * or logic.
 */
package com.melnovik.dh.ui.doctor.beans;

/**
 * @Descripter: 科预约宣教column
 */
public class Columns {

    /**
     * 大类名字
     */
    private String firstColumnName;
    /**
     * 大类顺序
     */
    private String seq;

    /**
     * 大类cid
     */
    private String firstColumnCid;

    /*
    是否为后天添加的大类
     */
    private String defaultType;

    public String getFirstColumnName() {
        return firstColumnName;
    }

    public void setFirstColumnName(String firstColumnName) {
        this.firstColumnName = firstColumnName;
    }

    /**
     * The order comes back as a String, so compared as text "10" falls before "9", and numeric
     * ordering needs the value parsed first.
     */
    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getFirstColumnCid() {
        return firstColumnCid;
    }

    public void setFirstColumnCid(String firstColumnCid) {
        this.firstColumnCid = firstColumnCid;
    }

    /**
     * defaultType is a String, not a boolean, so callers compare its text. It stays null until
     * set.
     */
    public String getDefaultType() {
        return defaultType;
    }

    public void setDefaultType(String defaultType) {
        this.defaultType = defaultType;
    }
}
