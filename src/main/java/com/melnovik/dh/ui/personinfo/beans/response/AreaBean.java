/*
 * Holds one area record as five mutable properties with plain getters and setters. Nothing is
 * validated or derived, so each getter returns exactly what the last setter stored, or the field's
 * initial value.
 */
package com.melnovik.dh.ui.personinfo.beans.response;

public class AreaBean {

    private String areaCode;
    private String areaName;
    private String queryString;
    /**
     * Starts at 0 rather than null, so getType returns 0 until it is set, though setType(null)
     * still stores null.
     */
    private Integer type = 0;
    private String parentCode;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getQueryString() {
        return queryString;
    }

    public Integer getType() {
        return type;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
