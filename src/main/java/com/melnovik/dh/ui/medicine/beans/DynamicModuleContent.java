/*
 * Maps one row of the dynamicmodulecontent table for ORMLite, holding one text column next to a
 * generated integer key.
 */
package com.melnovik.dh.ui.medicine.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "dynamicmodulecontent")
public class DynamicModuleContent {

    @DatabaseField(columnName = "_id", generatedId = true, canBeNull = false)
    private int id;
    @DatabaseField(columnName = "dynamic", defaultValue = "")
    public String dynamic;


    /**
     * ORMLite needs this no-argument constructor to build objects from query rows.
     */
    public DynamicModuleContent() {

    }

    public DynamicModuleContent(String dynamic) {
        this.dynamic = dynamic;
    }
}
