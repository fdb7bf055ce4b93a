/*
 * Caches the pharmacy service tags as one PharmacyServiceStringBean row holding a JSON string, and
 * rebuilds a PharmacyServiceTagsJson from it on load. insert clears the table, then creates the
 * new row in a transaction, so only this class's writes keep the table at one row.
 * loadPharmacyServiceTags parses the first row with GsonHelp, using the saved context.
 */
package com.melnovik.dh.ui.accountmanage.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.accountmanage.beans.PharmacyServiceStringBean;
import com.melnovik.dh.ui.accountmanage.beans.PharmacyServiceTagsJson;

import java.sql.SQLException;

/**
 * 药店服务标签Dao
 * <p>
 */
public class PharmacyServiceDao {


    private DatabaseHelper dbHelper;
    private Dao<PharmacyServiceStringBean,Integer> pharmacyServiceDao;
    private Context context;


    public PharmacyServiceDao(Context context) {
        try {
            // If the helper calls throw, pharmacyServiceDao stays null. insert and deleteAll then
            // throw, while loadPharmacyServiceTags returns null because its catch takes any
            // Exception.
            this.context = context;
            dbHelper = DatabaseHelper.getHelper(context);
            pharmacyServiceDao = dbHelper.getDao(PharmacyServiceStringBean.class);
        } catch (SQLException e) {

            e.printStackTrace();
        }

    }


    /**
     * 插入数据
     * @return
     */
    public int insert(PharmacyServiceStringBean systemConfigVo) {
        int insertCount = -1;
        try {
            // 先删除
            this.deleteAll();

            //存入数据,只会有一条
            dbHelper.getWritableDatabase().beginTransaction();
            pharmacyServiceDao.create(systemConfigVo);
            dbHelper.getWritableDatabase().setTransactionSuccessful();
            // 1 means the row was written. -1 means create threw a SQLException and the
            // transaction was rolled back.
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
        DeleteBuilder<PharmacyServiceStringBean, Integer> deleteBuilder = null;
        try {
            deleteBuilder = pharmacyServiceDao.deleteBuilder();
            deleteCount = deleteBuilder.delete();
        } catch (SQLException e) {

            e.printStackTrace();
        }


        return deleteCount;
    }


    /**
     * 加载药店服务标签列表
     *
     * @return
     */
    public PharmacyServiceTagsJson loadPharmacyServiceTags() {
        PharmacyServiceTagsJson pharmacyServiceTagsJson = null;
        try {
            // Only the first row is read. Null is returned when there is no row, when the tag
            // string is empty, or when parsing throws.
            PharmacyServiceStringBean systemConfigVo = pharmacyServiceDao.queryBuilder().queryForFirst();

            if(!StringUtil.isEmpty(systemConfigVo.getPharmacyServiceTags())){
                pharmacyServiceTagsJson = (PharmacyServiceTagsJson)GsonHelp.jsonStringToObject(systemConfigVo.getPharmacyServiceTags(),PharmacyServiceTagsJson.class,context);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return pharmacyServiceTagsJson;
    }

}
