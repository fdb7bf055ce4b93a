/*
 * Wraps an ORMLite Dao for UserInfo rows taken from the shared DatabaseHelper. Each method catches
 * SQLException, prints it and returns -1 or null instead of throwing, so callers must check the
 * result. insertUser clears the table before creating a row, so a table filled only through it
 * holds a single row, which findFirst returns.
 */
package com.melnovik.dh.ui.personinfo.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;

import java.sql.SQLException;

public class UserInfoDao {

    private DatabaseHelper dbHelper;

    private Dao<UserInfo, Integer> userDao;

    public UserInfoDao(Context context) {
        try {
            dbHelper = DatabaseHelper.getHelper(context);
            userDao = dbHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改用户信息
     */
    public int updateUser(UserInfo userInfo) {
        try {
            return userDao.update(userInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 插入用户信息（先清空已有信息）
     */
    public int insertUser(UserInfo userInfo) {
        try {
            deleteAll();
            return userDao.create(userInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 根据cid获取用户信息
     */
    public UserInfo findByCid(String cid) {
        try {
            // Matches the cid column exactly and returns the first hit, or null when no row
            // matches.
            UserInfo u = userDao.queryBuilder().where().eq("cid", cid)
                    .queryForFirst();
            return u;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取第一条用户信息
     *
     * @return UserInfo
     */
    public UserInfo findFirst() {
        try {
            return userDao.queryBuilder().queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除所有的信息
     */
    public int deleteAll() {
        try {
            // Deletes with no where clause, which removes every row, and returns the number of
            // rows deleted.
            return userDao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
