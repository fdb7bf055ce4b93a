/*
 * Replaces or clears the locally stored ReplyListBean rows through an ORMLite Dao.
 */
package com.melnovik.dh.ui.accountmanage.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.rehabcircle.beans.ReplyListBean;

import java.sql.SQLException;
import java.util.List;

/**
 * 回复列表数据库模型dao处理类
 * <p>
 */
public class ReplyListDao {


    private DatabaseHelper dbHelper;

    private Dao<ReplyListBean, Integer> replyListDao;

    public ReplyListDao(Context context) {
        try {
            dbHelper = DatabaseHelper.getHelper(context);
            // Either call may fail; the error is only printed and replyListDao stays null.
            replyListDao = dbHelper.getDao(ReplyListBean.class);
        } catch (SQLException e) {

            e.printStackTrace();
        }

    }


    /**
     * 批量插入
     *
     * @return
     */
    public int insertAll(List<ReplyListBean> sicknessKindVos) {
        int insertCount = -1;
        try {
            // 先删除
            this.deleteAll();

            // Each create runs in this transaction, so after a SQLException none of the new rows
            // are kept. The earlier deleteAll has already been committed on its own.
            dbHelper.getWritableDatabase().beginTransaction();
            for (int i = 0; i < sicknessKindVos.size(); i++) {
                replyListDao.create(sicknessKindVos.get(i));
            }
            dbHelper.getWritableDatabase().setTransactionSuccessful();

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
        DeleteBuilder<ReplyListBean, Integer> deleteBuilder = null;
        try {
            deleteBuilder = replyListDao.deleteBuilder();
            // With no where clause, every row is deleted. The count of removed rows is returned,
            // or -1 if the delete throws.
            deleteCount = deleteBuilder.delete();
        } catch (SQLException e) {

            e.printStackTrace();
        }


        return deleteCount;
    }
}
