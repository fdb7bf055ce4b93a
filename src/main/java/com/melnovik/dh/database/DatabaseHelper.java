/*
 * Opens the app's SQLite database through ORMLite. It creates every entity table on a fresh
 * install and migrates older schemas when the version rises. getHelper hands out one shared
 * instance built on the application object. getDao memoizes ORMLite DAOs in a map keyed by entity
 * simple name, so repeated lookups reuse one DAO object. onUpgrade runs a fall-through switch from
 * the installed version up to the current one, creating new tables with TableUtils and reshaping
 * changed ones with TableMigrator, which keeps their existing rows.
 */
package com.melnovik.dh.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.melnovik.common.util.CMLog;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.accountmanage.beans.CauseList;
import com.melnovik.dh.ui.accountmanage.beans.CourseProfileDataBean;
import com.melnovik.dh.ui.accountmanage.beans.DeletedFriendOrGroup;
import com.melnovik.dh.ui.accountmanage.beans.DivisionVoStringBean;
import com.melnovik.dh.ui.accountmanage.beans.PharmacyServiceStringBean;
import com.melnovik.dh.ui.accountmanage.beans.SickReactionRelStringBean;
import com.melnovik.dh.ui.accountmanage.beans.SicknessKindsStringBean;
import com.melnovik.dh.ui.accountmanage.beans.Tag;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.accountmanage.beans.response.SelectedReactions;
import com.melnovik.dh.ui.accountmanage.dao.DivisionVoDao;
import com.melnovik.dh.ui.chat.beans.WorkContacts;
import com.melnovik.dh.ui.doctor.beans.HospitalBean;
import com.melnovik.dh.ui.exercises.beans.DoctorDynamicContent;
import com.melnovik.dh.ui.exercises.beans.PatientDynamicContent;
import com.melnovik.dh.ui.homepage.beans.RankingList;
import com.melnovik.dh.ui.homepage.beans.RewardInformation;
import com.melnovik.dh.ui.medicine.beans.DynamicModuleContent;
import com.melnovik.dh.ui.message.beans.MessageBean;
import com.melnovik.dh.ui.message.beans.response.LaserMsgRespBean;
import com.melnovik.dh.ui.patient.beans.CachePageData;
import com.melnovik.dh.ui.patientcourse.beans.ApplyNotice;
import com.melnovik.dh.ui.patientcourse.beans.CheckIndicatorStringBean;
import com.melnovik.dh.ui.patientcourse.beans.response.OptionModel;
import com.melnovik.dh.ui.rehabcircle.beans.ReplyListBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.LabelBean;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public final class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private Context                    context;
    private static final String        DATABASE_NAME  = "DhDocotr.db";
    /**
     * Raising this number makes the platform call onUpgrade with the stored version as oldVersion.
     * A new version needs its own case there, or the stored version lands in the default branch
     * and nothing is migrated.
     */
    private static final int           DATABASE_VERSION = 9;
    /**
     * Assigned only inside getHelper, on its first call.
     */
    private static DatabaseHelper      instance;
    /**
     * Keyed by Class.getSimpleName() rather than the qualified name. An entry is added the first
     * time getDao is called for each class.
     */
    private Map<String, Dao>           daoCache = new HashMap<String, Dao>();

    /**
     * The context is kept for the upgrade steps that build UserPreferences and DivisionVoDao.
     * getHelper does not pass its own argument here; it passes the application instance.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Runs only when no database file exists yet, so it must list every entity, including
        // those that onUpgrade adds for older installs; a class left out here would have no table
        // on fresh installs. All calls share one try, so a failing createTable skips the tables
        // after it, and the exception is only printed.
        try {
            TableUtils.createTable(connectionSource, Tag.class);
            TableUtils.createTable(connectionSource, ReplyListBean.class);
            TableUtils.createTable(connectionSource, SelectedReactions.class);
            TableUtils.createTable(connectionSource, CauseList.class);
            TableUtils.createTable(connectionSource, CourseProfileDataBean.class);
            TableUtils.createTable(connectionSource, LabelBean.class);
            TableUtils.createTable(connectionSource, SicknessKindsStringBean.class);
            TableUtils.createTable(connectionSource, DivisionVoStringBean.class);
            TableUtils.createTable(connectionSource, UserInfo.class);
            TableUtils.createTable(connectionSource, PharmacyServiceStringBean.class);
            TableUtils.createTable(connectionSource, CachePageData.class);
            TableUtils.createTable(connectionSource, MessageBean.class);
            TableUtils.createTable(connectionSource, PatientDynamicContent.class);
            TableUtils.createTable(connectionSource, DoctorDynamicContent.class);
            TableUtils.createTable(connectionSource, RewardInformation.class);
            TableUtils.createTable(connectionSource, RankingList.class);
            TableUtils.createTable(connectionSource, CheckIndicatorStringBean.class);
            TableUtils.createTable(connectionSource, SickReactionRelStringBean.class);
            TableUtils.createTable(connectionSource, LaserMsgRespBean.class);
            TableUtils.createTable(connectionSource, DynamicModuleContent.class);
            TableUtils.createTable(connectionSource, OptionModel.class);
            TableUtils.createTable(connectionSource, DeletedFriendOrGroup.class);
            TableUtils.createTable(connectionSource, WorkContacts.class);
            TableUtils.createTable(connectionSource, HospitalBean.class);
            TableUtils.createTable(connectionSource, ApplyNotice.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
            int oldVersion, int newVersion) {
        CMLog.e("onUpgrade", "oldVersion=" + oldVersion + "  newVersion=" + newVersion);
        // No case breaks before case 8, so execution starts at the installed version and falls
        // through every later step. For example, oldVersion 3 rebuilds UserInfo, creates
        // SickReactionRelStringBean, then runs the steps for 4, 5, 6, 7 and 8 in that order.
        switch (oldVersion) {
            case 1:
                //更新数据库表UserInfo
                TableMigrator.upgradeTable(database, connectionSource, UserInfo.class, TableMigrator.UpgradeMode.ADD);
                try {
                    TableUtils.createTable(connectionSource, PatientDynamicContent.class);
                    TableUtils.createTable(connectionSource, DoctorDynamicContent.class);
                    TableUtils.createTable(connectionSource, RewardInformation.class);
                    TableUtils.createTable(connectionSource, RankingList.class);
                    TableUtils.createTable(connectionSource, CheckIndicatorStringBean.class);
                    // Shares the try with the createTable calls above, so the stored update time
                    // is reset only if all five tables were created.
                    new UserPreferences(context).setLastUpdateTime("");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            case 2:
                //更新数据库表UserInfo
                TableMigrator.upgradeTable(database, connectionSource, UserInfo.class, TableMigrator.UpgradeMode.ADD);
            case 3:
                //更新数据库表UserInfo
                TableMigrator.upgradeTable(database, connectionSource, UserInfo.class, TableMigrator.UpgradeMode.ADD);
                try {
                    TableUtils.createTable(connectionSource, SickReactionRelStringBean.class);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            case 4:
                //更新数据库表
                TableMigrator.upgradeTable(database, connectionSource, DeletedFriendOrGroup.class, TableMigrator.UpgradeMode.ADD);
                TableMigrator.upgradeTable(database, connectionSource, WorkContacts.class, TableMigrator.UpgradeMode.ADD);
            case 5:
                //新增数据表
                try {
                    TableUtils.createTable(connectionSource, PharmacyServiceStringBean.class);
                    TableUtils.createTable(connectionSource, OptionModel.class);
                    TableUtils.createTable(connectionSource, DynamicModuleContent.class);
                    //更新数据库表UserInfo
                    TableMigrator.upgradeTable(database, connectionSource, UserInfo.class, TableMigrator.UpgradeMode.ADD);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            case 6:
                //更新数据库表UserInfo
                TableMigrator.upgradeTable(database, connectionSource, UserInfo.class, TableMigrator.UpgradeMode.ADD);
            case 7:
                //更新数据库表UserInfo
                TableMigrator.upgradeTable(database, connectionSource, UserInfo.class, TableMigrator.UpgradeMode.ADD);
            case 8:
                // Final step for every oldVersion from 1 to 8; it runs after all schema steps
                // above and clears the rows through DivisionVoDao.
                new DivisionVoDao(context).deleteAll();
                break;
            // Reached for an oldVersion outside 1 to 8, where only the two log lines run.
            default:
                break;
        }
        CMLog.e("onUpgrade", "oldVersion=" + oldVersion + "  END");
    }

    /**
     * The context argument is used only in the log line; the instance is always built from
     * AcaApplication.getInstance(). The synchronized method plus the inner double check mean at
     * most one instance is constructed.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        CMLog.e(DatabaseHelper.class.getName(), "" + context);
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(AcaApplication.getInstance());
                }
            }
        }
        return instance;
    }


    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        // Checks the cache first and asks ORMLite only on a miss, storing the result. For example,
        // two calls with UserInfo.class return the same Dao object. The method is synchronized so
        // two threads cannot both miss and store a DAO for one class.
        Dao dao = null;
        String className = clazz.getSimpleName();
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }

    @Override
    public void close() {
        // The superclass releases the connection; the DAOs cached in daoCache are left in the map.
        super.close();

        for (String key : daoCache.keySet()) {
            Dao dao = daoCache.get(key);
        }
    }

}
