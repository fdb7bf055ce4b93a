/*
 * Keeps one DivisionVoStringBean row whose field holds a list as a JSON string. insert clears the
 * table and then stores the new row. loadDivisionVoList reads the first row and parses that string
 * with GsonHelp into a DivisionVoListJson, using the context saved by the constructor.
 */
package com.melnovik.dh.ui.accountmanage.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.accountmanage.beans.DivisionVoListJson;
import com.melnovik.dh.ui.accountmanage.beans.DivisionVoStringBean;

import java.sql.SQLException;

/**
 * 分组Dao处理类
 * <p>
 *
 */
public class DivisionVoDao {


    private DatabaseHelper dbHelper;
    private Dao<DivisionVoStringBean,Integer> divisionVoDao;
    private Context context;

    public DivisionVoDao(Context context) {
        try {
            // context is saved before the helper calls, so it is set even if they throw;
            // loadDivisionVoList passes it to GsonHelp.
            this.context = context;
            dbHelper = DatabaseHelper.getHelper(context);
            divisionVoDao = dbHelper.getDao(DivisionVoStringBean.class);
        } catch (SQLException e) {

            e.printStackTrace();
        }
    }


    /**
     * 插入数据
     * @return
     */
    public int insert(DivisionVoStringBean divisionVoStringBean) {
        int insertCount = -1;
        try {
            // 先删除
            this.deleteAll();
            // Clearing first keeps the table at one row, and loadDivisionVoList relies on that by
            // reading only the first. The delete is not part of this transaction.
            dbHelper.getWritableDatabase().beginTransaction();
            divisionVoDao.create(divisionVoStringBean);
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
        DeleteBuilder<DivisionVoStringBean, Integer> deleteBuilder = null;
        try {
            deleteBuilder = divisionVoDao.deleteBuilder();
            deleteCount = deleteBuilder.delete();
        } catch (SQLException e) {

            e.printStackTrace();
        }


        return deleteCount;
    }


    /**
     * 加载分组列表
     *
     * @return
     */
    public DivisionVoListJson loadDivisionVoList() {
        DivisionVoListJson divisionVoListJson = null;
        try {
            DivisionVoStringBean divisionVoStringBean = divisionVoDao.queryBuilder().queryForFirst();

            // With no stored row, queryForFirst gives null, the getter call throws, and the broad
            // catch makes the method return null. A string that StringUtil.isEmpty reports as
            // empty also yields null.
            if(!StringUtil.isEmpty(divisionVoStringBean.getDivisionVoList())){
                divisionVoListJson = (DivisionVoListJson)GsonHelp.jsonStringToObject(divisionVoStringBean.getDivisionVoList(),DivisionVoListJson.class,context);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return divisionVoListJson;
    }

}
