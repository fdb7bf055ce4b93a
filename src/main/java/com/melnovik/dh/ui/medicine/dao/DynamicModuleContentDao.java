/*
 * Wraps the ORMLite DAO for the DynamicModuleContent table, offering insert, delete-all and
 * read-first operations. The constructor gets the DatabaseHelper and the DAO once, and each method
 * then calls the DAO, prints any SQLException and returns -1 or null instead of throwing.
 */
package com.melnovik.dh.ui.medicine.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.medicine.beans.DynamicModuleContent;

import java.sql.SQLException;

public class DynamicModuleContentDao {
    /*** ormlite  ******************/
    private DatabaseHelper databaseHelper = null;
    /**
     * Set only in the constructor, and it stays null if the lookup there throws.
     */
    private Dao<DynamicModuleContent, Integer> dao;


    /**
     * DynamicModuleContent 表的数据访问
     */
    public DynamicModuleContentDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getHelper(context);
            dao = databaseHelper.getDao(DynamicModuleContent.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加数据
     */
    public int create(DynamicModuleContent dynamicModuleContent) {
        // -1 marks failure; otherwise this holds what ORMLite's create returns, the number of rows
        // inserted.
        int isAddOk = -1;
        try {
            isAddOk = dao.create(dynamicModuleContent);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return isAddOk;
    }


    public int deleteAll() {
        int dynamicDelete = -1;
        try {
            // A delete builder with no where clause removes every row of the table, so the result
            // is the deleted row count, or -1 if the delete threw.
            DeleteBuilder dynamicDb = dao.deleteBuilder();
            dynamicDelete = dynamicDb.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dynamicDelete;
    }

    public DynamicModuleContent queryFirst() {
        DynamicModuleContent dynamicModuleContent = null;
        try {
            // queryForFirst returns null when the table is empty, so null means either no row or a
            // failed query; no ordering is set, so which row comes first is up to the database.
            dynamicModuleContent = dao.queryBuilder().queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dynamicModuleContent;
    }
}
