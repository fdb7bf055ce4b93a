/*
 * Replaces or clears the locally stored CauseList rows through an ORMLite Dao obtained from
 * DatabaseHelper. insertAll first empties the table, then creates each row inside one SQLite
 * transaction.
 */
package com.melnovik.dh.ui.accountmanage.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.accountmanage.beans.CauseList;

import java.sql.SQLException;
import java.util.List;

/**
 * CauseList数据库模型dao处理类
 * <p>
 */
public class CauseListDao {


    private DatabaseHelper dbHelper;

    private Dao<CauseList, Integer> causeListDao;

    public CauseListDao(Context context) {
        try {
            dbHelper = DatabaseHelper.getHelper(context);
            // If getHelper or getDao throws, the error is only printed and the fields stay null,
            // so later calls on this object fail.
            causeListDao = dbHelper.getDao(CauseList.class);
        } catch (SQLException e) {

            e.printStackTrace();
        }

    }


    /**
     * 批量插入
     *
     * @return
     */
    public int insertAll(List<CauseList> accountVoList) {
        int insertCount = -1;
        try {
            // 先删除
            this.deleteAll();

            // The delete above runs before the transaction begins, so it is not undone when a
            // create below fails and the transaction rolls back.
            dbHelper.getWritableDatabase().beginTransaction();
            for (int i = 0; i < accountVoList.size(); i++) {
                causeListDao.create(accountVoList.get(i));
            }
            dbHelper.getWritableDatabase().setTransactionSuccessful();

            // Returns 1 on success whatever the list size, an empty list included, and -1 after a
            // SQLException. A null list throws past the catch.
            insertCount = 1;
        } catch (SQLException e) {

            e.printStackTrace();
        } finally {
            dbHelper.getWritableDatabase().endTransaction();
        }

        return insertCount;
    }

    /**
     * 批量删除
     *
     * @return
     */
    public int deleteAll() {

        int deleteCount = -1;
        DeleteBuilder<CauseList, Integer> deleteBuilder = null;
        try {
            deleteBuilder = causeListDao.deleteBuilder();
            deleteCount = deleteBuilder.delete();
        } catch (SQLException e) {

            e.printStackTrace();
        }


        return deleteCount;
    }
}
