/*
 * Saves JSON text in a single SicknessKindsStringBean row and reads it back as a
 * SicknessKindListJson. insert clears the table, then writes the new row in its own transaction.
 * loadSicknessKindList parses the first row's string with GsonHelp.
 */
package com.melnovik.dh.ui.accountmanage.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.accountmanage.beans.SicknessKindListJson;
import com.melnovik.dh.ui.accountmanage.beans.SicknessKindsStringBean;

import java.sql.SQLException;

/**
 * 疾病种类数据库模型dao处理类
 * <p>
 * 只存储一个对象，其String类型字段为病种列表的json字符串
 */
public class SicknessKindDao {


    private DatabaseHelper dbHelper;
    private Dao<SicknessKindsStringBean,Integer> sicknessKindDao;
    private Context context;


    public SicknessKindDao(Context context) {
        try {
            this.context = context;
            dbHelper = DatabaseHelper.getHelper(context);
            // If the helper or getDao throws, sicknessKindDao stays null. insert and deleteAll
            // then throw, while loadSicknessKindList returns null through its catch.
            sicknessKindDao = dbHelper.getDao(SicknessKindsStringBean.class);
        } catch (SQLException e) {

            e.printStackTrace();
        }

    }


    /**
     * 插入数据
     * @return
     */
    public int insert(SicknessKindsStringBean sicknessKindsStringBean) {
        int insertCount = -1;
        try {
            // 先删除
            this.deleteAll();

            //存入数据,只会有一条
            dbHelper.getWritableDatabase().beginTransaction();
            // Returns 1 after a commit and -1 after a SQLException. In the failure case the old
            // row is already gone, since deleteAll ran outside the transaction.
            sicknessKindDao.create(sicknessKindsStringBean);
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
        DeleteBuilder<SicknessKindsStringBean, Integer> deleteBuilder = null;
        try {
            deleteBuilder = sicknessKindDao.deleteBuilder();
            deleteCount = deleteBuilder.delete();
        } catch (SQLException e) {

            e.printStackTrace();
        }


        return deleteCount;
    }


    /**
     * 加载疾病种类列表
     *
     * @return
     */
    public SicknessKindListJson loadSicknessKindList() {
        SicknessKindListJson sicknessKindListJson = null;
        try {
            // queryForFirst returns the first row or null. Both a null row and an empty JSON
            // string lead to a null result, so callers must handle null.
            SicknessKindsStringBean sicknessKindsStringBean = sicknessKindDao.queryBuilder().queryForFirst();

            if(!StringUtil.isEmpty(sicknessKindsStringBean.getSicknessKindList())){
                sicknessKindListJson = (SicknessKindListJson)GsonHelp.jsonStringToObject(sicknessKindsStringBean.getSicknessKindList(),SicknessKindListJson.class,context);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }


        return sicknessKindListJson;
    }

}
