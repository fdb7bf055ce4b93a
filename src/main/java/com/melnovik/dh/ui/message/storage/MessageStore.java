/*
 * Wraps the ORMLite DAO for MessageBean rows, taken from the shared DatabaseHelper, and inserts
 * one message per call.
 */
package com.melnovik.dh.ui.message.storage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.melnovik.common.util.CMLog;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.message.beans.MessageBean;

import java.sql.SQLException;

public class MessageStore {

    private final static String TAG = MessageStore.class.getSimpleName();

    private DatabaseHelper databaseHelper;

    private Dao<MessageBean, Integer> messageDao;

    /**
     * If getting the helper or DAO throws SQLException, the error is only logged and construction
     * still completes.
     */
    public MessageStore(Context context) {
        try {
            databaseHelper = DatabaseHelper.getHelper(context);
            messageDao = databaseHelper.getDao(MessageBean.class);
        } catch (SQLException e) {
            CMLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 保存消息
     */
    public int saveMessage(MessageBean messageBean) {
        // The result is the row count reported by Dao.create, normally 1 for one inserted message,
        // or 0 when the insert throws SQLException and is logged.
        int count = 0;
        try {
            count = messageDao.create(messageBean);
        } catch (SQLException e) {
            CMLog.e(TAG, e.getMessage());
        }
        return count;
    }
}
