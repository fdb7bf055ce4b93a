/*
 * Stores the selected reactions as SelectedReactions rows and queries them by reaction type.
 * insertAll replaces all stored rows, of every type, with the given list in one transaction.
 * findByReactionType filters on the reactionType column.
 */
package com.melnovik.dh.ui.accountmanage.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.accountmanage.beans.response.SelectedReactions;

import java.sql.SQLException;
import java.util.List;

/**
 * 反应列表数据库模型dao处理类
 * <p>
 */
public class SelectedReactionsDao {


    private DatabaseHelper dbHelper;

    private Dao<SelectedReactions, Integer> selectedReactionsDao;

    public SelectedReactionsDao(Context context) {
        try {
            dbHelper = DatabaseHelper.getHelper(context);
            selectedReactionsDao = dbHelper.getDao(SelectedReactions.class);
        } catch (SQLException e) {

            e.printStackTrace();
        }

    }


    /**
     * 单个或批量插入
     *
     * @return
     */
    public int insertAll(List<SelectedReactions> medicineReactionsList) {

        int insertCount = -1;
        try {
            //先删除
            this.deleteAll();

            // The delete clears every reaction type, so a list meant for one type must also carry
            // the other types' rows if they are to stay.
            dbHelper.getWritableDatabase().beginTransaction();
            for (int i = 0; i < medicineReactionsList.size(); i++) {
                selectedReactionsDao.create(medicineReactionsList.get(i));
            }
            dbHelper.getWritableDatabase().setTransactionSuccessful();

            // A one-element list works the same as a longer one. The result is 1 on success and -1
            // after a SQLException, not a row count.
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
        DeleteBuilder<SelectedReactions, Integer> deleteBuilder = null;
        try {
            deleteBuilder = selectedReactionsDao.deleteBuilder();
            deleteCount = deleteBuilder.delete();
        } catch (SQLException e) {

            e.printStackTrace();
        }


        return deleteCount;
    }


    /**
     * 根据反应类型查询所有的反应选择对象
     *
     * @return
     */
    public List<SelectedReactions> findByReactionType(int reactionType) {

        List<SelectedReactions> selectedReactionsList = null;

        QueryBuilder<SelectedReactions, Integer> queryBuilder = selectedReactionsDao.queryBuilder();
        try {

            // Compares for equality: for example, 2 returns only rows whose reactionType is 2. No
            // match gives an empty list, and a SQLException gives null.
            queryBuilder.where()
                    .eq("reactionType", reactionType);
            selectedReactionsList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return selectedReactionsList;
    }

}
