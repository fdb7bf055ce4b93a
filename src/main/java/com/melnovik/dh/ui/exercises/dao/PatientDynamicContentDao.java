/*
 * Stores PatientDynamicContent rows through an ORMLite Dao from the shared DatabaseHelper, with
 * add, clear-all and read-first operations. SQL errors are printed and turned into -1 or null, so
 * callers see failures only through the return value.
 */
package com.melnovik.dh.ui.exercises.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.exercises.beans.PatientDynamicContent;

public class PatientDynamicContentDao {
    private DatabaseHelper databaseHelper;
    private Dao<PatientDynamicContent, Integer> dao;

    /**
     * If the helper or Dao lookup throws, dao stays null, and later calls end in a
     * NullPointerException that their catch blocks do not cover.
     */
    public PatientDynamicContentDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getHelper(context);
            dao = databaseHelper.getDao(PatientDynamicContent.class);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增
     */
    public int add(PatientDynamicContent obj) {

        // Stays -1 when create throws; otherwise it is the count create returns.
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
            DeleteBuilder<PatientDynamicContent, Integer> deleteBuilder = dao.deleteBuilder();
            // With no where clause this clears the whole table and returns the number of rows
            // removed.
            flag = deleteBuilder.delete();

        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

        return flag;
    }

    public PatientDynamicContent queryFirst() {
        PatientDynamicContent patientDynamicContent = null;
        try {
            QueryBuilder<PatientDynamicContent, Integer> builder = dao.queryBuilder();
            // Null both when the table is empty and when the query fails.
            patientDynamicContent = builder.queryForFirst();

        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

        return patientDynamicContent;
    }
}
