/*
 * Keeps option rows grouped by sicknessKindCid. replaceOptions swaps a whole group for a new list
 * under one savepoint, and queryOptions reads one group back.
 */
package com.melnovik.dh.ui.patientcourse.dao;

import android.content.Context;

import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.patientcourse.beans.response.OptionModel;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.List;

public class OptionModelDao {

	private DatabaseHelper databaseHelper = null;
	private Dao<OptionModel, Integer> dao = null;

	public OptionModelDao(Context context) {
		try {
			databaseHelper = DatabaseHelper.getHelper(context);
			dao = databaseHelper.getDao(OptionModel.class);
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
	}

	public void replaceOptions(String sicknessKindCid, List<OptionModel> options) {
		Savepoint savePoint = null;
		// Auto-commit is disabled on this connection below, so the delete and the inserts take
		// effect together when the savepoint is committed.
		AndroidDatabaseConnection connection = new AndroidDatabaseConnection(databaseHelper.getWritableDatabase(), true);
		try {
			dao.setAutoCommit(connection, false);
			savePoint = connection.setSavePoint("refresh");
			DeleteBuilder<OptionModel, Integer> deleteBuilder = dao.deleteBuilder();
			// Only rows of this sicknessKindCid are removed; other groups stay untouched.
			deleteBuilder.where().eq("sicknessKindCid", sicknessKindCid);
			deleteBuilder.delete();
			for (OptionModel option : options) {
				// Each option is stamped with the group key before insert so queryOptions finds
				// it, whatever value it carried in.
				option.setSicknessKindCid(sicknessKindCid);
				dao.create(option);
			}
			connection.commit(savePoint);
		} catch (java.sql.SQLException e) {
			try {
				// Rolling back to the savepoint undoes the delete and any inserts already made;
				// the failure is printed, not passed to the caller.
				connection.rollback(savePoint);
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
	}

	/**
	 * 获取分类下的所有选项
	 */
	public List<OptionModel> queryOptions(String sicknessKindCid) {
		List<OptionModel> series = null;
		try {
			series = dao.queryBuilder().where().eq("sicknessKindCid", sicknessKindCid).query();
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		return series;
	}

}
