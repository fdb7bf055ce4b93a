/*
 * Keeps one JSON string per page tag in the CachePageData table through ORMLite, optionally scoped
 * to the current account name from UserSession. getCachedData returns the stored JSON, or an empty
 * string when there is none. saveCachedData reads first, then either inserts a new row or updates
 * the dataJson column of the matching rows. Both methods take the account name the same way, so a
 * save and a later get with the same flag address the same rows.
 */
package com.melnovik.dh.utils;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.patient.beans.CachePageData;

import java.sql.SQLException;

/**
 * 缓存数据逻辑
 */
public class PageCacheManager {

    private static final String TAG = PageCacheManager.class.getSimpleName();
    private DatabaseHelper dbHelper;

    private Dao<CachePageData, Integer> dao;

    public PageCacheManager(Context context) {
        // A SQLException while opening the DAO is only logged, and dao stays unassigned.
        try {
            dbHelper = DatabaseHelper.getHelper(context);
            dao = dbHelper.getDao(CachePageData.class);
        } catch (SQLException e) {
            CMLog.e(TAG, e.getMessage());
        }
    }

    public String getCachedData(String pageTag, boolean isBindAccount) {
        String accountName = UserSession.getAccountName(AcaApplication.getInstance());
        String dataJson = "";
        // The outer catch swallows any other Throwable, such as one from an unassigned dao, so the
        // method returns the empty string instead.
        try {
            try {
                CachePageData cachePageData;
                if (isBindAccount) {
                    // The scoped lookup also matches the account column. queryForFirst returns
                    // only the first matching row, or null when none match.
                    cachePageData = dao.queryBuilder().where().eq("tag", pageTag).and().eq("account", accountName).queryForFirst();
                }else{
                    cachePageData = dao.queryBuilder().where().eq("tag", pageTag).queryForFirst();
                }
                // When no row matches, the result is an empty string.
                dataJson = cachePageData == null ? "" : cachePageData.getDataJson();
            } catch (SQLException e) {
                CMLog.e(TAG, e.getLocalizedMessage());
            }
        } catch (Throwable e) {
        }
        return dataJson;
    }

    public void saveCachedData(String pageTag, String dataJson, boolean isBindAccount) {
        String accountName = UserSession.getAccountName(AcaApplication.getInstance());
        // Whether to insert or update depends on whether getCachedData finds non-empty JSON under
        // the same scoping.
        String oldDataJson = getCachedData(pageTag, isBindAccount);
        if (StringUtil.isEmpty(oldDataJson)) {
            CachePageData cachePageData = new CachePageData();
            cachePageData.setDataJson(dataJson);
            // Only scoped rows get an account. Unscoped rows are created with the account left
            // unset.
            if (isBindAccount) {
                cachePageData.setAccount(accountName);
            }
            cachePageData.setTag(pageTag);
            try {
                dao.create(cachePageData);
            } catch (SQLException e) {
                CMLog.e(TAG, e.getLocalizedMessage());
            }
        } else {
            UpdateBuilder<CachePageData, Integer> updateBuilder = dao.updateBuilder();
            try {
                if (isBindAccount) {
                 updateBuilder.updateColumnValue("dataJson", dataJson).where().eq("tag", pageTag).and().eq("account", accountName);
                }else{
                  // An unscoped update matches on tag alone, so it rewrites every row with that
                  // tag, whatever its account.
                  updateBuilder.updateColumnValue("dataJson", dataJson).where().eq("tag", pageTag);
                }
                // Runs the built UPDATE. The returned row count is not used.
                updateBuilder.update();
            } catch (SQLException e) {
                CMLog.e(TAG, e.getLocalizedMessage());
            }
        }
    }
}
