/*
 * Looks up stored DeletedFriendOrGroup rows whose hxID column equals a given id, using an ORMLite
 * query builder.
 */
package com.melnovik.dh.ui.accountmanage.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.accountmanage.beans.DeletedFriendOrGroup;

import java.sql.SQLException;
import java.util.List;

/**
 * 功能描述：已删除好友或群组dao处理
 */
public class DeletedFriendDao {


    private DatabaseHelper dbHelper;

    private Dao<DeletedFriendOrGroup, Integer> deletedFriendDao;

    public DeletedFriendDao(Context context) {
        try {

            dbHelper = DatabaseHelper.getHelper(context);
            // On failure deletedFriendDao stays null, and findByHxId then throws when it calls
            // queryBuilder.
            deletedFriendDao = dbHelper.getDao(DeletedFriendOrGroup.class);
        } catch (SQLException e) {

            e.printStackTrace();
        }

    }


    /**
     * 方法描述：查看是否存在
     * 
     * @param hxId
     * @return
     */
    public List<DeletedFriendOrGroup> findByHxId(String hxId) {
        List<DeletedFriendOrGroup> deleteFriendList = null;
        QueryBuilder<DeletedFriendOrGroup, Integer> qb;
        try {
            qb = deletedFriendDao.queryBuilder();
            // No match gives an empty list, so existence is tested with isEmpty. Null comes back
            // only when a SQLException is caught.
            qb.where().eq("hxID", hxId);
            deleteFriendList = qb.query();
        } catch (SQLException e) {

            e.printStackTrace();
        }
        return deleteFriendList;
    }
}
