/*
 * Finds one stored WorkContacts row by its imUserName column through an ORMLite query builder.
 */
package com.melnovik.dh.ui.accountmanage.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.accountmanage.beans.WorkContacts;

import java.sql.SQLException;

/**
 * 功能描述：好友dao处理
 */
public class WorkContactsDao {


    private DatabaseHelper dbHelper;

    private Dao<WorkContacts, Integer> workContactsDao;

    public WorkContactsDao(Context context) {
        try {

            dbHelper = DatabaseHelper.getHelper(context);
            // On a SQLException workContactsDao stays null. findByImUserName then throws a
            // NullPointerException that its catch does not take.
            workContactsDao = dbHelper.getDao(WorkContacts.class);
        } catch (SQLException e) {

            e.printStackTrace();
        }

    }


    public WorkContacts findByImUserName(String imUserName) {
        WorkContacts contacts = null;
        QueryBuilder<WorkContacts, Integer> qb;
        try {
            qb = workContactsDao.queryBuilder();
            qb.where().eq("imUserName", imUserName);
            // queryForFirst keeps only the first match when several rows share the name, and
            // returns null when none do.
            contacts = qb.queryForFirst();
        } catch (SQLException e) {

            e.printStackTrace();
        }
        return contacts;
    }
}
