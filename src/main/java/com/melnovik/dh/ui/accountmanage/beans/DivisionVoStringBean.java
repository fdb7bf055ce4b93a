/*
 * Keeps the open province and city data as one text value in the divisionVoList column of an
 * ORMLite table; the bean is also Serializable, so it can be passed around whole.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * @Description:开放省市数据串
 */
@DatabaseTable(tableName = "divisionVoStringBean")
public class DivisionVoStringBean implements Serializable {

    /**
     * Fixed serialization version; if it changes, earlier serialized copies can no longer be read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The column is named explicitly, so queries must use divisionVoList.
     */
    @DatabaseField(columnName = "divisionVoList")
    private String divisionVoList;

    /**
     * 获取省市数据串
     */
    public String getDivisionVoList() {
        return divisionVoList;
    }

    /**
     * 设置省市数据串
     */
    public void setDivisionVoList(String divisionVoList) {
        this.divisionVoList = divisionVoList;
    }
}
