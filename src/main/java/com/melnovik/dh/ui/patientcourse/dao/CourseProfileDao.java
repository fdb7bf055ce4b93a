/*
 * Reads follow-up profile rows (CourseProfileDataBean) through an ORMLite Dao taken from
 * DatabaseHelper; queryAllProfiles returns every row with no filter or ordering.
 */
package com.melnovik.dh.ui.patientcourse.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.accountmanage.beans.CourseProfileDataBean;

import java.sql.SQLException;
import java.util.List;

public class CourseProfileDao {

	private DatabaseHelper databaseHelper = null;
	private Dao<CourseProfileDataBean, Integer> dao = null;

	public CourseProfileDao(Context context) {
		try {
			databaseHelper = DatabaseHelper.getHelper(context);
			dao = databaseHelper.getDao(CourseProfileDataBean.class);
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取随访档案信息
	 */
	public List<CourseProfileDataBean> queryAllProfiles() {
		List<CourseProfileDataBean> courseProfileDataBean = null;
		try {
			// Returns the list ORMLite builds, which may be empty; on SQLException the error is
			// printed and null is returned, so callers must handle both.
			courseProfileDataBean = dao.queryBuilder().query();
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		return courseProfileDataBean;
	}

}
