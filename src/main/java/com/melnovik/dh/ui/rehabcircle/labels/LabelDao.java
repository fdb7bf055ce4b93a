/*
 * Stores LabelBean rows through an ORMLite Dao obtained from DatabaseHelper. replaceAll empties
 * the table and inserts a fresh list, deleteAll clears it, and queryByType reads rows by
 * labelType. Each method catches SQLException, prints it and reports failure through its return
 * value instead of throwing.
 */
package com.melnovik.dh.ui.rehabcircle.labels;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.rehabcircle.beans.response.LabelBean;

import java.sql.SQLException;
import java.util.List;

/**
 * 标签的数据库操作
 */
public class LabelDao {

    private Dao<LabelBean, Integer> labelDao;

    private DatabaseHelper databaseHelper;

    public LabelDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getHelper(context);
            labelDao = databaseHelper.getDao(LabelBean.class);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 先删除再添加所有
     *
     * @param labelList
     * @return -1 表示失败；成功:1
     */
    public int replaceAll(List<LabelBean> labelList) {
        int result = -1;
        try {
            deleteAll();
            databaseHelper.getWritableDatabase().beginTransaction();
            for (int i = 0; i < labelList.size(); i++) {
                labelDao.create(labelList.get(i));
            }
            // Reached only when every create has succeeded, so the endTransaction in finally
            // commits the inserts. An exception from create skips this line, which rolls the
            // inserts back and leaves -1 as the result. An empty list inserts nothing and still
            // returns 1.
            databaseHelper.getWritableDatabase().setTransactionSuccessful();
            result = 1;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            databaseHelper.getWritableDatabase().endTransaction();
        }
        return result;
    }

    /**
     * 删除全部
     *
     * @return 删除的条数，失败为-1
     */
    public int deleteAll() {
        int result = -1;
        try {
            DeleteBuilder<LabelBean, Integer> del = labelDao.deleteBuilder();
            // With no where clause the delete removes every row; an empty table yields 0, not -1.
            result = del.delete();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据类型查询标签
     *
     * @param labelType
     * @return 查询结果，失败为null
     */
    public List<LabelBean> queryByType(int labelType) {
        List<LabelBean> tabNewsList = null;
        try {
            tabNewsList = labelDao.queryBuilder().where().eq("labelType", labelType).query();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return tabNewsList;
    }

}
