/*
 * Looks up selected-reaction rows by their reactionType column through an ORMLite Dao obtained
 * from DatabaseHelper.
 */
package com.melnovik.dh.ui.patientcourse.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.accountmanage.beans.response.SelectedReactions;

import java.sql.SQLException;
import java.util.List;

public class SelectedReactionsDao {

	private DatabaseHelper databaseHelper = null;
	private Dao<SelectedReactions, Integer> dao = null;

	public SelectedReactionsDao(Context context) {
		try {
			databaseHelper = DatabaseHelper.getHelper(context);
			dao = databaseHelper.getDao(SelectedReactions.class);
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
	}

	public List<SelectedReactions> queryByReactionType(int reactionType) {
		List<SelectedReactions> reactions = null;
		try {
			// Returns every row whose reactionType equals the argument, possibly an empty list; an
			// SQLException is printed and turns into a null result.
			reactions = dao.queryBuilder().where().eq("reactionType", reactionType).query();
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		return reactions;
	}
}
