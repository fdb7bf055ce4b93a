/*
 * Wraps an ORMLite Dao for ApplyNotice rows, built from the helper returned by
 * DatabaseHelper.getHelper; the class declares no queries of its own.
 */
package com.melnovik.dh.ui.patientcourse.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.patientcourse.beans.ApplyNotice;

import java.sql.SQLException;

public class ApplyNoticeDao {

	private DatabaseHelper databaseHelper = null;
	private Dao<ApplyNotice, Integer> dao = null;

	public ApplyNoticeDao(Context context) {
		try {
			// If getDao throws, the exception is printed and dao stays null.
			databaseHelper = DatabaseHelper.getHelper(context);
			dao = databaseHelper.getDao(ApplyNotice.class);
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
	}

}
