/*
 * Stores the whole sickness kind list as one string in the sicknessKindsStringBean table. The
 * class is Serializable, so the same value can also travel through Java serialization.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * @Description:病种数据串
 */
@DatabaseTable(tableName = "sicknessKindsStringBean")
public class SicknessKindsStringBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This is the only column, and no field is marked as an id, so ORMLite's id-based update and
     * delete calls have no key to address a row by.
     */
    @DatabaseField(columnName = "sicknessKindList")
    private String sicknessKindList;

    /**
     * 获取病种集合数据串
     * @return sicknessKindList 病种集合数据串
     */
    public String getSicknessKindList() {
        return sicknessKindList;
    }

    /**
     * 设置病种集合数据串
     * @param sicknessKindList
     */
    public void setSicknessKindList(String sicknessKindList) {
        this.sicknessKindList = sicknessKindList;
    }
}
