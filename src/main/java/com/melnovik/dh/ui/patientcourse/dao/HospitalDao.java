/*
 * Caches hospital records in a local table and searches them. saveHospitals replaces the table
 * contents: clearHospitals deletes every row, then each bean is inserted inside one transaction.
 * searchHospitals filters by area and by a substring of queryName, and failures come back as -1 or
 * null.
 */
package com.melnovik.dh.ui.patientcourse.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.doctor.beans.HospitalBean;

import java.sql.SQLException;
import java.util.List;

/**
 * 医院表
 */
public class HospitalDao {

	private DatabaseHelper databaseHelper = null;
	private Dao<HospitalBean, Integer> dao = null;

	public HospitalDao(Context context) {
		try {
			databaseHelper = DatabaseHelper.getHelper(context);
			dao = databaseHelper.getDao(HospitalBean.class);
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存医院数据
	 */
	public int saveHospitals(List<HospitalBean> hospitalBeans) {
		try {
			clearHospitals();
			databaseHelper.getWritableDatabase().beginTransaction();
			// An SQLException on any bean skips setTransactionSuccessful, so endTransaction
			// discards the inserts made so far.
			for (int i = 0; i < hospitalBeans.size(); i++) {
				dao.create(hospitalBeans.get(i));
			}
			databaseHelper.getWritableDatabase().setTransactionSuccessful();
			return 1;
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
			return -1;
		} finally {
			databaseHelper.getWritableDatabase().endTransaction();
		}

	}
	
	/**
	 * 在医院数据中搜索
	 */
	public List<HospitalBean> searchHospitals(String text,String areaCid){
		List<HospitalBean> hospitalBeanList = null;
		try {
			// Needs an exact areaCid match and a queryName containing text anywhere, e.g. text
			// "city" becomes the pattern "%city%".
			hospitalBeanList = dao.queryBuilder().where().eq("areaCid", areaCid).and().like("queryName", "%"+text+"%").query();
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		return hospitalBeanList;
	}

	/**
	 * 清除原先的医院数据
	 */
	public int clearHospitals() {
		int clear = -1;
		try {
			// Returns the number of rows deleted, or -1 if the delete fails.
			clear = dao.deleteBuilder().delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return clear;
	}
	

}
