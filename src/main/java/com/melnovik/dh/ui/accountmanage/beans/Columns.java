/*
 * Plain holder for one column entry of a sickness item, carrying a name, a code, an order value
 * and a default type, all as strings.
 */
package com.melnovik.dh.ui.accountmanage.beans;

public class Columns {

    private String firstColumnName;

    /**
     * Kept as a String, so any ordering by it compares text: "10" sorts before "9" unless it is
     * converted to a number first.
     */
    private String seq;

    private String firstColumnCid;

    private String defaultType;

    public String getFirstColumnName() {
        return firstColumnName;
    }

    public void setFirstColumnName(String firstColumnName) {
        this.firstColumnName = firstColumnName;
    }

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

    public String getDefaultType() {
        return defaultType;
    }

    public void setDefaultType(String defaultType) {
        this.defaultType = defaultType;
    }
}
