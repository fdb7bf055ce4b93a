package com.melnovik.dh.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.misc.JavaxPersistenceImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;
import com.melnovik.common.util.CMLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 表迁移
 *
 */
@NBSInstrumented
public class TableMigrator {
    public static final String TAG = TableMigrator.class.getSimpleName();

    /**
     * Chooses which table's column list drives the copy. ADD reads the old table's columns and
     * suits a schema that only gains fields. DELETE reads the new table's columns and suits one
     * that only loses fields.
     */
    public enum UpgradeMode {
        /**
         * 新字段添加到表
         */
        ADD,

        /**
         * 表中删除字段
         */
        DELETE
    }


    /**
     * 升级表：重建表并复制旧数据
     * 表更新的目标表类
     * 选择新字段或要删除的旧字段
     */
    public static void upgradeTable(SQLiteDatabase pDb, ConnectionSource pConnectionSource, Class<?> pTable, UpgradeMode pCorrectionMode) {
        String tableName = getTableName(pTable);
        // Any exception below is printed and caught. setTransactionSuccessful is then skipped, so
        // endTransaction rolls back the rename and copy.
        pDb.beginTransaction();

        try {
            String tempTable = tableName + "_temp";
            StringBuilder builder = new StringBuilder();
            builder.append("ALTER TABLE ");
            builder.append(tableName);
            builder.append(" RENAME TO ");
            builder.append(tempTable);
            NBSSQLiteInstrumentation.execSQL(pDb, builder.toString());

            try {
                // Only the first generated statement, the CREATE TABLE itself, is run. If building
                // or running it throws, TableUtils.createTable is tried instead.
                String recreationQuery = TableUtils.getCreateTableStatements(pConnectionSource, pTable).get(0);
                NBSSQLiteInstrumentation.execSQL(pDb, recreationQuery);
            } catch (Exception e) {
                e.printStackTrace();
                TableUtils.createTable(pConnectionSource, pTable);
            }


            String columns = null;
            if (pCorrectionMode == UpgradeMode.ADD) {
                // Arrays.toString yields text like [id, name]; stripping the brackets leaves id,
                // name, which serves as both the insert list and the select list.
                columns = Arrays.toString(getColumnNames(pDb, tempTable)).replace("[", "").replace("]", "");
            } else if (pCorrectionMode == UpgradeMode.DELETE) {
                columns = Arrays.toString(getColumnNames(pDb, tableName)).replace("[", "").replace("]", "");
            } else {
                throw new IllegalArgumentException();
            }
            CMLog.e("upgradeTable", columns);

            StringBuilder builder2 = new StringBuilder();
            builder2.append("INSERT INTO ");
            builder2.append(tableName);
            builder2.append("(");
            builder2.append(columns);
            builder2.append(") SELECT ");
            builder2.append(columns);
            builder2.append(" FROM ");
            builder2.append(tempTable);
            // Example for a table user in ADD mode with old columns id and name: INSERT INTO
            // user(id, name) SELECT id, name FROM user_temp. Columns the new schema adds get their
            // declared default, or NULL if none is declared.
            NBSSQLiteInstrumentation.execSQL(pDb, builder2.toString());

            StringBuilder builder3 = new StringBuilder();
            builder3.append("DROP TABLE IF EXISTS ");
            builder3.append(tempTable);
            NBSSQLiteInstrumentation.execSQL(pDb, builder3.toString());

            pDb.setTransactionSuccessful();
        } catch (Exception pEx) {
            pEx.printStackTrace();
        } finally {
            pDb.endTransaction();
        }
    }

    /**
     * 获取表名 classT
     *
     * @param classT 实体类
     * @return {@link String }
     */
    private static String getTableName(Class<?> classT) {
        String tableName = null;

        // 如果Bean使用了DatabaseTable注解,使用 tableName
        DatabaseTable dt = classT.getAnnotation(DatabaseTable.class);

        // An annotation with an empty tableName falls through to the other two sources. For
        // example, an entity UserInfo with neither annotation maps to userinfo.
        if (dt != null && dt.tableName() != null && dt.tableName().length() > 0) {
            tableName = dt.tableName();
        } else {
            // 如果Bean使用了Entity注解,使用 name
            tableName = new JavaxPersistenceImpl().getEntityName(classT);

            // 其他方式处理
            if (tableName == null) {
                tableName = classT.getSimpleName().toLowerCase();
            }
        }

        return tableName;
    }

    /**
     * 获取表的列名
     *
     * @param pTableName 保存的表名称
     * @return column name array of table
     */
    private static String[] getColumnNames(SQLiteDatabase pDb, String pTableName) {
        Cursor cursor = null;
        List<String> columns = new ArrayList<String>();

        try {
            String cmd = "PRAGMA table_info(" + pTableName + ")";
            cursor = NBSSQLiteInstrumentation.rawQuery(pDb,cmd,null);

            if (cursor.moveToFirst()) {
                do {
                    columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                } while (cursor.moveToNext());
            }
        } catch (Exception pEx) {
            pEx.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // If the query throws, the names read so far are returned, possibly none.
        return columns.toArray(new String[0]);
    }
}
