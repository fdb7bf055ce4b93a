/*
 * Stores and reads back CourseProfileDataBean rows through an ORMLite Dao. insertAll replaces the
 * whole table: it deletes every row, then creates the new ones in one transaction. queryAll
 * returns every stored row.
 */
package com.melnovik.dh.ui.accountmanage.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.accountmanage.beans.CourseProfileDataBean;

import java.sql.SQLException;
import java.util.List;

/**
 * 药历简介数据库处理类
 * <p>
 */
public class CourseProfileDao {


    private DatabaseHelper dbHelper;

    private Dao<CourseProfileDataBean, Integer> courseProfileDao;

    public CourseProfileDao(Context context) {
        try {
            dbHelper = DatabaseHelper.getHelper(context);
            // A SQLException here leaves courseProfileDao null and is only printed. queryAll would
            // then throw, because its queryBuilder call sits outside the try.
            courseProfileDao = dbHelper.getDao(CourseProfileDataBean.class);
        } catch (SQLException e) {

            e.printStackTrace();
        }

    }


    /**
     * 批量插入
     *
     * @return
     */
    public int insertAll(List<CourseProfileDataBean> accountVoList) {
        int insertCount = -1;
        try {
            // 先删除
            this.deleteAll();

            // Each row is created inside this transaction. endTransaction in finally commits only
            // if setTransactionSuccessful was reached; otherwise the new rows are discarded.
            dbHelper.getWritableDatabase().beginTransaction();
            for (int i = 0; i < accountVoList.size(); i++) {
                courseProfileDao.create(accountVoList.get(i));
            }
            dbHelper.getWritableDatabase().setTransactionSuccessful();

            // 1 signals success however many rows went in; -1 means a SQLException was caught.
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
        DeleteBuilder<CourseProfileDataBean, Integer> deleteBuilder = null;
        try {
            deleteBuilder = courseProfileDao.deleteBuilder();
            // delete() returns the number of rows removed, so 0 means the table was already empty;
            // -1 marks a caught SQLException.
            deleteCount = deleteBuilder.delete();
        } catch (SQLException e) {

            e.printStackTrace();
        }


        return deleteCount;
    }

    /**
     * 查询所有的列表数据
     *
     * @return
     */
    public List<CourseProfileDataBean> queryAll() {
        List<CourseProfileDataBean> queryList = null;

        QueryBuilder<CourseProfileDataBean, Integer> queryBuilder = courseProfileDao.queryBuilder();
        try {
            // An empty table gives an empty list; null comes back only if the query throws.
            queryList = queryBuilder.query();
        } catch (SQLException e) {

            e.printStackTrace();
        }

        return queryList;
    }
}
