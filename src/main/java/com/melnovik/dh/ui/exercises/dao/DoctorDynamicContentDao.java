/*
 * Stores DoctorDynamicContent rows through an ORMLite Dao taken from the shared DatabaseHelper,
 * with add, clear-all and read-first operations. Each method catches SQLException, prints it, and
 * returns a fallback, so callers learn of failures only from the return value.
 */
package com.melnovik.dh.ui.exercises.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.exercises.beans.DoctorDynamicContent;

public class DoctorDynamicContentDao {
    private DatabaseHelper databaseHelper;
    private Dao<DoctorDynamicContent, Integer> dao;

    /**
     * If getting the helper or the Dao throws, the exception is printed and dao stays null. Later
     * calls then throw NullPointerException, which their catch blocks do not handle.
     */
    public DoctorDynamicContentDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getHelper(context);
            dao = databaseHelper.getDao(DoctorDynamicContent.class);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增
     */
    public int add(DoctorDynamicContent obj) {

        // Keeps -1 if create throws; otherwise it holds the row count that create reports.
        int flag = -1;

        try {
            flag = dao.create(obj);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * 删除全部
     */
    public int deleteAll() {
        int flag = -1;
        try {
            DeleteBuilder<DoctorDynamicContent, Integer> deleteBuilder = dao.deleteBuilder();
            // The delete has no where clause, so it removes every row and returns the number
            // deleted, or -1 on error.
            flag = deleteBuilder.delete();

        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

        return flag;
    }

    public DoctorDynamicContent queryFirst() {
        DoctorDynamicContent doctorDynamicContent = null;
        try {
            QueryBuilder<DoctorDynamicContent, Integer> builder = dao.queryBuilder();
            // queryForFirst gives null on an empty table, so null here means either no rows or a
            // failed query.
            doctorDynamicContent = builder.queryForFirst();

        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

        return doctorDynamicContent;
    }
}
