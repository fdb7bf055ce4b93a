/*
 * Persists one SickReactionRelStringBean row holding a JSON string and turns it back into a
 * SickReactionRelListJson on load. Writers go through insert, which empties the table before
 * creating the new row. Readers go through loadSickReactionRelList, which takes the first row and
 * parses it with GsonHelp.
 */
package com.melnovik.dh.ui.accountmanage.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.accountmanage.beans.SickReactionRelListJson;
import com.melnovik.dh.ui.accountmanage.beans.SickReactionRelStringBean;

import java.sql.SQLException;

/**
 * 病症反应关系数据库模型dao处理类
 * <p>
 */
public class SickReactionRelDao {


    private DatabaseHelper dbHelper;
    private Dao<SickReactionRelStringBean,Integer> sickReactionRelDao;
    private Context context;


    public SickReactionRelDao(Context context) {
        try {
            // The saved context is used only when parsing in loadSickReactionRelList.
            this.context = context;
            dbHelper = DatabaseHelper.getHelper(context);
            sickReactionRelDao = dbHelper.getDao(SickReactionRelStringBean.class);
        } catch (SQLException e) {

            e.printStackTrace();
        }

    }


    /**
     * 插入数据
     * @return
     */
    public int insert(SickReactionRelStringBean sickReactionRelStringBean) {
        int insertCount = -1;
        try {
            // 先删除
            this.deleteAll();

            //存入数据,只会有一条
            dbHelper.getWritableDatabase().beginTransaction();
            // A failed create leaves the table empty. The delete above has already gone through,
            // and the transaction rolls back in finally because setTransactionSuccessful was never
            // reached.
            sickReactionRelDao.create(sickReactionRelStringBean);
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
        DeleteBuilder<SickReactionRelStringBean, Integer> deleteBuilder = null;
        try {
            deleteBuilder = sickReactionRelDao.deleteBuilder();
            // Returns the number of rows removed, normally 0 or 1 given insert's
            // delete-then-create order, or -1 if the delete throws.
            deleteCount = deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return deleteCount;
    }


    /**
     * 加载关系列表
     *
     * @return
     */
    public SickReactionRelListJson loadSickReactionRelList() {
        SickReactionRelListJson sickReactionRelListJson = null;
        try {
            SickReactionRelStringBean sickReactionRelStringBean = sickReactionRelDao.queryBuilder().queryForFirst();
            // An empty stored string returns null instead of reaching GsonHelp, and a missing row
            // also ends in null through the catch.
            if(!StringUtil.isEmpty(sickReactionRelStringBean.getSickReactionRelList())){
                sickReactionRelListJson = (SickReactionRelListJson)GsonHelp.jsonStringToObject(sickReactionRelStringBean.getSickReactionRelList(),SickReactionRelListJson.class,context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sickReactionRelListJson;
    }

}
