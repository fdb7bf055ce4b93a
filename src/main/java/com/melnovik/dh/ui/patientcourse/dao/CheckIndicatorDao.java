/*
 * Stores monitoring indicators as a single ORMLite row whose checkIndicator string holds JSON, and
 * reads it back as a CheckIndicatorListJson. saveIndicator calls clearIndicators first, so a
 * successful save leaves at most one row, and loadIndicators parses only the first row with
 * GsonHelp. Failures are printed and reported as -1 or null instead of thrown.
 */
package com.melnovik.dh.ui.patientcourse.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.patientcourse.beans.CheckIndicatorListJson;
import com.melnovik.dh.ui.patientcourse.beans.CheckIndicatorStringBean;

import java.sql.SQLException;

/**
 * 监测指标
 */
public class CheckIndicatorDao {

	private DatabaseHelper databaseHelper = null;
	private Dao<CheckIndicatorStringBean, Integer> dao = null;
	/**
	 * Kept because loadIndicators passes it to GsonHelp when parsing.
	 */
	private Context context;

	public CheckIndicatorDao(Context context) {
		try {
			this.context = context;
			databaseHelper = DatabaseHelper.getHelper(context);
			dao = databaseHelper.getDao(CheckIndicatorStringBean.class);
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存监测指标
	 */
	public int saveIndicator(CheckIndicatorStringBean checkIndicatorStringBean) {
		try {
			clearIndicators();
			databaseHelper.getWritableDatabase().beginTransaction();
			dao.create(checkIndicatorStringBean);
			databaseHelper.getWritableDatabase().setTransactionSuccessful();
			return 1;
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
			return -1;
		} finally {
			// endTransaction commits only if setTransactionSuccessful was reached; after an
			// SQLException from create, the insert is rolled back.
			databaseHelper.getWritableDatabase().endTransaction();
		}
	}

	/**
	 * 清除原先的指标
	 */
	public int clearIndicators() {
		int clear = -1;
		try {
			clear = dao.deleteBuilder().delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return clear;
	}

	/**
	 * 读取监测指标
	 */
	public CheckIndicatorListJson loadIndicators() {
		CheckIndicatorListJson checkIndicatorListJson = null;
		CheckIndicatorStringBean checkIndicatorStringBean = null;
		try {
			checkIndicatorStringBean = dao.queryBuilder().queryForFirst();
			// With an empty table queryForFirst returns null, so the call below throws, the catch
			// prints it and null is returned; an empty checkIndicator string also yields null.
			if (!StringUtil.isEmpty(checkIndicatorStringBean.getCheckIndicator())) {
				checkIndicatorListJson = (CheckIndicatorListJson) GsonHelp.jsonStringToObject(
						checkIndicatorStringBean.getCheckIndicator(), CheckIndicatorListJson.class, context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return checkIndicatorListJson;
	}

}
