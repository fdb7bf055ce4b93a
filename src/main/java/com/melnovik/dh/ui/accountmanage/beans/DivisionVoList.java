/*
 * Serializable bean for one province in the open-area data. It has the same code, name, type and
 * parent-code strings as a city, the list of its Children cities, and a click flag for list
 * screens that starts false. The children list stays null until it is set.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 开放省市数据：省及其下的市
 */
public class DivisionVoList implements Serializable {

    private String areaCode;
    private String areaName;
    private String type;
    private String parentCode;
    private List<Children> children;
    /** 列表中是否点中（只在界面使用） */
    private boolean click;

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

    /**
     * Returns the stored list itself, not a copy, so changing a city's selected flag through it
     * changes this province's data.
     */
    public List<Children> getChildren() {
        return children;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
