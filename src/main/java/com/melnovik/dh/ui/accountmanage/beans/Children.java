/*
 * Serializable bean for one city in the open-area data. It holds the city's code, name, type and
 * parent code as strings, plus a selected flag that list screens toggle. The flag starts false
 * and, not being transient, is serialized along with the server fields.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import java.io.Serializable;

/**
 * 开放省市数据：省下的市
 */
public class Children implements Serializable {

    private String areaCode;
    private String areaName;
    private String type;
    private String parentCode;
    /** 列表中是否选中（只在界面使用） */
    private boolean selected;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
